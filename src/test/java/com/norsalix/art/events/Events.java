package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvonix.lib.EventRepository;
import com.ixvonix.lib.PaintingTab;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.ShowFullScreenAdActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.PuzzleEventInfo;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** From the launcher to the main screen's event tab, as a user gets there. */
final class Events {

    private Events() {
    }

    /** Forgets the events read by an earlier test (they are kept in static maps for the process). */
    static void forgetEvents() {
        CardEventInfo.cardInfoMap.clear();
        PuzzleEventInfo.puzzleInfoMap.clear();
        BadgeEventInfo.badgeInfoMap.clear();
        EventRepository.CACHE.clear();
        EventRepository.REQUEST_MAP.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Idles the main looper until the condition holds (the app reads the server on its own threads). */
    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " is started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Scrolls the row to its item and lays it out: the item's holder. */
    static RecyclerView.ViewHolder shownInRow(RecyclerView row, int i) {
        row.scrollToPosition(i);
        row.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 2000, 600);
        RecyclerView.ViewHolder holder = row.findViewHolderForAdapterPosition(i);
        assertNotNull("row item " + i + " is shown", holder);
        return holder;
    }

    /** Taps the events in the row under the first card event until one opens the expected screen. */
    static Intent tapInCardRow(PaintingTaskListActivity main, EventFragment page, Class<?> expected) {
        RecyclerView row = page.rvCardEventList;
        for (int i = 0; i < row.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = shownInRow(row, i);
            holder.itemView.performClick();
            idle();
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(expected.getName())) {
                return started;
            }
        }
        throw new AssertionError("no event in the row opens " + expected.getSimpleName());
    }

    /** Taps the event of that name in the row under the first card event. */
    static void tapInCardRow(EventFragment page, String name) {
        RecyclerView row = page.rvCardEventList;
        for (int i = 0; i < row.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = shownInRow(row, i);
            TextView title = holder.itemView.findViewById(R.id.tv_title);
            if (name.equals(title.getText().toString())) {
                holder.itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no event named " + name + " in the row");
    }

    static PaintingTaskListActivity mainScreen() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        return next(next(splash, ShowFullScreenAdActivity.class), PaintingTaskListActivity.class);
    }

    /** Taps the event tab and waits for the event lists to load. */
    static EventFragment eventTab(PaintingTaskListActivity main) {
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        tabs.getTabAt(PaintingTab.TAB_INFO_EVENT.ordinal()).view.performClick();
        idle();
        EventFragment page = (EventFragment) main.getSupportFragmentManager()
                .findFragmentByTag(PaintingTab.TAB_INFO_EVENT.name());
        assertNotNull("the event page is shown", page);
        await("the events are listed", () -> !page.getLastEventItems().isEmpty());
        return page;
    }
}
