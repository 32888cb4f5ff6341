package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

/**
 * The half-price promotion of the pictures' diamond prices: it runs while the user subscribes, as
 * on the other task lists (which halve the price for subscribers). The subscription is read from
 * the store through a BillingViewModel of its own.
 */
public final class PromotionViewModel extends AndroidViewModel {
    private final BillingViewModel billing;

    public PromotionViewModel(@NonNull Application application) {
        super(application);
        billing = new BillingViewModel(application);
    }

    /** Whether the half-price promotion runs now. */
    public LiveData<Boolean> promotion() {
        return billing.subscribed;
    }

    @Override
    protected void onCleared() {
        billing.onCleared();
    }
}
