/*
 * Provider action that, when invoked, waits 300 ms using the loaded-cover view's postDelayed and
 * then runs a CoverLoadFinishRunnable for the dialog.
 */
package com.norsalix.art.activity.fragment;

import kotlin.Unit;

import android.view.View;

import com.ixvonix.lib.CoverLoadFinishRunnable;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Provider;
import com.ixvonix.lib.DialogLuckyFlopBinding;

public final class CoverLoadFinishAction extends Lambda implements Provider {
    public final LuckyFlopDialog fragment;

    @Override
    public final Object invoke() {
        // Throws if invoked before onCreateView has assigned the binding.
        DialogLuckyFlopBinding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View coverLoadFinishView = binding.coverLoadFinishView;
        Intrinsics.checkNotNullExpressionValue(coverLoadFinishView, "binding.ivCoverLoadFinish");
        LuckyFlopDialog dialog = this.fragment;
        // postDelayed returns at once, so invoke yields Unit before the runnable runs.
        coverLoadFinishView.postDelayed(new CoverLoadFinishRunnable(dialog), 300L);
        return Unit.INSTANCE;
    }

    public CoverLoadFinishAction(LuckyFlopDialog fragment) {
        super(0);
        this.fragment = fragment;
    }
}
