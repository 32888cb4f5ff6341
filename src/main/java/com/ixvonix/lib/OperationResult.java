/*
 * Two-valued outcome, SUCCESS or FAILURE, of an operation.
 */
package com.ixvonix.lib;

public enum OperationResult {
    SUCCESS,
    FAILURE;

    private OperationResult() {
    }
}
