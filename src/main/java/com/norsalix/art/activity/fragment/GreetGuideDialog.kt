/*
 * Reads its two constructor values only in onViewCreated: showCheck decides both whether the box
 * appears and whether its state counts, and the OK handler calls the optional listener before
 * dismissing.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import android.widget.CheckBox
import com.ixvonix.lib.OnCheckClickListener
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Explains greeting cards. With showCheck the user can tick "share my card now"; the tick goes to
 * listener when the guide is closed.
 */
class GreetGuideDialog(
    private val showCheck: Boolean,
    private val listener: OnCheckClickListener?,
) : BaseDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_greet_guide, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the layout lacks cb_share, instead of returning null.
        val check = ViewCompat.requireViewById<CheckBox>(view, R.id.cb_share)
        check.visibility = if (showCheck) View.VISIBLE else View.GONE
        ViewCompat.requireViewById<View>(view, R.id.tv_ok).setOnClickListener {
            // A hidden box always reports false, even if ticked: showCheck false with a checked
            // box gives false. With a null listener the tap only closes the dialog.
            listener?.onCheckClick(showCheck && check.isChecked)
            dismissAllowingStateLoss()
        }
    }
}
