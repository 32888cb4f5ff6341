/*
 * Opens settings, either from the main screen's icon or directly, and checks its rows against
 * values in misc_prefs. The vibration and show-complete switches write their values at once. The
 * highlight dialog stores a pattern number and updates the row's thumbnail, and the effect dialog
 * stores its choice. A stored coupon list makes the coupon row visible with its count, and
 * clearing the cache deletes the downloaded zip and cache files while keeping the task's preview
 * and reporting the freed size in KB.
 */
package com.norsalix.art.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import android.app.Dialog;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's settings icon opens settings, whose rows read and write the stored values. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @Test
    public void settingsIconOpensSettingsWhoseSwitchWritesAtOnce() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        // commit writes synchronously, so the value is in place when settings inflate and the
        // vibration switch starts checked.
        prefs.edit().putBoolean("prefFinishedVibration", true).commit();
        PaintingTaskListActivity main = Robolectric.buildActivity(PaintingTaskListActivity.class,
                new Intent(app, PaintingTaskListActivity.class)).setup().get();
        // Two seconds let the main screen's start-up posts run before its icon is tapped.
        Screens.idle(2000);
        main.findViewById(R.id.iv_settings).performClick();
        SettingsActivity settings = Screens.next(main, SettingsActivity.class);
        // skins are off in this build: no skin row; the version row shows the manifest's version
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.tv_skin).getVisibility());
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.iv_skin_thumb).getVisibility());
        assertEquals("Version 1.0.4", ((android.widget.TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        // 104 is the version code that DeveloperTest raises by one to trigger the admin gate.
        assertEquals(104, com.ixvonix.lib.AppUtils.getVersionCode(app));

        SwitchCompat vibration = settings.findViewById(R.id.vibration_switch);
        assertTrue(vibration.isChecked());
        vibration.performClick();
        // The tap alone writes the new value, with no save step: the stored true becomes false.
        assertFalse(prefs.getBoolean("prefFinishedVibration", true));

        SwitchCompat showComplete = settings.findViewById(R.id.switch_show_complete);
        // Nothing stored yet, so the switch starts off and one tap stores true.
        assertFalse(showComplete.isChecked());
        showComplete.performClick();
        assertTrue(prefs.getBoolean("prefShowCompleteInLibrary", false));
    }

    @Test
    public void highlightRowDialogStoresThePatternAndTheRowShowsIt() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        SettingsActivity settings = Screens.open(SettingsActivity.class);
        ImageView thumb = settings.findViewById(R.id.iv_highlight_areas_thumb);
        // getCreatedFromResId tells which drawable resource the thumbnail was built from; with no
        // pattern stored, it is the blue grid.
        assertEquals(R.drawable.icon_settings_highlight_area_grid_blue, shadowOf(thumb.getDrawable()).getCreatedFromResId());

        settings.findViewById(R.id.tv_highlight_areas).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The third choice is the pink grid.
        ((AlertDialog) dialog).getListView().performItemClick(null, 2, 2);
        Screens.idle(200);
        // List position 2 is stored as pattern 4, so stored numbers are not list indexes. Reading
        // with a default of 3 makes a missing write fail the check.
        assertEquals(4, prefs.getInt("prefHighlightAreaPattern", 3));
        assertEquals(R.drawable.icon_settings_highlight_area_grid_pink, shadowOf(thumb.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void effectRowOpensTheEffectChoiceWhichStoresIt() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        // Stored true, so the choice dialog must open with "on" selected.
        prefs.edit().putBoolean("prefAnimEffectThumbnail", true).commit();
        // Robolectric's device reports no memory, which makes it low-end (no effect row).
        com.norsalix.art.PaintingApplication.isLowEndDevice = false;
        SettingsActivity settings = Screens.open(SettingsActivity.class);
        settings.findViewById(R.id.tv_effect).performClick();
        Screens.idle(200);
        // The dialog fragment is found by its tag once 200 ms of idling has run its commit.
        androidx.fragment.app.DialogFragment choice = (androidx.fragment.app.DialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("anim_effect");
        assertTrue(choice.requireView().findViewById(R.id.item_anim_effect_on).isSelected());
        // Tapping "off" stores false and moves the selection inside the same dialog, which stays
        // on screen.
        choice.requireView().findViewById(R.id.item_anim_effect_off).performClick();
        Screens.idle(200);
        assertFalse(prefs.getBoolean("prefAnimEffectThumbnail", true));
        assertTrue(choice.requireView().findViewById(R.id.item_anim_effect_off).isSelected());
    }

    @Test
    public void storedCouponsShowTheCouponRowWhoseDialogCountsThem() {
        Context app = RuntimeEnvironment.getApplication();
        // Coupons kept from an earlier session are read when the app starts.
        app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putString("prefVipCouponList", "c1,c2").commit();
        // Six seconds of looper time lets the start-up read of the stored list run; "c1,c2" holds
        // two coupons, so the count text must contain "2".
        Screens.idle(6000);
        SettingsActivity settings = Screens.open(SettingsActivity.class);
        android.view.View row = settings.findViewById(R.id.tv_remain_coupons);
        assertEquals(android.view.View.VISIBLE, row.getVisibility());
        row.performClick();
        Screens.idle(200);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("remain_coupons");
        assertTrue(((android.widget.TextView) dialog.requireView().findViewById(R.id.tv_coupon_count)).getText().toString().contains("2"));
    }

    @Test
    public void clearCacheRemovesDownloadsAndTheCacheButKeepsUnfinishedWork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A task folder under the app's task root: content.zip is the download to be removed, and
        // preview is the file to be kept.
        java.io.File task = new java.io.File(com.ixvonix.lib.TaskPaths.getRootPath(app), "Hq3kP9xZ1a");
        task.mkdirs();
        java.io.File zip = new java.io.File(task, "content.zip");
        java.io.File preview = new java.io.File(task, "preview");
        java.io.File cached = new java.io.File(app.getCacheDir(), "old.tmp");
        // 3000 bytes each for the zip and the preview, and 2048 bytes for the cache file.
        java.nio.file.Files.write(zip.toPath(), new byte[3000]);
        java.nio.file.Files.write(preview.toPath(), new byte[3000]);
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        SettingsActivity settings = Screens.open(SettingsActivity.class);
        settings.findViewById(R.id.tv_clear_cache).performClick();
        // Polled with await, since the toast can come after the clearing work; the text must read
        // "<n> KB of cache cleared".
        assertTrue("the cleared size is told", Screens.await(() -> String.valueOf(
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).matches("\\d+ KB of cache cleared")));
        String told = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // 2 KB of the download and 2 KB of the cache at least, each counted in whole KB.
        assertTrue(told, Integer.parseInt(told.split(" ")[0]) >= 4);
        assertFalse(zip.exists());
        assertFalse(cached.exists());
        // The preview stays, so unfinished work survives the clearing.
        assertTrue(preview.exists());
    }
}
