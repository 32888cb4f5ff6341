package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The library's banner of the daily colouring tasks; a tap opens the task dialog. */
class ColorTaskBannerView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
