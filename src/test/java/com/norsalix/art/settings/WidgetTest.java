/*
 * Covers the add-widget screen opened from the settings widget row, the pin request on a launcher
 * that supports pinning, and the event and new-pictures widget providers. update binds a widget id
 * to a provider and hands it the host's update broadcast; it is also used by OfflineWidgetTest.
 * The widget tests then wait for the widget's view to fill, click its root and check the started
 * intent's target and extras. Each test uses its own widget id (41, 42, and 43 in
 * OfflineWidgetTest), so views are never read across tests.
 */
package com.norsalix.art.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBuild;

import widget.EventWidget;
import widget.NewPageTaskWidget;

/** The add-widget screen and the two home-screen widgets, updated and clicked as the host does. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One content server for the class; the widgets load their events and tasks from it.
        ColoringServer.start();
    }

    @Test
    public void widgetRowOpensTheAddScreenShowingTheRewardFlags() {
        Application app = RuntimeEnvironment.getApplication();
        // Both flags are committed synchronously before the screen opens: ad reward true and hint
        // reward false, which the screen must show as selected and not selected.
        app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("prefAddWidgetAdReward", true).putBoolean("prefAddWidgetHintReward", false).commit();
        SettingsActivity settings = Screens.open(SettingsActivity.class);
        settings.findViewById(R.id.tv_widget).performClick();
        AddWidgetActivity add = Screens.next(settings, AddWidgetActivity.class);
        assertTrue(add.findViewById(R.id.view_ad).isSelected());
        assertFalse(add.findViewById(R.id.iv_hint).isSelected());
        add.findViewById(R.id.view_ad).performClick();
        // Idling lets the reward dialog's fragment commit, so it can be found by the tag
        // widget_ad_reward.
        Screens.idle(500);
        assertNotNull(add.getSupportFragmentManager().findFragmentByTag("widget_ad_reward"));
    }

    @Test
    public void onAPinningLauncherTheWidgetRowAsksToPinTheWidget() {
        // The device brand and the shadow's pin support are both set before settings open, so the
        // widget row takes the pin path instead of opening the add screen.
        ShadowBuild.setBrand("samsung");
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.setRequestPinAppWidgetSupported(true);
        SettingsActivity settings = Screens.open(SettingsActivity.class);
        settings.findViewById(R.id.tv_widget).performClick();
        Screens.idle(500);
        // One bound id for the new-pictures provider shows that the row's tap asked to pin that
        // widget.
        assertEquals(1, AppWidgetManager.getInstance(app)
                .getAppWidgetIds(new ComponentName(app, NewPageTaskWidget.class)).length);
    }

    /** Binds the widget id to the provider and hands the provider the host's update broadcast. */
    static void update(Class<? extends android.appwidget.AppWidgetProvider> provider, int id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        // Without permission to bind, bindAppWidgetIdIfAllowed returns false and the assertion
        // fails.
        widgets.setAllowedToBindAppWidgets(true);
        assertTrue(manager.bindAppWidgetIdIfAllowed(id, new ComponentName(app, provider)));
        // A fresh provider instance receives the update action with a one-element id array, as the
        // host would send it; onReceive is called directly rather than through a broadcast.
        provider.getDeclaredConstructor().newInstance().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
    }

    @Test
    public void eventWidgetShowsTheLatestEventAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        update(EventWidget.class, 41);
        String fallback = app.getString(R.string.event_widget_default_name);
        // Waits until the name is not empty and differs from the default name, which means event
        // data came from the server.
        boolean shown = Screens.await(() -> {
            View view = widgets.getViewFor(41);
            TextView name = view == null ? null : view.findViewById(R.id.tv_event_name);
            return name != null && name.getText().length() > 0 && !fallback.contentEquals(name.getText());
        });
        assertTrue("the widget shows an event", shown);
        // Clicking the root fires the view's click intent; the started activity is recorded on the
        // application's shadow.
        widgets.getViewFor(41).findViewById(R.id.view_root).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(PaintingTaskListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("event", open.getStringExtra("widget_type"));
        // A default of 0 makes a missing widget_id extra fail against the expected 41.
        assertEquals(41, open.getIntExtra("widget_id", 0));
    }

    @Test
    public void newPicturesWidgetShowsATaskAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        update(NewPageTaskWidget.class, 42);
        // The provider stores its task data keyed with the widget id, so the stored string must
        // contain "42" once the load is done.
        assertTrue("the widget's task is kept", Screens.await(() -> app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getString("prefWidgetTaskData", "").contains("42")));
        // Half a second more lets the view update before its root is clicked.
        Screens.idle(500);
        widgets.getViewFor(42).findViewById(R.id.view_root).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        String task = open.getStringExtra("task_id");
        assertNotNull(task);
        // The task_id the click carries must be one of the tasks stored for the widget.
        assertTrue(app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getString("prefWidgetTaskData", "").contains(task));
    }
}
