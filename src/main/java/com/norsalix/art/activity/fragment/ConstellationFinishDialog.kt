/*
 * Ends the constellations event with two choices, share or close. Each choice tells the listener,
 * if one is set, and then dismisses the dialog.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Congratulates the user on painting all twelve constellations and offers to share the gift.
 */
class ConstellationFinishDialog : BaseDialogFragment() {

    interface Listener {
        fun onShare()
        fun onClose()
    }

    /**
     * May stay null; the buttons then only dismiss.
     */
    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_constellation_finish, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the layout lacks the view, so a missing share or close view
        // fails at once rather than leaving a dead button.
        ViewCompat.requireViewById<View>(view, R.id.tv_share).setOnClickListener {
            listener?.onShare()
            dismissAllowingStateLoss()
        }
        ViewCompat.requireViewById<View>(view, R.id.iv_close).setOnClickListener {
            listener?.onClose()
            dismissAllowingStateLoss()
        }
    }
}
