/*
 * Reads the greeting from et_message and passes it to onShareListener when tv_share is tapped,
 * then closes. The iv_close icon only closes.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.appcompat.widget.AppCompatEditText
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Lets the user write a greeting for the card of the task in the arguments ("taskId",
 * "taskType") and share it.
 */
class ShareGreetDialog : BaseDialogFragment() {

    interface OnShareListener {
        fun onShare(message: String)
    }

    var onShareListener: OnShareListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_share_greet, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the id is absent, so a layout missing one of these views fails
        // as soon as it is shown.
        val message = ViewCompat.requireViewById<AppCompatEditText>(view, R.id.et_message)
        ViewCompat.requireViewById<View>(view, R.id.tv_share).setOnClickListener {
            // A null text becomes an empty string, so the listener always receives a non-null
            // message, possibly empty.
            onShareListener?.onShare(message.text?.toString() ?: "")
            dismissAllowingStateLoss()
        }
        // Closing with the icon sends nothing to the listener.
        ViewCompat.requireViewById<View>(view, R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
    }
}
