/*
 * Shows the greet-card share guide as a transparent dialog and records that it has been seen.
 * onViewCreated binds the views, writes "prefAlreadyShowGreetGuideDialog" and attaches the close
 * and checked handlers. It then either reveals the wallpaper-list hint in share mode, or moves the
 * share icon to a vertical offset passed in "share_icon_index_y". It finishes by logging a show
 * event. Mode and listener come only from the constructor, never from the arguments Bundle.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.DismissCallback;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.PrefsUtil;
import com.ixvonix.lib.ViewClickListener;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.PaintingApplication;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Guide dialog with two layouts chosen by isShareMode. Creating its view records that the guide
 * was shown, and every dismiss is reported to dismissListener, which a dialog the system
 * re-created does not have.
 */
public final class ShareGuideDialog extends BaseDialogFragment {
    /**
     * This field and the five that follow are bound without a null check, and every use tests for
     * null, so the layout may omit them. By contrast, shareTextTV and shareIconIV are checked at
     * binding.
     */
    @Nullable
    public AppCompatImageView ivArrowTop;
    @Nullable
    public AppCompatImageView ivArrowBottom;
    @Nullable
    public AppCompatTextView tvWallpaperList;
    @Nullable
    public View viewWallpaperList;
    @Nullable
    public AppCompatImageView ivChecked;
    @Nullable
    public AppCompatImageView ivClose;
    public AppCompatTextView shareTextTV;
    public AppCompatImageView shareIconIV;
    public static final int DEFAULT_TYPE = 0;
    /**
     * Fixed at construction: true selects the wallpaper-list layout, false selects the share-icon
     * layout.
     */
    public final boolean isShareMode;
    @Nullable
    public final DismissCallback dismissListener;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(1, R.style.TransparentTheme);
        this.initDialog();
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_greet_card_guide, container);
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
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context activity = this.getActivity();
        // With no activity, everything is skipped, including the "shown" flag and the analytics
        // event.
        if (activity != null) {
            this.ivArrowTop = (AppCompatImageView)view.findViewById(R.id.iv_arrow_top);
            this.ivArrowBottom = (AppCompatImageView)view.findViewById(R.id.iv_arrow_bottom);
            View shareIconView = view.findViewById(R.id.iv_share);
            Intrinsics.checkNotNullExpressionValue(shareIconView, "view.findViewById(R.id.iv_share)");
            this.shareIconIV = (AppCompatImageView)shareIconView;
            View shareTextView = view.findViewById(R.id.tv_share);
            Intrinsics.checkNotNullExpressionValue(shareTextView, "view.findViewById(R.id.tv_share)");
            this.shareTextTV = (AppCompatTextView)shareTextView;
            this.ivChecked = (AppCompatImageView)view.findViewById(R.id.iv_checked);
            this.ivClose = (AppCompatImageView)view.findViewById(R.id.iv_close);
            this.tvWallpaperList = (AppCompatTextView)view.findViewById(R.id.tv_wallpaper_list);
            this.viewWallpaperList = view.findViewById(R.id.view_wallpaper_list);
            // The "shown" flag is written as soon as the view exists, not when the user closes the
            // dialog. Both branches use the same key, so any reader must check both the
            // PrefsUtil path (below API 26) and "misc_prefs".
            if (Build.VERSION.SDK_INT < 26) {
                PrefsUtil.putBoolean("prefAlreadyShowGreetGuideDialog", true);
            } else {
                SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                sharedPreferences.edit().putBoolean("prefAlreadyShowGreetGuideDialog", true).apply();
            }

            View target = this.ivClose;
            if (target != null) {
                target.setOnClickListener(new ClickHandler(this, 28));
            }

            target = this.ivChecked;
            if (target != null) {
                target.setOnClickListener(new ViewClickListener(this, 22));
            }

            // Share mode shows the top arrow and the wallpaper-list text and view, and hides the
            // bottom arrow, the share icon and the share text.
            if (this.isShareMode) {
                target = this.ivArrowTop;
                if (target != null) {
                    target.setVisibility(View.VISIBLE);
                }

                target = this.tvWallpaperList;
                if (target != null) {
                    target.setVisibility(View.VISIBLE);
                }

                target = this.viewWallpaperList;
                if (target != null) {
                    target.setVisibility(View.VISIBLE);
                }

                target = this.ivArrowBottom;
                if (target != null) {
                    target.setVisibility(View.GONE);
                }

                target = this.shareIconIV;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shareIconIV");
                    throw (RuntimeException)null;
                }

                target.setVisibility(View.GONE);
                target = this.shareTextTV;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shareTextTV");
                    throw (RuntimeException)null;
                }

                target.setVisibility(View.GONE);
            } else {
                PaintingApplication.Companion companion = PaintingApplication.Companion;
                // At 24 or more hours since install, the share label's text size is set to 14.
                // Before that, the layout's size is kept.
                if (PaintingApplication.Companion.getHoursSinceInstall() >= 24) {
                    AppCompatTextView shareText = this.shareTextTV;
                    if (shareText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shareTextTV");
                        throw (RuntimeException)null;
                    }

                    shareText.setTextSize(1, 14.0F);
                }

                float targetAnchor1 = 0.0F;
                Bundle arguments = this.getArguments();
                if (arguments != null) {
                    // Bundle.getFloat yields 0 for a missing key. So no arguments, a missing key
                    // and an explicit 0 all leave the icon where the layout places it.
                    targetAnchor1 = arguments.getFloat("share_icon_index_y");
                }

                // The float is widened to double and compared exactly, so -0.0 also counts as zero
                // and skips the move.
                boolean isZero = targetAnchor1 == (double)0.0F;
                if (!isZero) {
                    target = this.shareIconIV;
                    if (target == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shareIconIV");
                        throw (RuntimeException)null;
                    }

                    // The offset is truncated toward zero and used as a pixel top margin. For
                    // example, 312.7 becomes 312 and -4.9 becomes -4.
                    int shareIconLayoutParams = (int)targetAnchor1;
                    ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                    ConstraintLayout.LayoutParams lp;
                    // If the icon's parent is not a ConstraintLayout, its params are of another
                    // type and the margin is left unchanged.
                    if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                        lp = (ConstraintLayout.LayoutParams)layoutParams;
                    } else {
                        lp = null;
                    }

                    ViewGroup.MarginLayoutParams params = lp;
                    if (params != null) {
                        params.topMargin = shareIconLayoutParams;
                        target = this.shareIconIV;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("shareIconIV");
                            throw (RuntimeException)null;
                        }

                        // Setting the params back requests a new layout pass; changing topMargin
                        // alone would not re-lay the icon out.
                        target.setLayoutParams(params);
                    }
                }
            }

            Context appContext = Analytics.appContext;
            // The event is logged on every view creation in both modes, after the preference
            // write.
            Analytics.logEvent("TaskFinishedActivity_ShareDialog_show");
        }
    }

    public ShareGuideDialog() {
        // A dialog built through this constructor uses the share-icon layout and reports
        // dismissals to no one.
        this(false, null);
    }

    public ShareGuideDialog(boolean isShareMode, @Nullable DismissCallback dismissListener) {
        this.isShareMode = isShareMode;
        this.dismissListener = dismissListener;
    }
}
