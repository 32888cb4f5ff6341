package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.paging.PositionalDataSource

/**
 * A paged task source whose items also change in place; [liveData] tells when, so the list
 * showing them can redraw.
 */
abstract class LiveDataSource<T : Any> : PositionalDataSource<T>() {
    abstract val liveData: LiveData<*>
}
