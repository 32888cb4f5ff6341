package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.HashSet;
import java.util.Set;

/**
 * The pictures of the campaign list the app was installed from, in a grid that is pulled down to
 * load again. The list's states arrive through {@link ObserverDispatcher2} (kind 6); a pull or a
 * tap on the empty view asks the repository to load again ({@link ActionClickListener} kind 1).
 */
public final class FbEventFragment extends BaseFragment {
    public static final String TAG = "FbEventFragment";

    public SwipeRefreshLayout swipeLayout;
    public RecyclerView rvFbEventList;
    public View loadingView;
    public View emptyView;
    public FbEventListAdapter fbEventListAdapter;
    /** The repository the list is observed from. */
    public FbEventRepository fbEventListViewModel;
    public BillingViewModel billingViewModel;
    /** True while a pull-to-refresh runs, so the full-screen loading view stays hidden. */
    public boolean isRefreshing;
    /** The tasks being prepared for painting, whose items show a progress mark. */
    public final Set<String> processingTaskIds = new HashSet<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fb_event, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeLayout = view.findViewById(R.id.swipe_layout);
        rvFbEventList = view.findViewById(R.id.rv_fb_event_list);
        loadingView = view.findViewById(R.id.loading_view);
        emptyView = view.findViewById(R.id.empty_view);
        billingViewModel = new ViewModelProvider(requireActivity()).get(BillingViewModel.class);

        fbEventListAdapter = new FbEventListAdapter();
        fbEventListAdapter.listener = task -> {
            Context context = getContext();
            if (context != null) {
                startActivity(PaintingTaskActivity.createIntent(context, task.getId(), "fb_event"));
            }
        };
        rvFbEventList.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        rvFbEventList.setAdapter(fbEventListAdapter);

        fbEventListViewModel = (FbEventRepository) Repositories.fbEventRepository.getValue();
        fbEventListViewModel.events.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 6));
        ActionClickListener reload = new ActionClickListener(this, 1);
        swipeLayout.setOnRefreshListener(() -> {
            isRefreshing = true;
            reload.onClick(swipeLayout);
        });
        emptyView.setOnClickListener(reload);
        FbEventRepository.refresh(fbEventListViewModel);
    }

    public void showEmptyView() {
        rvFbEventList.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        isRefreshing = false;
    }

    public void scrollToTop() {
        if (rvFbEventList != null) {
            rvFbEventList.scrollToPosition(0);
        }
    }
}
