package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBriefList
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Fills the dated daily banner once the daily list has loaded: today's day and month, and
 * today's picture as the banner's task.
 */
class DateBannerUpdater(val adapter: BannerAdapter, val holder: BannerAdapter.DateViewHolder) :
    UnaryFunction<Resource<PaintingTaskBriefList>?, Unit> {

    override fun invoke(resource: Resource<PaintingTaskBriefList>?) {
        if (resource == null || resource.status != LoadState.SUCCESS) {
            return
        }
        val calendar = Calendar.getInstance()
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
        holder.dayText?.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
        holder.monthText?.text = SimpleDateFormat("MMM", Locale.ENGLISH).format(calendar.time)
        val todayTask = resource.data?.displayList?.firstOrNull { it.date == today }
        if (todayTask != null) {
            adapter.selectedTask = todayTask
        }
    }
}
