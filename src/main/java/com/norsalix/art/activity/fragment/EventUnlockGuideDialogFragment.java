/*
 * A one-time guide dialog about unlocking events. When its view is created, it wires the close and
 * submit buttons to listener objects and then marks the guide as shown in preferences. The
 * preference write uses PrefsUtil below Android O and the "misc_prefs" SharedPreferences file from
 * O onward. The "shown" analytics event is logged after that. The guide listener comes from the
 * constructor and is null when the system re-creates the fragment with the no-argument
 * constructor.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.OnEventGuideDialogListener;
import com.ixvonix.lib.PrefsUtil;
import com.ixvonix.lib.TipsClickListener;
import com.ixvonix.lib.WindowUtils;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 事件解锁引导弹窗
 */
public final class EventUnlockGuideDialogFragment extends BaseDialogFragment {

    /**
     * Static constant set to 0 in the static block.
     */
    public static final int INITIAL_VALUE;
    @Nullable
    public final OnEventGuideDialogListener eventGuideListener;
    @Nullable
    public AppCompatImageView closeButton;
    @Nullable
    public AppCompatTextView submitButton;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initDialog();
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Without the third argument the layout is attached to viewGroup when viewGroup is
        // non-null, and viewGroup itself is returned instead of the inflated layout.
        View inflate = inflater.inflate(R.layout.dialog_event_unlcok_guide, viewGroup);
        Dialog dialog = getDialog();
        // getDialog can return null, so window setup is skipped in that case.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowUtils.setupDialogWindow(0, window, 1);
            }
        }
        return inflate;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.closeButton = (AppCompatImageView) view.findViewById(R.id.iv_close);
        this.submitButton = (AppCompatTextView) view.findViewById(R.id.tv_submit);

        AppCompatImageView appCompatImageView = this.closeButton;
        if (appCompatImageView != null) {
            // Close and submit clicks go to the library listeners, each built with this fragment
            // and its own integer code.
            appCompatImageView.setOnClickListener(new ActionClickListener(this, 28));
        }
        AppCompatTextView appCompatTextView = this.submitButton;
        if (appCompatTextView != null) {
            appCompatTextView.setOnClickListener(new TipsClickListener(this, 1));
        }

        Context context = getActivity();
        // With no activity, the method returns before the "shown" flag is written and the event is
        // logged.
        if (context == null) {
            return;
        }

        // Both branches write the same key, but through different stores depending on the API
        // level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsUtil.putBoolean("prefAlreadyShowEventUnlockGuideDialog", true);
        } else {
            Context applicationContext = context.getApplicationContext();
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            // apply commits asynchronously, so the flag may not be on disk yet when the event is
            // logged.
            sharedPreferences.edit().putBoolean("prefAlreadyShowEventUnlockGuideDialog", true).apply();
        }
        Context context1 = Analytics.appContext;
        // The event is logged only after the shown flag has been written.
        Analytics.logEvent("Event_Unlockedguide_show");
    }

    /** Used when the system re-creates the dialog; it then has no listener. */
    public EventUnlockGuideDialogFragment() {
        this.eventGuideListener = null;
    }

    public EventUnlockGuideDialogFragment(@NotNull OnEventGuideDialogListener onEventGuideDialogListener) {
        Intrinsics.checkNotNullParameter(onEventGuideDialogListener, "onEventGuideDialogListener");
        this.eventGuideListener = onEventGuideDialogListener;
    }

}
