package com.ixvonix.lib;

import androidx.annotation.StringRes;

/**
 * One reason the user can pick on the feedback screen: its title, and whether picking it asks the
 * user to write an email with the details.
 */
public final class FeedbackOption {
    @StringRes
    public final int titleRes;
    public final boolean requiresEmail;

    public FeedbackOption(@StringRes int titleRes, boolean requiresEmail) {
        this.titleRes = titleRes;
        this.requiresEmail = requiresEmail;
    }
}
