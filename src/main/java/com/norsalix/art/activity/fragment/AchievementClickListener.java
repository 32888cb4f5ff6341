/*
 * Handles a tap on an achievement badge in the works fragment. It builds an intent for
 * AchievementActivity from the stored activity, starts it through the fragment and logs an
 * analytics event. The launch goes through safedkStartActivity, which logs the call and passes the
 * intent to BrandSafetyUtils before the fragment starts it.
 */
package com.norsalix.art.activity.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AchievementBadgeAdapter;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.Intrinsics;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.model.Achievement;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * MyWorksFragment.onViewCreated sets this as the badge adapter's listener, and both fields are
 * fixed when it is constructed.
 */
public final class AchievementClickListener implements AchievementBadgeAdapter.OnAchievementClickListener {
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public AchievementClickListener(FragmentActivity activity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onAchievementClick(@NotNull Achievement achievement) {
        MyWorksFragment myWorksFragment = this.fragment;
        FragmentActivity context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, AchievementActivity.class);
        intent.putExtra("key_achievement_type", (Serializable) null);
        // The launch goes through the fragment, so the fragment must still be attached to its host
        // when the tap arrives. The analytics event is logged only after the launch call returns.
        safedkStartActivity(myWorksFragment, intent);
        Analytics.logEvent("MyWorks_Honor_onClick");
    }

    public static void safedkStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped before any brand-safety check or launch.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
