package com.norsalix.art.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.norsalix.art.activity.BaseHintRewardActivity;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.ShowFullScreenAdActivity;
import com.norsalix.art.activity.SplashActivity;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The way a user reaches the screens: the launcher, then each started activity in turn. */
final class Screens {
    private Screens() {
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        idle(2);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " is started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The first screen of the kind that the activity has started, skipping the others it started before. */
    static <T extends Activity> T started(Activity from, Class<T> expected) {
        idle(2);
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && expected.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(expected, intent).setup().get();
            }
        }
        throw new AssertionError(expected.getSimpleName() + " is started");
    }

    /**
     * AndroidX's view-model factory keeps the first Application it was given, and Robolectric gives each test a
     * new one: forgetting it lets the screens' view models (billing, ...) keep this test's data.
     */
    static void freshViewModelFactory() {
        try {
            Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static PaintingTaskListActivity main() {
        freshViewModelFactory();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShowFullScreenAdActivity ad = next(splash, ShowFullScreenAdActivity.class);
        PaintingTaskListActivity main = next(ad, PaintingTaskListActivity.class);
        idle(2);
        return main;
    }

    /** The price a subscription store shows on a plan card. */
    static String price(Activity store, int plan) {
        return ((TextView) store.findViewById(plan).findViewById(R.id.tv_price_normal)).getText().toString();
    }

    /** The text on a hint pack's button: its price. */
    static String action(Activity store, int pack) {
        return ((TextView) store.findViewById(pack).findViewById(R.id.tv_action)).getText().toString();
    }

    /** Subscribe goes to billing, which answers unpaid: not subscribed, the store stays open. */
    static void subscribeStaysUnpaid(BaseHintRewardActivity store) {
        store.findViewById(R.id.cl_subscribe_button).performClick();
        idle(2);
        BillingResult result = store.mBillingViewModel.purchaseLiveData.getValue();
        assertNotNull("the subscription went to billing", result);
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, result.getResponseCode());
        assertFalse(store.mBillingViewModel.isSubscribed());
        assertFalse(store.isFinishing());
    }
}
