package com.norsalix.art.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvonix.lib.PaintingTab;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The discover tab: the exhibition carousel and the lucky-flop cards from the server; a tap on a card opens its flip. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest extends HomeTestBase {

    @Test
    public void exhibitionsAndLuckyCardsLoadAndATapFlipsACard() {
        PaintingTaskListActivity main = mainScreen();
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        tabs.getTabAt(PaintingTab.TAB_INFO_DISCOVER.ordinal()).select();
        idle(3);
        DiscoverFragment discover = (DiscoverFragment) main.getSupportFragmentManager()
                .findFragmentByTag(PaintingTab.TAB_INFO_DISCOVER.name());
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
}
