/*
 * Shows the daily-task calendar as a bottom dialog. The constructor captures today's date and the
 * current month and year once. onViewCreated uses those values to fill the month and year labels,
 * configure the calendar view's range and initial selection, and wire the month buttons, the close
 * button and date selection. A date pick is logged and forwarded to taskCompleteListener when one
 * is set. When the badge feature flag is on, a BadgeViewModel task list is observed for the life
 * of the view so that BadgeCountUpdater keeps badgeCountText current.
 */
package com.norsalix.art.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BadgeViewModel;
import com.ixvonix.lib.BadgeViewModelFactory;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.CalendarDate;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.LibUtils;
import com.ixvonix.lib.OnDateSelectedListener;
import com.ixvonix.lib.PagerChangeListener;
import com.ixvonix.lib.SingleChooseListener;
import com.ixvonix.lib.ViewClickDispatcher;
import com.ixvonix.lib.ViewClickHandler;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.paintColor.calendarview.weiget.CalendarView;

import java.util.Calendar;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * daily task calendar dialog
 */
public final class BottomCalendarDialogFragment extends BaseDialogFragment {

    public static final int INITIAL_VALUE;

    /**
     * Filled from LibUtils.todayDate in the constructor; its first two entries, and then all
     * three, are joined with dots in the same form as the fixed range strings below.
     */
    @NotNull
    public final int[] todayDate;
    /**
     * Instance taken at construction; only its year is read, for the year label.
     */
    public final Calendar calendar;
    /**
     * Zero-based Calendar.MONTH value, read once to build the month label.
     */
    public int currentMonth;
    public int currentYear;
    @Nullable
    public AppCompatTextView monthText;
    @Nullable
    public AppCompatImageView nextMonthButton;
    @Nullable
    public AppCompatImageView prevMonthButton;

