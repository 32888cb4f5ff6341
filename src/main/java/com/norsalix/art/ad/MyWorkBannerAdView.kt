/*
 * Native banner ad view for the my-work screen, giving the base banner view its layouts and an ad
 * source order. The order comes from a remote config string, falling back first to its bundled
 * default value and then to the base class list. Touch events go to DetectTouchUtils before normal
 * dispatch.
 */
package com.norsalix.art.ad

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.lifecycle.LifecycleObserver

import com.ixvonix.lib.AdConfigUtils
import com.ixvonix.lib.AdInfo
import com.ixvonix.lib.BaseNativeBannerView
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class MyWorkBannerAdView(context: Context, attrs: AttributeSet?) : BaseNativeBannerView(context, attrs, 0), LifecycleObserver {

    override fun getLayoutResId(): Int {
        return R.layout.my_work_banner_ad
    }

    override fun getAdList(): List<AdInfo> {

        val key = "mediation_my_work_banner_order_and_type"
        val config = FirebaseRemoteConfigManager.getInstance()
        val raw = config.getString(key, config.defaults[key] as String)
        // A null result from parseAdList means the string gave no usable list, so the base class
        // ordering is used instead.
        return AdConfigUtils.parseAdList(context, raw) ?: super.getAdList()

    }

    override fun getAdmobNativeLayoutResId(): Int {
        return R.layout.my_work_ad_admob_unified_native_ad_view
    }

    /**
     * Reports false to the base class for its native-ad cache setting.
     */
    override fun getNativeAdUseCache(): Boolean {
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
