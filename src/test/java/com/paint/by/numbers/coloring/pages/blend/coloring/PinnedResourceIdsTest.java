/*
 * Checks under Robolectric, against the app's compiled resources, that ids written as fixed
 * numbers still name the intended resources. Each static int field of the listed holder classes
 * must resolve through getResourceEntryName to the field's own name, and a few literal ids must
 * resolve to given names. An id that no longer exists throws Resources.NotFoundException and a
 * renumbered one gives another name, so either fails the test.
 */
package com.paint.by.numbers.coloring.pages.blend.coloring;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;


import com.ixvonix.lib.FontResources;
import com.ixvonix.lib.IntegerResources;
import com.ixvonix.lib.LayoutIds;
import com.ixvonix.lib.NotificationResourceIds;
import com.ixvonix.lib.PlayerResourceIds;
import com.ixvonix.lib.ResourceIds;
import com.ixvonix.lib.ViewIdRes;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ids that the code writes as numbers name the same resources in the compiled apk. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourceIdsTest {

    @Test
    public void numericIdsResolveToTheirNames() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Class<?>[] holders = {ViewIdRes.class, NotificationResourceIds.class, IntegerResources.class,
                ResourceIds.class, LayoutIds.class, FontResources.class, PlayerResourceIds.class,
                androidx.recyclerview.R.id.class, androidx.recyclerview.R.dimen.class,
                androidx.lifecycle.runtime.R.id.class};
        for (Class<?> holder : holders) {
            for (Field field : holder.getDeclaredFields()) {
                // The type check skips int[] fields and the static check skips instance fields.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                    // Failure messages carry the holder's simple name to show which class holds
                    // the stale id.
                    assertEquals(holder.getSimpleName(), field.getName(), res.getResourceEntryName(field.getInt(null)));
                }
            }
        }
        // literals in PaintingTaskListAdapter, ProgressImageView2, HalloweenPromotionActivity, PaintingApplication
        assertEquals("tag_rank_1", res.getResourceEntryName(2131233158));
        assertEquals("tag_progress_done", res.getResourceEntryName(2131233151));
        assertEquals("ic_close_halloween", res.getResourceEntryName(2131231879));
        assertEquals("push_sound", res.getResourceEntryName(2131820552));
    }
}
