/*
 * Zero-argument function that returns the fragment it was built with. DailyTaskFragment wraps one
 * in ViewModelStoreProvider so its view-model lazy can reach the fragment.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

import com.ixvonix.lib.Provider;
import com.ixvonix.lib.Lambda;

public final class FragmentProvider extends Lambda implements Provider {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
