/*
 * ViewModel whose liveData is read from SharedLiveDataHolder.instance when each instance is
 * constructed.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public final class LiveDataViewModel extends ViewModel {

    @NotNull
    public final MutableLiveData<java.util.Set<String>> liveData = SharedLiveDataHolder.instance.liveData;
}
