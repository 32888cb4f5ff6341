package com.ixvonix.lib

import android.content.Context

/**
 * A task list whose first item may be a wide lead card spanning the whole row.
 */
abstract class ExtendedTaskAdapter(context: Context, columns: Int) :
    PaintingTaskListAdapter(context, columns = columns) {
    /** Whether the first item is the wide lead card. */
    abstract val isLeadingExtended: Boolean
}
