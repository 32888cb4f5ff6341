/*
 * Runs when a Lottie composition finishes loading for a task detail dialog. It points the dialog's
 * preview view at the image folder, attaches the composition, loops it forever, starts playback,
 * shows the view and marks the dialog as having a Lottie preview. The view field is read again
 * before each step. If it is null at any point, the method throws an uninitialized-property
 * exception instead of continuing.
 */
package com.ixvonix.lib;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;

public final class LottieCompositionListener implements LottieListener<LottieComposition> {
    public final TaskDetailDialogFragment fragment;
    public final String imageFolder;

    @Override
    public final void onResult(LottieComposition obj) {
        LottieComposition lottieComposition = (LottieComposition) obj;
        // Both captured values are checked first, so a null fragment or folder throws before any
        // view is touched.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(imageFolder, "$imageFolder");
        LottieAnimationView lottieAnimationView = fragment.lottiePreviewAnimation;
        if (lottieAnimationView != null) {
            // The view looks up the image assets that the composition references in this folder.
            lottieAnimationView.setImageAssetsFolder(imageFolder);
            LottieAnimationView lottieAnimationView2 = fragment.lottiePreviewAnimation;
            if (lottieAnimationView2 != null) {
                lottieAnimationView2.setComposition(lottieComposition);
                LottieAnimationView lottieAnimationView3 = fragment.lottiePreviewAnimation;
                if (lottieAnimationView3 != null) {
                    // A repeat count of -1 is Lottie's infinite value, so the preview loops until
                    // it is stopped.
                    lottieAnimationView3.setRepeatCount(-1);
                    LottieAnimationView lottieAnimationView4 = fragment.lottiePreviewAnimation;
                    if (lottieAnimationView4 != null) {
                        lottieAnimationView4.playAnimation();
                        View view = fragment.lottiePreviewAnimation;
                        if (view != null) {
                            // Visibility and the preview flag change only after playback has
                            // started. A throw on any earlier null leaves both untouched.
                            view.setVisibility(View.VISIBLE);
                            fragment.setHasLottiePreview(true);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("lottiePreviewAnimation");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("lottiePreviewAnimation");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("lottiePreviewAnimation");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("lottiePreviewAnimation");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lottiePreviewAnimation");
        throw null;
    }

    public LottieCompositionListener(TaskDetailDialogFragment taskDetailDialogFragment, String str) {
        this.fragment = taskDetailDialogFragment;
        this.imageFolder = str;
    }
}
