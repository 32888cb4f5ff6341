package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A dialog that presents another app on Google Play: its banner, name, short and long
 * description and download count, with an install button that hands gpUrl to the listener.
 * source names the screen that shows it, for the analytics events.
 */
public final class GpAppDialog {
    @Nullable
    public final Dialog dialog;
    @Nullable
    public Listener listener;
    public final String gpUrl;
    public final String source;

    public GpAppDialog(@NotNull Activity activity, @Nullable String title, int downloadCount, @NotNull String gpUrl,
            @NotNull String bannerImg, @Nullable String brief, @Nullable String detail, @NotNull String source) {
        this.gpUrl = gpUrl;
        this.source = source;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_gp_app, null, false);
        Glide.with(activity).load(bannerImg).into((AppCompatImageView) view.findViewById(R.id.iv_banner));
        ((AppCompatTextView) view.findViewById(R.id.tv_title)).setText(title);
        ((AppCompatTextView) view.findViewById(R.id.tv_brief)).setText(brief);
        ((AppCompatTextView) view.findViewById(R.id.tv_detail)).setText(detail);
        ((AppCompatTextView) view.findViewById(R.id.tv_download_count))
                .setText(activity.getString(R.string.gp_app_download_count, downloadCount));
        view.findViewById(R.id.tv_install).setOnClickListener(v -> {
            Analytics.logEvent(BundleUtils.bundleOf("source", source), "GpApp_Install_onClick");
            if (listener != null) {
                listener.onInstall(this.gpUrl);
            }
            dismiss();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        Dialog dialog = new Dialog(activity, R.style.TransparentTheme);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        this.dialog = dialog;
    }

    public final void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Told when the user taps install, and when the dialog goes away.
     */
    public interface Listener {
        void onInstall(@NotNull String gpUrl);

        void onDismiss();
    }
}
