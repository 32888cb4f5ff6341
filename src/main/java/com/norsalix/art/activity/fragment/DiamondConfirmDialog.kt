package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvonix.lib.ActivityClickListener
import com.ixvonix.lib.WindowUtils
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Asks the user to confirm spending diamonds on unlocking a task. Confirming tells [listener]
 * and closes the dialog; the close button only closes it.
 */
class DiamondConfirmDialog : BaseDialogFragment() {

    /** Told when the user confirms. */
    fun interface Listener {
        fun onConfirm()
    }

    companion object {
        /** The count shown when the dialog is made without one. */
        const val DEFAULT_COUNT = 0

        private const val ARG_COUNT = "diamond_count"

        @JvmStatic
        fun newInstance(diamondCount: Int): DiamondConfirmDialog {
            val dialog = DiamondConfirmDialog()
            val args = Bundle()
            args.putInt(ARG_COUNT, diamondCount)
            dialog.arguments = args
            return dialog
        }
    }

    @JvmField
    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_diamond_confirm, container, false)
        dialog?.window?.let { WindowUtils.setupDialogWindow(0, it, 1) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val count = arguments?.getInt(ARG_COUNT, DEFAULT_COUNT) ?: DEFAULT_COUNT
        view.findViewById<TextView>(R.id.tv_diamond_count)!!.text =
            getString(R.string.diamond_confirm_message, count)
        view.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener(ActivityClickListener(this, 26))
        view.findViewById<View>(R.id.iv_close)!!.setOnClickListener { dismissAllowingStateLoss() }
    }
}
