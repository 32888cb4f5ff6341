package com.norsalix.art.activity;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.BillingViewModel;

/**
 * A panel of a promotion screen that sells one of its products: the product is selected, then
 * bought through the screen's billing.
 */
public class PromotionPanel extends FrameLayout {

    /** Told when the user taps the panel's purchase button. */
    public interface Listener {
        void onPurchaseClick();
    }

    public Listener listener;
    /** The id of the product the purchase button buys. */
    public String selectedProduct;

    public PromotionPanel(Context context) {
        super(context);
    }

    public PromotionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void selectProduct(String productId) {
        selectedProduct = productId;
    }

    public void startPurchase() {
        Context context = getContext();
        if (selectedProduct == null || !(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        BillingViewModel viewModel = new ViewModelProvider(activity).get(BillingViewModel.class);
        BillingViewModel.purchase(viewModel, (Activity) activity, selectedProduct, "inapp", null, 56);
    }
}
