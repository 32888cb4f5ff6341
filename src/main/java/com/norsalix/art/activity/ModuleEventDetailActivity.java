package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.CallbackAdapter;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.EventGroupListAdapter;
import com.ixvonix.lib.FailureState;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.ModuleEventViewModel;
import com.ixvonix.lib.ModuleEventViewModelFactory;
import com.ixvonix.lib.ObserverDispatcher;
import com.ixvonix.lib.ScreenUpdateObserver;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.LoadingView;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Triple;

/**
 * A module event: its groups of pictures to paint, each group with the reward it gives once all
 * its pictures are done. A picture not yet unlocked opens after the unlock ad; once a group is
 * finished the event's finish screen gives its reward.
 */
public final class ModuleEventDetailActivity extends BaseActivity {

    private static final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();

    /** Builds the intent that shows the event item of the module moduleKey. */
    public static final class IntentFactory {
        private IntentFactory() {
        }

        @NonNull
        public static Intent createIntent(@NonNull Context context, @Nullable String moduleKey, @NonNull PaintingTaskBrief item) {
            return new Intent(context, ModuleEventDetailActivity.class)
                    .putExtra("extra_module_key", moduleKey)
                    .putExtra("extra_module_theme_id", item.getId())
                    .putExtra("extra_module_title", item.getTitle());
        }
    }

    /** What the event's pictures tell the screen: a tap, and the end of a picture's unlock ad. */
    public interface EventTaskListener {
        void onTaskClick(@NonNull PaintingTaskBrief brief);

        /** The unlock ad of the picture rewarded the user; open opens the picture at once. */
        void onAdFinished(@NonNull String taskId, boolean open);
    }

    public ModuleEventViewModel model;
    public EventGroupListAdapter eventGroupListAdapter;
    /** The ids of the unlocked pictures. */
    public final Set<String> selectedIds = new LinkedHashSet<>();
    public View rvTaskList;
    public View loadingView;
    public View emptyView;
    public SwipeRefreshLayout swipeLayout;
    /** True between onResume and onPause: the finish screen opens only then. */
    public boolean isActive;
    /** Set once an empty result has started the one automatic reload. */
    public boolean autoRefreshed;
    /** A finish screen held back while the screen was not active: theme id, subtitle, diamonds. */
    @Nullable
    public Triple<String, String, Integer> pendingFinish;
    @Nullable
    public String pendingGroupName;
    /** The event last loaded, whatever its load state. */
    @Nullable
    public Object lastResult;

    private LoadingView loadingAdView;

