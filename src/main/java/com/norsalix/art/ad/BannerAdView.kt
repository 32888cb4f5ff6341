package com.norsalix.art.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.ixvonix.lib.DebugFlags2

/**
 * A banner ad at the bottom of a screen. It shows a MAX banner when banners are mediated by MAX,
 * else an AdMob banner, loads once ads are enabled, and follows the screen's lifecycle it is
 * added to as an observer.
 */
class BannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    private var adMobView: AdView? = null
    private var maxView: MaxAdView? = null

    override fun onCreate(owner: LifecycleOwner) {
        if (!DebugFlags2.adEnabled) {
            return
        }
        if (AdManager.isMaxMediation("banner")) {
            val view = MaxAdView(AdManager.getAdId("max_ad_id_banner"), context)
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            view.loadAd()
            maxView = view
        } else {
            val view = AdView(context)
            view.setAdSize(AdSize.BANNER)
            view.adUnitId = AdManager.getAdId("admob_banner_ad_detail_banner_1")
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            view.loadAd(AdRequest.Builder().build())
            adMobView = view
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        adMobView?.resume()
        maxView?.startAutoRefresh()
    }

    override fun onPause(owner: LifecycleOwner) {
        adMobView?.pause()
        maxView?.stopAutoRefresh()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        adMobView?.destroy()
        maxView?.destroy()
        removeAllViews()
        adMobView = null
        maxView = null
    }
}
