/*
 * Reads the JSON array kept under "prefTodayDoneTask" and checks whether this task already has a
 * record dated today. If not, it appends a record and writes the whole array back.
 */
package com.ixvonix.lib

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Adds the finished task to today's finish records ("prefTodayDoneTask"), with where it was
 * painted from and when, unless it is already listed for today.
 */
class RecordTaskFinishBlock(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stored = PrefsUtil.getString("prefTodayDoneTask")
        // A missing, empty or unparsable value starts a new array instead of failing, and the old
        // content is then overwritten.
        val records = try {
            if (stored.isNullOrEmpty()) JsonArray() else JsonParser.parseString(stored).asJsonArray
        } catch (e: Exception) {
            JsonArray()
        }
        val today = ContextUtils.today()
        // A record matches only on the same task id and the same day, as formatted with pattern 2.
        // A task finished yesterday is therefore added again today. A missing finish_date is read
        // as 0.
        val listed = records.any {
            val record = it.asJsonObject
            record.get("task_id")?.asString == taskId &&
                ContextUtils.formatDate(record.get("finish_date")?.asLong ?: 0L, 2) == today
        }
        if (listed) return
        val record = JsonObject()
        record.addProperty("task_id", taskId)
        record.addProperty("owner", activity.fromSource)
        record.addProperty("finish_date", System.currentTimeMillis())
        records.add(record)
        // Records from earlier days are kept, and the whole array is stored again as one string.
        PrefsUtil.putString("prefTodayDoneTask", records.toString())
    }
}
