package com.ixvonix.lib;

import android.widget.TextView;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.fragment.PrincessEventFragment;

import java.util.Map;

/**
 * Shows the price of the unlock-all product of the princess event or of a card event on its buy
 * button once the store has loaded it.
 */
public final class ProductDetailsCallback extends Lambda implements UnaryFunction {
    public final PrincessEventFragment fragment;
    public final CardEventActivity cardEventActivity;

    public ProductDetailsCallback(PrincessEventFragment fragment) {
        super(1);
        this.fragment = fragment;
        this.cardEventActivity = null;
    }

    public ProductDetailsCallback(CardEventActivity activity) {
        super(1);
        this.fragment = null;
        this.cardEventActivity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        if (!(obj instanceof Map)) {
            return kotlin.Unit.INSTANCE;
        }
        Object details = ((Map) obj).get(ActivityActionClickListener.UNLOCK_EVENT_SKU);
        TextView priceText = cardEventActivity != null ? cardEventActivity.tvPrice : fragment.priceText;
        if (details instanceof SkuItem && priceText != null) {
            priceText.setText(((SkuItem) details).getFormattedPrice());
        }
        return kotlin.Unit.INSTANCE;
    }
}
