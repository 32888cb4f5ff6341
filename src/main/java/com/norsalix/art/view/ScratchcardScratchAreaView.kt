package com.norsalix.art.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.norsalix.art.model.ScratchcardInfo
import com.norsalix.art.model.ScratchcardReward
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The big card of the scratchcard event. It shows either the next card still to scratch, with a
 * cover over it and a scratch button, or a scratched card with its reward and a button to get
 * the reward (disabled once redeemed). Scratching and getting are left to the listener; while
 * a scratched card is being uncovered the view is busy.
 */
class ScratchcardScratchAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** What the screen does with the card's button. */
    interface ScratchAreaListener {
        /** A hint card (types 0 and 1). */
        fun onRewardMax(reward: ScratchcardReward)
        /** An ad ticket card (type 2). */
        fun onRewardUserPhone(reward: ScratchcardReward)
        /** A subscription discount card (types 8 to 10). */
        fun onRewardVip(reward: ScratchcardReward)
        /** The event's task list card (type 3). */
        fun onRewardTask()
        /** A gallery items card (type 5). */
        fun onRewardGallery(reward: ScratchcardReward)
        /** A free painting card (type 4). */
        fun onRewardUserEmail(reward: ScratchcardReward)
        /** Any other card. */
        fun reward(reward: ScratchcardReward)
        /** The card still to scratch, [reward] holding the index it will take, is scratched. */
        fun onScratchReward(reward: ScratchcardReward)
    }

    @JvmField
    var listener: ScratchAreaListener? = null

    /** Told when the scratch area itself is tapped. */
    interface ScratchListener {
        fun onAreaClick()
    }

    /** Told when the button of a scratched card is tapped. */
    interface RewardListener {
        fun onRewardClick(reward: ScratchcardReward)
    }

    @JvmField
    var scratchListener: ScratchListener? = null

    @JvmField
    var rewardListener: RewardListener? = null

    companion object {
        @JvmField
        val STABLE_FLAG = 0

        @JvmField
        val DEFAULT_STATE = 0
    }

    /** The card shown; null while the next card still to scratch is shown. */
    private var card: ScratchcardReward? = null

    /** True while the listener scratches the next card. */
    private var scratching = false

    /** True while a scratched card is being uncovered. */
    var isBusy = false
        private set

    private val ivCard = ImageView(context)
    private val vCover = View(context)
    private val tvAction = AppCompatTextView(context)

    init {
        ivCard.scaleType = ImageView.ScaleType.CENTER_INSIDE
        addView(ivCard, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        vCover.setBackgroundColor(Color.parseColor("#B0B0B0"))
        addView(vCover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        tvAction.gravity = Gravity.CENTER
        addView(tvAction, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        tvAction.setOnClickListener { onAction() }
        showNextCard()
    }

    fun setListener(listener: ScratchAreaListener?) {
        this.listener = listener
    }

    /** Shows the next card still to scratch; it can be scratched while earned cards are left. */
    fun showNextCard() {
        card = null
        ivCard.setImageDrawable(null)
        vCover.animate().cancel()
        isBusy = false
        vCover.alpha = 1f
        vCover.visibility = View.VISIBLE
        tvAction.setText(R.string.scratchcard_scratch)
        val info = ScratchcardInfo.scratchcardSaveInfo
        tvAction.isEnabled = info.scratchedCount < info.rewardedCount
    }

    /**
     * Shows a scratched card. The card the listener has just scratched is uncovered first, and
     * the view is busy meanwhile.
     */
    fun showCard(reward: ScratchcardReward) {
        val uncover = scratching
        card = reward
        ivCard.setImageResource(
            when (reward.rewardType) {
                0 -> R.drawable.img_scratch_cards_reward_hint_1
                1 -> R.drawable.img_scratch_cards_reward_hint_2
                2 -> R.drawable.img_scratch_cards_reward_ad_ticket
                else -> R.drawable.img_scratch_cards_reward_other
            }
        )
        val redeemed = ScratchcardInfo.isRedeemed(reward.index)
        tvAction.setText(if (redeemed) R.string.scratchcard_received else R.string.scratchcard_get)
        tvAction.isEnabled = !redeemed
        vCover.animate().cancel()
        if (uncover) {
            isBusy = true
            vCover.animate().alpha(0f).setDuration(500L).withEndAction {
                vCover.visibility = View.GONE
                isBusy = false
            }.start()
        } else {
            vCover.visibility = View.GONE
            isBusy = false
        }
    }

    private fun onAction() {
        if (isBusy) return
        val listener = listener ?: return
        val reward = card
        if (reward == null) {
            scratching = true
            listener.onScratchReward(ScratchcardReward(ScratchcardInfo.scratchcardSaveInfo.rewardTypes.size, -1))
            scratching = false
            return
        }
        onRewardClick(reward)
    }

    /** The button of the scratched card [reward]: the listener gets the reward its type names. */
    fun onRewardClick(reward: ScratchcardReward) {
        val listener = listener ?: return
        when (reward.rewardType) {
            0, 1 -> listener.onRewardMax(reward)
            2 -> listener.onRewardUserPhone(reward)
            3 -> listener.onRewardTask()
            4 -> listener.onRewardUserEmail(reward)
            5 -> listener.onRewardGallery(reward)
            8, 9, 10 -> listener.onRewardVip(reward)
            else -> listener.reward(reward)
        }
    }
}
