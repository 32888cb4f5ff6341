package com.ixvonix.lib

import android.view.View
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
        holder.itemView.setBackgroundResource(item.ivBgResId)
        holder.setText(R.id.tv_day, holder.itemView.context.getString(R.string.sign_day_n, item.dayIndex))
        holder.setImageResource(R.id.iv_icon, item.iconResId)
        holder.setText(
            R.id.tv_count,
            holder.itemView.context.getString(R.string.multiply_n, if (item.hintCount > 0) item.hintCount else item.adCount)
        )
        holder.getView<View>(R.id.iv_signed).visibility =
            if (item.status == SignStatusEnum.SIGN_STATUS_SIGNED.value) View.VISIBLE else View.GONE
        holder.itemView.alpha = if (item.status == SignStatusEnum.SIGN_STATUS_DISABLE.value) 0.5f else 1f
    }
}
