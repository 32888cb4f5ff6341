package com.norsalix.art.activity;

import android.content.Intent;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.RemoteConfig;
import com.ixvonix.lib.SkuItem;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.ViewClickListener;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.HashMap;

/**
 * The promotion store shown as a dialog: one button buys the promotion product
 * (ViewClickListener kind 2) and shows its price; close (ClickHandler kind 8), terms
 * (ActionClickListener kind 8) and privacy policy (ViewClickHandler kind 4).
 */
public final class DialogStylePromotionStoreActivity extends BaseHintRewardActivity {

    @Nullable
    public TextView tvPrice;

    /** Shows the promotion product's price once the SKU details arrive. */
    public final SkuListener priceListener = new SkuListener() {
        @Override
        public void onSkusLoaded(@NotNull HashMap<String, SkuItem> skuList) {
            SkuItem item = skuList.get(RemoteConfig.Promotion.getProductId());
            if (item != null && tvPrice != null) {
                tvPrice.setText(item.formattedPrice);
            }
        }
    };

    @Override
    public final void initObservers() {
        setContentView(R.layout.activity_dialog_style_promotion_store);
        tvPrice = findViewById(R.id.tv_price);
        findViewById(R.id.iv_close).setOnClickListener(new ClickHandler(this, 8));
        findViewById(R.id.tv_buy).setOnClickListener(new ViewClickListener(this, 2));
        findViewById(R.id.tv_terms).setOnClickListener(new ActionClickListener(this, 8));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new ViewClickHandler(this, 4));
    }

    @Override
    public final SkuListener getStoreCallback() {
        return priceListener;
    }

    /** Logs the close before the dispatcher finishes the screen. */
    public final void logCloseEvent() {
        logCancelClick();
    }

    @Override
    public final void onRewardGranted(int reward) { /* no reward button on this screen */ }

    @Nullable
    @Override
    public final String getSourceName() {
        Intent intent = getIntent();
        return intent != null ? intent.getStringExtra("from") : null;
    }

    @NotNull
    @Override
    public final String getScreenName() {
        return "DialogPromotionStore";
    }
}
