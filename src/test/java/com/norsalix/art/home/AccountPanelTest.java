/*
 * Opens the main screen, switches to My Works and checks that the signed-out block is visible
 * while the synced-account block is not; a tap on the log-in button must then start LogInActivity
 * for a result.
 */
package com.norsalix.art.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvonix.lib.PaintingTab;
import com.norsalix.art.activity.LogInActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** My Works' account panel, signed out on the stand-in: it offers to log in, and the button opens the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountPanelTest extends HomeTestBase {

    @Test
    public void signedOutThePanelOffersToLogIn() {
        PaintingTaskListActivity main = mainScreen();
        Fragment myWorks = openTab(main, PaintingTab.TAB_INFO_MY_WORKS, 2);
        View notLoggedIn = myWorks.requireView().findViewById(R.id.ll_not_log_in);
        assertEquals(View.VISIBLE, notLoggedIn.getVisibility());
        // assertNotEquals accepts both INVISIBLE and GONE for the synced block, so either way of
        // hiding it passes.
        assertNotEquals(View.VISIBLE, myWorks.requireView().findViewById(R.id.cl_log_in_synced).getVisibility());

        myWorks.requireView().findViewById(R.id.tv_log_in_button).performClick();
        idle(1);
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        // Started-for-result intents come out oldest first; any without an explicit component is
        // skipped, so the loop stops at the first one naming a screen, or at null, which fails the
        // next assertion.
        while (login != null && login.intent.getComponent() == null) {
            login = shadowOf(main).getNextStartedActivityForResult();
        }
        assertNotNull("the log-in screen is started", login);
        assertEquals(LogInActivity.class.getName(), login.intent.getComponent().getClassName());
    }
}
