package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Offers a rewarded ad for more of the event's currency. The watch button runs onUnlockClick,
 * which decides whether the dialog closes; the close button just closes it.
 */
class UnlockDialog : BaseDialogFragment() {

    var onUnlockClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_unlock, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_watch_ad)!!.setOnClickListener { onUnlockClick?.invoke() }
        view.findViewById<View>(R.id.iv_close)!!.setOnClickListener { dismissAllowingStateLoss() }
    }
}
