/*
 * Shows the swim reward layout; tapping tv_confirm closes the dialog and then runs onConfirm if
 * one is set.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Tells the user the swim event's reward is won; confirming runs onConfirm.
 */
class SwimRewardDialog : BaseDialogFragment() {

    /**
     * Null means tv_confirm only closes the dialog.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_swim_reward, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<View>(view, R.id.tv_confirm).setOnClickListener {
            // Dismissal is requested before the callback runs; the callback still runs even though
            // the dialog is closing.
            dismissAllowingStateLoss()
            onConfirm?.invoke()
        }
    }
}
