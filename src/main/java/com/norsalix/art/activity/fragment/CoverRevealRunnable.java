/*
 * Performs the mid-flip swap on the lucky flop card. It hides the placeholder cover, shows the
 * image Glide loaded into the finish view, and shows the shadow border that later pulses for rare
 * cards. CoverFlipRunnable posts it 500 ms into the 1000 ms rotation.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;
import android.widget.ImageView;

import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.DialogLuckyFlopBinding;

public final class CoverRevealRunnable implements Runnable {
    public final LuckyFlopDialog fragment;

    public CoverRevealRunnable(LuckyFlopDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The binding is read again before each view, and each read throws if onCreateView has not
        // assigned it yet.
        DialogLuckyFlopBinding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView imageView = binding.coverView;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivCover");
        // GONE rather than INVISIBLE, so the hidden cover takes no layout space.
        imageView.setVisibility(View.GONE);
        DialogLuckyFlopBinding binding2 = this.fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView imageView2 = binding2.coverLoadFinishView;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.ivCoverLoadFinish");
        imageView2.setVisibility(View.VISIBLE);
        DialogLuckyFlopBinding binding3 = this.fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView imageView3 = binding3.shadowBorderView;
        Intrinsics.checkNotNullExpressionValue(imageView3, "binding.ivShadowBorder");
        imageView3.setVisibility(View.VISIBLE);
    }
}
