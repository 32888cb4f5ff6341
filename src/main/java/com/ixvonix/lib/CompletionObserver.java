/*
 * Reacts to the end of an RxJava Completable for a LuckyFlopDialog. On completion it opens the
 * painting task list from the dialog's context and then dismisses the dialog; errors and
 * subscription do nothing. The launch goes through a static helper that logs the call and reports
 * the intent to SafeDK's brand-safety ad-click detection before starting it.
 */
package com.ixvonix.lib;

import io.reactivex.CompletableObserver;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.LuckyFlopDialog;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import org.jetbrains.annotations.NotNull;

public final class CompletionObserver implements CompletableObserver {
    public final LuckyFlopDialog fragment;

    public CompletionObserver(LuckyFlopDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        // requireContext throws if the dialog is no longer attached, so completion must arrive
        // while the fragment is still added.
        Context baseContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "requireContext()");
        startActivitySafely(fragment, PaintingTaskListActivity.Companion.createIntent(baseContext, null, false));
        // Allowing state loss lets the dismiss go through even if the host has already saved its
        // state.
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public final void onError(@NotNull Throwable th) {
    }

    @Override
    public final void onSubscribe(@NotNull Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
    }

    public static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns before logging to brand safety or starting anything.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
