/*
 * Lazily supplies the ViewModelStore of the owner its producer returns. DailyTaskFragment builds
 * it from a FragmentProvider for the BannerViewModel2 lazy, so the store is read only when the
 * view model is first requested.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ixvonix.lib.Provider;
import com.ixvonix.lib.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProvider extends Lambda implements Provider {
    public final Provider ownerProducer;

    @Override
    public final Object invoke() {
        // The producer's result is cast to ViewModelStoreOwner; a producer returning anything else
        // would throw ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke())
                .getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(FragmentProvider ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

}
