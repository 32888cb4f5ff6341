package com.norsalix.art.activity.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixvonix.lib.ActivityClickListener
import com.ixvonix.lib.DailyGuideListener
import com.ixvonix.lib.ViewClickListener
import com.ixvonix.lib.WindowUtils
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Shows where the daily pictures and their calendar are: a bubble whose arrow points at the
 * daily tab (placed [ARG_MARGIN_START] pixels from the start), with a button that goes on to
 * the calendar and one that closes the guide.
 */
class DailyGuideDialog : BaseDialogFragment() {

    companion object {
        /** The arrow's offset when none is given. */
        const val DEFAULT_INDEX = 0

        private const val ARG_MARGIN_START = "marginStart"

        /** A guide whose arrow points at the x position [marginStart] of the screen. */
        @JvmStatic
        fun newInstance(marginStart: Int): DailyGuideDialog {
            val dialog = DailyGuideDialog()
            val args = Bundle()
            args.putInt(ARG_MARGIN_START, marginStart)
            dialog.arguments = args
            return dialog
        }
    }

    @JvmField
    var listener: DailyGuideListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_daily_guide, container, false)
        dialog?.window?.let { WindowUtils.setupDialogWindow(0, it, 1) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arrow = view.findViewById<View>(R.id.iv_arrow)!!
        val marginStart = arguments?.getInt(ARG_MARGIN_START, DEFAULT_INDEX) ?: DEFAULT_INDEX
        arrow.post {
            val params = arrow.layoutParams as LinearLayout.LayoutParams
            params.marginStart = (marginStart - arrow.width / 2).coerceAtLeast(0)
            arrow.layoutParams = params
        }
        view.findViewById<View>(R.id.iv_close)!!.setOnClickListener(ViewClickListener(this, 11))
        view.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener(ActivityClickListener(this, 20))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }
}
