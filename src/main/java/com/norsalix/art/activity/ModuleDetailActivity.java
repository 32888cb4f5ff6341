package com.norsalix.art.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.RefreshListenerDispatcher;
import com.ixvonix.lib.AdLocationProvider;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.DiamondCost;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.LiveDataObserver;
import com.ixvonix.lib.LoadState;
import com.ixvonix.lib.ObserverDispatcher;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.RecommendItem;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.UnlockAction;
import com.ixvonix.lib.ViewClickHandler;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.ModuleDataHolder;
import com.norsalix.art.view.NoDataView;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.paging.PagedList;

/**
 * The tasks of one theme of a module: its title, description and banner over its task list.
 * A locked task opens after the unlock ad (or an ad ticket or diamonds, through the reward
 * dialog); the whole theme can be unlocked at once for diamonds.
 */
public final class ModuleDetailActivity extends BaseActivity {
    /** Where the unlock ads of this screen come from. */
    public static final List<RecommendItem> unlockAdLocations = AdLocationProvider.getAdsForLocation("ad_location_unlock");

    private static final int PAGE_SIZE = 30;
    private static final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();

    /** Builds the intent that shows the tasks of the theme item of the module moduleKey. */
    public static final class IntentFactory {
        private IntentFactory() {
        }

        @NonNull
        public static Intent createIntent(@NonNull Context context, int moduleType, @Nullable String moduleKey,
                                          @NonNull PaintingTaskBrief item) {
            return new Intent(context, ModuleDetailActivity.class)
                    .putExtra("extra_module_type", moduleType)
                    .putExtra("extra_module_key", moduleKey)
                    .putExtra("extra_module_title", item.getTitle())
                    .putExtra("extra_module_description", item.getDescription())
                    .putExtra("extra_module_image", item.getBannerImg())
                    .putExtra("extra_module_theme_id", item.getId());
        }
    }

    public TextView tvTitle;
    public TextView tvDiamondCount;
    public PaintingTaskListAdapter paintingTaskAdapter;
    public DiamondViewModel diamondViewModel;
    public AdTicketViewModel adTicketViewModel;
    /** The diamonds that unlock every locked task of the theme at once. */
    public int diamondCost;
    /** The task whose unlock waits for the purchase screen's result. */
    @Nullable
    public PaintingTaskBrief pendingBrief;
    /** Set while a pull-to-refresh reload runs. */
    public boolean refreshing;
    /** The empty list is loaded again once by itself. */
    public boolean hasAutoRefreshed;
    /** The state of the last load of the list. */
    @Nullable
    public LoadState pagingState;

