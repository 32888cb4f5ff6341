package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A dialog that promotes another app: its picture, name, short and long description, and a
 * button that hands over to the app's store page through the listener. type tells where it was
 * opened from (gif, banner ...), app is the store page's url.
 */
public final class AppTransferDialog {
    @NotNull
    public final String app;
    @NotNull
    public final String type;
    @Nullable
    public Listener listener;
    @Nullable
    public final Dialog dialog;

    public AppTransferDialog(@NotNull Activity activity, @NotNull String name, int themeResId, @NotNull String gpUrl,
                             @NotNull String promoteImage, @NotNull String brief, @NotNull String description,
                             @NotNull String source) {
        this.app = gpUrl;
        this.type = source;
        Dialog dialog = new Dialog(activity, themeResId);
        dialog.setContentView(R.layout.dialog_app_transfer);
        ((TextView) dialog.findViewById(R.id.tv_app_name)).setText(name);
        ((TextView) dialog.findViewById(R.id.tv_app_brief)).setText(brief);
        ((TextView) dialog.findViewById(R.id.tv_app_description)).setText(description);
        Glide.with(activity).load(promoteImage).into((ImageView) dialog.findViewById(R.id.iv_promote_image));
        dialog.findViewById(R.id.tv_install).setOnClickListener(new ClickDispatcher(this, 17));
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        this.dialog = dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Told when the user taps the button that hands over to the promoted app. */
    public interface Listener {
        void onTransferClick();
    }
}
