package com.norsalix.art.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.ActionRunnable;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.DailyDetailAdapter;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.LiveDataObserver;
import com.ixvonix.lib.LoadState;
import com.ixvonix.lib.ObserverDispatcher2;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.TaskBriefRepository;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.view.ItemClickCollectView;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every daily picture, today's first and then by month. A picture not yet unlocked opens after
 * the unlock ad (or an ad ticket or diamonds, through the reward dialog); the others open at
 * once.
 */
public final class DailyDetailActivity extends BaseActivity {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Shows a loaded list of daily pictures, on the main thread. */
    public static final class DisplayListTask implements Runnable {
        public final List<PaintingTaskBrief> briefs;
        public final DailyDetailActivity activity;

        public DisplayListTask(List<PaintingTaskBrief> briefs, DailyDetailActivity activity) {
            this.briefs = briefs;
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.isRefreshing = false;
            activity.adapter.submitTasks(briefs);
            activity.loadingView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(briefs.isEmpty() ? View.VISIBLE : View.GONE);
            activity.rvTaskList.setVisibility(briefs.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public DailyDetailAdapter adapter;
    public RecyclerView rvTaskList;
    public View emptyView;
    public View loadingView;
    public View loadingAdView;
    public ItemClickCollectView collectAnimation;
    public AdTicketViewModel adTicketViewModel;
    public DiamondViewModel diamondViewModel;
    /** The ids of the unlocked daily pictures. */
    public final Set<String> itemSet = new LinkedHashSet<>();
    /** The picture whose unlock waits for the unlock-all screen's result. */
    @Nullable
    public String selectedTaskId;
    /** Set while a reload asked for by the user runs, so the full-screen loading view stays hidden. */
    public boolean isRefreshing;
    public boolean isLoadSuccess;
    /** Set while the screen waits for an unlock ad to be ready. */
    public boolean isLoadingShown;
    public final DailyDetailActivity$taskClickListener$1 taskClickListener = new DailyDetailActivity$taskClickListener$1(this);

    private final MutableLiveData<Resource<PaintingTaskBriefList>> taskData = new MutableLiveData<>();

    /** Shows or hides the overlay that covers the screen while an unlock ad is on its way. */
    public static void setLoadingShown(DailyDetailActivity activity, boolean shown) {
        activity.isLoadingShown = shown;
        activity.loadingAdView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_detail);
        rvTaskList = findViewById(R.id.rv_task_list);
        emptyView = findViewById(R.id.tv_empty);
        loadingView = findViewById(R.id.pb_loading);
        loadingAdView = findViewById(R.id.loading_ad);
        collectAnimation = findViewById(R.id.collect_animation);
        findViewById(R.id.iv_back).setOnClickListener(new ActionClickListener(this, 7));
        emptyView.setOnClickListener(v -> {
            isRefreshing = true;
            loadTasks(true);
        });

        diamondViewModel = new ViewModelProvider(this, new DiamondViewModelFactory(getApplication())).get(DiamondViewModel.class);
        adTicketViewModel = new ViewModelProvider(this, new AdTicketViewModelFactory(getApplication())).get(AdTicketViewModel.class);

        adapter = new DailyDetailAdapter(this);
        adapter.setEventListener(taskClickListener);
        rvTaskList.setLayoutManager(new GridLayoutManager(this, 2));
        rvTaskList.setAdapter(adapter);

        MutableLiveData<Set<String>> unlockedIds = new MutableLiveData<>();
        unlockedIds.observe(this, new LiveDataObserver(this, 0));
        AppDatabase.getInstance().unlockTaskInfoDao().getAll().observe(this, infos -> {
            Set<String> ids = new LinkedHashSet<>();
            for (UnlockTaskInfo info : infos) {
                ids.add(info.taskId);
            }
            unlockedIds.setValue(ids);
        });
        taskData.observe(this, new ObserverDispatcher2(this, 1));
        loadTasks(false);
    }

    /** Reads the daily pictures in the background; force reads them again from the server. */
    private void loadTasks(boolean force) {
        taskData.setValue(new Resource<>(LoadState.LOADING, null, null));
        executor.execute(() -> {
            List<PaintingTaskBrief> list = TaskBriefRepository.INSTANCE.getDailyList().load(force);
            taskData.postValue(list == null
                    ? new Resource<>(LoadState.ERROR, null, getString(R.string.daily_detail_load_failed))
                    : new Resource<>(LoadState.SUCCESS, new PaintingTaskBriefList(list), null));
        });
    }

    public final void showEmptyView() {
        isRefreshing = false;
        loadingView.setVisibility(View.GONE);
        rvTaskList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /** Plays the collect animation at the touch point and hides it when it is done. */
    public final void playCollectAnimation(float x, float y) {
        int half = collectAnimation.getWidth() / 2;
        collectAnimation.setX(x - half);
        collectAnimation.setY(y - half);
        collectAnimation.setVisibility(View.VISIBLE);
        collectAnimation.setProgress(0f);
        collectAnimation.playAnimation();
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 0), 500L);
    }

    /** Records the picture as unlocked, so it opens without an ad from now on. */
    public final void recordUnlock(@NonNull String taskId) {
        if (itemSet.add(taskId)) {
            executor.execute(() -> AppDatabase.getInstance().unlockTaskInfoDao().insert(new UnlockTaskInfo(taskId)));
        }
    }

    /** Unlocks the picture and opens it. */
    public final void unlockTask(@NonNull String taskId) {
        recordUnlock(taskId);
        startActivity(PaintingTaskActivity.createIntent(this, taskId, "daily"));
    }

    /** The picture's unlock ad rewarded the user: it is unlocked and opens. */
    public final void onTaskUnlocked(@NonNull String taskId) {
        unlockTask(taskId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102: the unlock-all purchase screen opened from the reward dialog.
        if (requestCode == 102 && selectedTaskId != null) {
            if (resultCode == RESULT_OK) {
                unlockTask(selectedTaskId);
            }
            selectedTaskId = null;
        }
    }
}
