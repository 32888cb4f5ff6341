/*
 * Hands out the activity's default ViewModel factory when invoked. AddWidgetActivity passes it to
 * its ViewModelLazy as the factory producer, so the factory is fetched only when the view model is
 * first requested, not when the activity is constructed.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Provider;

public final class DefaultViewModelFactoryProvider extends Lambda implements Provider {
    public final ComponentActivity activity;

    public DefaultViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override // com.ixvonix.lib.Provider
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
