/*
 * Shows a month calendar in a bottom sheet that taps outside cannot dismiss, and reports chosen
 * days to an optional listener. The fragment callbacks run in the usual order. onCreate sets the
 * theme, onCreateDialog adjusts the window and onCreateView inflates the layout. onViewCreated
 * then wires the CalendarView, month navigation and close button, plus a fragment-scoped
 * BadgeViewModel whose task list feeds BadgeCountUpdater when the badge flag is on. dateString is
 * read only in onViewCreated, while dateListener is read at each choice. The static isShowing flag
 * is shared by all instances and cleared on detach.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.paintColor.calendarview.weiget.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class DailyCalendarDialog extends BottomSheetDialogFragment {
    /**
     * Static, so it is shared by every instance; onDetach resets it to false.
     */
    public static boolean isShowing = false;

    /**
     * Filled from LibUtils.todayDate(); entries 0 to 2 are joined with dots before being handed to
     * the calendar widget.
     */
    @NotNull
    public final int[] currentDate;
    /**
     * Captured at construction; the year label reads it, so the shown year is the year the dialog
     * object was built.
     */
    public final Calendar calendar;
    public int displayMonth;
    public int displayYear;

    @Nullable
    public OnDateSelectedListener dateListener;
    /**
     * Parsed as yyyy-MM-dd, for example 2024-03-15, and only once, in onViewCreated.
     */
    @Nullable
    public String dateString;

    @Nullable
    public AppCompatTextView monthText;
    @Nullable
    public AppCompatImageView nextMonthButton;
    @Nullable
    public AppCompatImageView previousMonthButton;
    /**
     * Found by resource name at runtime and may stay null; BadgeCountUpdater checks it before
     * writing.
     */
    @Nullable
    public AppCompatTextView badgeText;

    public DailyCalendarDialog() {
        currentDate = LibUtils.todayDate();
        Calendar calendar = Calendar.getInstance();
        this.calendar = calendar;
        this.displayMonth = calendar.get(Calendar.MONTH); // Integer month (0-11)
        this.displayYear = calendar.get(Calendar.YEAR);  // Integer year
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // setStyle only affects dialogs created afterwards, so it has to run here, before
        // onCreateDialog.
        this.setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Value and mask are both 1024, so only that single window flag bit is set and the
            // others stay unchanged.
            window.setFlags(1024, 1024);
        }

        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NullChecks.checkParameterNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned view to the container
        // itself.
        return inflater.inflate(R.layout.dialog_bottom_calendar, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isShowing = false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        NullChecks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Analytics.logEvent("Daily_Calendar_onCreate");

        CalendarView calendar = (CalendarView) view.findViewById(R.id.calendar);
        this.monthText = (AppCompatTextView) view.findViewById(R.id.tv_month);
        this.nextMonthButton = (AppCompatImageView) view.findViewById(R.id.iv_month_next);
        this.previousMonthButton = (AppCompatImageView) view.findViewById(R.id.iv_month_up);

        TextView monthTextView = this.monthText;
        if (monthTextView != null) {
            int month = this.displayMonth;
            Calendar monthCalendar = Calendar.getInstance();
            monthCalendar.set(Calendar.MONTH, month);
            // getDisplayName can return null, in which case the label is set to an empty string.
            String displayName = monthCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            monthTextView.setText(displayName == null ? "" : displayName);
        }

        calendar.setOnPagerChangeListener(new PagerChangeListener(7, this, view));

        // Selectable date range
        calendar.g = LibUtils.parseDottedInts("2023.1");
        calendar.h = LibUtils.parseDottedInts("3028.12");
        calendar.m.a = calendar.g;

        // Same dotted form as the range strings above, built from the first two currentDate
        // entries.
        String firstDate = currentDate[0] + "." + currentDate[1];
        calendar.f = LibUtils.parseDottedInts(firstDate);

        // Preselect today when it lies inside the range
        String todayDate = currentDate[0] + "." + currentDate[1] + "." + currentDate[2];
        int[] date = LibUtils.parseDottedInts(todayDate);
        calendar.m.b = calendar.b(date) ? date : null;

        // Custom cell image marks
        List<Integer> markList = CollectionsKt.listOf(new Integer[]{
                R.drawable.ic_no_finished,
                R.drawable.ic_finished,
                R.drawable.ic_future
        });
        calendar.a(markList);

        // A null or blank dateString skips the jump, and the calendar keeps its preselected state.
        if (dateString != null && !StringsKt.isBlank(dateString)) {
            // Show the given date if it can be selected
            Calendar mCalendar = Calendar.getInstance();

            Date parsedDate = null;
            try {
                // No locale is given, so the default one applies; a parse failure is swallowed and
                // leaves parsedDate null.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                parsedDate = sdf.parse(dateString);
            } catch (Exception e) {
            }

            // An unparsable string falls back to time 0, the 1970 epoch instant, whose local date
            // is then checked like any other.
            mCalendar.setTimeInMillis(parsedDate != null ? parsedDate.getTime() : 0L);

            int year = mCalendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added to get 1 to 12, matching the dotted
            // month strings.
            int month = mCalendar.get(Calendar.MONTH) + 1;
            int day = mCalendar.get(Calendar.DAY_OF_MONTH);

            int[] conditionDate = new int[]{year, month, day};
            boolean result = calendar.b(conditionDate);

            if (result) {
                int[] originDate = calendar.g;

                // If calendar.g held {2023, 1}, then dateString 2024-03-15 gives px 1, monthDay 2
                // and position 12 * 1 + 2 = 14.
                int px = year - originDate[0];
                int monthDay = month - originDate[1];
                int yearOfPx = 12 * px;

                // Page index of the month relative to the range start
                int position = yearOfPx + monthDay;

                if (!calendar.m.d && day != 0) {
                    calendar.j[0] = position;
                }

                int[] j = calendar.j;
                j[1] = day == 0 ? j[1] : day;

                if (position == calendar.b) {
                    // Same page: refresh it directly
                    calendar.c(position);
                } else {
                    calendar.setCurrentItem(position, false);
                }
            }
        }

        calendar.setOnSingleChooseListener(new SingleChooseListener() {
            @Override
            public void onSingleChoose(@Nullable CalendarDate selectedDate) {
                Bundle params = BundleUtils.bundleOf("button", "Date");
                Analytics.logEvent(params, "Daily_Calendar_GuideDialog_onClick");

                // The listener is read at click time, so one set after the view exists still
                // receives dates; with none set, only the analytics event is logged.
                OnDateSelectedListener listener = dateListener;
                if (listener != null) {
                    listener.onDateSelected(selectedDate);
                }

            }

            @Override
            public void onChooseWithoutDate() {
                // A choice without a date only logs the event; no listener is called.
                Bundle params = BundleUtils.bundleOf("button", "Date");
                Analytics.logEvent(params, "Daily_Calendar_GuideDialog_onClick");

            }
        });
        calendar.getSingleDate();

        View nextBtn = this.nextMonthButton;
        if (nextBtn != null) {
            nextBtn.setOnClickListener(new MonthClickListener(4, this, calendar));
        }

        View prevBtn = this.previousMonthButton;
        if (prevBtn != null) {
            prevBtn.setOnClickListener(new ClickHandler(calendar, 16));
        }

        AppCompatImageView closeBtn = (AppCompatImageView) view.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_close);
        closeBtn.setOnClickListener(new ViewClickListener(this, 12));

        AppCompatTextView yearText = (AppCompatTextView) view.findViewById(R.id.tv_year);
        // this.calendar is the field, not the local CalendarView also named calendar.
        yearText.setText(String.valueOf(this.calendar.get(Calendar.YEAR)));

        if (FeatureFlags.isBadgeEnabled()) {
            calendar.setItemViewLoadListener(new ItemLoadListener(8, this, view));

            Activity parentActivity = getActivity();
            // Without an activity the badge setup stops, and returning here also skips expanding
            // the sheet below.
            if (parentActivity == null) return;

            Context context = view.getContext();
            // The id is looked up by name; when none exists getIdentifier gives 0, and badgeText
            // may stay null.
            int resId = context.getResources().getIdentifier("tv_badge_count", "id", context.getPackageName());
            this.badgeText = (AppCompatTextView) view.findViewById(resId);

            ViewModelStoreOwner viewModelStoreOwner = this;
            Application application = parentActivity.getApplication();
            NullChecks.checkExpressionNotNull(application, "parentActivity.application");
            BadgeViewModelFactory viewModelFactory = new BadgeViewModelFactory(application, 1);

            // Using the fragment as store owner ties the BadgeViewModel to this dialog instance
            // rather than to the activity.
            ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStoreOwner, viewModelFactory);
            BadgeViewModel badgeViewModel = viewModelProvider.get(BadgeViewModel.class);
            LiveData allProgress = badgeViewModel.getTaskList();

            LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
            BadgeCountUpdater function1 = new BadgeCountUpdater(this);

            // Observing with the view lifecycle owner stops updates once the view is destroyed.
            allProgress.observe(viewLifecycleOwner, new FunctionObserver(function1));
        }

        ViewParent sheetParent = view.getParent();
        // The sheet behaviour is looked up on the parent, and state 3 is applied only when that
        // parent is a View.
        View dialogView = sheetParent instanceof View ? (View) sheetParent : null;
        if (dialogView != null) {
            BottomSheetBehavior.from(dialogView).setState(3);
        }
    }
}
