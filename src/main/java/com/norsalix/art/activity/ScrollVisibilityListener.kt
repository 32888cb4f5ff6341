/*
 * Reacts to each scroll of the recommend grid. It toggles the floating continue controls by the
 * first visible item and logs the list event on the first downward scroll. For pageType 1 it also
 * moves the wallpaper header up with the scroll offset and shows the whole-screen mask.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.Analytics
import kotlin.math.roundToInt

internal class ScrollVisibilityListener(
    private val manager: androidx.recyclerview.widget.GridLayoutManager,
    private val activity: TaskFinishedWithRecommendListActivity
) : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
        val first = manager.findFirstVisibleItemPosition()
        // Floating continue controls show only once the first visible item is past position 0, and
        // never for pageType 1.
        val visibility = if (first > 0 && activity.pageType != 1) android.view.View.VISIBLE else android.view.View.GONE
        activity.tvFloatingContinue?.visibility = visibility
        activity.ivFloatingContinue?.visibility = visibility
        // isRecommendListLogged is set before logging, so the event fires at most once per
        // activity; scrolls with dy of zero or less never trigger it.
        if (!activity.isRecommendListLogged && dy > 0) {
            activity.isRecommendListLogged = true
            Analytics.logEvent("FinishedRecommendList_onCreate")
        }
        if (activity.pageType == 1) {
            val offset = recyclerView.computeVerticalScrollOffset()
            activity.tvContinue?.visibility = if (offset > 0) android.view.View.GONE else android.view.View.VISIBLE
            if (activity.tvDownload?.visibility == android.view.View.VISIBLE) {
                activity.setMoreFeaturesExpanded(false)
            }
            // Example: a 2000 px tall screen with 220 dp as 660 px gives 1340, and larger offsets
            // clamp to it, so the header moves up at most 1340 px.
            val height = activity.resources.displayMetrics.heightPixels - com.ixvonix.lib.DensityUtil.dpToPx(220f).roundToInt()
            val translation = if (offset > height) height else offset
            activity.wallpaperHeaderLayout?.translationY = (-translation).toFloat()
            activity.wallpaperHeaderLayout?.isSelected = offset > 0
            activity.wholeScreenMask?.visibility = if (offset > 0) android.view.View.VISIBLE else android.view.View.GONE
        }
    }
}
