/*
 * Shows a puzzle event screen in which finished tasks uncover puzzle pieces over a poster, and the
 * poster task is offered once the event reports all tasks finished. onCreate reads the event id
 * from the intent and observes the repository's event LiveData. On success it looks up the event
 * info, binds the views, loads the artwork with Glide and binds the task list; on failure it shows
 * a toast and finishes. Task taps go through onTaskClicked, which shows a detail dialog, gates the
 * task behind an ad, or opens the painting screen. refreshPuzzleState and updateColorButton both
 * read the shared puzzleEventInfo and currentTaskBrief, which bindTasks sets.
 */
package com.norsalix.art.activity;

import kotlin.Unit;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvonix.lib.ActivityClickHandler;
import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.AdSpace;
import com.ixvonix.lib.AdSpaces;
import com.ixvonix.lib.AdUnlockCallback;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BackgroundTarget;
import com.ixvonix.lib.BundleFactory2;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.CollectionUtils;
import com.ixvonix.lib.ContextUtil;
import com.ixvonix.lib.DebugFlags2;
import com.ixvonix.lib.EventRequest;
import com.ixvonix.lib.EventListViewModel;
import com.ixvonix.lib.ViewModelFactory;
import com.ixvonix.lib.EventRepository;
import com.ixvonix.lib.EventTaskCallback;
import com.ixvonix.lib.EventTaskViewModel;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.GlideRequests;
import com.ixvonix.lib.ImageLoader;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.ListUtils;
import com.ixvonix.lib.LiveDataViewModel;
import com.ixvonix.lib.LiveDataViewModelCallback;
import com.ixvonix.lib.Logger2;
import com.ixvonix.lib.PreviewPathLoadTask;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UnaryFunction;
import com.ixvonix.lib.ViewClickListener;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PuzzleEventInfo;
import com.norsalix.art.view.PuzzleEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the event and task state in plain fields and keeps every view reference as a field so
 * index helpers and callbacks can reach them. The view fields are only assigned inside the event
 * load callback, so they stay null until the first successful load.
 */
public final class PuzzleEventActivity extends BaseActivity {
    public static final int INITIAL_INDEX;
    /**
     * Lock overlays and revealed pieces come in six pairs; getLockView and getPuzzleView map
     * indices 0 to 5 onto these fields.
     */
    public AppCompatImageView ivLock6;
    public AppCompatImageView ivPuzzle1;
    public AppCompatImageView ivPuzzle2;
    public AppCompatImageView ivPuzzle3;
    public AppCompatImageView ivPuzzle4;
    public AppCompatImageView ivPuzzle5;
    public AppCompatImageView ivPuzzle6;
    public AppCompatImageView ivPostPreview;
    public AppCompatImageView ivColorButton;
    public AppCompatImageView ivClose;
    public View loadingView;
    public EventListViewModel eventListViewModel;
    public EventTaskViewModel eventTaskViewModel;
    /**
     * Set by bindTasks to the last task in the list and treated as the poster task. It is null
     * until a non-empty list has been bound.
     */
    @Nullable
    public PaintingTaskBrief currentTaskBrief;
    /**
     * Null until the load succeeds and PuzzleEventInfo returns an entry for the id. Every method
     * that reads it returns early while it is null, so onResume can run before loading finishes.
     */
    @Nullable
    public PuzzleEventInfo puzzleEventInfo;
    public ConstraintLayout clContainer;
    public AppCompatImageView ivBanner;
    public AppCompatImageView ivTitle;
    public AppCompatImageView ivDescription;
    public ConstraintLayout clTasks;
    public PuzzleEventTaskView taskView1;
    public PuzzleEventTaskView taskView2;
    public PuzzleEventTaskView taskView3;
    public PuzzleEventTaskView taskView4;
    public PuzzleEventTaskView taskView5;
    public PuzzleEventTaskView taskView6;
    public ConstraintLayout clPoster;
    public AppCompatImageView ivPosterBorder;
    public AppCompatImageView ivLock1;
    public AppCompatImageView ivLock2;
    public AppCompatImageView ivLock3;
    public AppCompatImageView ivLock4;
    public AppCompatImageView ivLock5;
    /**
     * Tasks whose ids are in this set are ignored by openPaintingTask and by the detail dialog
     * branch of onTaskClicked; each skip only logs a debug line.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet<>();
    /**
     * Tasks whose taskId matches an entry here skip the ad gate in onTaskClicked. An empty list
     * means no task counts as unlocked.
     */
    @NotNull
    public List<UnlockTaskInfo> unlockTaskInfos = new ArrayList<>();
    /**
     * Ad space shown before a locked task opens. Its active flag follows onPause and onResume, and
     * onDestroy destroys it.
     */
    @NotNull
    public AdSpace adController = AdSpaces.getEnterDetailUnlockAdSpace();
    /**
     * A single listener instance shared by all six task views that bindTasks wires up.
     */
    @NotNull
    public final ViewClickListener taskClickListener = new ViewClickListener(this, 7);

