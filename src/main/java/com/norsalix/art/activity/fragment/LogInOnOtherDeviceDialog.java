/*
 * Dialog telling a logged-in user that their account is active on another device, with close,
 * log-in-again and log-in-later controls. A static isShowing flag is set in onCreate and cleared
 * in onDismiss. LogInDialogHelper.shouldShow reads it to refuse a second dialog while one exists.
 * The click handlers are attached in onViewCreated, after the layout has been inflated in
 * onCreateView.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.LogInChecker;
import com.ixvonix.lib.UserSession;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.ViewClickListener;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LogInOnOtherDeviceDialog extends BaseDialogFragment {
    @Nullable
    public LogInListener listener;
    public AppCompatTextView tvLogInLater;
    /**
     * Static, so it is shared by every instance in the process, and any instance's dismiss clears
     * it.
     */
    public static boolean isShowing;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initDialog();
        // The flag is set on creation rather than when the dialog becomes visible, so shouldShow
        // returns false as soon as an instance is created.
        isShowing = true;
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(
                R.layout.dialog_log_in_on_different_device, container);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowUtils.setupDialogWindow(0, window, 1);
            }
        }

        return view;
    }

    @Override
    public final void onDismiss(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        isShowing = false;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View found = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_close)");
        ((AppCompatImageView)found).setOnClickListener((View.OnClickListener)(new ViewClickListener(this, 24)));
        found = view.findViewById(R.id.tv_log_in_again);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_log_in_again)");
        ((AppCompatTextView)found).setOnClickListener((View.OnClickListener)(new ViewClickHandler(this, 25)));
        found = view.findViewById(R.id.tv_log_in_later);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_log_in_later)");
        this.tvLogInLater = (AppCompatTextView)found;
        // Only in this flavor is the "log in later" text underlined. Paint.setFlags replaces the
        // paint's whole flag set with this one value.
        if (FeatureFlags.isUnderlinedLinkFlavor()) {
            AppCompatTextView logInLater = this.tvLogInLater;
            if (logInLater == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvLogInLater");
                throw (RuntimeException)null;
            }

            // 8 = Paint.UNDERLINE_TEXT_FLAG
            logInLater.getPaint().setFlags(8);
        }

        AppCompatTextView logInLater = this.tvLogInLater;
        if (logInLater == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLogInLater");
            throw (RuntimeException)null;
        }

        // The log-in-later listener is attached in every flavor; only the underline depends on the
        // flag.
        logInLater.setOnClickListener((View.OnClickListener)(new ClickDispatcher(this, 2)));
    }

    public interface LogInListener {
        void onLogInAgain();

        void onLogInLater();
    }

    public static final class LogInDialogHelper {
        public static boolean shouldShow(@NotNull AppCompatActivity context) {
            Intrinsics.checkNotNullParameter(context, "context");
            boolean result;
            // Returns true only when a user is logged in, no instance is showing, and LogInChecker
            // reports a login elsewhere. Because of the short-circuit order, LogInChecker is
            // consulted only for a logged-in user with no dialog up.
            if (!UserSession.isLoggedIn() || isShowing || !LogInChecker.isLoggedInElsewhere(context)) {
                result = false;
            } else {
                result = true;
            }

            return result;
        }
    }
}
