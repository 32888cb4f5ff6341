package com.norsalix.art.activity.fragment;

import android.graphics.Bitmap;
import android.view.View;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.DebugFlags;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * What a tap on a task of a PaintingTaskListFragment does: a task with a diamond price opens once
 * the user pays it; a task that asks for the unlock ad opens after it; a task in progress may
 * first show the continue ad; any other task opens at once.
 */
public final class PaintingTaskListFragment$taskClickListener$1 implements PaintingTaskListAdapter.TaskEventListener {

    public final PaintingTaskListFragment fragment;

    public PaintingTaskListFragment$taskClickListener$1(PaintingTaskListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The ad flag of the task's kind: animated tasks and special cards are switched on and off
     * apart.
     */
    @NotNull
    public final String getUnlockEventKey(@NotNull PaintingTaskBrief brief) {
        return brief.isAnimTask() ? "ad_unlock_anim" : "ad_special_card";
    }

    /** Whether the task is among those the user has unlocked. */
    public final boolean isUnlocked(@NotNull PaintingTaskBrief brief) {
        for (UnlockTaskInfo info : fragment.getUnlockedTasks()) {
            if (info.taskId.equals(brief.getId())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the task opens only after the user pays its diamond price. */
    public final boolean needsDiamonds(@NotNull PaintingTaskBrief brief) {
        return brief.getDiamondPrice() > 0 && brief.getExecuteStatus() == ExecuteStatus.None && !isUnlocked(brief);
    }

    /**
     * Asks the user to pay the task's price (half with the discount); paying takes the diamonds
     * and opens the task, unlocked from then on. Too few diamonds: a toast says so.
     */
    public final void unlockWithDiamonds(@NotNull PaintingTaskBrief brief, @NotNull FragmentActivity activity) {
        int price = fragment.discountEnabled ? brief.getDiamondPrice() / 2 : brief.getDiamondPrice();
        DiamondViewModel diamonds = new ViewModelProvider(activity, new DiamondViewModelFactory(activity.getApplication()))
                .get(DiamondViewModel.class);
        if (!diamonds.hasEnoughDiamonds(price)) {
            ToastHelper.Companion.makeText(activity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show();
            return;
        }
        DiamondConfirmDialog dialog = DiamondConfirmDialog.newInstance(price);
        dialog.listener = () -> {
            if (diamonds.consumeDiamonds(price)) {
                openTask(brief, true);
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "diamond_confirm");
    }

    /** Whether the task opens only after the unlock ad. */
    public final boolean needsUnlockAd(@NotNull PaintingTaskBrief brief) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || !DebugFlags.unlockAdEnabled || brief.getExecuteStatus() != ExecuteStatus.None
                || isUnlocked(brief)) {
            return false;
        }
        return FlagStore.getBoolean(activity, getUnlockEventKey(brief), true);
    }

    /** Shows the task as loading, or not, while its ad is on its way. */
    public final void setTaskLoading(@NotNull PaintingTaskBrief brief, boolean loading) {
        fragment.setLoading(loading);
    }

    /**
     * A tap on the task. [afterAd] marks the second pass, made once the task's ad has played, so
     * that the ad is not asked for again.
     */
    public final void onTaskClick(@NotNull PaintingTaskBrief brief, boolean afterAd) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (!afterAd && needsDiamonds(brief)) {
            unlockWithDiamonds(brief, activity);
            return;
        }
        if (!afterAd && needsUnlockAd(brief)) {
            setTaskLoading(brief, true);
            fragment.setLoadingAdVisible(true);
            // The unlock place holds an interstitial or a rewarded video, as remote config says.
            // After an interstitial the tap is made again; a rewarded video opens the task itself.
            com.ixvonix.lib.AdCallbacks.AdListener2 callback =
                    FirebaseRemoteConfigManager.getInstance(activity).isInterstitialEnabled()
                            ? new TaskClickCallback2(this, brief)
                            : new TaskUnlockCallback(this, brief, fragment, activity);
            if (AdPlacementManager.isPlaceReady("unlock")) {
                AdPlacementManager.INSTANCE.showPlace(callback, "unlock", false);
            } else {
                AdPlacementManager.INSTANCE.loadPlace(activity, "unlock", false, false);
                AdPlacementManager.setPlaceFlag(callback, "unlock", false);
                new PaintingTaskUnlockTimer(fragment, activity, 1000L).start();
            }
            return;
        }
        openTask(brief, afterAd);
    }

    /** Opens the task; [unlocked] records that its unlock ad has just been watched. */
    public final void openTask(@NotNull PaintingTaskBrief brief, boolean unlocked) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (unlocked) {
            setTaskLoading(brief, false);
            fragment.setLoadingAdVisible(false);
            fragment.recordUnlocked(brief);
        }
        int position = positionOf(brief);
        String source = "library_" + fragment.getKey();
        if (!unlocked && brief.getExecuteStatus() == ExecuteStatus.Processing
                && FirebaseRemoteConfigManager.getInstance(activity).isContinueAdEnabled()
                && AdPlacementManager.isPlaceReady("continue")) {
            AdPlacementManager.INSTANCE.showPlace(new OpenTaskCallback(fragment, brief, source, position), "continue", false);
            return;
        }
        fragment.openPaintTaskAction(position, brief, source);
    }

    private int positionOf(PaintingTaskBrief brief) {
        PaintingTaskListAdapter adapter = fragment.adapter;
        if (adapter == null) {
            return -1;
        }
        List<PaintingTaskBrief> items = adapter.getCurrentItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(brief.getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onItemCollected(int position, @NotNull PaintingTaskBrief task) {
        onTaskClick(task, false);
    }

    @Override
    public void onItemAction(int position, @NotNull PaintingTaskBrief task) {
        onTaskClick(task, false);
    }

    @Override
    public void onScaleChanged(float x, float y) {
        if (fragment.getActivity() instanceof PaintingTaskListActivity) {
            ((PaintingTaskListActivity) fragment.getActivity()).updatePreviewScale(x, y);
        }
    }

    /** A long press on the task: its preview, with the heart that collects it. */
    @Override
    public void onPreviewReady(@NotNull int[] imageData, @NotNull PaintingTaskBrief task, int columnWidth,
                               boolean forceDestroyed, @NotNull Bitmap view, boolean isDateView) {
        LongPressPreviewHelper.INSTANCE.showPreview(imageData, task, columnWidth, forceDestroyed, view, isDateView,
                this, new LifecycleObserver() {
                }, fragment.getParentFragmentManager());
    }

    @Override
    public void onItemSelected(@NotNull PaintingTaskBrief task, boolean selected) {
    }

    @Override
    public void onSelectionChanged(boolean isSelected, View selectedView, View unselectedView) {
    }

    @Override
    public void onEmptyClick() {
        fragment.refreshList();
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onLoadingComplete() {
        fragment.setLoading(false);
    }

    @Override
    public void onRetry() {
        fragment.refreshList();
    }
}
