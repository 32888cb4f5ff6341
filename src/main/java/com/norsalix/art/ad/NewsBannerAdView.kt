/*
 * Native banner ad view for the news page that builds its own AdMob NativeAdView and manages one
 * refresh and one retry. createNativeAdView inflates the layout, wires the headline, body, icon,
 * media and call-to-action views, then hands over the ad last. A refresh runnable is posted 4 s
 * after construction and cancelled on success, destroy or detach. The first load failure schedules
 * a retry 2 s later, and a second failure hides the view.
 */
package com.norsalix.art.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleObserver

import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixvonix.lib.AdConfigUtils
import com.ixvonix.lib.AdInfo
import com.ixvonix.lib.AdStyle
import com.ixvonix.lib.AdViewRunnable
import com.ixvonix.lib.BaseNativeBannerView
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.ixvonix.lib.ContextUtils
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

/**
 * 资讯页广告
 * */
open class NewsBannerAdView(context: Context, attrs: AttributeSet?) : BaseNativeBannerView(context, attrs, 0), LifecycleObserver {


    override fun getAdmobNativeLayoutResId(): Int {
        return R.layout.finish_ad_admob_unified_native_ad_view
    }

    override fun getAdChoicesPlacement(): Int {
        return 1
    }

    /**
     * Reads the ordered ad sources from remote config, using the bundled default as the fallback
     * value, and uses the base class list when parsing returns null.
     */
    override fun getAdList(): List<AdInfo> {

        val key = "mediation_news_banner_order_and_type"
        val config = FirebaseRemoteConfigManager.getInstance()
        val raw = config.getString(key, config.defaults[key] as String)
        return AdConfigUtils.parseAdList(context, raw) ?: super.getAdList()

    }

    final override fun createNativeAdView(ad: NativeAd, style: AdStyle?): NativeAdView {

        // Inflated with attachToRoot false, so the returned view takes layout params from this
        // parent but is not yet added to it.
        val native = LayoutInflater.from(context.applicationContext).inflate(getAdmobNativeLayoutResId(), this, false) as NativeAdView
        var advanceEffectView: NativeBannerAdEffectView? = native.findViewById(R.id.native_banner_ad_effect)
        if (advanceEffectView != null) {
            View.inflate(advanceEffectView!!.context, R.layout.detail_ad_view_ad_admob_v4, advanceEffectView)
        }
        // The effect view is styled only when a style is given, using its own effect type.
        advanceEffectView?.takeIf { style != null }?.applyStyle(style!!, advanceEffectView!!.effectType)


        val title: AppCompatTextView? = native.findViewById(R.id.ad_title)
        val desc: AppCompatTextView? = native.findViewById(R.id.ad_desc)
        val button: AppCompatButton? = native.findViewById(R.id.ad_button)
        val icon: AppCompatImageView? = native.findViewById(R.id.ad_icon)
        val media: MediaView? = native.findViewById(R.id.ad_media)


        media?.apply {
            this.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            native.setMediaView(this)
            setMiddleSizeNativeAd(true)
        }

        // Without a button, the whole ad view acts as the call to action. A circle button type
        // below replaces it with the icon button.
        native.setCallToActionView(button ?: native)
        native.headlineView = title
        native.bodyView = desc
        native.iconView = icon

        native.findViewById<AppCompatImageView>(R.id.ad_button_icon)
            .takeIf { style != null && it != null && style!!.getButtonType() == "circle" }
            ?.let {
                native.callToActionView = it
            }

        // The icon loads only while the context is still valid. Load errors are printed rather
        // than thrown, which leaves the icon empty.
        val adIcon = ad.icon
        if (adIcon != null && icon != null) {
            try {
                if (ContextUtils.isContextValid(context)) {
                    Glide.with(this).load(adIcon.uri).into(icon)
                }
            } catch (ex: Exception) {
                ex.printStackTrace(System.err)
            }
        }
        title?.text = ad.headline
        button?.text = ad.callToAction
        desc?.text = ad.body

        // Called after all asset views are registered, as AdMob expects, so clicks and impressions
        // are tracked on them.
        native.setNativeAd(ad)

        return native

    }

    var refreshCount = 0
    var stopped = false
    val refreshRunnable = AdViewRunnable(this, 0)

    init {
        postDelayed(refreshRunnable, 4000L)
    }

    /**
     * On the first failure, refreshCount goes from 0 to 1 and a retry is posted after 2000 ms. A
     * second failure, with the count at 1, sets the view to GONE.
     */
    final override fun onLoadFailed() {
        if (refreshCount < 1) {
            ++refreshCount
            postDelayed(AdViewRunnable(this, 1), 2000)
        } else {
            visibility = View.GONE
        }
    }

    /**
     * A successful load ends refreshing by cancelling the pending initial refresh.
     */
    final override fun onLoadSuccess() {
        stopped = true
        removeCallbacks(refreshRunnable)
    }

    final override fun onDestroy() {
        removeCallbacks(refreshRunnable)
        super.onDestroy()
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(refreshRunnable)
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

    companion object {
        @JvmField
        val DEFAULT_RETRY_COUNT = 0
    }

}
