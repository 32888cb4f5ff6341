package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

/**
 * The user's ad tickets, each of which unlocks one task in place of watching an ad. The count is
 * kept in the "misc_prefs" preferences; ticketLiveData tells whether any is left, adTicketCount how
 * many, and isInfinite whether the user is subscribed (a subscriber unlocks without ads, so the
 * tickets never run out). The code asks and spends under several names.
 */
public final class AdTicketViewModel extends AndroidViewModel {
    @NotNull
    public final MutableLiveData<Boolean> ticketLiveData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Integer> adTicketCount = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> isInfinite = new MutableLiveData<>();

    public AdTicketViewModel(@NotNull Application application) {
        super(application);
        int count = count();
        ticketLiveData.setValue(count > 0);
        adTicketCount.setValue(count);
        isInfinite.setValue(AppConfig.isSubscribed);
    }

    private int count() {
        return WalletPrefs.get(getApplication(), WalletPrefs.AD_TICKETS);
    }

    private void setCount(int count) {
        WalletPrefs.set(getApplication(), WalletPrefs.AD_TICKETS, count);
        ticketLiveData.setValue(count > 0);
        adTicketCount.setValue(count);
    }

    public boolean hasTicket() {
        return count() > 0;
    }

    public boolean hasFreeTicket() {
        return hasTicket();
    }

    /** Uses one ticket; false, and nothing used, when none is left. */
    public boolean consume() {
        int count = count();
        if (count <= 0) {
            return false;
        }
        setCount(count - 1);
        return true;
    }

    public boolean checkAvailable() {
        return consume();
    }

    public void addTickets(int count) {
        setCount(count() + count);
    }
}
