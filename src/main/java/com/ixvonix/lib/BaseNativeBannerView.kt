/*
 * A frame that inflates its own layout and fills the ad container inside it with one AdMob native
 * ad. When attached with no ad held, loadAd starts loadFrom at index 0 of getAdList. loadFrom
 * passes over entries that are not admob_native_ad or have no id. It takes a preloaded ad from
 * AdCallbacks.Holder when getNativeAdUseCache allows, and otherwise requests one, moving to the
 * next entry when that request fails. show puts the first ad that arrives in the container;
 * running out of entries calls onLoadFailed. onDestroy bumps loadGeneration, so callbacks of
 * earlier requests are dropped.
 */
package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.norsalix.art.ad.AdManager
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.google.android.gms.ads.AdLoader as GmsAdLoader

/**
 * A banner that shows a native ad. Once attached it tries the ad sources of [getAdList] in order
 * (AdMob native ads; with [getNativeAdUseCache] an ad the app already preloaded for the unit is
 * taken first) and shows the first ad that loads in its container.
 */
abstract class BaseNativeBannerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val adContainer: ViewGroup
    private var nativeAd: NativeAd? = null
    private var loading = false
    private var middleSizeNativeAd = false
    /**
     * A counter stamped on each request; a callback whose stamp differs from the current value
     * belongs to a load that onDestroy abandoned.
     */
    private var loadGeneration = 0

    init {
        LayoutInflater.from(context).inflate(getLayoutResId(), this, true)
        // The layout from getLayoutResId must contain fl_ad_container, or construction throws on
        // the !!. getLayoutResId runs from init, before a subclass's own properties are set, so an
        // override must not read them.
        adContainer = findViewById<ViewGroup>(R.id.fl_ad_container)!!
    }

    open fun getLayoutResId(): Int = R.layout.native_banner_ad

    /**
     * The detail-banner native units, in order.
     */
    open fun getAdList(): List<AdInfo> = listOf(
        AdInfo("admob_native_ad", AdManager.getAdId("admob_native_ad_detail_banner_1"), null),
        AdInfo("admob_native_ad", AdManager.getAdId("admob_native_ad_detail_banner_2"), null),
        AdInfo("admob_native_ad", AdManager.getAdId("admob_native_ad_detail_banner_3"), null)
    )

    abstract fun getAdmobNativeLayoutResId(): Int

    open fun getNativeAdUseCache(): Boolean = true

    open fun getAdChoicesPlacement(): Int = NativeAdOptions.ADCHOICES_TOP_RIGHT

    /**
     * Asks the following loads for landscape media, which fits a middle-sized native view.
     */
    fun setMiddleSizeNativeAd(middleSize: Boolean) {
        // It is read only when a request is built, so it affects loads started after the call, not
        // an ad already shown.
        middleSizeNativeAd = middleSize
    }

    /**
     * Inflates the AdMob native layout and binds the ad's title, text, icon, media and
     * call-to-action to it.
     */
    open fun createNativeAdView(ad: NativeAd, style: AdStyle?): NativeAdView {
        val native = LayoutInflater.from(context).inflate(getAdmobNativeLayoutResId(), this, false) as NativeAdView
        val title: TextView? = native.findViewById(R.id.ad_title)
        val desc: TextView? = native.findViewById(R.id.ad_desc)
        val button: TextView? = native.findViewById(R.id.ad_button)
        val icon: ImageView? = native.findViewById(R.id.ad_icon)
        val media: MediaView? = native.findViewById(R.id.ad_media)
        media?.let { native.mediaView = it }
        native.headlineView = title
        native.bodyView = desc
        native.iconView = icon
        // Without a button view, the whole ad view becomes the call-to-action target, so the ad
        // can still be tapped.
        native.callToActionView = button ?: native
        title?.text = ad.headline
        desc?.text = ad.body
        button?.text = ad.callToAction
        ad.icon?.drawable?.let { icon?.setImageDrawable(it) }
        // setNativeAd is called after the asset views are assigned, so the SDK registers those
        // views for clicks and impressions.
        native.setNativeAd(ad)
        return native
    }

    /**
     * No source gave an ad: the banner is hidden.
     */
    open fun onLoadFailed() {
        visibility = View.GONE
    }

    open fun onLoadSuccess() {
    }

    /**
     * Releases the shown ad.
     */
    open fun onDestroy() {
        // Bumping the generation makes a request still in flight destroy its ad when it arrives
        // and stop its failure chain, instead of filling a released banner.
        loadGeneration++
        loading = false
        nativeAd?.destroy()
        nativeAd = null
        adContainer.removeAllViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (nativeAd == null) {
            loadAd()
        }
    }

    fun loadAd() {
        // A load already walking the list is not restarted. The flag clears when an ad is shown,
        // when the list is exhausted, or in onDestroy.
        if (loading) {
            return
        }
        // With ads disabled, the banner goes straight to the failure path, which hides it unless a
        // subclass overrides onLoadFailed.
        if (!DebugFlags2.adEnabled) {
            onLoadFailed()
            return
        }
        loading = true
        loadFrom(getAdList(), 0)
    }

    private fun loadFrom(sources: List<AdInfo>, index: Int) {
        if (index >= sources.size) {
            loading = false
            onLoadFailed()
            return
        }
        val info = sources[index]
        // Entries of another type, or with an empty id, are passed over without a request. For
        // example, with three entries that all have empty ids, the walk reaches index 3 and fails.
        if (info.type != "admob_native_ad" || info.adId.isEmpty()) {
            loadFrom(sources, index + 1)
            return
        }
        if (getNativeAdUseCache()) {
            // remove takes the preloaded ad out of the cache, so a later lookup for that unit does
            // not find the same ad again.
            val cached = AdCallbacks.Holder.instance.nativeAds.remove(info.adId)
            if (cached != null) {
                show(cached, info.style)
                return
            }
        }
        val options = NativeAdOptions.Builder()
            .setAdChoicesPlacement(getAdChoicesPlacement())
            .setMediaAspectRatio(
                if (middleSizeNativeAd) NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE
                else NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY
            )
            .build()
        // Captured now, so the callbacks can tell whether onDestroy ran while the request was out.
        val generation = loadGeneration
        GmsAdLoader.Builder(context, info.adId)
            .forNativeAd { ad -> if (generation != loadGeneration) ad.destroy() else show(ad, info.style) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    if (generation == loadGeneration) loadFrom(sources, index + 1)
                }
            })
            .withNativeAdOptions(options)
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun show(ad: NativeAd, style: AdStyle?) {
        loading = false
        // Any ad held before is destroyed before the new one replaces it.
        nativeAd?.destroy()
        nativeAd = ad
        val adView = createNativeAdView(ad, style)
        adContainer.removeAllViews()
        adContainer.addView(adView)
        visibility = View.VISIBLE
        onLoadSuccess()
    }
}
