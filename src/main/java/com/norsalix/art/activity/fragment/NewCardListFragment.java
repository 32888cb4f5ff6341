package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.AdLocationProvider;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.FbEventListAdapter;
import com.ixvonix.lib.ObserverDispatcher;
import com.ixvonix.lib.RecommendItem;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.ViewClickListener;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.List;

/**
 * The daily new cards, read page by page from the server's "daily" list (ObserverDispatcher kind
 * 7 hands each result over); tapping a card opens it for painting. The empty view's button reads
 * the list again (ViewClickListener kind 17), the top button scrolls up (ClickHandler kind 22).
 */
public final class NewCardListFragment extends androidx.fragment.app.Fragment {
    public static final String TAG = "NewCardListFragment";
    /** The ads that unlock a new card. */
    public static final List<RecommendItem> adLocations = AdLocationProvider.getAdsForLocation("ad_location_enter_new");
    private static final String LIST_KEY = "daily";
    private static final int PAGE_SIZE = 30;

    public TaskListViewModel dailyListViewModel;
    public final FbEventListAdapter adapter = new FbEventListAdapter();
    public RecyclerView rvDailyList;
    public View emptyView;
    public View loadingView;
    /** A list is being read. */
    public boolean isLoading;
    /** The user asked for the list again; its result is on the way. */
    public boolean refreshRequested;
    public boolean isRefreshing;
    @Nullable
    private LiveData<Resource<PagedList<PaintingTaskBrief>>> taskList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_card_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvDailyList = view.findViewById(R.id.rv_daily_list);
        emptyView = view.findViewById(R.id.empty_view);
        loadingView = view.findViewById(R.id.loading_view);
        rvDailyList.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        rvDailyList.setAdapter(adapter);
        adapter.listener = task -> startActivity(PaintingTaskActivity.createIntent(requireContext(), task.getId(), LIST_KEY));
        view.findViewById(R.id.tv_refresh).setOnClickListener(new ViewClickListener(this, 17));
        view.findViewById(R.id.tv_top).setOnClickListener(new ClickHandler(this, 22));
        reloadList();
    }

    /** Reads the list from the server again; the observer shows it. */
    public void reloadList() {
        if (taskList != null) {
            taskList.removeObservers(getViewLifecycleOwner());
        }
        isLoading = true;
        isRefreshing = refreshRequested;
        dailyListViewModel = new TaskListViewModel(requireActivity().getApplication(), LIST_KEY, TAG, PAGE_SIZE);
        taskList = dailyListViewModel.getTaskList();
        taskList.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 7));
    }

    /** Shows the list as it stands: the cards, or the empty view when there are none. */
    public void refreshData() {
        refreshRequested = false;
        isRefreshing = false;
        loadingView.setVisibility(View.GONE);
        boolean empty = adapter.getItemCount() == 0;
        rvDailyList.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void scrollToTop() {
        if (rvDailyList != null) {
            rvDailyList.smoothScrollToPosition(0);
        }
    }
}
