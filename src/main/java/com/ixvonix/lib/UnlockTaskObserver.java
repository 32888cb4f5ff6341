/*
 * Observes a single list of painting tasks and wires the first two into the unlock fragment's task
 * buttons and preview images. Index 0 maps to the first button and preview, index 1 to the second,
 * and later tasks get no views. onSubscribe only checks its argument for null. onError only logs
 * the failure message.
 */
package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norsalix.art.activity.fragment.UnlockTaskFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class UnlockTaskObserver implements SingleResultObserver {
    public final UnlockTaskFragment fragment;

    public UnlockTaskObserver(UnlockTaskFragment unlockTaskFragment) {
        this.fragment = unlockTaskFragment;
    }

    @Override
    public final void onSubscribe(@NotNull Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
    }

    @Override
    public final void onError(@NotNull Throwable th) {
        Logger2.error(UnlockTaskFragment.TAG, StringBuilders.of("Unlock task failed: ").append(th.getMessage()).toString());
    }

    @Override
    public final void onSuccess(Object obj) {
        Iterable list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "taskList");
        UnlockTaskFragment unlockTaskFragment = this.fragment;
        int index = 0;
        for (Object obj2 : list) {
            int nextIndex = index + 1;
            // The index goes negative only after int overflow, which is reported through
            // throwIndexOverflow.
            if (index < 0) {
                BufferAllocator.throwIndexOverflow();
                throw null;
            }
            PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) obj2;
            FragmentActivity activity = unlockTaskFragment.getActivity();
            // When the fragment has no activity, this task is skipped, but the index still
            // advances, so the next task keeps its own slot.
            if (activity != null) {
                View view = null;
                // An index above 1 yields null for both views, so only the first two tasks are
                // ever shown.
                View view2 = index != 0 ? index != 1 ? null : unlockTaskFragment.secondTaskButton : unlockTaskFragment.firstTaskButton;
                AppCompatImageView view3 = index != 0 ? index != 1 ? null : unlockTaskFragment.secondTaskPreview : unlockTaskFragment.firstTaskPreview;
                if (view2 != null) {
                    // Each button gets a kind-0 TaskClickListener bound to the activity, this task
                    // and the fragment.
                    view2.setOnClickListener(new TaskClickListener(0, activity, paintingTaskBrief, unlockTaskFragment));
                }
                // The preview loads only when ContextUtil.isAttached passes, so a null view below
                // means no image request is made.
                if (view3 != null && ContextUtil.isAttached(unlockTaskFragment)) {
                    view = view3;
                }
                // Glide is asked to size the image to the preview view's current width and height.
                if (view != null) {
                    ((RequestBuilder) Glide.with(unlockTaskFragment).load(paintingTaskBrief.getPreview(false, true)).override(view3.getWidth(), view3.getHeight())).into(view3);
                }
            }
            index = nextIndex;
        }
    }
}
