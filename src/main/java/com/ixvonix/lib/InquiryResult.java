package com.ixvonix.lib;

/**
 * The outcome of an inquiry, as ResultCallback receives it. Its callers read nothing from it.
 */
public final class InquiryResult {
}
