package com.ixvonix.lib;

/**
 * One link of an {@link ActionChain}: does its work, then calls step.proceed().
 */
public interface StepHandler {
    void handle(ActionChain.Step step);
}
