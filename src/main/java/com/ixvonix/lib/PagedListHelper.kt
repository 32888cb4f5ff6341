package com.ixvonix.lib

import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import java.util.concurrent.Executor

/** Helpers for paged lists. */
object PagedListHelper {
    /**
     * A paged list of [transform] applied to each item of [list] loaded so far, in order
     * (placeholders are left out). It is built at once from those items and pages no further.
     */
    @JvmStatic
    fun <T : Any, R : Any> map(list: PagedList<T>, transform: (T) -> R): PagedList<R> =
        fromItems(list.snapshot().filterNotNull().map(transform))

    /**
     * A paged list of the items of [list] loaded so far that [predicate] keeps, given each item's
     * index; built at once like [map].
     */
    @JvmStatic
    fun <T : Any> filter(list: PagedList<T>, predicate: (Int, T) -> Boolean): PagedList<T> =
        fromItems(list.snapshot().filterNotNull().filterIndexed(predicate))

    private fun <R : Any> fromItems(items: List<R>): PagedList<R> {
        val source = object : PositionalDataSource<R>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<R>) {
                callback.onResult(items, 0, items.size)
            }

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<R>) {
                val end = minOf(params.startPosition + params.loadSize, items.size)
                callback.onResult(items.subList(minOf(params.startPosition, end), end))
            }
        }
        val config = PagedList.Config.Builder()
            .setPageSize(maxOf(items.size, 1))
            .setEnablePlaceholders(false)
            .build()
        val direct = Executor { it.run() }
        return PagedList.Builder(source, config)
            .setNotifyExecutor(direct)
            .setFetchExecutor(direct)
            .build()
    }
}
