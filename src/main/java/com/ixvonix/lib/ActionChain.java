package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its handlers one after another: each gets a {@link Step} and calls
 * {@link Step#proceed()} when it is done, which starts the next one.
 */
public final class ActionChain {
    private final List<StepHandler> handlers = new ArrayList<>();

    public ActionChain(List<? extends StepHandler> handlers) {
        this.handlers.addAll(handlers);
    }

    /** Starts the first handler. */
    public void start() {
        new Step(0).proceed();
    }

    /** The place of one handler in the chain. */
    public final class Step {
        private final int next;
        private boolean proceeded;

        Step(int next) {
            this.next = next;
        }

        /** Hands on to the next handler; a second call does nothing. */
        public void proceed() {
            if (proceeded) {
                return;
            }
            proceeded = true;
            if (next < handlers.size()) {
                handlers.get(next).handle(new Step(next + 1));
            }
        }
    }
}
