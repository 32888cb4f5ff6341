/*
 * Drives a loading overlay inside an activity. bindViews looks up its views and resets them to
 * hidden, show marks it animating and schedules a delayed action, updateProgress mirrors a
 * percentage onto text and animation, and hide clears the animating flag. bindViews must run
 * before show or updateProgress, because those read the views it stores and skip any that are
 * null.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.model.LoadingAnimationItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoadingOverlay extends LoadingAnimationItem {
	@Nullable
	public View borderView;
	
	{
		// This runs after the parent constructor, so it overrides any canHideLoading value the
		// parent set.
		setCanHideLoading(false);
	}
	
	@Override
	public @NotNull float[] getDefaultSize() {
		return new float[] { 245.0f, 431.0f };
	}
	
	public void bindViews(@NotNull final Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		// The initialized flag means views are looked up only on the first call; later calls reuse
		// them, even when a different activity is passed.
		if (!getInitialized()) {
			setInitialized(true);
			setTvLoading((TextView)activity.findViewById(R.id.tv_loading));
			// la_anim, pb_loading, tv_loading_image and iv_pr_cursor are resolved by name at
			// runtime, and getIdentifier returns 0 for a name it does not know.
			setLavLoading(
					(LottieAnimationView) activity.findViewById(
							activity.getResources().getIdentifier(
									"la_anim",
									"id",
									activity.getPackageName())));
			setPbLoading(
					(ProgressBar) activity.findViewById(
							activity.getResources().getIdentifier(
									"pb_loading",
									"id",
									activity.getPackageName())));
			setIvLoadingImage((ImageView)activity.findViewById(R.id.iv_loading_image));
			setCvLoadingImage((CardView) activity.findViewById(R.id.cv_loading_image));
			setTvLoadingImage(activity.findViewById(
					activity.getResources().getIdentifier("tv_loading_image", "id", activity.getPackageName())));
			setIvProcessCursor(
					activity.findViewById(
							activity.getResources().getIdentifier(
									"iv_pr_cursor",
									"id",
									activity.getPackageName()
							)
					)
			);
		}
		
		// This runs on every call: text, image card and image go back to GONE, and the animation's
		// max progress is reset to its full range.
		if (getTvLoading() != null) {
			((TextView) getTvLoading()).setVisibility(View.GONE);
		}
		if (getCvLoadingImage() != null) {
			((CardView) getCvLoadingImage()).setVisibility(View.GONE);
		}
		if (getIvLoadingImage() != null) {
			((ImageView) getIvLoadingImage()).setVisibility(View.GONE);
		}
		if (getLavLoading() != null) {
			((LottieAnimationView) getLavLoading()).setMaxProgress(1f);
		}
		// Unlike the views above, borderView is looked up again on every call.
		borderView = activity.findViewById(R.id.v_border);
	}
	
	public void show(@NotNull final Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		// The animating flag blocks re-entry. A second show while animating skips the progress
		// bar, the images and the delayed post, but still makes the animation view visible.
		if (!isAnimating()) {
			setAnimating(true);
			final Object pbLoading = getPbLoading();
			if (pbLoading != null) {
				((ProgressBar) pbLoading).setVisibility(View.VISIBLE);
			}
			// The image card and image appear only when getOnStopCount() is 0 and lite mode is
			// off.
			if (getOnStopCount() == 0 && !FeatureFlags.isLiteMode()) {
				final Object cvLoadingImage = getCvLoadingImage();
				if (cvLoadingImage != null) {
					((CardView) cvLoadingImage).setVisibility(View.VISIBLE);
				}
				final Object ivLoadingImage = getIvLoadingImage();
				if (ivLoadingImage != null) {
					((ImageView) ivLoadingImage).setVisibility(View.VISIBLE);
				}
			}
			// new Handler() binds to the calling thread's Looper, so show must run on a thread
			// that has one. The DelayedActionRunnable fires after getDefaultLoadingTime()
			// milliseconds.
			new Handler().postDelayed(new DelayedActionRunnable(this, 15), getDefaultLoadingTime());
		}
		final Object lavLoading = getLavLoading();
		if (lavLoading != null) {
			((LottieAnimationView) lavLoading).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void hide() {
		// Only the text is hidden and the animation cancelled; the progress bar and image views
		// keep whatever visibility they had.
		setAnimating(false);
		final Object tvLoading = getTvLoading();
		if (tvLoading != null) {
			((TextView) tvLoading).setVisibility(View.GONE);
		}
		final Object lavLoading = getLavLoading();
		if (lavLoading != null) {
			((LottieAnimationView) lavLoading).cancelAnimation();
		}
	}
	
	@Override
	public void updateProgress(final int n) {
		final Object tvLoading = getTvLoading();
		if (tvLoading != null) {
			((TextView) tvLoading).setVisibility(View.VISIBLE);
			((TextView) tvLoading).setText(((TextView) tvLoading).getContext().getString(R.string.n_percentage, n));
		}
		final Object lavLoading = getLavLoading();
		if (lavLoading != null) {
			((LottieAnimationView) lavLoading).setProgress(((float) n) / 100.0f);
		}
	}
}
