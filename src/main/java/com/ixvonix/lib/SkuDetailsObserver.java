package com.ixvonix.lib;

import com.norsalix.art.activity.BaseHintRewardActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the store's prices: each loaded map of product id to SkuItem is added to the activity's
 * cache, and the whole cache goes to the screen's SkuListener.
 */
public final class SkuDetailsObserver extends Lambda implements UnaryFunction {
    public final BaseHintRewardActivity activity;

    public SkuDetailsObserver(BaseHintRewardActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        HashMap<String, SkuItem> cache = activity.cachedItems;
        if (cache == null || !(obj instanceof Map)) {
            return kotlin.Unit.INSTANCE;
        }
        cache.putAll((Map<String, SkuItem>) obj);
        BaseHintRewardActivity.SkuListener listener = activity.getStoreCallback();
        if (listener != null) {
            listener.onSkusLoaded(cache);
        }
        return kotlin.Unit.INSTANCE;
    }
}
