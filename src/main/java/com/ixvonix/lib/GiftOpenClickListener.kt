package com.ixvonix.lib

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Kind 2: opening today's gift. The item's id is stored as the opened one
 * ("prefColorizeDailyTodayID"), the gift, countdown and guide go away and the blinds open on
 * today's picture.
 */
class GiftOpenClickListener(
    private val holder: DailyDetailAdapter.TodayColorizeViewHolder,
    private val context: Context,
    private val item: PaintingTaskBrief,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .edit().putString("prefColorizeDailyTodayID", item.id).apply()
        holder.giftTextView.visibility = View.GONE
        holder.timeTextView.visibility = View.GONE
        holder.guideView.visibility = View.GONE
        holder.countDownTimer.value.cancel()
        holder.blindsView.open()
        Analytics.logEvent(bundleOf("cardName" to item.id), "ColorizeDaily_OpenGift_onClick")
    }
}
