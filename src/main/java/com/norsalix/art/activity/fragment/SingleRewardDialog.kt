/*
 * Reads rewardCount and isHintReward from the arguments to choose the icon and the multiplier
 * text. The claim button only closes; the listener is told from onDismiss.
 */
package com.norsalix.art.activity.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Shows one reward the user got from the task list: "rewardCount" hints ("isHintReward") or ad
 * tickets. Claiming closes it, and the listener hears of it once it is gone.
 */
class SingleRewardDialog : BaseDialogFragment() {
    /**
     * Nullable; set by the caller before showing. It is invoked from onDismiss, not from the claim
     * button.
     */
    var rewardListener: BaseDialogFragment.DismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_single_reward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give 0 and false, so the dialog then shows the ad icon with a zero
        // count.
        val count = arguments?.getInt("rewardCount") ?: 0
        val hintReward = arguments?.getBoolean("isHintReward") ?: false
        view.requireViewById<AppCompatImageView>(R.id.iv_reward)
            .setImageResource(if (hintReward) R.drawable.ic_sign_light else R.drawable.ic_sign_ad)
        // multiply_n is formatted with count as its one argument; for example, 3 fills the number
        // 3 into that string.
        view.requireViewById<AppCompatTextView>(R.id.tv_reward_count).text = getString(R.string.multiply_n, count)
        view.requireViewById<View>(R.id.tv_claim).setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Runs whatever closed the dialog, the claim button or any other dismissal, so the listener
     * hears of every close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        rewardListener?.onDismiss()
    }
}
