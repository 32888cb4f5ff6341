package com.norsalix.art.model;

/**
 * Where a task's content stands on the device: not fetched, being fetched, or ready to paint.
 */
public enum ResourceStatus {
    None,
    Downloading,
    Ready
}
