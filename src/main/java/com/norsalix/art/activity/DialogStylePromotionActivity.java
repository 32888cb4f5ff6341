package com.norsalix.art.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvonix.lib.ActionRunnable;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ClickRouter;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * A promotion shown as a dialog over the app: its title is drawn in a gradient once laid out
 * (ActionRunnable kind 1); "go" opens the promotion store, and close leaves (ClickRouter kind 11).
 */
public final class DialogStylePromotionActivity extends BaseActivity {

    @Nullable
    public TextView tvTopTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_style_promotion);
        tvTopTitle = findViewById(R.id.tv_top_title);
        tvTopTitle.post(new ActionRunnable(this, 1));
        findViewById(R.id.tv_promotion_go).setOnClickListener(v -> {
            startActivity(ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(this, false, null, null, "dialog_promotion", 56));
            finish();
        });
        findViewById(R.id.iv_close).setOnClickListener(new ClickRouter(this, 11));
        Analytics.logEvent("DialogPromotion_onCreate");
    }

    /** Logs that the promotion was closed without buying. */
    public void onClose() {
        Analytics.logEvent("DialogPromotion_Close_onClick");
    }
}
