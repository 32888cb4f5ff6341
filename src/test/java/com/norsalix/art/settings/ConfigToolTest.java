/*
 * Checks the remote-config tools: the config list, the key search it opens, and the app's
 * verification screen. A tap on a config row starts the search screen with that row's key. The
 * search screen filters every default config down to the keys that contain the text, ignoring
 * case, and its clear button lists them all again. All three tests read the
 * FirebaseRemoteConfigManager singleton. The @After step removes the value set in the verification
 * test and resets the timestamp to 0, so later tests do not see a received config.
 */
package com.norsalix.art.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.firebase.remoteconfig.validation.activity.AdmConfigSearchActivity;
import com.common.firebase.remoteconfig.validation.activity.FirebaseConfigActivity;
import com.common.firebase.remoteconfig.validation.utils.FirebaseConfigInitProvider;
import com.norsalix.art.activity.FirebaseVerificationActivity;
import com.norsalix.art.server.ColoringServer;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remote-config checking tool and the verification screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfigToolTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @After
    public void clearRemoteValues() {
        FirebaseRemoteConfigManager.getInstance().getConfigValues().remove("princess_event_title");
        FirebaseRemoteConfigManager.getInstance().setTimestamp(0L);
    }

    @Test
    public void aConfigRowOpensTheSearchOnItsKey() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The provider is resolved by its authority, the package name plus
        // ".firebaseconfiginitprovider", to confirm that the manifest registers the init provider
        // class.
        ProviderInfo provider = app.getPackageManager().resolveContentProvider(app.getPackageName() + ".firebaseconfiginitprovider", 0);
        assertEquals(FirebaseConfigInitProvider.class.getName(), provider.name);

        FirebaseConfigActivity configs = Screens.open(FirebaseConfigActivity.class);
        RecyclerView list = configs.findViewById(R.id.recycler_config);
        // The idle time lets the list lay out its rows before the first one is read.
        Screens.idle(500);
        View row = list.getChildAt(0);
        String key = ((TextView) row.findViewById(R.id.tv_key)).getText().toString();
        row.performClick();
        // This is the intent that the row click started. It must target the search screen and
        // carry the row's key as "search_key".
        Intent search = Screens.started(configs);
        assertEquals(AdmConfigSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(key, search.getStringExtra("search_key"));

        AdmConfigSearchActivity searchScreen = org.robolectric.Robolectric.buildActivity(AdmConfigSearchActivity.class, search).setup().get();
        RecyclerView found = searchScreen.findViewById(R.id.recyclerView);
        // all is the number of default configs, which is what an unfiltered search lists.
        int all = FirebaseRemoteConfigManager.getInstance().getDefaults().size();
        // A count above 0 and below all shows that the key really filtered the list.
        assertTrue(Screens.await(() -> found.getAdapter().getItemCount() > 0 && found.getAdapter().getItemCount() < all));
        assertEquals(key, ((EditText) searchScreen.findViewById(R.id.search)).getText().toString());
        Screens.idle(200);
        // getChildCount covers only the rows that are laid out, so only the visible results are
        // checked for the key.
        for (int i = 0; i < found.getChildCount(); i++) {
            String shown = ((TextView) found.getChildAt(i).findViewById(R.id.tv_key)).getText().toString();
            assertTrue(shown, shown.toLowerCase().contains(key.toLowerCase()));
        }
        // The clear button empties the box and lists every config again.
        searchScreen.findViewById(R.id.btn_clear).performClick();
        // Clearing empties the box and restores the full list without any extra idle.
        assertEquals("", ((EditText) searchScreen.findViewById(R.id.search)).getText().toString());
        assertEquals(all, found.getAdapter().getItemCount());
    }

    @Test
    public void typedTextIsSearchedOnTheKeyboardsSearchAction() {
        AdmConfigSearchActivity searchScreen = Screens.open(AdmConfigSearchActivity.class);
        RecyclerView found = searchScreen.findViewById(R.id.recyclerView);
        int all = FirebaseRemoteConfigManager.getInstance().getDefaults().size();
        EditText box = searchScreen.findViewById(R.id.search);
        // The padding spaces around the word must not stop the search from finding the princess
        // keys.
        box.setText(" princess ");
        // This fires the same editor action that the keyboard's search key sends.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle(200);
        assertTrue(found.getAdapter().getItemCount() > 0 && found.getAdapter().getItemCount() < all);
        for (int i = 0; i < found.getChildCount(); i++) {
            String shown = ((TextView) found.getChildAt(i).findViewById(R.id.tv_key)).getText().toString();
            assertTrue(shown, shown.toLowerCase().contains("princess"));
        }
    }

    @Test
    public void verificationScreenShowsTheReceivedValues() {
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.getInstance();
        // A value together with a nonzero timestamp stands for a fetched config, and the screen
        // then shows "true" as the received state.
        manager.getConfigValues().put("princess_event_title", "Queen");
        manager.setTimestamp(System.currentTimeMillis());
        FirebaseVerificationActivity screen = Screens.open(FirebaseVerificationActivity.class);
        assertEquals("true", ((TextView) screen.findViewById(R.id.tv_received_value)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_firebase_list);
        Screens.idle(200);
        boolean listed = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals compares the CharSequence directly. listed keeps the result of the
            // last row whose key matches.
            if ("princess_event_title".contentEquals(((TextView) row.findViewById(R.id.tv_key)).getText())) {
                listed = "Queen".contentEquals(((TextView) row.findViewById(R.id.tv_value)).getText());
            }
        }
        assertTrue("the received value is listed", listed);
    }
}