    static {
        INITIAL_INDEX = 0;
    }

    /**
     * Maps a piece index to its lock overlay: 0 gives ivLock1 and 5 gives ivLock6. Any other
     * index, such as 6 or -1, returns null, so callers check for null instead of failing.
     */
    public final AppCompatImageView getLockView(int position) {
        switch (position) {
            case 0:
                return ivLock1;
            case 1:
                return ivLock2;
            case 2:
                return ivLock3;
            case 3:
                return ivLock4;
            case 4:
                return ivLock5;
            case 5:
                return ivLock6;
            default:
                return null;
        }
    }

    /**
     * Same index mapping as getLockView, but for the revealed piece images ivPuzzle1 to ivPuzzle6.
     * Out-of-range indices return null.
     */
    public final AppCompatImageView getPuzzleView(int position) {
        switch (position) {
            case 0:
                return ivPuzzle1;
            case 1:
                return ivPuzzle2;
            case 2:
                return ivPuzzle3;
            case 3:
                return ivPuzzle4;
            case 4:
                return ivPuzzle5;
            case 5:
                return ivPuzzle6;
            default:
                return null;
        }
    }

    /**
     * Launches the painting screen for one task unless its id is in processingTaskIds. Before
     * launching, it hands the preview data to PaintingApplication through setPreloadItem.
     */
    public final void openPaintingTask(PaintingTaskBrief paintingTaskBrief) {
        String id = paintingTaskBrief.getId();
        if (processingTaskIds.contains(id)) {
            Logger2.debug("PuzzleEventActivity", "Task " + id + " is in processing.");
            return;
        }
        // A null gif preview and a null designer name are both passed on as empty strings rather
        // than null.
        String gifPreview = paintingTaskBrief.getGifPreview();
        if (gifPreview == null) {
            gifPreview = "";
        }
        String preview = paintingTaskBrief.getPreview(false, false);
        String designerName = paintingTaskBrief.getDesignerName();
        // The boolean argument is true only when the task type is 1.
        PaintingApplication.Companion.setPreloadItem(gifPreview, preview, designerName == null ? "" : designerName, paintingTaskBrief.getTaskType() == 1, "", false);
        if (FeatureFlags.isDebug()) {
            throw new RuntimeException("Should not be here");
        }
        // The launch goes through startActivitySafely, with "puzzle_event" as the source and every
        // optional argument null.
        startActivitySafely(this, PaintingTaskActivity.createIntent(this, id, "puzzle_event", null, null, null, null, null, null));
    }

    /**
     * Handles a tap on the colour button. It does nothing unless a poster task is bound, the event
     * info is loaded, and the event reports all tasks finished.
     */
    public final void onColorButtonClick() {
        PaintingTaskBrief paintingTaskBrief = currentTaskBrief;
        if (paintingTaskBrief == null) {
            return;
        }
        PuzzleEventInfo puzzleEventInfo = this.puzzleEventInfo;
        if (puzzleEventInfo == null) {
            return;
        }
        if (!puzzleEventInfo.isFinishedAllTasks()) {
            return;
        }
        // Reuses the normal task tap path, so the poster follows the same dialog, ad and open
        // rules as any task.
        onTaskClicked(paintingTaskBrief);
        // The analytics event is logged only after the tap has been handled, and is skipped
        // entirely when the event id is null.
        String id = puzzleEventInfo.getId();
        if (id == null) {
            return;
        }
        Bundle bundle = BundleFactory2.create("eventKey", id, "button", "color");
        Analytics.logEvent(bundle, "RacingEvent_GiftPoster_onClick");
    }

