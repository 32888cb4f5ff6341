package com.norsalix.art.activity.fragment

/** Runs what the task list wants done once the user has taken a two-part reward. */
class DualRewardListener(private val onRewarded: () -> Unit) : BaseDialogFragment.DismissListener {
    override fun onDismiss() {
        onRewarded()
    }
}
