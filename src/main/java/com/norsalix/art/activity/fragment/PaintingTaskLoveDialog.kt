package com.norsalix.art.activity.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.TaskStore
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The long-press preview of a task in a list: the task's picture shown large over the dimmed
 * screen, with a heart that adds the task to or removes it from the user's collection. A tap
 * outside the picture closes it.
 */
class PaintingTaskLoveDialog : BaseDialogFragment() {

    /** Where the pressed item sits on screen, {x, y}; the picture is laid over it. */
    @JvmField
    var highlightPositions: IntArray? = null
    @JvmField
    var listener: PaintingTaskListAdapter.TaskEventListener? = null

    private var task: PaintingTaskBrief? = null
    private var itemSize = 0
    private var dailyMode = false
    private var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStyle()
    }

    fun bindTask(task: PaintingTaskBrief, itemSize: Int, dailyMode: Boolean) {
        this.task = task
        this.itemSize = itemSize
        this.dailyMode = dailyMode
    }

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_painting_task_love, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preview = view.requireViewById<AppCompatImageView>(R.id.iv_preview)
        val love = view.requireViewById<AppCompatImageView>(R.id.iv_love)
        preview.setImageBitmap(bitmap)
        highlightPositions?.let { position ->
            if (itemSize > 0) {
                preview.layoutParams = preview.layoutParams.apply {
                    width = itemSize
                    height = itemSize
                }
            }
            preview.x = position.getOrElse(0) { 0 }.toFloat()
            preview.y = position.getOrElse(1) { 0 }.toFloat()
        }
        val current = task
        love.isSelected = current != null && current.isCollect == 1
        love.setOnClickListener {
            val brief = task ?: return@setOnClickListener
            val collected = brief.isCollect != 1
            brief.setCollect(if (collected) 1 else 0)
            love.isSelected = collected
            TaskStore.storeCollected(brief, collected)
            listener?.onItemSelected(brief, collected)
        }
        view.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        @JvmField
        val TAG: String = PaintingTaskLoveDialog::class.java.simpleName

        /** canDelete: the list the task came from lets the user delete it. */
        fun newInstance(canDelete: Boolean): PaintingTaskLoveDialog = PaintingTaskLoveDialog().apply {
            arguments = Bundle().apply { putBoolean("can_delete", canDelete) }
        }

        /**
         * Dims the screen around a pressed item while its preview shows (selected), and clears
         * the dimming when the preview goes.
         */
        fun updateHighlight(
            selected: Boolean,
            selectedView: View?,
            unselectedView: View?,
            recyclerView: RecyclerView,
            notHighlightArea: View?,
            container: ViewGroup
        ) {
            notHighlightArea?.visibility = if (selected) View.VISIBLE else View.GONE
            container.visibility = if (selected) View.VISIBLE else View.GONE
            selectedView?.isSelected = selected
            unselectedView?.isSelected = false
            recyclerView.isEnabled = !selected
        }
    }
}
