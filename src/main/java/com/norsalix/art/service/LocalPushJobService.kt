package com.norsalix.art.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.ixvonix.lib.DispatchRunnable2
import com.ixvonix.lib.LocalPushData
import org.json.JSONObject
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Wakes at the local push times of the day (9:00, 12:00, 21:00 and 21:30) and shows a push to
 * the users its rules pick. Each run schedules the next.
 */
class LocalPushJobService : JobService() {

    companion object {
        const val ID = 10001

        /** The least time between two local pushes. */
        @JvmField
        val MIN_INTERVAL: Long = TimeUnit.HOURS.toMillis(3)

        /** Set once the first run has been scheduled in this process. */
        @JvmField
        var isScheduled = false

        /** The pushes read from remote config on the last run. */
        @JvmField
        val pushDataList = ArrayList<LocalPushData>()

        @JvmField
        val scheduler = Scheduler()

        @JvmStatic
        fun schedule(context: Context) {
            scheduler.scheduleNext(context)
        }

        /** The string under [key], null if there is none. */
        @JvmStatic
        fun readString(key: String, json: JSONObject): String? = if (json.has(key)) json.optString(key) else null
    }

    /** Schedules the job for the next push time of the day. */
    class Scheduler {
        private val slots = listOf(9 to 0, 12 to 0, 21 to 0, 21 to 30)

        fun scheduleNext(context: Context) {
            val now = Calendar.getInstance()
            val next = slots.map { (hour, minute) ->
                (now.clone() as Calendar).apply {
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, minute)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    if (!after(now)) add(Calendar.DAY_OF_YEAR, 1)
                }
            }.minByOrNull { it.timeInMillis }!!
            val delay = next.timeInMillis - now.timeInMillis
            val extras = PersistableBundle()
            extras.putBoolean("jsm_manual_periodic", true)
            val job = JobInfo.Builder(ID, ComponentName(context, LocalPushJobService::class.java))
                .setMinimumLatency(delay)
                .setOverrideDeadline(delay + TimeUnit.SECONDS.toMillis(50))
                .setExtras(extras)
                .build()
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(job)
        }
    }

    override fun onStartJob(params: JobParameters): Boolean {
        Thread(DispatchRunnable2(10, this, params), "LocalPushJob").start()
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean = true
}
