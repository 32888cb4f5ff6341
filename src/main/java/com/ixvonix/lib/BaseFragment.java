package com.ixvonix.lib;

import androidx.fragment.app.Fragment;

/**
 * Base of the home screen's tab fragments (library, discover, daily, events, my works). A tab
 * scrolls its content back to the top when asked, under either name its fragment overrides.
 */
public abstract class BaseFragment extends Fragment {

    public void scrollToTop() {
        resetScroll();
    }

    public void resetScroll() {
    }
}
