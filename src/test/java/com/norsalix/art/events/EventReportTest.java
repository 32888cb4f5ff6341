/*
 * Walks from the main screen through settings and the developer screen to the event report, with
 * reporting switched on in shared preferences before the app starts. The report's items are a
 * static live value for the process, so they are emptied first, and reporting is switched off
 * after the test. The test checks that the settings screen's creation is logged and listed, that
 * the keyword filter matches regardless of case, and that delete empties the text.
 */
package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvonix.lib.Analytics;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.EventReportActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With event reporting on, the app's logged events are listed on the developer screen's event report. */
@RunWith(RobolectricTestRunner.class)
public class EventReportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @After
    public void reportingOff() {
        // Analytics.reportToServer is static, so it is turned off here to stop later tests in the
        // same process from reporting.
        Analytics.reportToServer = false;
    }

    @Test
    public void loggedEventsAreListedAndTheKeywordNarrowsAndDeleteClearsThem() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes at once, so the flag is in place before the splash screen is built.
        app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putBoolean("prefEventReportToServer", true).commit();
        ((List<?>) EventReportActivity.items.getValue()).clear();
        PaintingTaskListActivity main = Events.mainScreen();
        main.findViewById(R.id.iv_settings).performClick();
        SettingsActivity settings = Events.next(main, SettingsActivity.class);
        // Seven taps on the version text open the developer screen, which Events.next then
        // expects.
        for (int i = 0; i < 7; i++) {
            settings.findViewById(R.id.tv_version).performClick();
        }
        DeveloperActivity developer = Events.next(settings, DeveloperActivity.class);
        developer.findViewById(R.id.tv_add_new_event_props).performClick();
        EventReportActivity report = Events.next(developer, EventReportActivity.class);
        assertTrue(report.tvText.getText().toString().contains("Settings_onCreate\n"));

        report.etInput.setText("settings_oncreate");
        // The lower-case keyword still matches, so exactly that one line is left.
        assertEquals("Settings_onCreate\n", report.tvText.getText().toString());

        report.ivDelete.performClick();
        assertEquals("", report.tvText.getText().toString());
    }
}
