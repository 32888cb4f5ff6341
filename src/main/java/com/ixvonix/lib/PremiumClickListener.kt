package com.ixvonix.lib

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment

/**
 * Premium entry of the promotion store: opens the subscription store and closes the dialog.
 */
class PremiumClickListener(
    private val index: Int,
    private val activity: FragmentActivity,
    private val fragment: PromotionStoreDialogFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(
            ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(activity, false, null, null, fragment.storeType, 56)
        )
        fragment.dismissAllowingStateLoss()
    }
}
