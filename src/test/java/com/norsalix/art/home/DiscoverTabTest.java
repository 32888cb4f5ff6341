package com.norsalix.art.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.PaintingTab;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The discover tab: the exhibition carousel and the lucky-flop cards from the server; a tap on a card opens its flip, a flipped card is collected. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest extends HomeTestBase {

    @Test
    public void exhibitionsAndLuckyCardsLoadAndATapFlipsACard() {
        PaintingTaskListActivity main = mainScreen();
        DiscoverFragment discover = openTab(main, PaintingTab.TAB_INFO_DISCOVER, 3);
        RecyclerView cards = discover.requireView().findViewById(R.id.rv_lucky_flop);
        waitFor(() -> cards.getAdapter().getItemCount() > 0 && !discover.getExhibitionAdapter().items.isEmpty());
        assertEquals(3, discover.getExhibitionAdapter().items.size());
        assertEquals(6, cards.getAdapter().getItemCount());
        TextView count = discover.requireView().findViewById(R.id.tv_count);
        assertEquals("0", count.getText().toString());

        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1);
        DialogFragment dialog = (DialogFragment) discover.getChildFragmentManager().findFragmentByTag("lucky_flop_dialog");
        assertNotNull("the flop dialog is shown", dialog);
        TextView cheer = dialog.getDialog().findViewById(R.id.tv_cheer);
        assertTrue(cheer.getText().length() > 0);
    }

    /** Flips the card, sees it revealed, and collects it: the task list opens. */
    static void flipAndCollect(PaintingTaskListActivity main, DiscoverFragment discover, int card) {
        PaintingTaskBrief brief = discover.getLuckyFlopAdapter().getItem(card);
        RecyclerView cards = discover.requireView().findViewById(R.id.rv_lucky_flop);
        cards.findViewHolderForAdapterPosition(card).itemView.performClick();
        idle(3);
        DialogFragment dialog = (DialogFragment) discover.getChildFragmentManager().findFragmentByTag("lucky_flop_dialog");
        // the card turned over: its picture shows; once claimed, it stays flipped in the list
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.iv_cover_load_finish).getVisibility());
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.iv_cover).getVisibility());
        waitFor(brief::isFlipped);
        assertTrue(brief.isFlipped());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (notification permission)
        }
        dialog.requireView().findViewById(R.id.tv_collect).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(PaintingTaskListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCollectedCardLandsInTheCollectionAndTheCountCountsRareCards() {
        PaintingTaskListActivity main = mainScreen();
        DiscoverFragment discover = openTab(main, PaintingTab.TAB_INFO_DISCOVER, 3);
        RecyclerView cards = discover.requireView().findViewById(R.id.rv_lucky_flop);
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
        TextView count = discover.requireView().findViewById(R.id.tv_count);
        TextView tips = discover.requireView().findViewById(R.id.tv_count_tips);

        flipAndCollect(main, discover, 0); // a common picture (stubs/server-data/catalog.json)
        assertEquals("0", count.getText().toString());
        flipAndCollect(main, discover, 2); // a rare one
        assertEquals("1", count.getText().toString());
        assertTrue(tips.getText().toString(), tips.getText().toString().startsWith("1 rare"));

        // "add to collect page": the card is in My Works' collection
        MyWorksFragment myWorks = openTab(main, PaintingTab.TAB_INFO_MY_WORKS, 1);
        myWorks.requireView().findViewById(R.id.tab_collection).performClick();
        waitFor(() -> MyWorksPagesTest.holds(MyWorksPagesTest.page(myWorks, 2), "Lm8vT2cQ4b"));
        assertTrue(MyWorksPagesTest.holds(MyWorksPagesTest.page(myWorks, 2), "Lm8vT2cQ4b"));
    }

    /**
     * An exhibition picture opens its task once: at once when no ad is served (the failed load's
     * retries only preload), and after one showing of the discover ad when one is.
     */
    @Test
    public void anExhibitionPictureOpensItsTaskOnce() {
        PaintingTaskListActivity main = mainScreen();
        DiscoverFragment discover = openTab(main, PaintingTab.TAB_INFO_DISCOVER, 3);
        RecyclerView exhibitions = discover.requireView().findViewById(R.id.rv_exhibition);
        waitFor(() -> !discover.getExhibitionAdapter().items.isEmpty());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (notification permission)
        }
        exhibitions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        exhibitions.layout(0, 0, 1080, 800);
        View picture = exhibitions.getChildAt(0);
        System.setProperty("ads.nofill", "true");
        try {
            picture.performClick();
            idle(15);
        } finally {
            System.clearProperty("ads.nofill");
        }
        assertEquals(1, startedPaintings(main));

        picture.performClick();
        // The ad's events run one task at a time: an ad that showed itself again would never let the looper idle.
        for (int i = 0; i < 500 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, startedPaintings(main));
    }

    static int startedPaintings(PaintingTaskListActivity main) {
        int count = 0;
        Intent started;
        while ((started = shadowOf(main).getNextStartedActivity()) != null) {
            assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
            count++;
        }
        return count;
    }
}
