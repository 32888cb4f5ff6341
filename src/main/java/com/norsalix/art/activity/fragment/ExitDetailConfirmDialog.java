/*
 * Shows a confirmation before the user leaves painting, with a subtitle that embeds the completed
 * percentage. Factory.newInstance stores the percentage text in the arguments and makes the dialog
 * non-cancelable. onCreateView inflates the layout and sets up the window. onViewCreated reads the
 * argument, formats the subtitle, recolors its highlight by app variant, renders it as HTML and
 * attaches the close, exit and cancel handlers. Click handling is delegated to library listener
 * classes, each given this dialog and a numeric code.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.ConfirmClickListener;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.StringUtils;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The {@code BaseDialogFragment} to confirm to exit painting activity,
 * user will see the current task detail, such as the completed percentage.
 */
public final class ExitDetailConfirmDialog extends BaseDialogFragment {

    /**
     * Passed as the first argument to WindowUtils.setupDialogWindow when the dialog window is set up.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Nullable and possibly never assigned, so code invoking onConfirm must check it first.
     */
    @Nullable
    public OnConfirmListener listener;

    /**
     * Assigned in onViewCreated. It is null before the view exists and whenever onViewCreated
     * returns early for lack of an activity.
     */
    public AppCompatTextView tvSubtitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_exit_detail_confirm, container);
        Dialog dialog = getDialog();
        // getDialog() returns null when the fragment is not shown as a dialog, and a dialog may
        // have no window, so setup is skipped in either case.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowUtils.setupDialogWindow(DEFAULT_VALUE, window, 1);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // With no activity nothing is wired: the buttons get no listeners, the subtitle keeps its
        // layout text and no analytics event is sent.
        if (getActivity() == null) {
            return;
        }
        view.findViewById(R.id.iv_close).setOnClickListener(
                new ActivityClickListener(this, 27));

        tvSubtitle = view.findViewById(R.id.tv_subtitle_1);
        String percentage;
        Bundle args = getArguments();
        // A missing arguments bundle or key falls back to an empty string, so formatting still
        // succeeds. Example: newInstance(40) stores "40%", which becomes the format argument.
        String str2 = (args == null || (percentage = args.getString("percentage")) == null) ? "" : percentage;
        String str = getResources().getString(R.string.exit_detail_confirm_subtitle_1, str2);
        Intrinsics.checkNotNullExpressionValue(str, "resources.getString(R.st\u2026m_subtitle_1, percentage)");
        // Each app flavor shows the highlighted percentage in its own accent color
        if (FeatureFlags.isVariantM()) {
            // Each branch swaps the same source color for one replacement. The chain applies only
            // the first variant flag that is true, and with no flag set the string keeps #F6525F.
            str = StringUtils.replaceColor(str, "#F6525F", "#FC9C5C", false);
        } else if (FeatureFlags.isVariantV()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#FC7325", false);
        } else if (FeatureFlags.isVariantW()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#FFFFFF", false);
        } else if (FeatureFlags.isVariantR()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#FFFFFF", false);
        } else if (FeatureFlags.isVariantV2()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#EF5510", false);
        } else if (FeatureFlags.isVariantS()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#FF0000", false);
        } else if (FeatureFlags.isVariantF()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#FFC23B", false);
        } else if (FeatureFlags.isVariantI()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#F89502", false);
        } else if (FeatureFlags.isVariantS2()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#FA7216", false);
        } else if (FeatureFlags.isVariantC()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#E82020", false);
        } else if (FeatureFlags.isVariantF2()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#FF25A3", false);
        } else if (FeatureFlags.isVariantT()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#FFE149", false);
        } else if (FeatureFlags.isVariantQ()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#FEDE53", false);
        } else if (FeatureFlags.isVariantP()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#FF641E", false);
        } else if (FeatureFlags.isVariantM2()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#FE7301", false);
        } else if (FeatureFlags.isVariantU()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#FF1666", false);
        } else if (FeatureFlags.isVariantE()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#FB80B8", false);
        } else if (FeatureFlags.isVariantG()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#F0006D", false);
        } else if (FeatureFlags.isVariantW2()) {
            str = StringUtils.replaceColor(str, "#F6525F", "#E12D5F", false);
        }
        // The recolor works on the raw markup string, so it must run before fromHtml turns that
        // markup into styled spans.
        Spanned fromHtml = HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(fromHtml, "fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)");
        tvSubtitle.setText(fromHtml);

        // Exit and cancel use separate listener classes with their own codes. Both receive the
        // dialog rather than the listener field.
        view.findViewById(R.id.tv_exit).setOnClickListener(
                new ConfirmClickListener(this, 25));
        view.findViewById(R.id.tv_cancel).setOnClickListener(
                new ClickHandler(this, 26));

        Context context = Analytics.context;
        // Logged on every view creation, so a recreated view logs the event again.
        Analytics.logEvent("PaintingTaskActivity_ExitWindow_onCreate");
    }

    public interface OnConfirmListener {

        void onConfirm();
    }

    public static final class Factory {

        /**
         * Gets a new instance of {@code ExitDetailConfirmDialog}.
         *
         * @return {@code ExitDetailConfirmDialog}.
         */
        @NotNull
        public static ExitDetailConfirmDialog newInstance(int completedSize) {

            final ExitDetailConfirmDialog dialog = new ExitDetailConfirmDialog();
            // Not cancelable: back presses and outside touches do not dismiss it, which leaves
            // dismissal to the dialog's own controls.
            dialog.setCancelable(false);

            final Bundle args = new Bundle();
            // Stored as ready-made text, so completedSize 75 becomes "75%".
            args.putString("percentage", completedSize + "%");
            dialog.setArguments(args);

            return dialog;
        }
    }
}
