/*
 * Retry callback that writes an info log entry, under the owning policy's tag, showing the attempt
 * number and request URL.
 */
package com.ixvonix.lib

import com.moloco.sdk.internal.MolocoLogger

internal class RetryLoggingInterceptor(
    private val owner: RetryPolicy
) : Function2<RequestContext, RetryState, Unit> {

    override fun invoke(
        context: RequestContext,
        state: RetryState
    ) {
        // Log each retry attempt
        MolocoLogger.info(
            owner.tag,
           "Retry attempt #" + context.attempt + " for " + context.request.url
        )
    }
}
