/*
 * Hides the activity's gift image when its animation ends; the other three callbacks only check
 * that the animator argument is non-null.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.view.View;

import com.norsalix.art.activity.ModuleEventFinishActivity;

import org.jetbrains.annotations.NotNull;

public final class ModuleFinishAnimatorListener implements Animator.AnimatorListener {
	public final ModuleEventFinishActivity activity;

	public ModuleFinishAnimatorListener(ModuleEventFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(@NotNull Animator animation) {
		Intrinsics.checkNotNullParameter(animation, "animation");
		// An unset gift image field raises an uninitialized-property error under the name
		// ivAnimationGift instead of a plain null dereference.
		View giftImage = activity.giftImage;
		if (giftImage == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ivAnimationGift");
			throw null;
		}
		// GONE removes the image from layout as well as from view, so it no longer takes up space.
		giftImage.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationCancel(@NotNull Animator animation) {
		Intrinsics.checkNotNullParameter(animation, "animation");
	}

	@Override
	public final void onAnimationRepeat(@NotNull Animator animation) {
		Intrinsics.checkNotNullParameter(animation, "animation");
	}

	@Override
	public final void onAnimationStart(@NotNull Animator animation) {
		Intrinsics.checkNotNullParameter(animation, "animation");
	}
}
