package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixvonix.lib.DateMonthItem;
import com.norsalix.art.activity.EventReportActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventReportTest {

    @Test
    @SuppressWarnings("unchecked")
    public void keywordNarrowsTheReportAndDeleteClearsIt() {
        List<DateMonthItem<String, String>> items = (List<DateMonthItem<String, String>>) EventReportActivity.items.getValue();
        items.clear();
        items.add(new DateMonthItem<>("CardEvent_show", "from=event"));
        items.add(new DateMonthItem<>("BadgeEvent_Share_onClick", null));
        // opened from the developer screen with a plain intent
        EventReportActivity report = Robolectric.buildActivity(EventReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventReportActivity.class)).setup().get();
        assertEquals("CardEvent_show\n\tfrom=event\nBadgeEvent_Share_onClick\n", report.tvText.getText().toString());

        report.etInput.setText("badge");
        assertEquals("BadgeEvent_Share_onClick\n", report.tvText.getText().toString());

        report.ivDelete.performClick();
        assertEquals("", report.tvText.getText().toString());
        assertEquals(0, items.size());
    }
}