    /** Shows or hides the overlay that covers the screen while an unlock ad is on its way. */
    public static void setProgressVisible(ModuleEventDetailActivity activity, boolean visible) {
        activity.loadingAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private final EventTaskListener taskListener = new EventTaskListener() {
        @Override
        public void onTaskClick(@NonNull PaintingTaskBrief brief) {
            if (brief.getExecuteStatus() != ExecuteStatus.None || selectedIds.contains(brief.getId())
                    || !FlagStore.getBoolean(ModuleEventDetailActivity.this, "ad_special_card", true)) {
                openTask(brief.getId());
                return;
            }
            setProgressVisible(ModuleEventDetailActivity.this, true);
            SpecialCardAdCallback callback = new SpecialCardAdCallback(ModuleEventDetailActivity.this,
                    ModuleEventDetailActivity.this, new FailureState(), brief.getId(), this);
            if (AdManager.isAnyAdReady(ModuleEventDetailActivity.this, PaintingTaskListFragment.unlockAdLocations)) {
                AdManager.showAd(ModuleEventDetailActivity.this, "unlock", PaintingTaskListFragment.unlockAdLocations, callback);
            } else if (AdPlacementManager.isPlaceReady("unlock")) {
                AdPlacementManager.INSTANCE.showPlace(callback, "unlock", false);
            } else {
                setProgressVisible(ModuleEventDetailActivity.this, false);
                AdManager.preLoadAd(ModuleEventDetailActivity.this, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
                android.widget.Toast.makeText(ModuleEventDetailActivity.this, R.string.toast_message_unlock_fail,
                        android.widget.Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onAdFinished(@NonNull String taskId, boolean open) {
            recordUnlock(taskId);
            if (open) {
                openTask(taskId);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_event_detail);
        String themeId = getIntent().getStringExtra("extra_module_theme_id");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("extra_module_title"));
        rvTaskList = findViewById(R.id.rv_task_list);
        loadingView = findViewById(R.id.pb_loading);
        emptyView = findViewById(R.id.tv_empty);
        swipeLayout = findViewById(R.id.swipe_refresh);
        loadingAdView = findViewById(R.id.loading_ad);
        findViewById(R.id.iv_back).setOnClickListener(new ClickHandler(this, 11));
        swipeLayout.setOnRefreshListener(new CallbackAdapter(this, 0));

        eventGroupListAdapter = new EventGroupListAdapter();
        RecyclerView list = (RecyclerView) rvTaskList;
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(eventGroupListAdapter);
        // A tap on a group's row paints the group's first picture not yet done.
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    int position = list.getChildAdapterPosition(v);
                    if (position != RecyclerView.NO_POSITION && position < eventGroupListAdapter.groupList.size()) {
                        PaintingTaskBrief next = firstNotDone(eventGroupListAdapter.groupList.get(position));
                        if (next != null) {
                            taskListener.onTaskClick(next);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                view.setOnClickListener(null);
            }
        });

        model = new ViewModelProvider(this, new ModuleEventViewModelFactory(getApplication(), themeId == null ? "" : themeId))
                .get(ModuleEventViewModel.class);
        model.getModuleEvent().observe(this, new ScreenUpdateObserver(this, 2));
        MutableLiveData<Set<String>> unlockedIds = new MutableLiveData<>();
        unlockedIds.observe(this, new ObserverDispatcher(this, 4));
        AppDatabase.getInstance().unlockTaskInfoDao().getAll().observe(this, infos -> {
            Set<String> ids = new LinkedHashSet<>();
            for (UnlockTaskInfo info : infos) {
                ids.add(info.taskId);
            }
            unlockedIds.setValue(ids);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        Triple<String, String, Integer> finish = pendingFinish;
        if (finish != null) {
            pendingFinish = null;
            startActivity(new Intent(this, ModuleEventFinishActivity.class)
                    .putExtra("extra_module_theme_id", finish.getFirst())
                    .putExtra("extra_subtitle", finish.getSecond())
                    .putExtra("extra_diamond_count", finish.getThird().intValue())
                    .putExtra("extra_group_name", pendingGroupName == null ? "" : pendingGroupName)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
        }
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    /** Shows the loading view while the event loads; a pull-to-refresh keeps its own spinner. */
    public final void showLoading(boolean show) {
        loadingView.setVisibility(show && !swipeLayout.isRefreshing() ? View.VISIBLE : View.GONE);
        if (show) {
            emptyView.setVisibility(View.GONE);
            rvTaskList.setVisibility(View.VISIBLE);
        }
    }

    /** The picture's unlock ad rewarded the user and closed: it is unlocked and opens. */
    public final void unlockTask(@NonNull String taskId) {
        recordUnlock(taskId);
        openTask(taskId);
    }

    @Nullable
    private static PaintingTaskBrief firstNotDone(Group group) {
        List<PaintingTaskBrief> tasks = group.getColoringList();
        if (tasks != null) {
            for (PaintingTaskBrief brief : tasks) {
                if (brief.getExecuteStatus() != ExecuteStatus.Done) {
                    return brief;
                }
            }
        }
        return null;
    }

    private void recordUnlock(String taskId) {
        if (selectedIds.add(taskId)) {
            dbExecutor.execute(() -> AppDatabase.getInstance().unlockTaskInfoDao().insert(new UnlockTaskInfo(taskId)));
        }
    }

    private void openTask(String taskId) {
        startActivity(PaintingTaskActivity.createIntent(this, taskId, "module", null, null, null, null,
                getIntent().getStringExtra("extra_module_key")));
    }
}
