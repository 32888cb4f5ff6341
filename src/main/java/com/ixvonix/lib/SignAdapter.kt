package com.ixvonix.lib

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.SignStatusEnum
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The days of the daily sign-in in the task list dialog: each shows its day, its reward icon and
 * count on its background; a signed day carries a tick, a day that can't be signed yet is dimmed.
 */
class SignAdapter : BaseQuickAdapter<ItemSignInfo, BaseViewHolder>(R.layout.item_sign) {
    override fun convert(holder: BaseViewHolder, item: ItemSignInfo) {
        val itemView = holder.itemView
        val context = itemView.context
        itemView.setBackgroundResource(item.ivBgResId)
        itemView.requireViewById<TextView>(R.id.tv_day).text = context.getString(R.string.sign_day_n, item.dayIndex)
        itemView.requireViewById<ImageView>(R.id.iv_icon).setImageResource(item.iconResId)
        itemView.requireViewById<TextView>(R.id.tv_count).text =
            context.getString(R.string.multiply_n, if (item.hintCount > 0) item.hintCount else item.adCount)
        itemView.requireViewById<View>(R.id.iv_signed).visibility =
            if (item.status == SignStatusEnum.SIGN_STATUS_SIGNED.value) View.VISIBLE else View.GONE
        itemView.alpha = if (item.status == SignStatusEnum.SIGN_STATUS_DISABLE.value) 0.5f else 1f
    }
}
