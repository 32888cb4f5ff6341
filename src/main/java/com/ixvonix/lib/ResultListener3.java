/*
 * Receives an Outcome via onResult and a completion signal via onComplete.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public interface ResultListener3 {
    void onComplete();

    void onResult(@NotNull Outcome resultOutcome);
}
