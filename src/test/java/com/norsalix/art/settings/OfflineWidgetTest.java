package com.norsalix.art.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import widget.EventWidget;

/**
 * With no content server the event widget shows its default, and the failure is reported, not thrown.
 * The app reads the server's address once a process, so this class has a sandbox of its own (an empty
 * extra package to instrument), whose server it stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.norsalix.art.settings.offline")
public class OfflineWidgetTest {

    @Test
    public void withTheServerStoppedTheEventWidgetShowsItsDefault() throws Exception {
        String before = System.getProperty("server.base.url");
        Application app = RuntimeEnvironment.getApplication();
        ColoringServer.start();
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ColoringServer.stop();
        List<Throwable> escaped = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> escaped.add(e));
        try {
            WidgetTest.update(EventWidget.class, 43);
            String fallback = app.getString(R.string.event_widget_default_name);
            assertTrue("the widget shows its default", Screens.await(() -> {
                View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(43);
                TextView name = view == null ? null : view.findViewById(R.id.tv_event_name);
                return name != null && fallback.contentEquals(name.getText());
            }));
            assertTrue(escaped.toString(), escaped.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            // other sandboxes' servers still run: point later readers back at one of them
            if (before != null) {
                System.setProperty("server.base.url", before);
            }
        }
    }
}
