/*
 * Shows one of two title and text pairs, chosen by an int extra. The companion factory puts that
 * extra on the intent, and the back button only finishes the screen.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Shows the text of the subscription terms (type 0) or the privacy policy (type 1).
 */
class SubscriptionTextActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_text)
        // Anything but TYPE_PRIVACY shows the terms. For example, type 1 shows the privacy policy,
        // while 0, 5 or a missing extra (which defaults to TYPE_TERMS) all show the terms.
        val isPrivacy = intent.getIntExtra(EXTRA_TYPE, TYPE_TERMS) == TYPE_PRIVACY
        findViewById<AppCompatTextView>(R.id.tv_title)!!.setText(
            if (isPrivacy) R.string.subscription_text_privacy_title else R.string.subscription_text_terms_title
        )
        findViewById<AppCompatTextView>(R.id.tv_text)!!.setText(
            if (isPrivacy) R.string.subscription_text_privacy else R.string.subscription_text_terms
        )
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { finish() }
    }

    companion object {
        /**
         * The key is private, so callers must build the intent through
         * getSubscriptionTextActivityIntent.
         */
        private const val EXTRA_TYPE = "extra_type"
        const val TYPE_TERMS = 0
        const val TYPE_PRIVACY = 1

        @JvmStatic
        fun getSubscriptionTextActivityIntent(type: Int, context: Context): Intent =
            Intent(context, SubscriptionTextActivity::class.java).putExtra(EXTRA_TYPE, type)
    }
}