    /**
     * Decides what a tap on a task does, checking in this order. A finished task shows the detail
     * dialog. A locked task with ads enabled either opens for free once or shows an ad. Every
     * remaining case opens the painting screen directly.
     */
    public final void onTaskClicked(PaintingTaskBrief paintingTaskBrief) {
        PuzzleEventInfo puzzleEventInfoLocal = this.puzzleEventInfo;
        if (puzzleEventInfoLocal == null) {
            return;
        }
        // A Done task never reaches the ad gate or openPaintingTask from here. It gets the detail
        // dialog unless its id is marked as processing.
        if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
            String id2 = paintingTaskBrief.getId();
            if (processingTaskIds.contains(id2)) {
                Logger2.debug("PuzzleEventActivity", "Task " + id2 + " is in processing.");
            } else {
                TaskDetailDialogFragment taskDetailDialogFragment = TaskDetailDialogFragment.Companion.newInstance(id2, paintingTaskBrief);
                // Not cancelable, so the dialog cannot be dismissed by back or by touching outside
                // it.
                taskDetailDialogFragment.setCancelable(false);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                taskDetailDialogFragment.show(supportFragmentManager, "task_detail_dialog");
            }
            return;
        }
        // With ads disabled the whole gate is skipped, and the tap falls through to
        // openPaintingTask.
        if (DebugFlags2.adEnabled) {
            boolean unlocked = false;
            // A task counts as unlocked as soon as any entry's taskId equals its id. For example,
            // a task with id "a" and entries for "b" and "a" stops at the second entry.
            for (UnlockTaskInfo unlockTaskInfo : unlockTaskInfos) {
                if (Intrinsics.areEqual(unlockTaskInfo.taskId, paintingTaskBrief.getId())) {
                    unlocked = true;
                    break;
                }
            }
            if (!unlocked) {
                String id4 = paintingTaskBrief.getId();
                PaintingTaskBrief current = this.currentTaskBrief;
                // The poster task and already unlocked tasks open directly
                if (!Intrinsics.areEqual(id4, current != null ? current.getId() : null)
                        && !EventItem.Companion.getDebuggingAllPuzzleEvent()) {
                    // The first locked task ever opened in this event is free. Recording it first
                    // means the next locked task goes to the ad.
                    if (!puzzleEventInfoLocal.getPuzzleEventSaveInfo().getUnlockFirstPic()) {
                        puzzleEventInfoLocal.recordUnlockFirstPic();
                        openPaintingTask(paintingTaskBrief);
                        return;
                    }
                    // The loading view is shown while the ad runs and the callback holds the task
                    // to open. This method never hides the loading view itself.
                    this.loadingView.setVisibility(View.VISIBLE);
                    this.adController.show(this, new AdUnlockCallback(this, paintingTaskBrief));
                    return;
                }
            }
        }
        openPaintingTask(paintingTaskBrief);
    }

    /**
     * Clears the poster image first so an old preview does not stay visible. The actual load is
     * posted to the view's queue and runs after the current work finishes.
     */
    public final void showPostPreview(int type, String preview) {
        AppCompatImageView appCompatImageView = this.ivPostPreview;
        appCompatImageView.setImageResource(0);
        appCompatImageView.post(new PreviewPathLoadTask(appCompatImageView, type, preview, false, 1));
    }

    /**
     * The colour button is enabled only when all tasks are finished and the poster task is not
     * Done. For example, all finished with the poster at Processing gives enabled; with the poster
     * at Done it gives disabled.
     */
    public final void updateColorButton() {
        PuzzleEventInfo puzzleEventInfo = this.puzzleEventInfo;
        if (puzzleEventInfo == null) {
            return;
        }
        boolean z;
        if (puzzleEventInfo.isFinishedAllTasks()) {
            PaintingTaskBrief paintingTaskBrief = this.currentTaskBrief;
            // When currentTaskBrief is null the status compares as null, which is not Done, so the
            // button is enabled once all tasks are finished.
            z = (paintingTaskBrief != null ? paintingTaskBrief.getExecuteStatus() : null) != ExecuteStatus.Done;
        } else {
            z = false;
        }
        this.ivColorButton.setEnabled(z);
        String puzzleColorButton;
        // The enabled and disabled states each load their own artwork. If the chosen URL is null,
        // the current background is left as it is.
        if (z) {
            puzzleColorButton = puzzleEventInfo.getPuzzleColorButton();
        } else {
            puzzleColorButton = puzzleEventInfo.getPuzzleColorButtonUnable();
        }
        if (puzzleColorButton != null) {
            View colorButton = this.ivColorButton;
            // The Glide load is skipped when the view's context is not valid, and the image is
            // applied as the view's background through BackgroundTarget.
            if (ContextUtil.isValidContext(colorButton.getContext())) {
                BackgroundTarget target = new BackgroundTarget(colorButton);
                ((RequestBuilder) GlideRequests.withDefaults(Glide.with(colorButton.getContext()).asDrawable().load(puzzleColorButton))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
            }
        }
    }

    /**
     * Derives which pieces are uncovered from the number of recorded finished task ids, then picks
     * the poster preview from the poster task's status.
     */
    public final void refreshPuzzleState() {
        PuzzleEventInfo puzzleEventInfo = this.puzzleEventInfo;
        if (puzzleEventInfo == null) {
            return;
        }
        // The count of finished ids decides how many pieces to reveal, starting from index 0. For
        // example, a size of 2 reveals pieces 0 and 1 and keeps locks on 2 to 5. A size above 6
        // simply reveals all six, because the loop stops at 6.
        int size = puzzleEventInfo.getPuzzleEventSaveInfo().getFinishedTaskIdSet().size();
        // When all tasks are finished, locks become INVISIBLE and pieces become GONE, so neither
        // covers the poster.
        if (puzzleEventInfo.isFinishedAllTasks()) {
            for (int i = 0; i < 6; i++) {
                AppCompatImageView lockView = getLockView(i);
                if (lockView != null) {
                    lockView.setVisibility(View.INVISIBLE);
                }
                AppCompatImageView puzzleView = getPuzzleView(i);
                if (puzzleView != null) {
                    puzzleView.setVisibility(View.GONE);
                }
            }
        } else {
            for (int i4 = 0; i4 < 6; i4++) {
                // Hiding the lock uses INVISIBLE, which keeps its space in the layout, while the
                // piece toggles between VISIBLE and GONE.
                if (i4 < size) {
                    AppCompatImageView lockView2 = getLockView(i4);
                    if (lockView2 != null) {
                        lockView2.setVisibility(View.INVISIBLE);
                    }
                    AppCompatImageView puzzleView2 = getPuzzleView(i4);
                    if (puzzleView2 != null) {
                        puzzleView2.setVisibility(View.VISIBLE);
                    }
                } else {
                    AppCompatImageView lockView3 = getLockView(i4);
                    if (lockView3 != null) {
                        lockView3.setVisibility(View.VISIBLE);
                    }
                    AppCompatImageView puzzleView3 = getPuzzleView(i4);
                    if (puzzleView3 != null) {
                        puzzleView3.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The piece state is updated even when there is no poster task; only the preview below
        // needs one.
        PaintingTaskBrief paintingTaskBrief = this.currentTaskBrief;
        if (paintingTaskBrief == null) {
            return;
        }
        if (puzzleEventInfo.isFinishedAllTasks()) {
            ExecuteStatus executeStatus = paintingTaskBrief.getExecuteStatus();
            // None shows the catalogue preview. Processing prefers the locally saved preview file
            // and falls back to the catalogue preview when the path is not valid. Done shows the
            // finished preview if one exists, else the catalogue preview. Any other status leaves
            // the image unchanged.
            switch (executeStatus) {
                case None: {
                    String preview = paintingTaskBrief.getPreview(false, false);
                    showPostPreview(paintingTaskBrief.getTaskType(), preview);
                    break;
                }
                case Processing: {
                    // The local preview path is built from this activity and the task id, and it
                    // is only used if BundleFactory2 reports it as a valid path.
                    String previewPath = PaintingTask.getPreviewPath(this, paintingTaskBrief.getId());
                    if (BundleFactory2.isValidPath(previewPath)) {
                        boolean processing = paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Processing;
                        int taskType = paintingTaskBrief.getTaskType();
                        AppCompatImageView view = this.ivPostPreview;
                        view.setImageResource(0);
                        view.post(new PreviewPathLoadTask(view, taskType, previewPath, processing, 0));
                        break;
                    }
                    String preview = paintingTaskBrief.getPreview(false, false);
                    showPostPreview(paintingTaskBrief.getTaskType(), preview);
                    break;
                }
                case Done: {
                    String previewFinish = paintingTaskBrief.getPreviewFinish();
                    String preview = previewFinish == null ? paintingTaskBrief.getPreview(false, false) : previewFinish;
                    showPostPreview(paintingTaskBrief.getTaskType(), preview);
                    break;
                }
                default:
                    break;
            }
        } else {
            String preview = paintingTaskBrief.getPreview(false, false);
            showPostPreview(paintingTaskBrief.getTaskType(), preview);
        }
    }

    /**
     * Binds the event's task list to the six task views and recomputes the derived state. A null
     * list changes nothing. An empty list clears the stored id list but leaves currentTaskBrief
     * and the backgrounds unchanged.
     */
    public final void bindTasks(List<PaintingTaskBrief> taskList) {
        PuzzleEventInfo puzzleEventInfo = this.puzzleEventInfo;
        if (puzzleEventInfo == null) {
            return;
        }
        if (taskList != null) {
            int i3 = 0;
            for (Object item3 : taskList) {
                int i4 = i3 + 1;
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) item3;
                // A task is recorded as finished only if it is Done, is not the event's poster,
                // and is not already in the finished set. This keeps the count that
                // refreshPuzzleState reads limited to puzzle tasks, with no duplicates.
                if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done && !Intrinsics.areEqual(paintingTaskBrief.getId(), puzzleEventInfo.getPosterId()) && !puzzleEventInfo.getPuzzleEventSaveInfo().getFinishedTaskIdSet().contains(paintingTaskBrief.getId())) {
                    puzzleEventInfo.recordTaskDone(paintingTaskBrief.getId());
                }
                PuzzleEventTaskView puzzleEventTaskView;
                // List positions 0 to 5 go to taskView1 to taskView6. Later items are still
                // checked for completion but get no view.
                switch (i3) {
                    case 0:
                        puzzleEventTaskView = this.taskView1;
                        break;
                    case 1:
                        puzzleEventTaskView = this.taskView2;
                        break;
                    case 2:
                        puzzleEventTaskView = this.taskView3;
                        break;
                    case 3:
                        puzzleEventTaskView = this.taskView4;
                        break;
                    case 4:
                        puzzleEventTaskView = this.taskView5;
                        break;
                    case 5:
                        puzzleEventTaskView = this.taskView6;
                        break;
                    default:
                        puzzleEventTaskView = null;
                        break;
                }
                if (puzzleEventTaskView != null) {
                    puzzleEventTaskView.setTask(paintingTaskBrief);
                    puzzleEventTaskView.setPuzzleEvent(puzzleEventInfo);
                    puzzleEventTaskView.setOnClickListener(this.taskClickListener);
                }
                i3 = i4;
            }
        }
        // Stores the ids in list order. This runs after completion recording and before
        // refreshPuzzleState, so the recomputed state sees the updated event info.
        if (taskList != null) {
            ArrayList<String> arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(taskList, 10));
            Iterator<PaintingTaskBrief> iterator2 = taskList.iterator();
            while (iterator2.hasNext()) {
                arrayList.add(iterator2.next().getId());
            }
            puzzleEventInfo.updateTaskIdList(arrayList);
        }
        if (taskList != null) {
            // The last task becomes the poster. The piece state and colour button are refreshed
            // only when the list is non-empty.
            PaintingTaskBrief lastTaskBrief = ListUtils.lastOrNull(taskList);
            if (lastTaskBrief != null) {
                this.currentTaskBrief = lastTaskBrief;
                refreshPuzzleState();
                updateColorButton();
            }
        }
        if (taskList != null) {
            // The first task's type picks the tasks area background: type 0 uses the square
            // artwork, type 1 the wallpaper artwork, and any other type loads nothing.
            PaintingTaskBrief paintingTaskBrief2 = ListUtils.firstOrNull(taskList);
            if (paintingTaskBrief2 != null) {
                int taskType = paintingTaskBrief2.getTaskType();
                String puzzleBgArea;
                if (taskType != 0) {
                    if (taskType == 1) {
                        puzzleBgArea = puzzleEventInfo.getPuzzleBgAreaWallpaper();
                    } else {
                        puzzleBgArea = null;
                    }
                } else {
                    puzzleBgArea = puzzleEventInfo.getPuzzleBgAreaSquare();
                }
                if (puzzleBgArea != null) {
                    View tasksView = this.clTasks;
                    if (ContextUtil.isValidContext(tasksView.getContext())) {
                        BackgroundTarget target = new BackgroundTarget(tasksView);
                        ((RequestBuilder) GlideRequests.withDefaults(Glide.with(tasksView.getContext()).asDrawable().load(puzzleBgArea))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
                    }
                }
            }
        }
    }

    /**
     * Finishes straight away if the intent has no "id" extra. Otherwise it sets up the view model
     * and observes the event LiveData; all view setup waits for a successful result.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the content view is set here; the view fields are looked up later, inside the load
        // callback.
        setContentView(com.paint.by.numbers.coloring.pages.blend.coloring.R.layout.activity_puzzle_event);
        Intent intent = getIntent();
        String id;
        if (intent != null) {
            id = intent.getStringExtra("id");
        } else {
            id = null;
        }
        if (id == null) {
            finish();
            return;
        }
        final String str = id;
        Application application = getApplication();
        ViewModelFactory factory = new ViewModelFactory(application);
        this.eventListViewModel = new ViewModelProvider(this, factory).get(EventListViewModel.class);
        // The LiveData comes from EventRepository for this id, and EventLoader below reacts to
        // each value it delivers.
        LiveData liveData = EventRepository.Companion.loadEvent(str);

        // Runs once for each Resource the event LiveData delivers, switching on the ordinal of its
        // status. It always returns Unit.INSTANCE.
        final class EventLoader extends Lambda implements UnaryFunction {
            @Override
            public final Object invoke(Object o) {
                int ordinal = ((Resource) o).status.ordinal();
                // Ordinal 0 takes the load path and ordinal 1 takes the failure path. Any other
                // ordinal leaves the screen untouched.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        // The failure path shows a toast, invalidates the stored request for this
                        // id in REQUEST_MAP, and finishes the activity.
                        ToastHelper.Companion.makeText(PuzzleEventActivity.this,
                                com.paint.by.numbers.coloring.pages.blend.coloring.R.string.toast_message_failed_to_fetch_picture,
                                1).show();
                        EventRequest fetcher = (EventRequest) EventRepository.REQUEST_MAP.get(str);
                        if (fetcher != null) {
                            fetcher.invalidate(true);
                        }
                        PuzzleEventActivity.this.finish();
                    }
                } else {
                    PuzzleEventActivity activity = PuzzleEventActivity.this;
                    // The event info is looked up again by id; if none exists, the screen finishes
                    // rather than showing an empty event.
                    activity.puzzleEventInfo = PuzzleEventInfo.Companion.getEvent(str);
                    if (activity.puzzleEventInfo == null) {
                        activity.finish();
                    } else {
                        // The show event is logged only when "extra_from" is present, which
                        // IntentFactory sets to "event".
                        String from = activity.getIntent().getStringExtra("extra_from");
                        if (from != null) {
                            Bundle bundle = BundleFactory2.create("eventKey", str, "from", from);
                            Analytics.logEvent(bundle, "PuzzleEvent_show");
                        }
                        PuzzleEventInfo info = activity.puzzleEventInfo;
                        if (info != null) {
                            info.recordShownGuideDialog();
                            // The view lookups happen here, which is why every view field stays
                            // null until this branch runs.
                            activity.clContainer = (ConstraintLayout) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.cl_container);
                            activity.ivBanner = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_banner);
                            activity.ivTitle = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_title);
                            activity.ivDescription = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_description);
                            activity.clTasks = (ConstraintLayout) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.cl_tasks);
                            activity.taskView1 = (PuzzleEventTaskView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.puzzle_event_task_1);
                            activity.taskView2 = (PuzzleEventTaskView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.puzzle_event_task_2);
                            activity.taskView3 = (PuzzleEventTaskView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.puzzle_event_task_3);
                            activity.taskView4 = (PuzzleEventTaskView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.puzzle_event_task_4);
                            activity.taskView5 = (PuzzleEventTaskView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.puzzle_event_task_5);
                            activity.taskView6 = (PuzzleEventTaskView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.puzzle_event_task_6);
                            activity.clPoster = (ConstraintLayout) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.cl_poster);
                            activity.ivPosterBorder = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_poster_border);
                            activity.ivLock1 = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_lock_1);
                            activity.ivLock2 = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_lock_2);
                            activity.ivLock3 = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_lock_3);
                            activity.ivLock4 = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_lock_4);
                            activity.ivLock5 = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_lock_5);
                            activity.ivLock6 = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_lock_6);
                            activity.ivPuzzle1 = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_puzzle_1);
                            activity.ivPuzzle2 = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_puzzle_2);
                            activity.ivPuzzle3 = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_puzzle_3);
                            activity.ivPuzzle4 = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_puzzle_4);
                            activity.ivPuzzle5 = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_puzzle_5);
                            activity.ivPuzzle6 = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_puzzle_6);
                            activity.ivPostPreview = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_post_preview);
                            activity.ivColorButton = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_button);
                            activity.ivClose = (AppCompatImageView) activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_close);
                            activity.loadingView = activity.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.loading);
                            // The full-screen background and the poster area background are set as
                            // view backgrounds through BackgroundTarget. Banner, title,
                            // description and border go through ImageLoader. Each image is skipped
                            // when its URL is null.
                            String puzzleBg = info.getPuzzleBg();
                            if (puzzleBg != null) {
                                View container = activity.clContainer;
                                if (ContextUtil.isValidContext(container.getContext())) {
                                    BackgroundTarget target = new BackgroundTarget(container);
                                    ((RequestBuilder) GlideRequests.withDefaults(Glide.with(container.getContext()).asDrawable().load(puzzleBg))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
                                }
                            }
                            String puzzleTopBg = info.getPuzzleTopBg();
                            if (puzzleTopBg != null) {
                                ImageLoader.load(activity.ivBanner, puzzleTopBg, null);
                            }
                            String puzzleImgTitleDate = info.getPuzzleImgTitleDate();
                            if (puzzleImgTitleDate != null) {
                                ImageLoader.load(activity.ivTitle, puzzleImgTitleDate, null);
                            }
                            String puzzleImgDesc = info.getPuzzleImgDesc();
                            if (puzzleImgDesc != null) {
                                ImageLoader.load(activity.ivDescription, puzzleImgDesc, null);
                            }
                            String puzzleBgArea = info.getPuzzleBgArea();
                            if (puzzleBgArea != null) {
                                View poster = activity.clPoster;
                                if (ContextUtil.isValidContext(poster.getContext())) {
                                    BackgroundTarget target = new BackgroundTarget(poster);
                                    ((RequestBuilder) GlideRequests.withDefaults(Glide.with(poster.getContext()).asDrawable()
                                            .load(puzzleBgArea)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
                                }
                            }
                            String puzzleImgBorderOverall = info.getPuzzleImgBorderOverall();
                            if (puzzleImgBorderOverall != null) {
                                ImageLoader.load(activity.ivPosterBorder, puzzleImgBorderOverall, null);
                            }
                            // Even indices use the left artwork and odd indices the right artwork,
                            // in rows 1 to 3. For example, i = 3 loads the Right2 mask onto
                            // ivLock4. Index 6 yields null for both, so it loads nothing.
                            for (int i = 0; i < 7; i++) {
                                String mask;
                                switch (i) {
                                    case 0:
                                        mask = info.getPuzzleMaskLeft1();
                                        break;
                                    case 1:
                                        mask = info.getPuzzleMaskRight1();
                                        break;
                                    case 2:
                                        mask = info.getPuzzleMaskLeft2();
                                        break;
                                    case 3:
                                        mask = info.getPuzzleMaskRight2();
                                        break;
                                    case 4:
                                        mask = info.getPuzzleMaskLeft3();
                                        break;
                                    case 5:
                                        mask = info.getPuzzleMaskRight3();
                                        break;
                                    default:
                                        mask = null;
                                        break;
                                }
                                if (mask != null) {
                                    AppCompatImageView lockView = activity.getLockView(i);
                                    if (lockView != null) {
                                        ImageLoader.load(lockView, mask, null);
                                    }
                                }
                                String unlock;
                                switch (i) {
                                    case 0:
                                        unlock = info.getPuzzleUnlockLeft1();
                                        break;
                                    case 1:
                                        unlock = info.getPuzzleUnlockRight1();
                                        break;
                                    case 2:
                                        unlock = info.getPuzzleUnlockLeft2();
                                        break;
                                    case 3:
                                        unlock = info.getPuzzleUnlockRight2();
                                        break;
                                    case 4:
                                        unlock = info.getPuzzleUnlockLeft3();
                                        break;
                                    case 5:
                                        unlock = info.getPuzzleUnlockRight3();
                                        break;
                                    default:
                                        unlock = null;
                                        break;
                                }
                                if (unlock != null) {
                                    AppCompatImageView puzzleView = activity.getPuzzleView(i);
                                    if (puzzleView != null) {
                                        ImageLoader.load(puzzleView, unlock, null);
                                    }
                                }
                            }
                            PuzzleEventInfo currentInfo = activity.puzzleEventInfo;
                            // Binds the event's task list, which sets currentTaskBrief and the
                            // piece state, before the click listeners are attached.
                            activity.bindTasks(currentInfo != null ? currentInfo.getResList() : null);
                            // The close button, the colour button and the poster preview each get
                            // their own listener wrapping this activity.
                            activity.ivClose.setOnClickListener(new ActivityClickListener(activity, 16));
                            activity.ivColorButton.setOnClickListener(new ActivityClickHandler(activity, 16));
                            activity.ivPostPreview.setOnClickListener(new ClickHandler(activity, 13));
                            // Two more view model LiveData streams are observed with callbacks
                            // that wrap this activity, tied to the activity's lifecycle.
                            LiveData viewModelData = new ViewModelProvider(activity).get(LiveDataViewModel.class).liveData;
                            LiveDataViewModelCallback dataCallback = new LiveDataViewModelCallback(activity);
                            viewModelData.observe(activity, new CallbackObserver(dataCallback));
                            LiveData taskData = (activity.eventTaskViewModel = new ViewModelProvider(activity).get(EventTaskViewModel.class)).getTaskData();
                            EventTaskCallback taskCallback = new EventTaskCallback(activity);
                            taskData.observe(activity, new CallbackObserver(taskCallback));
                        }
                        PuzzleEventInfo latestInfo = activity.puzzleEventInfo;
                        activity.bindTasks(latestInfo != null ? latestInfo.getResList() : null);
                    }
                }
                return Unit.INSTANCE;
            }

            public EventLoader() {
                super(1);
            }
        }

        // Observing with this activity as the lifecycle owner means the callback only receives
        // values while the activity is active.
        EventLoader eventLoader = new EventLoader();
        liveData.observe(this, new CallbackObserver(eventLoader));
    }

    /**
     * Releases the ad space after the normal teardown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.adController.destroy();
    }

    /**
     * Marks the ad space inactive while the activity is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.adController.active = false;
    }

    /**
     * Marks the ad space active again, then re-derives the piece state, poster preview and colour
     * button from the current event info each time the screen returns. Both calls return early if
     * the event has not loaded yet.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.adController.active = true;
        refreshPuzzleState();
        updateColorButton();
    }

    /**
     * Ignores a null intent. Otherwise it passes the intent to the ad-click detection helper
     * before starting the activity with the given context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Passes every touch event to the touch detection helper first, then returns whatever the
     * normal dispatch returns.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.activityOnTouch("bolts", event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Builds the launch intent with the two extras that onCreate reads: the event id under "id",
     * and "event" under "extra_from".
     */
    public static final class IntentFactory {
        @NotNull
        public static Intent createIntent(@NotNull FragmentActivity context, @NotNull EventItem event) {
            Intent intent = new Intent(context, PuzzleEventActivity.class);
            intent.putExtra("id", event.getId());
            intent.putExtra("extra_from", "event");
            return intent;
        }
    }
}