    private String themeId;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvTaskList;
    private LoadingView loadingView;
    private NoDataView emptyView;
    private TextView tvUnlockModule;
    @Nullable
    private LiveData<Resource<PagedList<PaintingTaskBrief>>> taskList;
    private final Set<String> unlockedIds = new LinkedHashSet<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_detail);
        Intent intent = getIntent();
        themeId = intent.getStringExtra("extra_module_theme_id");
        if (themeId == null) {
            themeId = "";
        }
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(intent.getStringExtra("extra_module_title"));
        ModuleDataHolder.Store.module = new ModuleDataHolder.ModuleData(intent.getStringExtra("extra_module_title"));
        ((TextView) findViewById(R.id.tv_description)).setText(intent.getStringExtra("extra_module_description"));
        Glide.with(this).load(intent.getStringExtra("extra_module_image")).into((ImageView) findViewById(R.id.iv_banner));
        tvDiamondCount = findViewById(R.id.tv_diamond_count);
        tvUnlockModule = findViewById(R.id.tv_unlock_module);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        rvTaskList = findViewById(R.id.rv_task_list);
        loadingView = findViewById(R.id.loading_view);
        emptyView = findViewById(R.id.no_data_view);

        findViewById(R.id.iv_back).setOnClickListener(new ClickRouter(this, 18));
        tvUnlockModule.setOnClickListener(new ViewClickHandler(this, 9));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListenerDispatcher(this, 11));
        emptyView.setMessage(R.string.module_detail_empty_title, R.string.module_detail_empty_subtitle);
        emptyView.setButtonOnClickListener(v -> reload());

        diamondViewModel = new ViewModelProvider(this, new DiamondViewModelFactory(getApplication())).get(DiamondViewModel.class);
        adTicketViewModel = new ViewModelProvider(this, new AdTicketViewModelFactory(getApplication())).get(AdTicketViewModel.class);
        diamondViewModel.diamondCount.observe(this, new LiveDataObserver(this, 1));

        int columns = FeatureFlags.isTablet() ? 3 : 2;
        paintingTaskAdapter = new PaintingTaskListAdapter(this, false, true, true, true, true, columns, false, 0,
                this, false, false, false, !FeatureFlags.isAnimationRestricted());
        paintingTaskAdapter.setEventListener(new TaskClickListener());
        rvTaskList.setLayoutManager(new GridLayoutManager(this, columns));
        rvTaskList.setAdapter(paintingTaskAdapter);

        AppDatabase.getInstance().unlockTaskInfoDao().getAll().observe(this, infos -> {
            unlockedIds.clear();
            for (UnlockTaskInfo info : infos) {
                unlockedIds.add(info.taskId);
            }
            paintingTaskAdapter.setUnlockTasks(infos);
            updateDiamondCost(currentTasks());
        });
        loadInitialData();
    }

    /** Reads the theme's tasks from the server again; the list observer shows them. */
    public final void loadInitialData() {
        if (taskList != null) {
            taskList.removeObservers(this);
        }
        taskList = new TaskListViewModel(getApplication(), themeId, "module", PAGE_SIZE).getTaskList();
        taskList.observe(this, new ObserverDispatcher(this, 3));
    }

    /** The pull-to-refresh and the empty view's button read the list again. */
    public final void reload() {
        loadInitialData();
    }

    public final void showLoading() {
        if (!refreshing) {
            loadingView.setVisibility(View.VISIBLE);
        }
        emptyView.setVisibility(View.GONE);
    }

    /** A list arrived: the loading and refreshing indicators stop. */
    public final void onDataLoaded() {
        refreshing = false;
        swipeRefreshLayout.setRefreshing(false);
        loadingView.setVisibility(View.GONE);
    }

    public final void showEmptyState() {
        refreshing = false;
        swipeRefreshLayout.setRefreshing(false);
        loadingView.setVisibility(View.GONE);
        rvTaskList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public final void showContent() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        rvTaskList.setVisibility(View.VISIBLE);
    }

    /** Whether the unlock ad can be shown now. */
    public final boolean isUnlockable() {
        return AdManager.isMaxMediation("unlock") ? AdPlacementManager.isPlaceReady("unlock")
                : AdManager.isAnyAdReady(this, unlockAdLocations);
    }

    /** The ad placement whose watched count an unlock of the task adds to. */
    @NonNull
    public final String getTaskKey(@NonNull PaintingTaskBrief brief) {
        return brief.isUgc() ? "ad_unlock_ugc" : "ad_special_card";
    }

    /** Records that the task is unlocked, so it opens without an ad from now on. */
    public final void setTaskUnlocked(@NonNull String taskId, boolean unlocked) {
        if (!unlocked || !unlockedIds.add(taskId)) {
            return;
        }
        dbExecutor.execute(() -> AppDatabase.getInstance().unlockTaskInfoDao().insert(new UnlockTaskInfo(taskId)));
    }

    /** Shows the unlock ad of the task through the ad setup in use; the task opens after the reward. */
    public final void unlockTask(@NonNull PaintingTaskBrief brief) {
        if (AdManager.isMaxMediation("unlock")) {
            promptUnlockAd(this, brief);
        } else {
            requestUnlockAd(this, brief);
        }
    }

    /** Shows the rewarded unlock ad from the unlock ad locations. */
    public final void requestUnlockAd(@NonNull Activity activity, @NonNull PaintingTaskBrief brief) {
        AdManager.showAd(activity, "unlock", unlockAdLocations, new UnlockAction(this, brief));
    }

    /** Shows the unlock placement's ad, loading it first when it is not ready. */
    public final void promptUnlockAd(@NonNull Activity activity, @NonNull PaintingTaskBrief brief) {
        UnlockAction action = new UnlockAction(this, brief);
        if (AdPlacementManager.isPlaceReady("unlock")) {
            AdPlacementManager.INSTANCE.showPlace(action, "unlock", false);
        } else {
            AdPlacementManager.INSTANCE.loadPlace(activity, "unlock", false, false);
            AdPlacementManager.setPlaceFlag(action, "unlock", false);
        }
    }

    /** Unlocks every task of the theme, once its diamonds are spent. */
    public final void unlockModule() {
        for (PaintingTaskBrief brief : currentTasks()) {
            setTaskUnlocked(brief.getId(), true);
        }
        updateDiamondCost(currentTasks());
    }

    /** Opens the task for painting; unlocked true marks it as just unlocked. */
    public final void openTask(@NonNull PaintingTaskBrief brief, boolean unlocked) {
        if (unlocked) {
            setTaskUnlocked(brief.getId(), true);
        }
        Intent intent = getIntent();
        startActivity(PaintingTaskActivity.createIntent(this, brief.getId(), "module", themeId,
                intent.getStringExtra("extra_module_title"), intent.getStringExtra("extra_module_description"),
                intent.getStringExtra("extra_module_image"), intent.getStringExtra("extra_module_key")));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 and 104: the unlock-all purchase screen opened from the reward dialog.
        if ((requestCode == 102 || requestCode == 104) && pendingBrief != null) {
            if (resultCode == RESULT_OK) {
                openTask(pendingBrief, true);
            }
            pendingBrief = null;
        }
    }

    private List<PaintingTaskBrief> currentTasks() {
        List<PaintingTaskBrief> tasks = new ArrayList<>();
        PagedList<PaintingTaskBrief> list = paintingTaskAdapter.getCurrentList();
        if (list != null) {
            for (PaintingTaskBrief brief : list) {
                if (brief != null) {
                    tasks.add(brief);
                }
            }
        }
        return tasks;
    }

    private boolean isLocked(PaintingTaskBrief brief) {
        return brief.getExecuteStatus() == ExecuteStatus.None && !unlockedIds.contains(brief.getId());
    }

    /** The diamonds of the tasks still locked: each its own price, else the price of one unlock. */
    void updateDiamondCost(List<PaintingTaskBrief> tasks) {
        int cost = 0;
        for (PaintingTaskBrief brief : tasks) {
            if (brief != null && isLocked(brief)) {
                cost += brief.getDiamondPrice() > 0 ? brief.getDiamondPrice() : DiamondCost.TASK_UNLOCK;
            }
        }
        diamondCost = cost;
        tvUnlockModule.setText(getString(R.string.module_detail_unlock_all, cost));
        tvUnlockModule.setVisibility(cost > 0 ? View.VISIBLE : View.GONE);
    }

    /** A tap on a task: a locked one goes through the reward dialog, any other opens. */
    private final class TaskClickListener implements PaintingTaskListAdapter.TaskEventListener {
        private void onTaskClick(PaintingTaskBrief brief) {
            if (!isLocked(brief) || !FlagStore.getBoolean(ModuleDetailActivity.this, getTaskKey(brief), true)) {
                openTask(brief, false);
                return;
            }
            RewardLoadingDialog dialog = RewardLoadingDialog.DialogHelper.INSTANCE.newInstance("unlock_pics");
            dialog.listener = new ModuleDetailUnlockListener(ModuleDetailActivity.this, brief, getSupportFragmentManager());
            dialog.show(getSupportFragmentManager(), "watch_ad_to_unlock");
        }

        @Override
        public void onItemCollected(int position, @NonNull PaintingTaskBrief task) {
            onTaskClick(task);
        }

        @Override
        public void onItemAction(int position, @NonNull PaintingTaskBrief task) {
            onTaskClick(task);
        }

        @Override
        public void onPreviewReady(@NonNull int[] imageData, @NonNull PaintingTaskBrief task, int columnWidth,
                                   boolean forceDestroyed, @NonNull Bitmap view, boolean isDateView) {
        }

        @Override
        public void onItemSelected(@NonNull PaintingTaskBrief task, boolean selected) {
        }

        @Override
        public void onSelectionChanged(boolean isSelected, View selectedView, View unselectedView) {
        }

        @Override
        public void onScaleChanged(float oldRatio, float newRatio) {
        }

        @Override
        public void onEmptyClick() {
            reload();
        }

        @Override
        public void onHide() {
        }

        @Override
        public void onDismiss() {
        }

        @Override
        public void onLoadingComplete() {
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onRetry() {
            reload();
        }
    }
}
