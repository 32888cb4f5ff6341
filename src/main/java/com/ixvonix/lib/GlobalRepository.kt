package com.ixvonix.lib

import kotlin.Lazy
import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Discover tab's counters, kept in "misc_prefs": the free lucky flips left today (renewed
 * each day) and the flop tickets the user holds. [registry] names each store.
 */
class GlobalRepository private constructor() {

    /** A stored count, published in [liveData]; [refresh] reads it again. */
    open class CountStore(val prefKey: String) {
        @JvmField
        val liveData = MutableLiveData<Long>()

        open fun refresh() {
            liveData.postValue(prefs().getLong(prefKey, 0L))
        }

        /** Uses one of the count, if one is left; false when none is. */
        fun take(): Boolean {
            refresh()
            val left = prefs().getLong(prefKey, 0L)
            if (left <= 0L) return false
            prefs().edit().putLong(prefKey, left - 1).commit()
            refresh()
            return true
        }

        protected fun prefs() =
            AppContextHolder.contextRef!!.get()!!.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
    }

    /** The free flips of the day: a new day starts again from [dailyFlips]. */
    class DailyCountStore(prefKey: String, val dailyFlips: Long) : CountStore(prefKey) {
        override fun refresh() {
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            val prefs = prefs()
            if (prefs.getString("${prefKey}_date", "") != today) {
                prefs.edit().putLong(prefKey, dailyFlips).putString("${prefKey}_date", today).apply()
            }
            super.refresh()
        }
    }

    fun getCountStore(): CountStore = countStoreLazy.value

    fun getTicketStore(): CountStore = ticketStoreLazy.value

    /** Records that the user opened [brief] from Discover. */
    fun onTaskOpened(application: Application, brief: PaintingTaskBrief) {
        PaintingTaskRepository.markTaskOpened(brief.id, "discover", true, 0, false)
    }

    companion object {
        const val DAILY_FLIPS = 3L

        @JvmField
        val registry = LinkedHashMap<String, CountStore>()

        @JvmField
        val countStoreLazy: Lazy<CountStore> = lazy {
            DailyCountStore("prefLuckyFlopCount", DAILY_FLIPS).also { registry["flop_count"] = it; it.refresh() }
        }

        @JvmField
        val ticketStoreLazy: Lazy<CountStore> = lazy {
            CountStore("prefLuckyFlopTickets").also { registry["flop_ticket"] = it; it.refresh() }
        }

        @JvmField
        val instance = GlobalRepository()
    }
}
