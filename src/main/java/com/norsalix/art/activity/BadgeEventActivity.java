/*
 * Shows one badge event, built from the event id carried by the launch intent. onCreate observes a
 * repository LiveData for that id. On success, the callback fetches the BadgeEventInfo, binds the
 * views, loads background images, wires the share, download and close buttons, and fills up to six
 * task views from the event's task list. The view fields are bound only in that success path, so
 * each stays null until then, and code that reads one earlier throws an uninitialized-property
 * exception. refreshBadgeState switches the share, download and badge images between their
 * finished and unfinished forms. The nested Launcher holds static helpers that build the launch
 * intent, share a badge on a worker dispatcher and render a poster.
 */
package com.norsalix.art.activity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.BackgroundTarget;
import com.ixvonix.lib.IndexedClickListener;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.LiveDataCallback;
import com.ixvonix.lib.BadgeDataCallback;
import kotlin.NoWhenBranchMatchedException;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Dispatchers;
import com.ixvonix.lib.BundleFactory2;
import com.ixvonix.lib.CollectionUtils;
import com.ixvonix.lib.Provider;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.EventRequest;
import com.ixvonix.lib.EventRepository;
import com.ixvonix.lib.GlideRequests;
import com.ixvonix.lib.Logger2;
import com.ixvonix.lib.UnaryFunction;
import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.AdSpace;
import com.ixvonix.lib.AdSpaces;
import com.ixvonix.lib.BadgeViewModel;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.ixvonix.lib.BufferAllocator;
import com.ixvonix.lib.EventListViewModel;
import com.ixvonix.lib.ViewModelFactory;
import com.ixvonix.lib.ContextUtil;
import com.ixvonix.lib.LiveDataViewModel;
import com.ixvonix.lib.ClickHandler2;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.BadgeEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BadgeEventActivity extends BaseActivity {
    public static final int DEFAULT_INDEX;

    /**
     * Null until the load callback finds the event by key; refreshBadgeState does nothing while it
     * is null, so a resume before the load ends cannot touch the unbound views.
     */
    @Nullable
    public BadgeEventInfo badgeEventInfo;

    /**
     * The ad space tied to this screen: onResume sets its active flag, onPause clears it and
     * onDestroy destroys it.
     */
    @NotNull
    public AdSpace activityState = AdSpaces.getEnterDetailUnlockAdSpace();

    @NotNull
    public List<UnlockTaskInfo> unlockTasks = new ArrayList();

    /**
     * Task ids checked by openPaintingTask; an id in this set blocks the launch of its painting
     * screen. Being a set, an id is held at most once.
     */
    @NotNull
    public final LinkedHashSet<String> processingTaskIds = new LinkedHashSet<>();

    /**
     * One click handler instance, built with this activity and 1, shared by every bound task view.
     */
    @NotNull
    public final ViewClickHandler taskClickListener = new ViewClickHandler(this, 1);

    public EventListViewModel eventListViewModel;
    public BadgeViewModel badgeViewModel;
    /**
     * The view fields below are assigned by findViewById only in the success branch of the load
     * callback; before that they are null.
     */
    public ConstraintLayout clContainer;
    public View vBanner;
    public View vBadge;
    public View vShare;
    public View vDownload;
    public ConstraintLayout clTasks;
    /**
     * Six fixed task slots, filled by the position of each task in the event's resource list, from
     * index 0 to 5.
     */
    public BadgeEventTaskView taskView1;
    public BadgeEventTaskView taskView2;
    public BadgeEventTaskView taskView3;
    public BadgeEventTaskView taskView4;
    public BadgeEventTaskView taskView5;
    public BadgeEventTaskView taskView6;
    public View vClose;
    public View loadingView;

    static {
        DEFAULT_INDEX = 0;
        new Launcher();
    }

    /**
     * Static helpers used from outside this screen; createIntent writes the same "id" and
     * "extra_from" keys that onCreate and the load callback read.
     */
    public static final class Launcher {

        /**
         * Inflates the poster layout with no parent, then loads the image at str as a bitmap sized
         * to 600 by 800 into a PosterTarget that holds the inflated view and both callbacks.
         */
        public static final void showPoster(Activity activity, String str, UnaryFunction unaryFunction, Provider provider) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_badge_event_poster, null, false);
            PosterTarget posterTarget = new PosterTarget(inflate, unaryFunction, provider);
            ((RequestBuilder) Glide.with((Context) activity).asBitmap().load(str).override(600, 800)).into(posterTarget);
        }

        @Nullable
        public static Object shareBadge(@NotNull FragmentActivity fragmentActivity, @Nullable String str, @NotNull Continuation continuation2) {
            // Sharing needs an AppCompatActivity and a non-null url; otherwise a failure toast is
            // shown and Unit is returned at once. On the valid path the work runs on the worker
            // dispatcher, and the suspended marker is passed back unchanged so the caller's
            // continuation resumes later.
            if ((fragmentActivity instanceof AppCompatActivity) && str != null) {
                Object result = CoroutineLauncher.withContext(continuation2, Dispatchers.WORKER, new ShareBadgeCoroutine(fragmentActivity, str, null));
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            ToastHelper.Companion.makeText(fragmentActivity, R.string.toast_message_share_fail, 0).show();
            return Unit.INSTANCE;
        }

        @NotNull
        public static Intent createIntent(@NotNull FragmentActivity fragmentActivity, @NotNull EventItem eventItem, @NotNull String str) {
            Intent intent = new Intent(fragmentActivity, BadgeEventActivity.class);
            intent.putExtra("id", eventItem.getId());
            intent.putExtra("extra_from", str);
            return intent;
        }
    }

    /**
     * Static so the load callback can call it; it throws if loadingView is not bound yet, so it
     * must run after the views are found.
     */
    public static final void hideLoading(BadgeEventActivity badgeEventActivity) {
        View view = badgeEventActivity.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
    }

    /**
     * Opens the painting screen for one task unless its id is in processingTaskIds, in which case
     * it only logs and returns.
     */
    public final void openPaintingTask(PaintingTaskBrief paintingTaskBrief) {
        String id = paintingTaskBrief.getId();
        if (this.processingTaskIds.contains(id)) {
            Logger2.debug("BadgeEventActivity", "Task " + id + " is in processing.");
            return;
        }
        PaintingApplication.Companion companion = PaintingApplication.Companion;
        String gifPreview = paintingTaskBrief.getGifPreview();
        String designerName = paintingTaskBrief.getDesignerName();
        // Null gif previews and designer names become "" before the preload item is stored. The
        // flag passed is true only when the task type equals 1.
        PaintingApplication.Companion.setPreloadItem(gifPreview == null ? "" : gifPreview, paintingTaskBrief.getPreview(false, false), designerName == null ? "" : designerName, paintingTaskBrief.getTaskType() == 1, "", false);
        // When the restricted flag is set, this throws instead of opening the task.
        if (FeatureFlags.isRestricted()) {
            Intrinsics.checkNotNullParameter(id, "id");
            throw new RuntimeException("Should not be here");
        } else {
            // Starts the painting screen through the launch wrapper below, passing "badge_event"
            // as the source and null for the remaining arguments.
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, PaintingTaskActivity.createIntent(this, id, "badge_event", null, null, null, null, null, null));
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        // A missing intent or a missing "id" extra skips all setup and finishes the activity at
        // the end of this method.
        String stringExtra;
        super.onCreate(bundle);
        setContentView(R.layout.fragment_badge_event);
        Intent intent = getIntent();
        if (intent != null) {
            stringExtra = intent.getStringExtra("id");
        } else {
            stringExtra = null;
        }
        if (stringExtra != null) {
            Application application = getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            // The event list model is created here, before the observer is registered, so the
            // failure branch below finds it set.
            ViewModelFactory factory = new ViewModelFactory(application);
            this.eventListViewModel = (EventListViewModel) new ViewModelProvider(this, factory).get(EventListViewModel.class);
            LinkedHashMap cache = EventRepository.CACHE;
            LiveData data = EventRepository.Companion.loadEvent(stringExtra);
            // A final copy of the id, so the callback class below can use it as the event key.
            final String eventKey = stringExtra;

            // Reacts to the loading state of the requested badge event.
            final class EventLoadCallback extends Lambda implements UnaryFunction {
                @Override
                public final Object invoke(Object obj) {
                    // Status ordinal 0 is handled as loaded and 1 as failed. Any other ordinal
                    // does nothing, so the loading view stays shown until a later update.
                    int ordinal = ((Resource) obj).status.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            // On failure, a toast is shown, the stored request for this key is
                            // invalidated if one exists, and the screen closes.
                            ToastHelper.Companion.makeText(BadgeEventActivity.this, R.string.toast_message_failed_to_fetch_picture, 1).show();
                            if (BadgeEventActivity.this.eventListViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("eventListViewModel");
                                throw null;
                            }
                            EventRequest eventRequest = (EventRequest) EventRepository.REQUEST_MAP.get(eventKey);
                            if (eventRequest != null) {
                                eventRequest.invalidate(true);
                            }
                            BadgeEventActivity.this.finish();
                        }
                    } else {
                        // A loaded status can still yield no event for the key; in that case the
                        // screen closes without binding anything.
                        BadgeEventActivity.this.badgeEventInfo = BadgeEventInfo.Companion.getEvent(eventKey);
                        BadgeEventActivity activity = BadgeEventActivity.this;
                        if (activity.badgeEventInfo == null) {
                            activity.finish();
                        } else {
                            // The "BadgeEvent_show" event is logged only when the launch intent
                            // carries an "extra_from" value, with that value and the event key as
                            // parameters.
                            Intent launchIntent = activity.getIntent();
                            if (launchIntent != null) {
                                String from = launchIntent.getStringExtra("extra_from");
                                if (from != null) {
                                    Context analyticsContext = Analytics.context;
                                    Bundle params = BundleFactory2.create("eventKey", eventKey, "from", from);
                                    Unit unit = Unit.INSTANCE;
                                    Analytics.logEvent(params, "BadgeEvent_show");
                                }
                            }
                            BadgeEventInfo info = activity.badgeEventInfo;
                            int i = 0;
                            if (info != null) {
                                // Records that the guide dialog was shown, then binds every view.
                                // The bindings must come before the image loads, listeners and
                                // hideLoading below, since each of those reads a view field.
                                info.recordShownGuideDialog();
                                activity.clContainer = (ConstraintLayout) activity.findViewById(R.id.cl_container);
                                activity.vBanner = activity.findViewById(R.id.v_banner);
                                activity.vBadge = activity.findViewById(R.id.v_badge);
                                activity.vShare = activity.findViewById(R.id.v_share);
                                activity.vDownload = activity.findViewById(R.id.v_download);
                                activity.clTasks = (ConstraintLayout) activity.findViewById(R.id.cl_tasks);
                                activity.taskView1 = (BadgeEventTaskView) activity.findViewById(R.id.badge_event_task_1);
                                activity.taskView2 = (BadgeEventTaskView) activity.findViewById(R.id.badge_event_task_2);
                                activity.taskView3 = (BadgeEventTaskView) activity.findViewById(R.id.badge_event_task_3);
                                activity.taskView4 = (BadgeEventTaskView) activity.findViewById(R.id.badge_event_task_4);
                                activity.taskView5 = (BadgeEventTaskView) activity.findViewById(R.id.badge_event_task_5);
                                activity.taskView6 = (BadgeEventTaskView) activity.findViewById(R.id.badge_event_task_6);
                                activity.vClose = activity.findViewById(R.id.v_close);
                                activity.loadingView = activity.findViewById(R.id.loading);
                                // Three optional backgrounds are loaded the same way: badgeBg onto
                                // the container, badgeTopBg onto the banner and badgeBgArea onto
                                // the task area. Each one is skipped when its url is null or its
                                // view's context fails ContextUtil.isValidContext, and all are
                                // cached on disk.
                                String badgeBg = info.getBadgeBg();
                                if (badgeBg != null) {
                                    View container = activity.clContainer;
                                    if (container == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("clContainer");
                                        throw null;
                                    }
                                    if (ContextUtil.isValidContext(container.getContext())) {
                                        BackgroundTarget target = new BackgroundTarget(container);
                                        ((RequestBuilder) GlideRequests.withDefaults(Glide.with(container.getContext()).asDrawable().load(badgeBg)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
                                    }
                                }
                                String badgeTopBg = info.getBadgeTopBg();
                                if (badgeTopBg != null) {
                                    View banner = activity.vBanner;
                                    if (banner == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vBanner");
                                        throw null;
                                    }
                                    if (ContextUtil.isValidContext(banner.getContext())) {
                                        BackgroundTarget target = new BackgroundTarget(banner);
                                        ((RequestBuilder) GlideRequests.withDefaults(Glide.with(banner.getContext()).asDrawable().load(badgeTopBg)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
                                    }
                                }
                                String badgeBgArea = info.getBadgeBgArea();
                                if (badgeBgArea != null) {
                                    View tasks = activity.clTasks;
                                    if (tasks == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("clTasks");
                                        throw null;
                                    }
                                    if (ContextUtil.isValidContext(tasks.getContext())) {
                                        BackgroundTarget target = new BackgroundTarget(tasks);
                                        ((RequestBuilder) GlideRequests.withDefaults(Glide.with(tasks.getContext()).asDrawable().load(badgeBgArea)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
                                    }
                                }
                                View share = activity.vShare;
                                if (share == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vShare");
                                    throw null;
                                }
                                // The share, download and close buttons get their listeners; each
                                // listener is built with this activity, and share and download
                                // also get the event info.
                                share.setOnClickListener(new ClickHandler2(0, activity, info));
                                View download = activity.vDownload;
                                if (download == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vDownload");
                                    throw null;
                                }
                                download.setOnClickListener(new IndexedClickListener(1, activity, info));
                                View close = activity.vClose;
                                if (close == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vClose");
                                    throw null;
                                }
                                close.setOnClickListener(new ActivityClickListener(activity, 5));
                                // Two more view models are observed for the activity's lifetime,
                                // each through a callback bound to this activity; the badge view
                                // model is also stored in its field.
                                LiveData liveData = new ViewModelProvider(activity).get(LiveDataViewModel.class).liveData;
                                LiveDataCallback liveDataCallback = new LiveDataCallback(activity);
                                liveData.observe(activity, new CallbackObserver(liveDataCallback));
                                LiveData badgeData = (activity.badgeViewModel = new ViewModelProvider(activity).get(BadgeViewModel.class)).getData();
                                BadgeDataCallback badgeDataCallback = new BadgeDataCallback(activity);
                                badgeData.observe(activity, new CallbackObserver(badgeDataCallback));
                            }
                            // Runs only here, after loadingView was bound above, so the loading
                            // view hides only once a found event has been laid out.
                            BadgeEventActivity.hideLoading(BadgeEventActivity.this);
                            BadgeEventActivity badgeEventActivity = BadgeEventActivity.this;
                            BadgeEventInfo badgeEventInfo = badgeEventActivity.badgeEventInfo;
                            if (badgeEventInfo != null) {
                                // Walks the event's tasks with a running index i. A negative index
                                // is treated as overflow and throws.
                                for (Object item : badgeEventInfo.getResList()) {
                                    int next = i + 1;
                                    if (i < 0) {
                                        BufferAllocator.throwIndexOverflow();
                                        throw null;
                                    }
                                    PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) item;
                                    // A task whose status is Done but whose id is missing from the
                                    // saved finished set is recorded as done. For example, a Done
                                    // task with id "a" not yet saved gets recordTaskDone("a"); on
                                    // the next load "a" is already in the set and is skipped.
                                    if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                                        if (!badgeEventInfo.getBadgeEventSaveInfo().getFinishedTaskIdSet().contains(paintingTaskBrief.getId())) {
                                            badgeEventInfo.recordTaskDone(paintingTaskBrief.getId());
                                        }
                                    }
                                    // Index 0 maps to taskView1 and so on up to index 5 to
                                    // taskView6. Any index of 6 or more leaves the view null, so
                                    // with eight tasks the last two get no view but still count in
                                    // the id list below.
                                    BadgeEventTaskView badgeEventTaskView = null;
                                    if (i != 0) {
                                        if (i != 1) {
                                            if (i != 2) {
                                                if (i != 3) {
                                                    if (i != 4) {
                                                        if (i == 5) {
                                                            badgeEventTaskView = badgeEventActivity.taskView6;
                                                            if (badgeEventTaskView == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("taskView6");
                                                                throw null;
                                                            }
                                                        }
                                                    } else {
                                                        badgeEventTaskView = badgeEventActivity.taskView5;
                                                        if (badgeEventTaskView == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("taskView5");
                                                            throw null;
                                                        }
                                                    }
                                                } else {
                                                    badgeEventTaskView = badgeEventActivity.taskView4;
                                                    if (badgeEventTaskView == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("taskView4");
                                                        throw null;
                                                    }
                                                }
                                            } else {
                                                badgeEventTaskView = badgeEventActivity.taskView3;
                                                if (badgeEventTaskView == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("taskView3");
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            badgeEventTaskView = badgeEventActivity.taskView2;
                                            if (badgeEventTaskView == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("taskView2");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        badgeEventTaskView = badgeEventActivity.taskView1;
                                        if (badgeEventTaskView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("taskView1");
                                            throw null;
                                        }
                                    }
                                    if (badgeEventTaskView != null) {
                                        badgeEventTaskView.setTask(paintingTaskBrief);
                                        badgeEventTaskView.setBadgeEvent(badgeEventInfo);
                                        badgeEventTaskView.setOnClickListener(badgeEventActivity.taskClickListener);
                                    }
                                    i = next;
                                }
                                // Collects every task id in list order, including tasks without a
                                // view, into a list presized from the resource list.
                                Iterable resList = badgeEventInfo.getResList();
                                ArrayList<String> arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(resList, 10));
                                for (PaintingTaskBrief paintingTaskBrief : (Iterable<PaintingTaskBrief>) resList) {
                                    arrayList.add(paintingTaskBrief.getId());
                                }
                                // The id list is stored before refreshBadgeState runs, so the
                                // enabled state and images reflect the completions recorded in the
                                // loop above.
                                badgeEventInfo.updateTaskIdList(arrayList);
                                badgeEventActivity.refreshBadgeState();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }

                public EventLoadCallback() {
                    super(1);
                }
            }

            EventLoadCallback callback = new EventLoadCallback();
            // The observer is tied to this activity's lifecycle, so updates stop when it is
            // destroyed.
            data.observe(this, new CallbackObserver(callback));
            return;
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.activityState.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.activityState.active = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is set before the refresh; the refresh also picks up tasks finished in the
        // painting screen while this one was paused.
        this.activityState.active = true;
        refreshBadgeState();
    }

    /** Share, download and the badge follow task progress: on every resume and after each load. */
    public final void refreshBadgeState() {
        // str is reused for three picks in turn: the share image, then the download image, then
        // the badge image.
        String str;
        BadgeEventInfo badgeEventInfo = this.badgeEventInfo;
        if (badgeEventInfo != null) {
            // One flag drives everything: both buttons are enabled only when all tasks are
            // finished. When finished, share uses the start button image, download uses the
            // download button image and the badge uses the bright image; otherwise each uses its
            // unable or gray form.
            boolean isFinishedAllTasks = badgeEventInfo.isFinishedAllTasks();
            View view = this.vShare;
            if (view != null) {
                view.setEnabled(isFinishedAllTasks);
                View view2 = this.vDownload;
                if (view2 != null) {
                    view2.setEnabled(isFinishedAllTasks);
                    if (isFinishedAllTasks) {
                        str = badgeEventInfo.getBadgeStartButton();
                    } else if (!isFinishedAllTasks) {
                        str = badgeEventInfo.getBadgeStartButtonUnable();
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    // A null url leaves the view's current background as it is; an invalid view
                    // context skips the load as well.
                    if (str != null) {
                        View view3 = this.vShare;
                        if (view3 != null) {
                            if (ContextUtil.isValidContext(view3.getContext())) {
                                BackgroundTarget shareTarget = new BackgroundTarget(view3);
                                ((RequestBuilder) GlideRequests.withDefaults(Glide.with(view3.getContext()).asDrawable().load(str)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(shareTarget);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("vShare");
                            throw null;
                        }
                    }
                    if (isFinishedAllTasks) {
                        str = badgeEventInfo.getBadgeDownloadButton();
                    } else if (!isFinishedAllTasks) {
                        str = badgeEventInfo.getBadgeDownloadButtonUnable();
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    if (str != null) {
                        View view4 = this.vDownload;
                        if (view4 != null) {
                            if (ContextUtil.isValidContext(view4.getContext())) {
                                BackgroundTarget downloadTarget = new BackgroundTarget(view4);
                                ((RequestBuilder) GlideRequests.withDefaults(Glide.with(view4.getContext()).asDrawable().load(str)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(downloadTarget);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("vDownload");
                            throw null;
                        }
                    }
                    if (isFinishedAllTasks) {
                        str = badgeEventInfo.getBadgeTopImgBright();
                    } else if (!isFinishedAllTasks) {
                        str = badgeEventInfo.getBadgeTopImgGray();
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    if (str != null) {
                        View view5 = this.vBadge;
                        if (view5 != null) {
                            if (ContextUtil.isValidContext(view5.getContext())) {
                                BackgroundTarget badgeTarget = new BackgroundTarget(view5);
                                ((RequestBuilder) GlideRequests.withDefaults(Glide.with(view5.getContext()).asDrawable().load(str)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(badgeTarget);
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("vBadge");
                        throw null;
                    }
                    return;
                }
                // Reached when vDownload is still null although vShare is bound.
                Intrinsics.throwUninitializedPropertyAccessException("vDownload");
                throw null;
            }
            // Reached when an event is set but vShare was never bound.
            Intrinsics.throwUninitializedPropertyAccessException("vShare");
            throw null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch is reported to DetectTouchUtils with the tag "bolts" before normal dispatch,
        // and the result of normal dispatch is returned.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Launch wrapper for openPaintingTask: it logs the call, returns quietly on a null intent,
     * passes the intent to BrandSafetyUtils.detectAdClick with the tag "bolts", then starts it
     * from the given context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
