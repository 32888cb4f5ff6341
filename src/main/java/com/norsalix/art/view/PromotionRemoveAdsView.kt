package com.norsalix.art.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.FeatureFlags
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Remove-ads offer card of the promotion pages: the price, the original price struck through,
 * and a "purchased" mark once ads are removed, after which the card no longer takes taps.
 */
class PromotionRemoveAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val priceText: AppCompatTextView
    private val originalPriceText: AppCompatTextView
    private val purchasedText: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_promotion_remove_ads, this, true)
        priceText = findViewById(R.id.tv_price)!!
        originalPriceText = findViewById(R.id.tv_original_price)!!
        purchasedText = findViewById(R.id.tv_purchased)!!
        originalPriceText.paint.flags = originalPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        showPurchased(FeatureFlags.isAdsRemoved())
    }

    fun setPrice(price: String?) {
        priceText.text = price ?: ""
    }

    fun setOriginalPrice(price: String?) {
        originalPriceText.text = price ?: ""
        originalPriceText.visibility = if (price.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * An observer for the billing model's remove-ads or purchase state: each change redraws the
     * card from whether ads are removed now.
     */
    fun createStateObserver(billingViewModel: BillingViewModel): Observer<Any?> = Observer {
        showPurchased(FeatureFlags.isAdsRemoved())
    }

    private fun showPurchased(purchased: Boolean) {
        isEnabled = !purchased
        purchasedText.visibility = if (purchased) View.VISIBLE else View.GONE
        priceText.visibility = if (purchased) View.GONE else View.VISIBLE
    }
}
