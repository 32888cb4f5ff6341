// Stand-in for the CalendarView widget of the com.paintColor.calendarview library: a pager of month
// pages with one cell per day, from which one day can be chosen. Its members keep the short names
// the app's callers use:
//   f = the month shown first {year, month}; g, h = the first and last month of the range;
//   m = the attributes (m.a range start, m.b chosen date {year, month, day}, m.d choosing off);
//   j = {page of the chosen day, chosen day}; field b = the page shown;
//   a(marks) = set the three cell marks (not finished, finished, future) and show the calendar;
//   b(date) = whether the date is inside the range; c(page) = redraw that page.
// Months are 1-based throughout. Day cells up to today carry the first mark, later ones the third.
package com.paintColor.calendarview.weiget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvonix.lib.CalendarDate;
import com.ixvonix.lib.ItemLoadListener;
import com.ixvonix.lib.PagerChangeListener;
import com.ixvonix.lib.SingleChooseListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends ViewPager {
    public int[] f;
    public int[] g = {1900, 1};
    public int[] h = {2049, 12};
    public final Attrs m = new Attrs();
    public final int[] j = {-1, 0};
    public int b;

    private List<Integer> marks = new ArrayList<>();
    private SingleChooseListener singleChooseListener;
    private PagerChangeListener pagerChangeListener;
    private ItemLoadListener itemViewLoadListener;
    private final List<GridLayout> shownPages = new ArrayList<>();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                b = position;
                if (pagerChangeListener != null) {
                    pagerChangeListener.onPagerChanged(monthOf(position));
                }
            }
        });
    }

    /** Sets the cell marks (not finished, finished, future) and shows the calendar at month f. */
    public void a(List<Integer> marks) {
        this.marks = marks;
        if (m.b != null) {
            j[0] = pageOf(m.b[0], m.b[1]);
            j[1] = m.b[2];
        }
        setAdapter(new MonthAdapter());
        int first = f != null ? pageOf(f[0], f[1]) : 0;
        b = Math.max(0, Math.min(first, pageCount() - 1));
        setCurrentItem(b, false);
    }

    /** Whether the date {year, month, day} lies inside the range g..h. */
    public boolean b(int[] date) {
        int month = date[0] * 12 + date[1];
        return month >= g[0] * 12 + g[1] && month <= h[0] * 12 + h[1]
                && date[2] >= 1 && date[2] <= daysIn(date[0], date[1]);
    }

    /** Redraws the page at the given position if it is shown. */
    public void c(int position) {
        for (GridLayout page : shownPages) {
            if ((Integer) page.getTag() == position) {
                bindPage(page, position);
            }
        }
    }

    public void setOnSingleChooseListener(SingleChooseListener listener) {
        this.singleChooseListener = listener;
    }

    public void setOnPagerChangeListener(PagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    public void setItemViewLoadListener(ItemLoadListener listener) {
        this.itemViewLoadListener = listener;
        for (GridLayout page : shownPages) {
            bindPage(page, (Integer) page.getTag());
        }
    }

    /** The chosen day, or null when none is chosen. */
    public CalendarDate getSingleDate() {
        return m.b != null ? new CalendarDate(m.b) : null;
    }

    private int pageCount() {
        return (h[0] * 12 + h[1]) - (g[0] * 12 + g[1]) + 1;
    }

    private int pageOf(int year, int month) {
        return (year - g[0]) * 12 + (month - g[1]);
    }

    private int[] monthOf(int position) {
        int index = g[0] * 12 + (g[1] - 1) + position;
        return new int[]{index / 12, index % 12 + 1};
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void bindPage(GridLayout page, int position) {
        page.removeAllViews();
        int[] month = monthOf(position);
        Calendar calendar = Calendar.getInstance();
        int todayKey = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
        calendar.clear();
        calendar.set(month[0], month[1] - 1, 1);
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = daysIn(month[0], month[1]);
        for (int cell = 0; cell < 42; cell++) {
            int day = cell - leading + 1;
            TextView cellView = new TextView(getContext());
            cellView.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(cell / 7, 1f), GridLayout.spec(cell % 7, 1f));
            params.width = 0;
            params.height = 0;
            page.addView(cellView, params);
            if (day < 1 || day > days) {
                cellView.setOnClickListener(v -> {
                    if (singleChooseListener != null) {
                        singleChooseListener.onChooseWithoutDate();
                    }
                });
                continue;
            }
            int[] date = {month[0], month[1], day};
            cellView.setText(String.valueOf(day));
            int dayKey = month[0] * 10000 + month[1] * 100 + day;
            int mark = dayKey <= todayKey ? 0 : 2;
            if (marks.size() > mark) {
                cellView.setBackgroundResource(marks.get(mark));
            }
            boolean chosen = j[0] == position && j[1] == day;
            cellView.setSelected(chosen);
            cellView.setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
            cellView.setOnClickListener(v -> choose(position, date));
            if (itemViewLoadListener != null) {
                itemViewLoadListener.onItemViewLoad(cellView, new CalendarDate(date));
            }
        }
    }

    private void choose(int position, int[] date) {
        if (m.d || !b(date)) {
            if (singleChooseListener != null) {
                singleChooseListener.onChooseWithoutDate();
            }
            return;
        }
        int oldPage = j[0];
        m.b = date;
        j[0] = position;
        j[1] = date[2];
        if (oldPage != position) {
            c(oldPage);
        }
        c(position);
        if (singleChooseListener != null) {
            singleChooseListener.onSingleChoose(new CalendarDate(date));
        }
    }

    /** The calendar's attributes. */
    public static final class Attrs {
        /** First month of the range {year, month}. */
        public int[] a;
        /** The chosen date {year, month, day}, or null. */
        public int[] b;
        /** True when choosing a day is turned off. */
        public boolean d;
    }

    private final class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GridLayout page = new GridLayout(container.getContext());
            page.setColumnCount(7);
            page.setRowCount(6);
            page.setTag(position);
            bindPage(page, position);
            container.addView(page);
            shownPages.add(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            shownPages.remove(object);
        }
    }
}