    @Nullable
    public AppCompatTextView badgeCountText;
    @Nullable
    public OnDateSelectedListener taskCompleteListener;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    @NotNull
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        // Touches outside the dialog no longer dismiss it.
        onCreateDialog.setCanceledOnTouchOutside(false);
        return onCreateDialog;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context context = Analytics.appContext;
        Analytics.logEvent("Daily_Calendar_onCreate");
        CalendarView calendarView = (CalendarView) view.findViewById(R.id.calendar);
        this.monthText = (AppCompatTextView) view.findViewById(R.id.tv_month);
        this.nextMonthButton = (AppCompatImageView) view.findViewById(R.id.iv_month_next);
        this.prevMonthButton = (AppCompatImageView) view.findViewById(R.id.iv_month_up);
        TextView textView = this.monthText;
        if (textView != null) {
            // The month's short name in the default locale. For example, month 4 in an English
            // locale gives "May".
            int i = this.currentMonth;
            // A fresh Calendar is used so that only its month changes; day and year stay at the
            // current values.
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.MONTH, i);
            String displayName = instance.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            // getDisplayName may return null, and the label then shows an empty string instead.
            if (displayName == null) {
                displayName = "";
            }
            textView.setText(displayName);
        }

        calendarView.getClass();
        // The two fixed dotted strings are parsed to int arrays and stored on the calendar view;
        // the first is also copied into m.a.
        calendarView.g = LibUtils.parseDottedInts("2024.5");
        calendarView.h = LibUtils.parseDottedInts("3028.12");
        calendarView.m.a = calendarView.g;

        int[] todayDate = this.todayDate;
        // Only the first two entries of todayDate go into this value, as "first.second".
        calendarView.f = LibUtils.parseDottedInts(todayDate[0] + "." + todayDate[1]);

        int[] todayDate1 =  this.todayDate;
        int[] selectedDate = LibUtils.parseDottedInts(todayDate1[0] + "." + todayDate1[1] + "." + todayDate1[2]);
        // m.b receives the three-part date only when calendarView.b accepts it; otherwise it is
        // set to null.
        int[] iArr = calendarView.b(selectedDate) ? selectedDate : null;
        calendarView.m.b = iArr;

        // The three drawables are passed as one list in this order.
        calendarView.a(java.util.Arrays.asList(new Integer[]{Integer.valueOf(R.drawable.ic_no_finished), Integer.valueOf(R.drawable.ic_finished), Integer.valueOf(R.drawable.ic_future)}));
        // Both callbacks log the same click event; only a real date also reaches
        // taskCompleteListener.
        calendarView.setOnSingleChooseListener(new SingleChooseListener() {
            @Override
            public void onSingleChoose(@Nullable CalendarDate date) {
                BottomCalendarDialogFragment fragment = BottomCalendarDialogFragment.this;
                Context context = Analytics.appContext;
                Bundle params = BundleUtils.bundleOf("button", "Date");
                Analytics.logEvent(params, "Daily_Calendar_GuideDialog_onClick");
                OnDateSelectedListener taskCompleteListener = fragment.taskCompleteListener;
                if (taskCompleteListener != null) {
                    taskCompleteListener.onDateSelected(date);
                }
            }

            @Override
            public void onChooseWithoutDate() {
                Context context = Analytics.appContext;
                Bundle params = BundleUtils.bundleOf("button", "Date");
                Analytics.logEvent(params, "Daily_Calendar_GuideDialog_onClick");
            }
        });
        // The pager listener receives both this fragment and the root view.
        calendarView.setOnPagerChangeListener(new PagerChangeListener(2, this, view));
        calendarView.getSingleDate();
        AppCompatImageView appCompatImageView = this.nextMonthButton;
        if (appCompatImageView != null) {
            appCompatImageView.setOnClickListener(new ViewClickDispatcher(7, this, calendarView));
        }
        AppCompatImageView appCompatImageView2 = this.prevMonthButton;
        if (appCompatImageView2 != null) {
            appCompatImageView2.setOnClickListener(new ViewClickHandler(calendarView, 14));
        }
        ((AppCompatImageView) view.findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_close)).setOnClickListener(new ActionClickListener(this, 22));

        // The year comes from the constructor-time calendar, not from currentYear.
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_year);
        appCompatTextView.setText(String.valueOf(this.calendar.get(Calendar.YEAR)));
        // This block runs last because a missing activity returns early, and the steps above must
        // already have run.
        if (FeatureFlags.isBadgeCountEnabled()) {
            Activity requireActivity = getActivity();
            if (requireActivity == null) {
                return;
            }
            // The id is resolved by name at runtime; if the layout has no such view the field can
            // stay null, which BadgeCountUpdater tolerates.
            this.badgeCountText = (AppCompatTextView) view.findViewById(view.getContext().getResources().getIdentifier("tv_badge_count", "id", view.getContext().getPackageName()));
            Application application = requireActivity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
            // The ViewModelProvider is scoped to this fragment, so the same BadgeViewModel
            // instance is returned while the fragment lives.
            LiveData liveData = new ViewModelProvider(this, new BadgeViewModelFactory(application, 1)).get(BadgeViewModel.class).getTaskList();
            // Observing with the view's lifecycle owner detaches the observer when the view is
            // destroyed, so badgeCountText is only written while its view exists.
            LifecycleOwner owner = getViewLifecycleOwner();
            BadgeCountUpdater updater = new BadgeCountUpdater(this);
            liveData.observe(owner, new BadgeCountObserver(updater));
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the dialog fragment places the returned view itself.
        return inflater.inflate(R.layout.dialog_bottom_calendar, viewGroup, false);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; setStyle has to run here, before the dialog is
        // created in onCreateDialog.
        setStyle(1, R.style.TransparentTheme);
        initDialog();
    }


    public BottomCalendarDialogFragment() {
        // Today's date, month and year are fixed at construction and are not refreshed if the
        // dialog stays open past midnight.
        int todayDate[] = LibUtils.todayDate();
        this.todayDate = todayDate;
        Calendar instance = Calendar.getInstance();
        this.calendar = instance;
        this.currentMonth = instance.get(Calendar.MONTH);
        this.currentYear = instance.get(Calendar.YEAR);
    }
}
