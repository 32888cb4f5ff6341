package com.ixvonix.lib;

import androidx.lifecycle.ViewModel;

/**
 * The config list screen's view model; the screen reads its configs straight from remote config.
 */
public final class FirebaseConfigViewModel extends ViewModel {
}
