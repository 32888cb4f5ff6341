package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;

/**
 * Keeps the feedback options the user has ticked in the feedback list.
 */
public final class SelectedFeedbackFilter implements Function1<Object, Boolean> {
    private final FeedbackAdapter adapter;

    public SelectedFeedbackFilter(FeedbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Boolean invoke(Object option) {
        return adapter.selectedItems.contains(option);
    }
}
