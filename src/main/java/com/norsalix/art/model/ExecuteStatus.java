package com.norsalix.art.model;

/**
 * How far the user has got with a task: not started, painting, or finished. The name is what is
 * stored for a task.
 */
public enum ExecuteStatus {
    None,
    Processing,
    Done
}
