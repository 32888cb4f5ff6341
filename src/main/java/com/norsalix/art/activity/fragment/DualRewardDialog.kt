package com.norsalix.art.activity.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Shows a two-part reward the user got from the task list: "hintRewardCount" hints and
 * "adRewardCount" ad tickets. Claiming closes it, and the listener hears of it once it is gone.
 */
class DualRewardDialog : BaseDialogFragment() {
    var rewardListener: BaseDialogFragment.DismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_dual_reward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<AppCompatTextView>(R.id.tv_hint_count).text =
            getString(R.string.multiply_n, arguments?.getInt("hintRewardCount") ?: 0)
        view.requireViewById<AppCompatTextView>(R.id.tv_ad_count).text =
            getString(R.string.multiply_n, arguments?.getInt("adRewardCount") ?: 0)
        view.requireViewById<View>(R.id.tv_claim).setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        rewardListener?.onDismiss()
    }
}
