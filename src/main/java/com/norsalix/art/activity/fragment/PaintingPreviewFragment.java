package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.RefreshListenerDispatcher;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.ContentRepository;
import com.ixvonix.lib.FailureState;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.LiveDataObserver;
import com.ixvonix.lib.ObserverDispatcher2;
import com.ixvonix.lib.UgcListAdapter;
import com.ixvonix.lib.UgcListViewModel;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.LoadingView;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pictures users uploaded ("ugc"), to paint: pull down to read them again; a tap shows the
 * picture first (UgcPreviewDialog) and painting it opens the task, after the unlock ad when the
 * picture asks for one and the user is not subscribed.
 */
public final class PaintingPreviewFragment extends Fragment {

    private static final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();

    /** What the unlock ad of a picture tells when it is done. */
    public interface UnlockListener {
        /** Opens the picture for painting; unlocked marks that its unlock ad was just watched. */
        void openTask(@NonNull PaintingTaskBrief brief, boolean unlocked);

        /** Shows the picture as waiting for its ad, or not. */
        void setLoading(@NonNull String taskId, boolean loading);
    }

    /** Painting a picture from its preview dialog opens it. */
    public static final class PreviewCallback implements UgcPreviewDialog.Listener {
        public final PaintingTaskBrief brief;
        public final FragmentManager fragmentManager;
        public final PaintingPreviewFragment fragment;

        public PreviewCallback(PaintingTaskBrief brief, FragmentManager fragmentManager, PaintingPreviewFragment fragment) {
            this.brief = brief;
            this.fragmentManager = fragmentManager;
            this.fragment = fragment;
        }

        @Override
        public void onAction() {
            fragment.onPaintClick(brief);
        }
    }

    public UgcListViewModel ugcListViewModel;
    public UgcListAdapter ugcListAdapter;
    /** The pictures last read; null until the first list arrived. */
    @Nullable
    public List<PaintingTaskBrief> taskList;
    /** A picture tapped before the list arrived, opened once it does. */
    @Nullable
    public PaintingTaskBrief pendingTask;
    /** Set while a pull-to-refresh reload runs. */
    public boolean refreshRequested;
    public boolean isSubscribed;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LoadingView loadingAdView;
    private View emptyView;
    private final Set<String> unlockedIds = new LinkedHashSet<>();

    /** Where the unlock ads of the pictures report back. */
    private final UnlockListener unlockListener = new UnlockListener() {
        @Override
        public void openTask(@NonNull PaintingTaskBrief brief, boolean unlocked) {
            PaintingPreviewFragment.this.openTask(brief, unlocked);
        }

        @Override
        public void setLoading(@NonNull String taskId, boolean loading) {
            setLoadingAdVisible(PaintingPreviewFragment.this, loading);
        }
    };

    /** Shows or hides the overlay that covers the list while an unlock ad is on its way. */
    public static void setLoadingAdVisible(PaintingPreviewFragment fragment, boolean visible) {
        if (fragment.loadingAdView != null) {
            fragment.loadingAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_painting_preview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.rv_ugc_list);
        loadingAdView = view.findViewById(R.id.loading_ad);
        emptyView = view.findViewById(R.id.tv_empty);
        view.findViewById(R.id.iv_scroll_top).setOnClickListener(new ClickDispatcher(this, 16));

        ugcListAdapter = new UgcListAdapter();
        ugcListAdapter.lockChecker = this::isLocked;
        ugcListAdapter.listener = this::onTaskClick;
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(ugcListAdapter);

        RefreshListenerDispatcher pullRefresh = new RefreshListenerDispatcher(this, 0);
        refreshLayout.setOnRefreshListener(layout -> pullRefresh.onPullRefresh(refreshLayout));
        refreshLayout.setEnableLoadMore(false);

        ugcListViewModel = new ViewModelProvider(this).get(UgcListViewModel.class);
        ugcListViewModel.getTasks().observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, -1));
        ugcListViewModel.getTasks().observe(getViewLifecycleOwner(), tasks -> {
            refreshRequested = false;
            refreshLayout.finishRefresh();
            ugcListAdapter.setTasks(tasks);
            emptyView.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
        });
        ContentRepository.instance.ugcRefresh.observe(getViewLifecycleOwner(), force -> ugcListViewModel.load(force));
        new ViewModelProvider(requireActivity()).get(BillingViewModel.class).subscribed
                .observe(getViewLifecycleOwner(), new LiveDataObserver(this, -1));
        AppDatabase.getInstance().unlockTaskInfoDao().getAll().observe(getViewLifecycleOwner(), infos -> {
            unlockedIds.clear();
            for (UnlockTaskInfo info : infos) {
                unlockedIds.add(info.taskId);
            }
            ugcListAdapter.notifyDataSetChanged();
        });
    }

    public final void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** A picture asks for the unlock ad until it was unlocked or started, unless the user subscribes. */
    private boolean isLocked(PaintingTaskBrief brief) {
        return !isSubscribed && !brief.isUgcOwn() && brief.getExecuteStatus() == ExecuteStatus.None
                && !unlockedIds.contains(brief.getId())
                && FlagStore.getBoolean(requireContext(), "ad_unlock_ugc", true);
    }

    /** A tap on a picture: before the list arrived it waits for it, else its preview shows. */
    private void onTaskClick(PaintingTaskBrief brief) {
        if (taskList == null) {
            pendingTask = brief;
            return;
        }
        FragmentManager fm = getParentFragmentManager();
        UgcPreviewDialog dialog = UgcPreviewDialog.Companion.newInstance(brief);
        dialog.listener = new PreviewCallback(brief, fm, this);
        dialog.show(fm, "ugc_preview");
    }

    /** Painting a picture: a locked one plays the unlock ad first. */
    private void onPaintClick(PaintingTaskBrief brief) {
        if (!isLocked(brief)) {
            openTask(brief);
            return;
        }
        FragmentActivity activity = requireActivity();
        unlockListener.setLoading(brief.getId(), true);
        if (AdManager.isAnyAdReady(activity, PaintingTaskListFragment.unlockAdLocations)) {
            AdManager.showAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations,
                    new UgcUnlockAdCallback(this, activity, new FailureState(), unlockListener, brief));
        } else {
            AdManager.preLoadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
            new UnlockRewardCountdownTimer(this, activity,
                    new RewardedAdUnlockCallback(this, activity, new FailureState(), unlockListener, brief, "unlock"), 700L).start();
        }
    }

    public final void openTask(@NonNull PaintingTaskBrief brief) {
        openTask(brief, false);
    }

    private void openTask(@NonNull PaintingTaskBrief brief, boolean unlocked) {
        if (!isAdded()) {
            return;
        }
        if (unlocked && unlockedIds.add(brief.getId())) {
            String taskId = brief.getId();
            dbExecutor.execute(() -> AppDatabase.getInstance().unlockTaskInfoDao().insert(new UnlockTaskInfo(taskId)));
        }
        startActivity(PaintingTaskActivity.createIntent(requireContext(), brief.getId(), "ugc"));
    }
}
