package com.ixvonix.lib;

import java.util.List;

/**
 * A named sequence of handlers run through an {@link ActionChain}.
 */
public final class StepPipeline {

    /** A handler of the pipeline; the same contract as {@link StepHandler}. */
    public interface Handler extends StepHandler {
    }

    private final List<? extends StepHandler> handlers;

    public StepPipeline(List<? extends StepHandler> handlers) {
        this.handlers = handlers;
    }

    public void run() {
        new ActionChain(handlers).start();
    }
}
