/*
 * Single-method callback that receives a non-null InquiryResult through onResult.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

public interface ResultCallback {
    void onResult(@NonNull InquiryResult iInquiryResult);
}
