/*
 * Drives the developer screen under Robolectric; openFromSettings reaches it by tapping the
 * settings version row, and the Screens helpers follow each started intent to the next screen. One
 * content server is started for the class, and the remote admin_version_code is removed after each
 * test, because the config singleton keeps its values from test to test. The tests check four
 * things: a wrong password leaves the overlay up, the test-list switch flips its stored flag, the
 * push test screen's style-3 push can be sent again from the resend list, and the UI test screen
 * opens a theme by id.
 */
package com.norsalix.art.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvonix.lib.AppUtils;
import com.ixvonix.lib.PrefsUtil;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.PushMsgResendActivity;
import com.norsalix.art.activity.PushTestActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.server.ColoringServer;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The developer screen behind the version row: its admin-version gate, password overlay, flags and push test screen. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class so that screens which fetch content have a server to reach.
        ColoringServer.start();
    }

    @After
    public void clearRemoteValues() {
        // Without this, the raised admin version from aBuildBelowTheAdminVersionIsTurnedAway would
        // still be in the config singleton and would refuse the later tests' developer screens.
        FirebaseRemoteConfigManager.getInstance().getConfigValues().remove("admin_version_code");
    }

    private static DeveloperActivity openFromSettings() {
        SettingsActivity settings = Screens.open(SettingsActivity.class);
        View version = settings.findViewById(R.id.tv_version);
        // Seven taps start the developer screen; Screens.next then asserts that the started intent
        // names DeveloperActivity and builds that activity.
        for (int i = 0; i < 7; i++) {
            version.performClick();
        }
        return Screens.next(settings, DeveloperActivity.class);
    }

    @Test
    public void versionRowOpensThePasswordOverlayAndFlagsAreWritten() {
        DeveloperActivity developer = openFromSettings();
        View overlay = developer.findViewById(R.id.cl_password);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        ((EditText) developer.findViewById(R.id.et_password)).setText("wrong");
        developer.findViewById(R.id.tv_enter_password).performClick();
        // A wrong password is rejected: the overlay stays visible and the static debugToolsEnabled
        // flag stays false.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertFalse(DeveloperActivity.debugToolsEnabled);

        Context app = RuntimeEnvironment.getApplication();
        // The current value is read first so the check holds either way; one tap must invert it,
        // false to true or true to false.
        boolean before = PrefsUtil.getBoolean(app, "prefShowTestList", false);
        developer.findViewById(R.id.switch_test_list).performClick();
        // Passing before as the default means a tap that stores nothing reads back before, so the
        // assertion fails.
        assertEquals(!before, PrefsUtil.getBoolean(app, "prefShowTestList", before));
    }

    @Test
    public void aBuildBelowTheAdminVersionIsTurnedAway() {
        Context app = RuntimeEnvironment.getApplication();
        // The admin version is set one above this build's code, for example 105 against 104, so
        // the gate refuses the build.
        FirebaseRemoteConfigManager.getInstance().getConfigValues().put("admin_version_code", AppUtils.getVersionCode(app) + 1);
        DeveloperActivity developer = openFromSettings();
        assertTrue(developer.isFinishing());
        // A refused screen finishes and never shows the password layout, so the lookup returns
        // null.
        assertNull(developer.findViewById(R.id.cl_password));
    }

    @Test
    public void pushTestButtonRegistersItsStyleAndTheTaskListSendsItAgain() {
        // nothing in the app opens the push test screen
        PushTestActivity pushTest = Screens.open(PushTestActivity.class);
        pushTest.findViewById(R.id.tv_test_push_style_3).performClick();
        // 500 ms of looper time lets the posted notification reach the shadow manager before it is
        // read.
        Screens.idle(500);
        NotificationManager manager = (NotificationManager) pushTest.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull("the style 3 push is shown", style3Push(manager));
        // A non-null content intent means tapping the push does something.
        assertNotNull(style3Push(manager).contentIntent);

        // both screens' task list buttons open the registered pushes; a tap sends one again
        DeveloperActivity developer = openFromSettings();
        // This tap only checks that the developer screen's button starts the resend list; the list
        // opened next, from the push test screen, is the one inspected.
        developer.findViewById(R.id.tv_show_push_task_list).performClick();
        Screens.next(developer, PushMsgResendActivity.class);
        pushTest.findViewById(R.id.tv_show_push_task_list).performClick();
        PushMsgResendActivity list = Screens.next(pushTest, PushMsgResendActivity.class);
        ListView messages = list.findViewById(R.id.lv_push_msg);
        int last = messages.getCount() - 1;
        // The style-3 push registered above is expected as the newest entry, at the last position.
        assertTrue(messages.getItemAtPosition(last).toString().startsWith("style3 "));
        // All notifications are cleared first, so a style-3 push found afterwards can only come
        // from the list tap.
        manager.cancelAll();
        messages.performItemClick(null, last, last);
        assertNotNull("the style 3 push is shown again", style3Push(manager));
    }

    private static Notification style3Push(NotificationManager manager) {
        // Returns the first posted notification whose title starts with "style3 ", or null; a
        // notification may have no title, hence the null check.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
            if (title != null && title.toString().startsWith("style3 ")) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void uiTestScreenOpensAThemeAndWritesItsSwitch() {
        com.norsalix.art.activity.UITestActivity uiTest = Screens.open(com.norsalix.art.activity.UITestActivity.class);
        ((EditText) uiTest.findViewById(R.id.et_theme_id)).setText("Th3m3Ev001");
        uiTest.findViewById(R.id.tv_test_theme).performClick();
        // Screens.started idles 2 s and fails if nothing was started; the intent must name
        // ThemeDetailActivity and carry the typed id as extra_theme_id.
        android.content.Intent theme = Screens.started(uiTest);
        assertEquals(com.norsalix.art.activity.ThemeDetailActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals("Th3m3Ev001", theme.getStringExtra("extra_theme_id"));

        Context app = RuntimeEnvironment.getApplication();
        boolean before = PrefsUtil.getBoolean(app, "prefShowTestList", false);
        // This switch writes the same prefShowTestList key as the developer screen's switch, and
        // is checked the same way.
        uiTest.findViewById(R.id.switch_test_list).performClick();
        assertEquals(!before, PrefsUtil.getBoolean(app, "prefShowTestList", before));
    }
}
