package com.norsalix.art.ad

import android.content.Context
import android.util.AttributeSet
import com.ixvonix.lib.AdConfigUtils
import com.ixvonix.lib.AdInfo
import com.ixvonix.lib.BaseNativeBannerView
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The native ad shown as a card in a task list. Its ad units come from the remote config value
 * "mediation_task_list_banner_order_and_type", or the base list if that cannot be read.
 */
class NativeBannerView(context: Context, attrs: AttributeSet?) : BaseNativeBannerView(context, attrs, 0) {

    override fun getAdList(): List<AdInfo> {
        val raw = FirebaseRemoteConfigManager.getInstance().getString("mediation_task_list_banner_order_and_type", "")
        return AdConfigUtils.parseAdList(context, raw) ?: super.getAdList()
    }

    override fun getAdmobNativeLayoutResId(): Int = R.layout.my_work_ad_admob_unified_native_ad_view
}
