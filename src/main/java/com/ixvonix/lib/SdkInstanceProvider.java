/*
 * Builds an EventSink from a context, a name and a size, taking each from a provider. Only the
 * context provider is passed in; the name and size come from default holder singletons.
 */
package com.ixvonix.lib;

import android.content.Context;

public final class SdkInstanceProvider implements ValueSource {
    public final Provider3<Context> contextProvider;
    public final Provider3<String> nameProvider;
    public final Provider3<Integer> sizeProvider;

    public SdkInstanceProvider(Provider3 contextProvider) {
        // The name and size providers are always the shared defaults, so callers cannot change
        // them through this constructor.
        DefaultNameProvider nameProvider = DefaultNameProvider.Holder.INSTANCE;
        DefaultSizeProvider sizeProvider = DefaultSizeProvider.Holder.INSTANCE;
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.sizeProvider = sizeProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        String name = this.nameProvider.get();
        // Unboxing with intValue throws NullPointerException if the size provider yields null.
        int size = this.sizeProvider.get().intValue();
        return new EventSink(context, name, size);
    }
}
