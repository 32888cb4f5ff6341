/*
 * Binds ScratchcardReward objects to card views, picking the reward picture by rewardType and the
 * redeemed mark by ScratchcardInfo. Selection is a single adapter position in selectedIndex; a tap
 * rebinds the old and the new position so only the tapped card shows the frame, then calls the
 * listener. Assigning rewardList or selectedIndex does not by itself make the adapter notify.
 */
package com.norsalix.art.activity

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.model.ScratchcardInfo
import com.norsalix.art.model.ScratchcardReward
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The player's scratched cards, each showing its reward, with a mark on redeemed ones and a frame
 * on the selected one. A tap selects the card and tells the listener.
 */
class ScratchcardCardAdapter(private val activity: Activity) : RecyclerView.Adapter<ScratchcardCardAdapter.Holder>() {

    interface Listener {
        fun onCardClick(reward: ScratchcardReward)
        fun onCardSelected(reward: ScratchcardReward)
    }

    var listener: Listener? = null

    var rewardList: List<ScratchcardReward> = emptyList()

    /**
     * -1 means no card is selected; no position equals -1, so every card then binds without the
     * frame.
     */
    var selectedIndex: Int = -1

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_scratchcard_card, parent, false)
    ) {
        val reward: AppCompatImageView = itemView.findViewById(R.id.iv_reward)!!
        val redeemed: View = itemView.findViewById(R.id.iv_redeemed)!!
        val selected: View = itemView.findViewById(R.id.v_selected)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun getItemCount(): Int = rewardList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val reward = rewardList[position]
        // Types 0, 1 and 2 have their own pictures; any other value falls back to the generic
        // reward picture.
        holder.reward.setImageResource(
            when (reward.rewardType) {
                0 -> R.drawable.img_scratch_cards_reward_hint_1
                1 -> R.drawable.img_scratch_cards_reward_hint_2
                2 -> R.drawable.img_scratch_cards_reward_ad_ticket
                else -> R.drawable.img_scratch_cards_reward_other
            }
        )
        holder.redeemed.visibility = if (ScratchcardInfo.isRedeemed(reward.index)) View.VISIBLE else View.GONE
        holder.selected.visibility = if (position == selectedIndex) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            val previous = selectedIndex
            // The position is read when the tap happens rather than taken from onBind, so it stays
            // correct after items move; e.g. with card 2 selected, a tap on card 5 rebinds
            // positions 2 and 5 and then calls onCardSelected.
            selectedIndex = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedIndex)
            // A tap on another card moves the selection; a tap on the selected card is a click.
            if (selectedIndex != previous) listener?.onCardSelected(reward) else listener?.onCardClick(reward)
        }
    }
}
