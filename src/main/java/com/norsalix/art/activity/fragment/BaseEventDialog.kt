package com.norsalix.art.activity.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.ixvonix.lib.ContextUtil
import com.norsalix.art.model.EventItem
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Dialog of one event opened from the event page. It tells its OnDismissListener when it closes.
 * Events without a screen of their own show the event's banner, name and dates with a close
 * button (showEventInfo).
 */
abstract class BaseEventDialog : BaseDialogFragment() {

    interface OnDismissListener {
        fun onDismiss()
    }

    var onDismissListener: OnDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    /** Inflates the plain event layout that showEventInfo fills. */
    protected fun inflateEventInfo(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_event_info, container, false)

    /** Fills the plain event layout from the arguments and makes its close button work. */
    protected fun showEventInfo(view: View) {
        val args = arguments ?: Bundle()
        view.findViewById<AppCompatTextView>(R.id.tv_title)?.text = args.getString(KEY_NAME) ?: ""
        view.findViewById<AppCompatTextView>(R.id.tv_duration)?.text =
            getString(R.string.string_dash_string, args.getString(KEY_START_DATE) ?: "", args.getString(KEY_END_DATE) ?: "")
        val banner = view.findViewById<AppCompatImageView>(R.id.iv_preview)
        if (banner != null && ContextUtil.isValidContext(banner.context)) {
            Glide.with(banner).load(args.getString(KEY_BANNER)).into(banner)
        }
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss()
    }

    companion object {
        const val KEY_NAME = "extra_name"
        const val KEY_BANNER = "extra_banner"
        const val KEY_START_DATE = "extra_start_date"
        const val KEY_END_DATE = "extra_end_date"
        const val KEY_FROM = "from"

        /** Arguments that carry the event's art, name and dates and the entry source. */
        @JvmStatic
        fun eventArguments(item: EventItem, from: String): Bundle = Bundle().apply {
            putString(KEY_NAME, item.name)
            putString(KEY_BANNER, item.banner)
            putString(KEY_START_DATE, item.startDate)
            putString(KEY_END_DATE, item.endDate)
            putString(KEY_FROM, from)
        }
    }
}
