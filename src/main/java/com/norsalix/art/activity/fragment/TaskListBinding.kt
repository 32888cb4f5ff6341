/*
 * Gives typed access to the sign-in and task dialog's close button, both lists, reminder switch
 * and sign-in background, all handed in by whoever inflates the layout.
 */
package com.norsalix.art.activity.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of dialog_task_layout, the daily sign-in and task list dialog. */
class TaskListBinding(
    private val root: LinearLayout,
    val ivClose: ImageView,
    val rvSign: RecyclerView,
    val rvTask: RecyclerView,
    val switchRemindMe: SwitchCompat,
    val vSignBg: View
) : ViewBinding {
    /**
     * Narrows the ViewBinding root to the LinearLayout passed in, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = root
}
