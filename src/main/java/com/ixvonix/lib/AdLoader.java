/*
 * Declares an ad loader that loads with a timeout in milliseconds, reports loading, failure and
 * reward to an optional listener, and exposes its loaded state.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.StateFlow;

public interface AdLoader {
  void loadAd(final long timeoutMs, @Nullable final LoadListener listener);

  @NotNull StateFlow<Boolean> isLoaded();

  interface LoadListener {
    void onLoaded();

    void onFailed(@NotNull LoadError error);

    void onReward(@NotNull AdReward reward);
  }
}
