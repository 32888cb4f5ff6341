package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

/**
 * The shells collected in the swim event, kept in the wallet preferences. All screens share
 * one count.
 */
public final class ShellViewModel extends AndroidViewModel {
    static final String SHELLS = "prefShellCount";
    /** The count all screens observe. */
    public static final MutableLiveData<Integer> shellCountData = new MutableLiveData<>();
    private static Application app;

    @NotNull
    public final MutableLiveData<Integer> shellCount = shellCountData;

    public ShellViewModel(@NotNull Application application) {
        super(application);
        app = application;
        shellCountData.setValue(WalletPrefs.get(application, SHELLS));
    }

    /** Stores the new count and tells the screens. */
    public static void setShellCount(int count) {
        if (app != null) {
            WalletPrefs.set(app, SHELLS, count);
        }
        shellCountData.postValue(count);
    }
}
