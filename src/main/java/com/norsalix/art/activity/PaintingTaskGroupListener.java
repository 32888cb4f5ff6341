/*
 * Handles taps and long presses on the group list of the painting screen. A tap makes the group
 * active, redraws the view and scrolls to it, and may show the long-press guide. A long press,
 * when the "prefPaintGroup" setting is on, fills every section of the group on an io thread and
 * hands the result to SectionGroupFillObserver on the main thread. Both paths read misc_prefs from
 * the application context, and neither writes to it.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.GroupListAdapter;
import com.ixvonix.lib.PageRenderer;
import com.ixvonix.lib.SectionGroupFillCallable;
import com.ixvonix.lib.SectionGroupFillObserver;
import com.norsalix.art.activity.fragment.LongPressGuideDialog;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.Section;
import com.norsalix.art.model.SectionGroup;

import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

public final class PaintingTaskGroupListener implements GroupListAdapter.OnGroupClickListener {
    public final PaintingTaskActivity activity;

    public PaintingTaskGroupListener(PaintingTaskActivity paintingTaskActivity) {
        this.activity = paintingTaskActivity;
    }

    @Override
    public final void onGroupSelected(int sectionId) {
        // Taps are ignored while the activity reports that it is loading.
        if (!this.activity.isLoading()) {
            PaintingTask paintingTask = this.activity.paintingTask;
            // Tapping the group that is already active does nothing. With no paintingTask, flag
            // stays false, so the view is still redrawn and scrolled even though no group is set.
            boolean flag = (paintingTask != null && sectionId == paintingTask.getActivatedGroup());
            if (!flag) {
                PaintingTask paintingTask2 = this.activity.paintingTask;
                if (paintingTask2 != null) {
                    paintingTask2.setActivatedGroup(sectionId);
                }
                View view = this.activity.taskView;
                view.invalidate();
                this.activity.scrollToActivatedGroup();

                View guideView = this.activity.clGuide;

                // A visible clGuide is treated like the active-group case and keeps the long-press
                // guide dialog from appearing.
                flag = (guideView != null && guideView.getVisibility() == View.VISIBLE) ? true : flag;
                if (!flag) {
                    Context context = this.activity;
                    Context applicationContext = context.getApplicationContext();
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                    String str = "prefLongPressGuideShown";
                    // This method only reads prefLongPressGuideShown and never sets it, so the
                    // dialog appears on each group change while the stored value is false.
                    if (!sharedPreferences.getBoolean(str, false)) {
                        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                        LongPressGuideDialog dialog = new LongPressGuideDialog();
                        // Not cancelable, so the back button and taps outside the dialog do not
                        // close it.
                        dialog.setCancelable(false);
                        dialog.show(supportFragmentManager, "long_press_guide_dialog");
                    }
                }
            }
        }
    }

    @Override
    public final void onGroupLongPressed(int sectionId) {
        Context context = this.activity;
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        String str = "prefPaintGroup";
        // If the setting is absent or false, a long press does nothing at all.
        if (sharedPreferences.getBoolean(str, false)) {
            PageRenderer pageRenderer = this.activity.pageRenderer;
            if (pageRenderer != null) {
                // This same touch listener receives either the observer's fill result or the
                // immediate failure below.
                PaintingTaskActivity.TaskViewTouchListener taskViewTouchListener = this.activity.taskViewTouchListener;
                if (pageRenderer.isReady()) {
                    // An unknown id, or a group without a section list, ends the long press with
                    // no result.
                    SectionGroup sectionGroup = pageRenderer.task.getSectionGroupById(sectionId);
                    if (sectionGroup != null) {
                        List<Section> sectionList = sectionGroup.getSectionList();
                        if (sectionList != null) {
                            float scaleX = pageRenderer.scaleX;
                            float scaleY = pageRenderer.scaleY;
                            // The renderer's scale factors are primitives read now, so a later
                            // zoom does not change this fill.
                            SectionGroupFillCallable fillCallable = new SectionGroupFillCallable(sectionList, pageRenderer, scaleX, scaleY);
                            SingleFromCallable<List<PageRenderer.RenderedSection>> source = new SingleFromCallable<>(fillCallable);
                            Scheduler scheduler = Schedulers.io();

                            if (scheduler == null) {
                                // Throws before anything is subscribed if no io scheduler is
                                // available.
                                throw new NullPointerException("scheduler is null");
                            }
                            // Fill the whole group off the main thread and deliver the result back on it
                            new SingleSubscribeOn<>(source, scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new SectionGroupFillObserver(taskViewTouchListener, pageRenderer));
                        }
                    }
                } else if (taskViewTouchListener != null) {
                    // A renderer that is not ready reports a failed fill with no result instead of
                    // queuing one.
                    taskViewTouchListener.onFillResult(false, null);
                }
            }
        }
    }
}
