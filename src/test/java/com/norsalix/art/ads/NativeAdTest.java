/*
 * Checks the native ad card in a server task list. Remote config gets one library list keyed
 * "sponsored", the library tabs are reloaded, and the app is started to its main screen, where the
 * test waits for that list's ad row. One test expects a native ad view inside the card; the other
 * sets the ads.nofill property and expects the card to hide.
 */
package com.norsalix.art.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixvonix.lib.PaintingTab;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.NativeBannerView;
import com.norsalix.art.paint.PaintTaskTest;
import com.norsalix.art.server.ColoringServer;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An ad slot the server puts in a task list shows as a native ad card among the tasks. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    /**
     * Looks among the library page's child fragments for the list fragment with the given key. It
     * returns null while that fragment is not attached yet, which the callers' wait loop retries.
     */
    static RecyclerView list(PaintingTaskListActivity main, String key) {
        Fragment library = main.getSupportFragmentManager().findFragmentByTag(PaintingTab.TAB_INFO_LIBRARY.name());
        for (Fragment f : library.getChildFragmentManager().getFragments()) {
            if (f instanceof PaintingTaskListFragment && key.equals(((PaintingTaskListFragment) f).getKey())) {
                return ((PaintingTaskListFragment) f).getRecyclerView();
            }
        }
        return null;
    }

    /** The main screen with the library list that holds the server's ad slot; returns the slot's banner. */
    static NativeBannerView adSlot() throws Exception {
        // Written before the reload below, so the new list is part of the tabs it builds.
        FirebaseRemoteConfigManager.getInstance().getConfigValues().put("library_task_lists",
                "[{\"key\":\"sponsored\",\"name\":\"Sponsored\"}]");
        // The library reads its tabs once a process unless asked again, as on a config update.
        com.ixvonix.lib.LibraryTaskListRepository.load(RuntimeEnvironment.getApplication(), true);
        PaintingTaskListActivity main = StartScreens.main();
        NativeBannerView[] slot = new NativeBannerView[1];
        // Lambdas cannot assign a local, so the one-element array carries the found banner out of
        // the wait.
        PaintTaskTest.await("the list", () -> (slot[0] = adIn(list(main, "sponsored"))) != null);
        return slot[0];
    }

    static NativeBannerView adIn(RecyclerView tasks) {
        // Only rows currently attached to the RecyclerView are searched, and the first holding an
        // R.id.ad view is taken; a null list gives null.
        for (int i = 0; tasks != null && i < tasks.getChildCount(); i++) {
            View ad = tasks.getChildAt(i).findViewById(R.id.ad);
            if (ad != null) {
                return (NativeBannerView) ad;
            }
        }
        return null;
    }

    @Test
    public void theListsAdSlotShowsALoadedNativeAd() throws Exception {
        NativeBannerView banner = adSlot();
        ViewGroup container = banner.findViewById(R.id.fl_ad_container);
        PaintTaskTest.await("the native ad", () -> container.getChildCount() == 1);
        assertTrue(container.getChildAt(0) instanceof NativeAdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void withNoAdToServeTheSlotIsHidden() throws Exception {
        System.setProperty("ads.nofill", "true");
        try {
            NativeBannerView banner = adSlot();
            PaintTaskTest.await("the slot hides", () -> banner.getVisibility() == View.GONE);
            ViewGroup container = banner.findViewById(R.id.fl_ad_container);
            assertEquals(0, container.getChildCount());
        } finally {
            // Cleared in finally so later tests in the same process do not see the property.
            System.clearProperty("ads.nofill");
        }
    }
}
