/*
 * Shows a rotating list of GifInfo pictures in one image view. setItems replaces the list, goes
 * back to the first picture and shows or hides the container. start schedules a Timer whose ticks
 * are posted to the handler and step index around the list. A tap goes through open, which picks
 * one Listener callback by gifType. The cancel icon hides the container and stops the timer. The
 * click handlers, the timer ticks and setItems all share items, index and timer.
 */
package com.ixvonix.lib

import android.app.Activity
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bumptech.glide.Glide
import com.norsalix.art.model.GifInfo
import java.util.Timer
import java.util.TimerTask

/**
 * The animated pictures in the library's bottom-left corner. They take turns every few seconds;
 * a tap opens what the picture points at ([Listener]), and the close button hides the player.
 */
class BottomLeftGifPlayer(
    val activity: Activity,
    val handler: Handler,
    val content: AppCompatImageView,
    val cancelIcon: AppCompatImageView,
    val view: CoordinatorLayout,
) {
    interface Listener {
        fun onAppTransferClick(name: String, gpUrl: String, promoteImage: String, brief: String, description: String)
        fun onThemeClick(key: String, moduleKey: String?)
        fun onTaskListClick(key: String?)
        fun onBadgeQuestClick(badgeKey: String)
        fun onThemeShown(id: String, moduleKey: String?)
        fun onUrlClick(url: String?)
        fun onPromotionClick()
        fun onCategoryClick(category: String)
    }

    var listener: Listener? = null
    var timer: Timer = Timer()
        private set

    private var items: List<GifInfo> = emptyList()
    private var index = 0

    init {
        cancelIcon.setOnClickListener {
            view.visibility = View.GONE
            timer.cancel()
        }
        content.setOnClickListener { items.getOrNull(index)?.let { open(it) } }
    }

    fun setItems(list: List<GifInfo>) {
        items = list
        index = 0
        view.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        showCurrent()
    }

    /** Starts turning the pictures; a player stopped earlier gets a new timer. */
    fun start() {
        // A cancelled java.util.Timer cannot schedule again, so a new one is needed after the
        // cancel icon stopped it. Cancelling first also keeps a second start from leaving two
        // timers running.
        timer.cancel()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, and posting moves the index change and
                // view update onto the handler's thread.
                handler.post {
                    if (items.size > 1) {
                        // Wraps around: with 3 items index goes 1, 2, then (2 + 1) % 3 = 0.
                        index = (index + 1) % items.size
                        showCurrent()
                    }
                }
            }
        }, TURN_MS, TURN_MS)
    }

    private fun showCurrent() {
        val item = items.getOrNull(index) ?: return
        if (!ContextUtils.isAlive(activity)) return
        Glide.with(activity).load(item.gifUrl).into(content)
        // onThemeShown fires each time the rotation reaches a theme picture, not only the first
        // time.
        if (item.gifType == TYPE_THEME) {
            listener?.onThemeShown(item.referenceKey, item.moduleKey)
        }
    }

    private fun open(item: GifInfo) {
        val l = listener ?: return
        // Any gifType not matched here falls through to onUrlClick with the reference key.
        when (item.gifType) {
            TYPE_TASK_LIST -> l.onTaskListClick(item.referenceKey)
            TYPE_THEME -> l.onThemeClick(item.referenceKey, item.moduleKey)
            TYPE_CATEGORY -> l.onCategoryClick(item.referenceKey)
            TYPE_BADGE_QUEST -> l.onBadgeQuestClick(item.referenceKey)
            TYPE_PROMOTION -> l.onPromotionClick()
            else -> l.onUrlClick(item.referenceKey)
        }
    }

    companion object {
        const val TURN_MS = 8000L
        const val TYPE_THEME = 13
        const val TYPE_CATEGORY = 0
        const val TYPE_PROMOTION = 10
        const val TYPE_BADGE_QUEST = 16
        const val TYPE_TASK_LIST = 18
    }
}
