package com.ixvonix.lib;

import androidx.lifecycle.ViewModel;

/**
 * The view model of the UI test screen, held in the screen's ViewModelStore.
 */
public final class UITestViewModel extends ViewModel {
}
