package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.ClickDispatcher
import com.ixvonix.lib.DispatchingClickListener
import com.ixvonix.lib.MultiClickListener
import com.ixvonix.lib.WindowUtils
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Shows a picture a user uploaded, before it is painted: painting it tells [listener]; the
 * picture can be reported, or deleted when it is the user's own.
 */
class UgcPreviewDialog : BaseDialogFragment() {

    /** Told when the user chooses to paint the picture. */
    fun interface Listener {
        fun onAction()
    }

    companion object {
        @JvmField
        val TAG: String = UgcPreviewDialog::class.java.simpleName

        private const val ARG_BRIEF = "brief"

        @JvmStatic
        fun newInstance(brief: PaintingTaskBrief): UgcPreviewDialog {
            val dialog = UgcPreviewDialog()
            val args = Bundle()
            args.putString(ARG_BRIEF, Gson().toJson(brief))
            dialog.arguments = args
            return dialog
        }
    }

    @JvmField
    var listener: Listener? = null

    /** Where the sign-in this dialog started came from, for the sign-in's report. */
    @JvmField
    var loginSource: String? = null

    /** The user's progress on the picture, once read. */
    @JvmField
    var taskState: Any? = null

    private val brief: PaintingTaskBrief? by lazy {
        arguments?.getString(ARG_BRIEF)?.let { Gson().fromJson(it, PaintingTaskBrief::class.java) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_ugc_preview, container, false)
        dialog?.window?.let { WindowUtils.setupDialogWindow(0, it, 1) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val task = brief ?: run {
            dismissAllowingStateLoss()
            return
        }
        Glide.with(this).load(task.getPreview(false, false)).into(view.findViewById<ImageView>(R.id.iv_preview)!!)
        view.findViewById<View>(R.id.tv_color)!!.setOnClickListener {
            logButtonClick("color")
            listener?.onAction()
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.iv_close)!!.setOnClickListener(ClickDispatcher(this, 15))
        view.findViewById<View>(R.id.tv_report)!!.setOnClickListener(MultiClickListener(13, this, task.id))
        val delete = view.findViewById<View>(R.id.tv_delete)!!
        val activity = requireActivity()
        if (task.isUgcOwn) {
            delete.visibility = View.VISIBLE
            delete.setOnClickListener(DispatchingClickListener(activity, this, task.id))
        } else {
            delete.visibility = View.GONE
        }
    }

    /** Logs what the user did with the picture ("report", "delete" ...). */
    fun logAction(action: String) {
        val params = Bundle()
        params.putString("action", action)
        Analytics.logEvent(params, "UgcPreview_Action")
    }

    /** Logs which of the dialog's buttons was tapped. */
    fun logButtonClick(button: String) {
        val params = Bundle()
        params.putString("button", button)
        Analytics.logEvent(params, "UgcPreview_onClick")
    }
}
