/*
 * Each call to invoke builds a new timer measured from the current time, ticking every 1000 ms.
 * Each tick writes hours, minutes and seconds into the holder's time text through padTwoDigits.
 * When the timer finishes, it hides the gift, time and guide views.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import java.util.Calendar

/**
 * Builds the countdown of the daily gift on the today row: it shows the time left until
 * tomorrow's picture as HH:MM:SS, ticking each second, and takes the gift overlay away at
 * midnight.
 */
class GiftCountdownFactory(
    private val holder: DailyDetailAdapter.TodayColorizeViewHolder,
    private val context: Context
) : () -> CountDownTimer {

    override fun invoke(): CountDownTimer {
        // Tomorrow at 00:00:00.000 in the default time zone. Adding the day before zeroing the
        // fields carries over month and year ends.
        val midnight = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // At 22:30:15 this is 5,385,000 ms.
        val millisLeft = midnight.timeInMillis - System.currentTimeMillis()
        return object : CountDownTimer(millisLeft, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // For 5385 seconds: 5385 / 3600 = 1 hour, 5385 / 60 % 60 = 29 minutes and 5385 %
                // 60 = 45 seconds. Integer division drops the partial second.
                val seconds = millisUntilFinished / 1000
                holder.timeTextView.text = context.getString(
                    com.paint.by.numbers.coloring.pages.blend.coloring.R.string.daily_gift_time_left,
                    DailyDetailAdapter.TodayColorizeViewHolder.padTwoDigits(holder, seconds / 3600),
                    DailyDetailAdapter.TodayColorizeViewHolder.padTwoDigits(holder, seconds / 60 % 60),
                    DailyDetailAdapter.TodayColorizeViewHolder.padTwoDigits(holder, seconds % 60)
                )
            }

            override fun onFinish() {
                holder.giftTextView.visibility = View.GONE
                holder.timeTextView.visibility = View.GONE
                holder.guideView.visibility = View.GONE
            }
        }
    }
}
