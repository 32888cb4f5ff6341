package com.ixvonix.lib

import android.content.Context

/**
 * A task list of a promotion. Its cards only react to presses while the promotion's paywall
 * is shown.
 */
abstract class PromoTaskAdapter(context: Context, columns: Int) :
    PaintingTaskListAdapter(context, columns = columns) {
    /** Whether the promotion's paywall is shown. */
    abstract val showPaywall: Boolean
}
