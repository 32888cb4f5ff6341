package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * One plan card of the promotion stores (12 hints, 50 hints, unlimited hints, ads, remove ads):
 * icon and title from the layout attributes, an action label that shows the price, a sale tag
 * and a struck-through original price that the store shows when it has one.
 */
class HalloweenPromotionStoreHintsPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val titleText: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_promotion_hints_plan, this, true)
        titleText = findViewById(R.id.tv_title)!!
        val icon = findViewById<AppCompatImageView>(R.id.iv_icon)!!
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HalloweenPromotionStoreHintsPlanView)
        titleText.text = typedArray.getString(R.styleable.HalloweenPromotionStoreHintsPlanView_planTitle) ?: ""
        val iconRes = typedArray.getResourceId(R.styleable.HalloweenPromotionStoreHintsPlanView_planIcon, 0)
        if (iconRes != 0) {
            icon.setImageResource(iconRes)
        }
        typedArray.recycle()
    }

    fun setTitleTextColor(@ColorRes colorRes: Int) {
        titleText.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setBackground(@DrawableRes drawableRes: Int) {
        setBackgroundResource(drawableRes)
    }
}
