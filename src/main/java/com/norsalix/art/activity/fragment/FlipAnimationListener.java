/*
 * Finishes the lucky flop result once the cover rotation ends. It reveals the close button and
 * result text, and adds the rare tip and tag when the brief is rare. It then asks the parent's
 * view model to claim the card, and finally either pulses the shadow border and logs a rare-card
 * event or logs an ordinary-card event. The fragment and brief are the ones CoverFlipRunnable
 * passes in, and every view access goes through the fragment's binding, which must already be set.
 */
package com.norsalix.art.activity.fragment;

import kotlin.Unit;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelKt;

import com.ixvonix.lib.RareCardAnimationListener;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.DialogLuckyFlopBinding;
import com.ixvonix.lib.ExhibitionViewModel;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.ClaimCardRequest;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;

public final class FlipAnimationListener implements Animator.AnimatorListener {
    public final LuckyFlopDialog fragment;
    public final PaintingTaskBrief brief;

    public FlipAnimationListener(LuckyFlopDialog fragment, PaintingTaskBrief brief) {
        this.fragment = fragment;
        this.brief = brief;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        DialogLuckyFlopBinding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView imageView = binding.closeView;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivClose");
        imageView.setVisibility(View.VISIBLE);
        DialogLuckyFlopBinding binding2 = this.fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Group group = binding2.textGroup;
        Intrinsics.checkNotNullExpressionValue(group, "binding.gpText");
        group.setVisibility(View.VISIBLE);
        // A null brief counts as not rare, so then only the close button and text group appear.
        boolean isRare = this.brief != null && this.brief.isRare();
        if (isRare) {
            DialogLuckyFlopBinding binding3 = this.fragment.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = binding3.rareTipView;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvRareTip");
            textView.setVisibility(View.VISIBLE);
            DialogLuckyFlopBinding binding4 = this.fragment.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView imageView2 = binding4.rareTagView;
            Intrinsics.checkNotNullExpressionValue(imageView2, "binding.ivRareTag");
            imageView2.setVisibility(View.VISIBLE);
        }
        // The lazy view model is null when the dialog has no parent fragment; the claim is then
        // skipped, but the analytics event is still logged.
        ExhibitionViewModel viewModel = (ExhibitionViewModel) this.fragment.viewModel$delegate.getValue();
        if (viewModel != null) {
            // A missing brief or id is sent as an empty string, so this request is never given
            // null.
            String id = this.brief != null ? this.brief.getId() : null;
            if (id == null) {
                id = "";
            }
            // The claim is launched in the view model's scope, so it is tied to the view model's
            // lifetime rather than to this dialog's view.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new ClaimCardRequest(viewModel, id), 3);
        }
        // Rarity is rechecked here with the same test as above. The rare branch ends with return,
        // so exactly one of the two events is logged.
        isRare = this.brief != null && this.brief.isRare();
        if (isRare) {
            LuckyFlopDialog fragment = this.fragment;
            // Fades the border from full to 30% opacity over 1000 ms and repeats 3 times after the
            // first run, so four passes play in all.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
            alphaAnimation.setRepeatCount(3);
            alphaAnimation.setRepeatMode(2);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setAnimationListener(new RareCardAnimationListener());
            DialogLuckyFlopBinding binding5 = fragment.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding5.shadowBorderView.startAnimation(alphaAnimation);
            Context context = Analytics.context;
            Bundle bundle = new Bundle();
            // brief is non-null here because isRare returned true.
            bundle.putString("cardName", this.brief.getId());
            Unit unit = Unit.INSTANCE;
            Analytics.logEvent(bundle, "Discover_Flop_Result_RareCard_onCreate");
            return;
        }
        Context context2 = Analytics.context;
        Bundle bundle2 = new Bundle();
        // In this branch brief may be null, and cardName is then logged as null rather than as an
        // empty string.
        bundle2.putString("cardName", this.brief != null ? this.brief.getId() : null);
        Unit unit2 = Unit.INSTANCE;
        Analytics.logEvent(bundle2, "Discover_Flop_OrdinaryCard_onCreate");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
