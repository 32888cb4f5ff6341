/*
 * Feeds painting task briefs into a RecyclerView in one of two modes: a paged mode fed by
 * submitList, where an optional gift header and explore footer wrap the paged items, and a plain
 * mode fed by submitTasks, where only currentItems is shown. The initialLoad flag picks the mode,
 * and getItemCount, getTaskBrief and getItemViewType all branch on it, so every position lookup
 * goes through getTaskBrief. onCreateViewHolder turns view types into holders, and
 * onBindViewHolder wires clicks, touch animation and analytics. bindViewHolderContent fills a
 * TaskViewHolder with its preview, tags, progress, collect icon, price and badge. Local preview
 * files are preferred, and both updateCursors and the file-time cache in submitTasks trigger
 * rebinds when those files appear or change.
 */
package com.ixvonix.lib

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.ad.NativeBannerView
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.ItemLoadingView
import java.io.File
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Adapter for displaying painting tasks in RecyclerViews.
 *
 * Besides regular painting tasks it handles ad banners, the gift header,
 * the explore footer, Halloween and app transfer items.
 */
open class PaintingTaskListAdapter(
        protected val context: Context,
        protected val simpleMode: Boolean = false,
        protected var showBorder: Boolean = true,
        protected val showNewTag: Boolean = true,
        protected val showBottomPrice: Boolean = true,
        protected val showCollect: Boolean = true,
        protected val columns: Int,
        protected val hasHeader: Boolean = false,
        protected val layoutType: Int = 0,
        protected val lifecycleOwner: LifecycleOwner? = null,
        protected val hasFooter: Boolean = false,
        protected val fullWidth: Boolean = false,
        protected val showVideoAd: Boolean = false,
        protected val showAnimation: Boolean = !FeatureFlags.isAnimationRestricted()
    ) :
    PagedListAdapter<PaintingTaskBrief, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Returns eventListener unless a subclass overrides it. Each holder built in
     * onCreateViewHolder receives the value this getter has at creation time, so setting
     * eventListener later does not reach holders that already exist.
     */
    open val listener: TaskEventListener? get() = eventListener

    /**
     * Backing list for plain mode only. submitTasks fills it after dropping hidden ids, and
     * submitList clears it. While initialLoad is false, its order is the adapter position order.
     */
    val currentItems = arrayListOf<PaintingTaskBrief>()
    /**
     * True at start and after submitList, while the paged list is the source. It turns false once
     * submitTasks has run. Item count, item lookups and the header and footer types all branch on
     * it.
     */
    @get:JvmName("isInitialLoad")
    var initialLoad = true
        private set


    // Event listeners
    var eventListener: TaskEventListener? = null
    @JvmField var actionListener: TaskActionListener? = null

    /**
     * Position and task of the first visible item that has a video preview but no local file, as
     * found by the last updateCursors call. Both halves are null when no such item was found.
     */
    private var leftCursor = DateMonthItem<Int?, PaintingTaskBrief?>(null, null)
    /**
     * Same as leftCursor for the last such item. It stays null when it would repeat leftCursor's
     * item.
     */
    private var rightCursor = DateMonthItem<Int?, PaintingTaskBrief?>(null, null)

    // State data
    protected var unlockTaskInfos: List<UnlockTaskInfo>? = null
    /**
     * When set, bindViewHolderContent hides the video label on every item. The diamond price is
     * halved only if isDiscountEnabled also returns true.
     */
    @JvmField
    var discountEnabled = false
    /**
     * When set, the video label stays hidden on every task item.
     */
    protected var videoLabelHidden = false
    /**
     * With halloweenMode on, tasks that pass isCertainTask("Halloween") show no diamond price.
     * halloweenText replaces the Halloween holder's price text only when it is non-null.
     */
    protected var halloweenMode = false
    protected var halloweenText: String? = null

    // Animation tracking
    private val staggered: Boolean by lazy { layoutType == 2 }
    /**
     * Positions whose preview load has been started by bindViewHolderContent. The touch-scale
     * animation in onBindViewHolder only plays for positions in this set, and the set is also
     * handed to the preview runnables and loadPreview.
     */
    private var animatedPositions = linkedSetOf<Int>()
    /**
     * Holds weak references to every AdViewHolder this adapter creates, so the list by itself does
     * not keep recycled holders reachable.
     */
    private val boundHolders = arrayListOf<WeakReference<AdViewHolder>>()

    // File monitoring
    private val modifiedTimes = linkedMapOf<String, Long>()
    /**
     * Shared loaded flag handed to the holder bound at position 0. Binding position 0 resets it to
     * false, and startLoadingAnimation hides that holder's loading view once the flag turns true.
     */
    private var imageState = MutableStateFlow(false)
    /**
     * While this is 0, each bound task holder posts a DispatchRunnable2 to its item view after
     * binding. Any other value skips that step.
     */
    var layoutState = 0

    /**
     * Span size lookup for the grid layout of this adapter.
     *
     * @param adapter The adapter to create a span lookup for
     * @param spanCount Reference to current span count
     * @param hasSpecialItems Whether the last item may occupy the full width
     * @param layoutManager The grid layout manager
     * @param hasExtendedItems When set, the last item keeps a single span
     */
    class GridSpanSizeLookup(
        private val adapter: PaintingTaskListAdapter,
        private val spanCount: Ref.IntRef,
        private val hasSpecialItems: Boolean,
        private val layoutManager: GridLayoutManager,
        private val hasExtendedItems: Boolean
    ) : GridLayoutManager.SpanSizeLookup() {
        /**
         * The order of checks matters. Full-width view types win first, then the optional
         * full-width last item, then the leading item of an ExtendedTaskAdapter; everything else
         * takes one span. Example: with two spans, hasSpecialItems true, hasExtendedItems false
         * and AppConfig.enableModule on, a ten-item grid gives position 9 two spans and positions
         * 0 to 8 one span each. The span count is read from the shared IntRef on every call.
         */
        override fun getSpanSize(position: Int): Int {
            // These item types span the full width
            return when (adapter.getItemViewType(position)) {
                15, 19, 20, 21, 22, 23, 24, 26, 27 -> spanCount.element
                else -> {
                    // Check if it's the last item that should span full width
                    if (hasSpecialItems && position == layoutManager.itemCount - 1 && !hasExtendedItems) {
                        // The last-item rule needs all three conditions plus this flag. If the
                        // flag is off, the check falls through to the extended-adapter test.
                        if (AppConfig.enableModule) {
                            return spanCount.element
                        }
                    }

                    // The first item of an extended adapter spans full width
                    if (adapter is ExtendedTaskAdapter &&
                        adapter.isLeadingExtended && position == 0
                    ) {
                        spanCount.element
                    } else {
                        // Default to 1 span
                        1
                    }
                }
            }
        }
    }

    /**
     * Interface for communicating between ViewHolder and Adapter.
     */
    interface TaskEventListener {
        fun onPreviewReady(
                imageData: IntArray,
                task: PaintingTaskBrief,
                columnWidth: Int,
                forceDestroyed: Boolean,
                view: Bitmap,
                isDateView: Boolean,
        )

        fun onItemSelected(task: PaintingTaskBrief, selected: Boolean)

        fun onItemCollected(position: Int, task: PaintingTaskBrief)

        fun onSelectionChanged(
                isSelected: Boolean,
                selectedView: View?,
                unselectedView: View?,
        )

        fun onScaleChanged(oldRatio: Float, newRatio: Float)

        fun onEmptyClick()

        fun onItemAction(position: Int, task: PaintingTaskBrief)

        fun onHide()
        fun onDismiss()
        fun onLoadingComplete()
        fun onRetry()
    }

    /**
     * A single-method fun interface, so a Kotlin lambda can be assigned to actionListener.
     */
    fun interface TaskActionListener {
        fun onAction(action: LoadState)
    }

    /**
     * Gets the preview path for a task.
     *
     * @param task Task to get the preview path for
     * @return Path to the preview file or null if not found
     */
    fun getPreviewPath(task: PaintingTaskBrief): String? {
        // The preview image is preferred. The contour image is used only when the preview path is
        // empty or its file is missing.
        val previewPath = PaintingTask.getPreviewPath(context, task.id)
        val contourPath = PaintingTask.getContourImagePath(context, task.id)
        // Example: with no preview file but a contour file present, the contour path is returned.
        // With neither present the result is null, which updateCursors, refreshPreviewIfNeeded and
        // bindViewHolderContent all read as "no local file yet".
        return when {
            !(TextUtils.isEmpty(previewPath)) && FileUtils.exists(previewPath) -> previewPath
            !(TextUtils.isEmpty(contourPath)) && FileUtils.exists(contourPath) -> contourPath
            else -> null
        }
    }

    /**
     * Checks if an item uses the wallpaper layout.
     */
    fun isSpecialItem(position: Int): Boolean {
        // In staggered or list layouts the decision is made per item: a brief with taskType 1 is
        // special, and a missing brief never is. In plain grids the answer is the same for every
        // position and depends only on whether layoutType is 1.
        return if (isStaggered() || isListLayout()) {
            val item = getTaskBrief(position)
            item != null && (item.taskType == 1)
        } else {
            layoutType == 1
        }
    }

    /**
     * Checks if an item is a banner or transfer ad.
     */
    fun isBannerOrTransfer(position: Int): Boolean {
        // Header and footer positions resolve to their own types first, so they never count as
        // banners or transfers.
        val type = getItemViewType(position)
        return type == 12 || type == 18 || type == 28
    }

    /**
     * With a header present, adapter positions are one higher than the paged list's own indices,
     * because getTaskBrief reads getItem(position - 1). Every observer is therefore registered
     * through AdapterObserverWrapper; without a header, observers are registered unchanged.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // Handle header offset for observer
        if (hasHeader) {
            super.registerAdapterDataObserver(AdapterObserverWrapper(observer))
        } else {
            super.registerAdapterDataObserver(observer)
        }
    }

    /**
     * Open so that subclasses can change the layout decision. The default is computed once, on
     * first use, by the lazy layoutType == 2 check.
     */
    open fun isStaggered(): Boolean = staggered

    /**
     * Refreshes the first and last visible items whose video preview is missing.
     *
     * @param startPosition Start position of visible range
     * @param endPosition End position of visible range
     */
    fun updateCursors(startPosition: Int, endPosition: Int) {
        // Low-end devices skip the whole cursor pass and leave both cursors unchanged.
        if (PaintingApplication.isLowEndDevice) return

        // Collect all visible items
        val visibleItems = mutableListOf<DateMonthItem<Int?, PaintingTaskBrief?>>()
        // Positions without a brief, such as header, footer or out-of-range positions, are left
        // out, so the given range may include them.
        for (position in startPosition..endPosition) {
            getTaskBrief(position)?.let {
                visibleItems.add(DateMonthItem(position, it))
            }
        }

        // Find left and right boundary items that need refreshing
        val leftItem =
                visibleItems.firstOrNull { item ->
                    item.second?.let {
                        // A candidate has a video preview but neither a preview file nor a contour
                        // file on disk yet.
                        it.hasVideoPreview() && getPreviewPath(it) == null
                    } == true
                }
        var rightItem =
                visibleItems.lastOrNull { item ->
                    item.second?.let {
                        it.hasVideoPreview() && getPreviewPath(it) == null
                    } == true
                }

        // Don't refresh the same item twice
        if (leftItem == rightItem) {
            // When both searches find the same item, or both find nothing, only leftCursor tracks
            // it.
            rightItem = null
        }

        // Refresh old cursor items if they've changed
        if (leftCursor.first != leftItem?.first && leftCursor.first != rightItem?.first) {
            // An old cursor that is no longer either of the new cursors gets one last refresh, so
            // it rebinds if its file is still missing. Example: with old cursors at 5 and 7 and
            // new ones at 5 and 8, position 7 is refreshed here and position 5 is not.
            refreshPreviewIfNeeded(leftCursor.second, leftCursor.first)
        }

        if (rightCursor.first != leftItem?.first && rightCursor.first != rightItem?.first) {
            refreshPreviewIfNeeded(rightCursor.second, rightCursor.first)
        }

        // Refresh new cursor items
        if (leftCursor.first != leftItem?.first && rightCursor.first != leftItem?.first) {
            // A new cursor that was not already a cursor is refreshed. Continuing the example,
            // position 8 is refreshed and position 5 is not, so a cursor that stays in place is
            // not rebound on every scroll.
            refreshPreviewIfNeeded(leftItem?.second, leftItem?.first)
        }

        if (leftCursor.first != rightItem?.first && rightCursor.first != rightItem?.first) {
            refreshPreviewIfNeeded(rightItem?.second, rightItem?.first)
        }

        // Update cursor references
        leftCursor = DateMonthItem(leftItem?.first, leftItem?.second)
        rightCursor = DateMonthItem(rightItem?.first, rightItem?.second)
    }

    /**
     * Refreshes a preview if it doesn't exist.
     *
     * @param item Task data
     * @param position Position in the list
     */
    fun refreshPreviewIfNeeded(item: PaintingTaskBrief?, position: Int?) {
        // Every check is repeated at call time. A stale cursor whose file has since appeared, or a
        // call with null arguments, causes no rebind.
        if (item != null && position != null && item.hasVideoPreview() && getPreviewPath(item) == null) {
            notifyItemChanged(position)
        }
    }

    /**
     * Only a LiveDataSource is watched. Each emission of its liveData rebuilds the whole list
     * through notifyDataSetChanged.
     */
    override fun onCurrentListChanged(currentList: PagedList<PaintingTaskBrief>?) {
        val dataSource = currentList?.dataSource
        val liveDataSource = dataSource as? LiveDataSource
        liveDataSource?.liveData?.apply {
            lifecycleOwner?.also {
                // The observer is added only when a lifecycleOwner exists and its lifecycle has
                // left INITIALIZED. LiveData removes the observer itself once that lifecycle is
                // destroyed.
                if (it.lifecycle.currentState != Lifecycle.State.INITIALIZED) {
                    observe(it, Observer { this@PaintingTaskListAdapter.notifyDataSetChanged() })
                }
            }
        }
    }

    override fun submitList(pagedList: PagedList<PaintingTaskBrief>?) {
        // The plain rows leave first, so that the paged list's insertions count from none.
        if (!initialLoad) notifyItemRangeRemoved(0, currentItems.size)
        // After the paged list is handed over, the plain list is emptied and paged mode is
        // restored. From the next call on, getItemCount and getTaskBrief read the paged list.
        super.submitList(pagedList)
        currentItems.clear()
        initialLoad = true
    }

    /**
     * Submits a new list of tasks to show.
     *
     * @param originList List of tasks to show
     */
    open fun submitTasks(originList: List<PaintingTaskBrief>) {
        // Change to real items
        initialLoad = false

        // Filter out hidden tasks
        val filteredTasks = originList.filterNot { HiddenTaskIds.ids.contains(it.id) }

        // If list sizes match, update only changed items
        if (filteredTasks.size == currentItems.size && filteredTasks.isNotEmpty()) {
            // Equal, non-empty sizes allow a per-position diff. The first matching rule marks an
            // index as changed: the briefs are unequal, lastUpdateTime differs under legacy
            // render, the task is UGC, or the preview file time differs from the one cached in
            // modifiedTimes.
            val changedPositions = mutableListOf<Int>()
            filteredTasks.forEachIndexed { index, task ->
                if (task != currentItems[index]) {
                    changedPositions.add(index)
                } else if (FeatureFlags.isLegacyRender() && task.lastUpdateTime != currentItems[index].lastUpdateTime) {
                    changedPositions.add(index)
                } else if (task.isUgc) {
                    changedPositions.add(index)
                } else {
                    try {
                        // Check if preview file timestamp has changed
                        val lastModified = getPreviewPath(task)?.let { File(it).lastModified() } ?: 0L
                        // A task seen for the first time has no cached time, so it counts as
                        // changed and its current time is stored. A missing file reads as 0
                        // through lastModified, so a preview that appears later changes the value.
                        // Example: the cached value is 0 and the file now reports 1234, so the
                        // index is notified and 1234 is stored.
                        val previousModified = modifiedTimes[task.id]

                        if (previousModified == null || previousModified != lastModified) {
                            modifiedTimes[task.id] =
                                    lastModified.also {
                                        changedPositions.add(index)
                                    }
                        }
                    } catch (exception: SecurityException) {
                        // A SecurityException while reading the file time is logged and the item
                        // is treated as changed, so it is rebound rather than left as it was.
                        Logger2.warn(
                            "gx2",
                            "SecurityException ${exception.message}"
                        )
                        changedPositions.add(index)
                    }
                }
            }
            // The list is replaced before any notification, because notifyItemChanged rebinds
            // through getTaskBrief, which reads currentItems.
            currentItems.clear()
            currentItems.addAll(filteredTasks)
            changedPositions.forEach {
                notifyItemChanged(it)
            }
        } else {
            // If list sizes don't match, replace entire list
            currentItems.clear()
            currentItems.addAll(filteredTasks)
            // Any change in size, or an empty list, rebuilds everything. modifiedTimes is not
            // touched on this path, so the next equal-size submit still treats tasks it has not
            // yet cached as changed.
            notifyDataSetChanged()
        }
    }

    /**
     * Sets unlock task information.
     *
     * @param list List of unlock task information
     */
    fun setUnlockTasks(list: List<UnlockTaskInfo>) {
        // Unlock state affects the price and the video label on every row, so the whole list
        // rebinds.
        unlockTaskInfos = list
        notifyDataSetChanged()
    }

    /**
     * Example: paged mode with a header, a footer and 10 paged items gives 12. With 0 paged items,
     * the header alone gives 1, because the footer is added only when the count is already above
     * zero. Plain mode ignores both header and footer.
     */
    override fun getItemCount(): Int =
        if (!initialLoad) {
            currentItems.size
        } else {
            // Add header & footer if needed
            var itemCount = super.getItemCount() + if (hasHeader) 1 else 0

            if (itemCount > 0) {
                itemCount += if (hasFooter) 1 else 0
            }

            itemCount
        }

    /**
     * Every position lookup in this class goes through this method. It maps adapter positions to
     * data in both modes, shifting by one for the header in paged mode.
     */
    open fun getTaskBrief(position: Int): PaintingTaskBrief? {
        return try {
            if (!initialLoad) {
                currentItems[position]
            } else {
                if (hasHeader)
                    getItem(position - 1)
                else
                    getItem(position)
            }
        } catch (ex: IndexOutOfBoundsException) {
            // A position that raises IndexOutOfBoundsException yields null instead of throwing,
            // and every caller here returns early or falls back when it gets null.
            null
        }
    }

    /**
     * Ids equal positions, so an id says nothing about which task sits in that slot. The method is
     * final, so subclasses keep this behaviour.
     */
    final override fun getItemId(position: Int): Long = position.toLong()


    override fun getItemViewType(position: Int): Int {
        // Header and footer exist only in paged mode, so plain mode never returns 1 or 4. Example:
        // in paged mode with a header, a footer and a count of 12, position 0 is type 1 and
        // position 11 is type 4.
        if (initialLoad && hasHeader && position == 0) return 1
        if (initialLoad && hasFooter && position == itemCount - 1) return 4

        // The checks run in order, so a special item is type 3 even if it is blind or a transfer.
        // Blind items get 13, which onCreateViewHolder builds as a regular task holder.
        return when {
            isSpecialItem(position) -> 3
            getTaskBrief(position)?.taskType == 3 -> 12
            getTaskBrief(position)?.isBlind == true -> 13
            getTaskBrief(position)?.taskType == 5 -> 17 // Category Transfer
            getTaskBrief(position)?.taskType == 6 -> 18 // Recommend Transfer
            else -> 2
        }
    }

    /**
     * Creates a preview view for the given position.
     *
     * @param oldViewHolder ViewHolder whose parent hosts the new view
     * @param position Position to preview
     * @return View containing the preview or null
     */
    fun createPreviewView(oldViewHolder: RecyclerView.ViewHolder, position: Int): View? {
        // The holder is built against the old holder's parent, so the inflated layout gets that
        // parent's layout params. A holder that is not attached to a ViewGroup yields null.
        val parentView = oldViewHolder.itemView.parent as? ViewGroup
        if (parentView == null) return null

        val previewHolder = onCreateViewHolder(parentView, getItemViewType(position))
        // Only the content is bound. The listeners, touch animation and analytics that
        // onBindViewHolder adds are not applied to this view.
        bindViewHolderContent(previewHolder, position)

        if (previewHolder is TaskViewHolder) {
            // The container's margins are zeroed, so the preview fills its view without the grid
            // spacing.
            val params = previewHolder.containerView?.layoutParams?.also {
                (it as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = 0
                    bottomMargin = 0
                    setMarginStart(0)
                    setMarginEnd(0)
                }
            }
            previewHolder.containerView?.layoutParams = params
            previewHolder.containerView?.requestLayout()
        }

        return previewHolder.itemView
    }

    /**
     * Creates a LayoutManager for a RecyclerView.
     *
     * @param adapter The adapter to create a span lookup for
     * @param hasSpecialItems Whether the last item may occupy the full width
     * @param hasExtendedItems When set, the last item keeps a single span
     * @return Configured layout manager
     */
    fun createLayoutManager(adapter: PaintingTaskListAdapter, hasSpecialItems: Boolean, hasExtendedItems: Boolean): RecyclerView.LayoutManager {
        // The span count comes from the device (4 on tablets, 2 otherwise), not from the columns
        // property. It is held in an IntRef that the span lookup reads on every call.
        val spanCount = Ref.IntRef().apply {
            element = if (DeviceUtils.isTablet(context)) 4 else 2
        }

        // Staggered grids take no span lookup. Full-width items there set isFullSpan on their own
        // layout params instead, as AdViewHolder and ExploreMoreViewHolder do.
        return if (isStaggered()) {
            StaggeredGridLayoutManager(spanCount.element, RecyclerView.VERTICAL)
        } else {
            GridLayoutManager(context, spanCount.element).apply {
                orientation = RecyclerView.VERTICAL
                spanSizeLookup = GridSpanSizeLookup(
                    adapter, spanCount, hasSpecialItems, this, hasExtendedItems
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is TaskViewHolder -> {
                val item = getTaskBrief(position) ?: return
                // Binding position 0 resets the shared imageState to false on the main dispatcher
                // and gives this holder that flow. Other holders keep whatever flow they already
                // had, and that flow is what startLoadingAnimation collects.
                if (position == 0) {
                    CoroutineScope(Dispatchers.Main).launch {
                        imageState.emit(false)
                    }

                    viewHolder.imageStateFlow = imageState
                }

                bindViewHolderContent(viewHolder, position)

                // The props counter shows the block count only when the misc_prefs flag
                // prefIsUnlimitedPropsCount is unset and remote config reports unlimited;
                // otherwise it is hidden. Holders whose layout lacks the counter have a null
                // propsCountText and are not affected.
                if (AppConfig.enableNewEventTab) {
                    val blockCount = item.block

                    val sharedPreferences = viewHolder.itemView.context.applicationContext
                        .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

                    // The remote config manager gets the first context available from
                    // ContextHolder, then AppContextHolder, then the application instance. The
                    // last one is asserted non-null and throws if it is missing.
                    if (!sharedPreferences.getBoolean("prefIsUnlimitedPropsCount", false) &&
                        FirebaseRemoteConfigManager.getInstance(
                            ContextHolder.contextRef?.get()
                                ?: AppContextHolder.contextRef?.get()
                                ?: PaintingApplication.instance!!
                        ).isUnlimited()
                    ) {
                        viewHolder.propsCountText?.visibility = View.VISIBLE
                        viewHolder.propsCountText?.text = "$blockCount"
                    } else {
                        viewHolder.propsCountText?.visibility = View.GONE
                    }
                }

                // The two daily-detail holders are left without the item click listener that is
                // set here.
                if (viewHolder !is DailyDetailAdapter.TodayColorizeViewHolder && viewHolder !is DailyDetailAdapter.MonthViewHolder) {
                    viewHolder.itemView.setOnClickListener(
                        BindClickListener(position, viewHolder, item, this@PaintingTaskListAdapter)
                    )
                }

                // The runnable is posted, so it runs after the current layout pass rather than
                // during the bind.
                if (layoutState == 0) {
                    viewHolder.itemView.post(
                        DispatchRunnable2(11, this@PaintingTaskListAdapter, viewHolder)
                    )
                }

                // Animation touch handlers
                if (showCollect && showAnimation) {
                    // These returns leave onBindViewHolder entirely. Under new UI, and for a
                    // PromoTaskAdapter without showPaywall, the touch and long-click listeners and
                    // the task-click analytics below are all skipped.
                    if (FeatureFlags.isNewUiEnabled()) return

                    if (this is PromoTaskAdapter && !showPaywall) return

                    // At touch time the listener checks the holder's current
                    // bindingAdapterPosition against animatedPositions, but it uses the item
                    // captured at bind time. It always returns false, so the click and long-click
                    // listeners still receive the event. On ACTION_DOWN it scales the view to 90%
                    // around its centre over 300 ms.
                    viewHolder.itemView.setOnTouchListener { view, motionEvent ->
                        if (!animatedPositions.contains(viewHolder.bindingAdapterPosition)) {
                            return@setOnTouchListener false
                        }
                        if (!item.isEnable) {
                            return@setOnTouchListener false
                        }
                        view?.apply {
                            if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
                                val scaleAnimation =
                                        ScaleAnimation(
                                            1.0f,
                                            0.9f,
                                            1.0f,
                                            0.9f,
                                            Animation.RELATIVE_TO_SELF,
                                            0.5f,
                                            Animation.RELATIVE_TO_SELF,
                                            0.5f
                                        )
                                scaleAnimation.duration = 300 // Animation duration
                                view.startAnimation(scaleAnimation) // Start animation
                            }
                        }
                        return@setOnTouchListener false
                    }
                    // The long-click listener is wired only on this path, so it needs both
                    // showCollect and showAnimation.
                    viewHolder.itemView.setOnLongClickListener(
                        BindLongClickListener(position, viewHolder, item, this@PaintingTaskListAdapter)
                    )
                }

                // This is logged on every bind of a task holder outside simpleMode, including
                // rebinds caused by notifyItemChanged.
                if (!simpleMode) {
                    AnalyticsHolder.instance.logTaskClick(item.id)
                }
            }

            is HalloweenViewHolder -> {
                // The layout's own price text is kept when halloweenText is null.
                halloweenText?.let { viewHolder.priceText.text = it }
            }

            is AdViewHolder -> {
                viewHolder.bannerView.apply {
                    // Each bind tears down the previous ad before loading again, so a recycled
                    // holder never keeps the old ad. With ads disabled, the banner is hidden and
                    // torn down.
                    if (AdSettings.isAdEnabled) {
                        onDestroy()
                        loadAd()
                    } else {
                        visibility = View.GONE
                        onDestroy()
                    }
                }
            }

            is TransferViewHolder -> {
                val item = getTaskBrief(position) ?: return
                val transferImg = item.transferImg
                val transferUrl = item.transferUrl
                // The labelled run block lets the dead-context check skip only the image load. The
                // cancel button, the item click and the analytics below still run.
                run transfer@{
                    // Load transfer image if available
                    if (transferImg != null) {
                        val width = viewHolder.previewImage.width
                        if (!viewHolder.previewImage.context.isAlive()) return@transfer
                        viewHolder.previewImage.glideLoad(transferImg)
                            .addListener(TransferLoadListener(viewHolder)).override(width, 0)
                            .into(viewHolder.previewImage)
                    }

                    // Set up cancel button
                    if (transferUrl != null) {
                        viewHolder.cancelImage.setOnClickListener(ClickHandler2(0x11, transferUrl, viewHolder))
                    }
                }

                // Set up click handler for the item
                viewHolder.itemView.setOnClickListener(
                    TransferClickListener(position, this@PaintingTaskListAdapter, item)
                )

                // Analytics tracking based on view type
                if (getItemViewType(position) == 17) { // Category Transfer
                    // Both transfer types log the same event name. They are told apart by the type
                    // value and carry the transfer URL as the app. This runs on every bind.
                    val bundle = stringBundle("type", "category")
                    bundle.putString("app", item.transferUrl)
                    Analytics.logEvent(bundle, "AppTransfer_Entrance_onCreate")
                } else if (getItemViewType(position) == 18) { // Recommend Transfer
                    val bundle = stringBundle("type", "tag")
                    bundle.putString("app", item.transferUrl)
                    Analytics.logEvent(bundle, "AppTransfer_Entrance_onCreate")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The promotion layout type bypasses view types entirely: every position, header and
        // footer included, gets the promotion TaskViewHolder.
        if (layoutType == 0x04) {
            return TaskViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.layout_painting_task_brief_promotion_item, parent, false
                ),
                listener,
                layoutType
            )
        }

        // Types 2, 3 and 13 (blind) fall through to the else branch and become task holders.
        return when {

            viewType == 1 -> {
                GiftViewHolder(
                    context,
                    LayoutInflater.from(context).inflate(R.layout.layout_gift_item, parent, false)
                )
            }

            viewType == 11 -> {
                HalloweenViewHolder(
                    context,
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_halloween_iab_item, parent, false),
                    listener
                )
            }

            viewType == 4 -> {
                ExploreMoreViewHolder(
                    context,
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_explore_more, parent, false),
                    listener
                )
            }

            viewType == 12 -> {
                val resourceId =
                        if (useRecommendLayout()) R.layout.layout_recommend_list_ad_banner
                        else R.layout.layout_category_list_ad_banner
                val view = LayoutInflater.from(context).inflate(resourceId, parent, false)
                val holder = AdViewHolder(context, view)
                // Each banner holder is recorded weakly in boundHolders when it is created.
                boundHolders.add(WeakReference(holder))
                holder
            }

            viewType == 17 -> {
                TransferViewHolder(
                    context,
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_category_list_transfer_item, parent, false),
                    listener
                )
            }

            viewType == 18 -> {
                TransferViewHolder(
                    context,
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_recommend_list_transfer_item, parent, false),
                    listener
                )
            }

            else -> {
                // The first match wins. In simpleMode the choice is between the staggered
                // wallpaper, staggered margin and plain margin layouts. Otherwise the order is:
                // staggered wallpaper items, wallpaper grids or list wallpaper items, two-column
                // grids, other staggered items, then the subclass layout. Example: a non-simple
                // grid with layoutType 0, columns 3 and getCustomItemLayout returning 0 ends at
                // layout_painting_task_brief_item_margin.
                val layoutId =
                        when {
                                simpleMode ->
                                        if (isStaggered()) {
                                            if (viewType == 0x03) {
                                                R.layout.layout_painting_task_brief_staggered_wallpaper_item
                                            } else {
                                                R.layout.layout_painting_task_brief_staggered_item_margin
                                            }
                                        } else R.layout.layout_painting_task_brief_item_margin

                                isStaggered() && viewType == 0x03 ->
                                        R.layout.layout_painting_task_brief_staggered_wallpaper_item

                                (!isStaggered() && layoutType == 0x01) ||
                                    (isListLayout() && viewType == 0x03) ->
                                        R.layout.layout_painting_task_brief_wallpaper_item

                                columns == 0x02 && !isStaggered() ->
                                        R.layout.layout_painting_task_brief_item_margin

                                isStaggered() ->
                                        R.layout.layout_painting_task_brief_staggered_item_margin

                                else -> {
                                    val customLayout = getCustomItemLayout()
                                    // A value of 0 from the subclass hook means there is no custom
                                    // layout.
                                    if (customLayout != 0x00) customLayout
                                    else R.layout.layout_painting_task_brief_item_margin
                                }
                            }

                val view = LayoutInflater.from(context).inflate(layoutId, parent, false)

                // Wallpaper items are flagged on the holder
                val specialType = if (viewType == 0x03) 1 else 0
                Logger2.debug(
                    "gx2",
                    "layoutName==${context.resources.getResourceEntryName(layoutId)}"
                )

                // The finish style and its flag together replace the chosen layout with the
                // finished-task layout. Both holder kinds receive 1 as viewType for type 3 items
                // and 0 otherwise.
                if (isFinishStyle() && FeatureFlags.isRecommendEnabledLayout()) {
                    FinishedTaskViewHolder(
                        LayoutInflater.from(context)
                            .inflate(
                                R.layout.layout_painting_task_finish_brief_item_margin,
                                parent,
                                false
                            ),
                        listener,
                        specialType
                    )
                } else {
                    TaskViewHolder(view, listener, specialType)
                }
            }
        }
    }

    /**
     * Creates item margin based on layout type and device.
     */
    fun createItemMargin(resources: Resources): ItemSpacing {
        // Staggered grids use a fixed gap converted to pixels: 3 dp on tablets and 5 dp otherwise.
        // Other layouts read the half-margin dimension resource.
        if (isStaggered()) {
            if (FeatureFlags.isTablet()) {
                return ItemSpacing(2, 0, 3F.dpToPx.roundToInt())
            } else {
                return ItemSpacing(2, 0, 5F.dpToPx.roundToInt())
            }
        }
        return ItemSpacing(
                2,
                0,
                resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
        )
    }

    /**
     * Binds the task data of the given position to a task view holder.
     */
    open fun bindViewHolderContent(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Returns silently for a missing brief or for a holder that is not a TaskViewHolder, so
        // header, ad and transfer holders pass through unchanged.
        val item = getTaskBrief(position) ?: return
        if (viewHolder !is TaskViewHolder) return

        // The promotion layout shows only the finished preview, or an empty path when there is
        // none. It skips every other step, so boundTask keeps its previous value.
        if (layoutType == 4) {
            viewHolder.loadPreview(item.previewFinish ?: "", animatedPositions)
            return
        }

        viewHolder.boundTask = item
        val previewPath = getPreviewPath(item)

        // The new tag's shimmer is set up before the tag is shown. It copies the tag's drawable,
        // padding and margins into the overlay.
        if (showNewTag) {
            val isNew = item.isNew
            viewHolder.newImage?.let { newImage ->
                if (isNew) {
                    viewHolder.setShimmerState(
                        viewHolder.newTagShimmerImage,
                        viewHolder.newShimmerLayout,
                        newImage,
                        true
                    )
                    newImage.visibility = View.VISIBLE
                } else {
                    newImage.visibility = View.GONE
                }
            }
            viewHolder.musicImage?.visibility = if (item.music != null) View.VISIBLE else View.GONE
        } else {
            viewHolder.newImage?.visibility = View.GONE
            viewHolder.musicImage?.visibility = View.GONE
        }

        if (showBorder) {
            run border@{
                // The border frame is looked up by name since not every layout has one
                if (viewHolder.borderFrame == null) {
                    val context = ContextHolder.contextRef?.get()
                        ?: AppContextHolder.contextRef?.get()
                        ?: PaintingApplication.instance!!
                    val resources = context.resources
                    val packageContext = ContextHolder.contextRef?.get()
                        ?: AppContextHolder.contextRef?.get()
                        ?: PaintingApplication.instance!!
                    val identifier = resources.getIdentifier("border_img", "id", packageContext.packageName)
                    if (identifier == 0) return@border
                    viewHolder.borderFrame = viewHolder.itemView.findViewById<FrameLayout>(identifier)
                }
                viewHolder.borderFrame?.setBackgroundResource(R.drawable.default_painting_card_border)
            }
        }

        // The preview source is chosen in priority order. A done task shows its finished preview
        // or the generic preview. Otherwise a local preview or contour file is loaded from disk
        // with the loading view shown. A blind task shows the blind placeholder. Anything else
        // loads the remote preview, plus its gif on devices that are not low-end.
        if (item.executeStatus == ExecuteStatus.Done) {
            viewHolder.loadPreview(
                item.previewFinish ?: item.getPreview(showBottomPrice, !isSpecialItem(position)),
                animatedPositions
            )
        } else if (previewPath != null) {
            // The image is cleared first, so a recycled holder does not keep showing the previous
            // task while the file loads in a posted runnable.
            val isProcessing = item.executeStatus == ExecuteStatus.Processing
            viewHolder.previewImage.setImageResource(android.R.color.transparent)
            viewHolder.loadingView?.visibility = View.VISIBLE
            if (viewHolder.previewImage.context.isAlive()) {
                viewHolder.previewImage.post(PathLoadRunnable(viewHolder, previewPath, isProcessing))
            }
            viewHolder.startLoadingAnimation()
            // Recording the position here enables the touch-scale animation for it in
            // onBindViewHolder.
            animatedPositions.add(position)
        } else {
            if (item.isBlind) {
                viewHolder.previewImage.setImageResource(R.drawable.img_blind_preview)
                viewHolder.loadingView?.visibility = View.GONE
                viewHolder.startLoadingAnimation()
                animatedPositions.add(position)
            } else {
                viewHolder.loadPreview(item.getPreview(showBottomPrice, !isSpecialItem(position)), animatedPositions)
            }
            if (!PaintingApplication.isLowEndDevice && item.gifPreview != null) {
                val gifPreview = item.gifPreview
                val positions = animatedPositions
                if (viewHolder.previewImage.context.isAlive() && gifPreview != null) {
                    viewHolder.previewImage.post(GifLoadRunnable(viewHolder, gifPreview, positions))
                }
            }
        }

        // A done task with an animation gif on disk gets that gif loaded as well. The gif runnable
        // is posted after the preview runnable on the same view, so it runs after it.
        val animGif = PaintingTask.getAnimGif(context, item.id)
        if (item.executeStatus == ExecuteStatus.Done && FileUtils.exists(animGif)) {
            if (viewHolder.previewImage.context.isAlive()) {
                viewHolder.previewImage.post(AnimGifLoadRunnable(viewHolder, animGif))
            }
        }

        // Progress is 100 for a done task, the stored percentage while processing, and 0
        // otherwise. Only the last case can show a tag icon.
        if (item.executeStatus == ExecuteStatus.Done) {
            viewHolder.setProgressState(100, item.jigsawPiecesResId, item.jigsawIsRotate)
            viewHolder.setIconResource(0, 0, false)
        } else if (item.executeStatus == ExecuteStatus.Processing) {
            viewHolder.setProgressState(item.percentage, item.jigsawPiecesResId, item.jigsawIsRotate)
            viewHolder.setIconResource(0, 0, false)
        } else {
            viewHolder.setProgressState(0, item.jigsawPiecesResId, item.jigsawIsRotate)
            // With showVideoAd, the first three positions get a rank icon and skip the tag rules.
            if (showVideoAd && position < 3) {
                // Ranking icons for the first three items
                viewHolder.setIconResource(
                    when (position) {
                        0 -> 2131233158
                        1 -> 2131233159
                        2 -> 2131233160
                        else -> 0
                    },
                    0,
                    false
                )
            } else if (showNewTag) {
                // dailyTag takes precedence over subScript. Only when dailyTag is none of 1 to 4
                // does subScript choose the icon.
                when (item.dailyTag) {
                    1 -> viewHolder.setIconResource(2131233148, 0, false)
                    2 -> viewHolder.setIconResource(2131233148, 0, false)
                    3 -> viewHolder.setIconResource(2131233161, 0, false)
                    4 -> viewHolder.setIconResource(2131233148, 0, false)
                    else -> {
                        // Under new UI, only subScript -1 shows an icon. Under older UI, each
                        // known subScript maps to its own icon, and any other value hides the tag.
                        if (FeatureFlags.isNewUiEnabled()) {
                            if (item.subScript == -1) {
                                viewHolder.setIconResource(2131233155, 0, false)
                            } else {
                                viewHolder.setIconResource(0, 0, false)
                            }
                        } else {
                            when (item.subScript) {
                                -8 -> viewHolder.setIconResource(
                                    if (SpecialEventManager.isActive()) 2131232498 else 0,
                                    0,
                                    false
                                )
                                -1 -> {
                                    // The -1 tag gets 4 dp of padding only under the inset or
                                    // padded tag styles, outside simpleMode, with layoutType other
                                    // than 1 and columns other than 2. Example: columns 3,
                                    // layoutType 0, not simple gives 4 dp; columns 2 gives 0. This
                                    // is also the only tag drawn with shimmer.
                                    var padding = 0.0f
                                    if (FeatureFlags.isTagInsetStyle() || FeatureFlags.isTagPaddedStyle()) {
                                        if (!simpleMode && layoutType != 1 && (columns != 2 || simpleMode)) {
                                            padding = 4.0f.dpToPx
                                        }
                                    }
                                    viewHolder.setIconResource(2131233155, padding.roundToInt(), true)
                                }
                                2 -> viewHolder.setIconResource(2131233153, 0, false)
                                3 -> viewHolder.setIconResource(
                                    if (!FeatureFlags.isAnimationRestricted() && !FeatureFlags.isSimpleVariant() && !FeatureFlags.isClassicVariant()) 2131233157 else 0,
                                    0,
                                    false
                                )
                                5 -> viewHolder.setIconResource(2131233150, 0, false)
                                6 -> viewHolder.setIconResource(2131233161, 0, false)
                                7 -> viewHolder.setIconResource(2131233152, 0, false)
                                9 -> viewHolder.setIconResource(2131233145, 0, false)
                                10 -> viewHolder.setIconResource(2131233147, 0, false)
                                11 -> viewHolder.setIconResource(2131233154, 0, false)
                                else -> viewHolder.setIconResource(0, 0, false)
                            }
                        }
                    }
                }
            } else {
                viewHolder.setIconResource(0, 0, false)
            }
        }

        // The collect icon is handled here only when the touch animation is off. The animated path
        // in onBindViewHolder wires a long-click listener instead.
        if (showCollect && !showAnimation) {
            val isTwoColumns = columns == 2 && !simpleMode
            // Done tasks never show the collect icon, and under new UI only two-column, non-simple
            // grids show it.
            if (AppConfig.enableCollect && (!FeatureFlags.isNewUiEnabled() || isTwoColumns) &&
                item.executeStatus != ExecuteStatus.Done
            ) {
                viewHolder.collectImage?.visibility = View.VISIBLE
                if (item.isCollect == 0) {
                    viewHolder.collectImage?.setImageResource(R.drawable.ic_collect_inactivated)
                } else {
                    viewHolder.collectImage?.setImageResource(R.drawable.ic_collect_activated)
                }
                // The touch listener receives the holder and the item bound now, so it acts on the
                // current task.
                viewHolder.collectImage?.setOnTouchListener(CollectTouchListener(viewHolder, item))
            } else {
                viewHolder.collectImage?.visibility = View.GONE
            }
        }

        // This label follows hasHeader, not the item.
        viewHolder.fbLabelImage?.visibility = if (hasHeader) View.VISIBLE else View.GONE

        val unlockList = unlockTaskInfos
        // A task counts as unlocked when any unlock record carries its id. A null or empty list
        // means no task is unlocked.
        val isUnlocked = !unlockList.isNullOrEmpty() && unlockList.any { it.taskId == item.id }

        // The price shows only for locked, not-started tasks outside simpleMode. Halving uses
        // integer division, so 15 becomes 7, and a price of 0 hides the diamond container.
        if (!isUnlocked && !simpleMode && item.executeStatus == ExecuteStatus.None) {
            if (halloweenMode && item.isCertainTask("Halloween")) {
                viewHolder.setDiamondCount(0)
            } else {
                viewHolder.setDiamondCount(
                    if (discountEnabled && isDiscountEnabled()) item.diamondPrice / 2 else item.diamondPrice
                )
            }
        } else {
            viewHolder.setDiamondCount(0)
        }

        // This must follow setDiamondCount, because setPropsVisible hides the video icon whenever
        // the diamond container is visible.
        if (AppConfig.showVideoAdLabel) {
            viewHolder.setPropsVisible(!isUnlocked && !discountEnabled && !videoLabelHidden && item.showVideoLabel)
        }

        if (AppConfig.enableBadgeQuest) {
            val badgeUrl = item.badgeUrl
            // The badge shows only when the task has a badge URL and the holder's context is
            // alive. Otherwise the badge is hidden.
            if (badgeUrl != null && viewHolder.itemView.context.isAlive()) {
                viewHolder.badgeQuestImage?.let { badgeImage ->
                    badgeImage.visibility = View.VISIBLE
                    if (viewHolder.itemView.context.isAlive()) {
                        Glide.with(viewHolder.itemView.context).load(badgeUrl).into(badgeImage)
                    }
                }
            } else {
                viewHolder.badgeQuestImage?.visibility = View.GONE
            }
        }
    }

    // Hooks for subclasses
    open fun getCustomItemLayout(): Int = 0
    /**
     * These are subclass hooks. One switch combines with discountEnabled to halve prices, another
     * switches list layout for isSpecialItem and the layout choice, and the other two select the
     * recommend banner layout and the finished-task layout.
     */
    open fun isDiscountEnabled(): Boolean = false
    open fun isListLayout(): Boolean = false
    open fun useRecommendLayout(): Boolean = false
    open fun isFinishStyle(): Boolean = false

    /**
     * ViewHolder implementations
     */

    /**
     * ViewHolder for task items.
     */
    open class TaskViewHolder(
            itemView: View,
            val taskEventListener: TaskEventListener?,
            @JvmField val viewType: Int
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views looked up as nullable may be absent from a given item layout. previewImage and
         * doneLabel are declared non-null, so every layout used for this holder needs iv_preview
         * and iv_done_label.
         */
        val loadingView: ItemLoadingView? = itemView.findViewById(R.id.animation_view)
        @JvmField val previewImage: AppCompatImageView = itemView.findViewById(R.id.iv_preview)
        val tagImage: AppCompatImageView? = itemView.findViewById(R.id.iv_tag)
        val shimmerLayout: ShimmerFrameLayout? = itemView.findViewById(R.id.shimmer_layout)
        val tagShimmerImage: AppCompatImageView? = itemView.findViewById(R.id.iv_tag_shimmer)
        val newShimmerLayout: ShimmerFrameLayout? = itemView.findViewById(R.id.new_shimmer_layout)
        val newTagShimmerImage: AppCompatImageView? = itemView.findViewById(R.id.iv_new_tag_shimmer)
        val doneLabel: AppCompatImageView = itemView.findViewById(R.id.iv_done_label)
        val progressLabel: AppCompatImageView? = itemView.findViewById(R.id.iv_progress_label)
        val maskImage: AppCompatImageView? = itemView.findViewById(R.id.iv_mask)
        val videoAdImage: AppCompatImageView? = itemView.findViewById(R.id.iv_video_ad)
        val collectImage: AppCompatImageView? = itemView.findViewById(R.id.iv_collect)
        val newImage: AppCompatImageView? = itemView.findViewById(R.id.iv_new)
        val musicImage: AppCompatImageView? = itemView.findViewById(R.id.iv_music)
        val fbLabelImage: AppCompatImageView? = itemView.findViewById(R.id.iv_fb_label)
        val containerView: View? = itemView.findViewById(R.id.cl_container)
        val highlightMaskArea: View? = itemView.findViewById(R.id.not_highlight_area)
        val diamondContainer: ConstraintLayout? = itemView.findViewById(R.id.cl_diamond_container)
        val diamondCountText: AppCompatTextView? = itemView.findViewById(R.id.tv_diamond_count)
        val badgeQuestImage: AppCompatImageView? = itemView.findViewById(R.id.iv_badge_quest)
        /**
         * Set in init only when the layout has a view named tv_props_count.
         */
        var propsCountText: AppCompatTextView? = null

        // States
        var boundTask: PaintingTaskBrief? = null
        /**
         * Cached by bindViewHolderContent after its first lookup by name.
         */
        var borderFrame: FrameLayout? = null
        /**
         * The flow collected by startLoadingAnimation. onBindViewHolder assigns it only on the
         * holder bound at position 0.
         */
        var imageStateFlow: StateFlow<Boolean>? = null
        /**
         * The running wave animation on the progress label. It is kept so that the next
         * setProgressState can cancel it before starting another.
         */
        private var waveAnimator: ObjectAnimator? = null
        /**
         * The current loading collector. Each call to startLoadingAnimation cancels it before
         * launching a new one.
         */
        private var loadingJob: Job? = null

        /**
         * Sets the diamond price display.
         */
        fun setDiamondCount(count: Int) {
            // Zero hides the price. A shown price also hides the video-ad icon, and
            // setPropsVisible then keeps that icon hidden.
            if (count == 0) {
                diamondContainer?.visibility = View.GONE
            } else {
                diamondContainer?.visibility = View.VISIBLE
                diamondCountText?.text = "$count"
                videoAdImage?.visibility = View.GONE
            }
        }

        /**
         * Loads an image into the preview.
         */
        fun loadPreview(uri: String?, animationSet: LinkedHashSet<Int>?) {
            // The loading view is shown and the old image cleared before the load. The load itself
            // is posted to the view's queue only while the context is alive, and a null uri
            // becomes an empty string.
            loadingView?.apply { visibility = View.VISIBLE }
            previewImage.apply { setImageResource(android.R.color.transparent) }
            if (previewImage.context.isAlive()) {
                previewImage.post(SwitchRunnable(0x0F, this, uri ?: "", animationSet))
            }
        }

        /**
         * Updates the category icon.
         */
        fun setIconResource(@DrawableRes iconResId: Int, padding: Int, isShimmer: Boolean) {
            // Zero hides the tag. The shimmer overlay is updated after the image, so it copies the
            // new drawable, or it is hidden when isShimmer is false.
            if (iconResId != 0) {
                tagImage?.visibility = View.VISIBLE
                tagImage?.setPadding(padding, padding, padding, padding)
                tagImage?.setImageResource(iconResId)
            } else {
                tagImage?.visibility = View.GONE
            }

            setShimmerState(tagShimmerImage, shimmerLayout, tagImage, isShimmer)
        }

        /**
         * Shows or hides the video ad icon.
         */
        open fun setPropsVisible(visible: Boolean) {
            // A visible diamond price always wins over the video icon.
            if (diamondContainer?.visibility == View.VISIBLE) {
                videoAdImage?.visibility = View.GONE
            } else {
                videoAdImage?.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

        /**
         * Sets the progress state of a task.
         */
        @SuppressLint("ObjectAnimatorBinding")
        open fun setProgressState(progress: Int, iconResId: Int, isClip: Boolean) {
            // Set done label state
            if (progress < 100 && FeatureFlags.isNewUiEnabled()) {
                // Below 100, the done label is hidden under new UI, or whenever the label is not a
                // ProgressImageView2. A ProgressImageView2 label under old UI stays visible and
                // shows the progress value. Under new, non-legacy UI the visible label shows the
                // given icon instead.
                doneLabel.visibility = View.GONE
            } else if (progress < 100 && doneLabel !is ProgressImageView2) {
                doneLabel.visibility = View.GONE
            } else {
                doneLabel.visibility = View.VISIBLE

                if (FeatureFlags.isNewUiEnabled() && !FeatureFlags.isLegacyRender()) {
                    doneLabel.setImageResource(iconResId)
                } else if (doneLabel is ProgressImageView2) {
                    doneLabel.setProgress(progress)
                }
            }

            // Set progress label state
            (progressLabel as? ProgressImageView2)?.apply {
                // The progress label shows only for progress strictly between 0 and 100. Both 0
                // and 100 hide it and stop any wave animation.
                if (progress < 100 && progress > 0) {
                    setProgress(progress)
                    visibility = View.VISIBLE

                    // Add wave animation for new UI
                    if (FeatureFlags.isNewUiEnabled()) {
                        // The previous animator is cancelled first; otherwise each rebind would
                        // start another infinite animator on the same view.
                        this@TaskViewHolder.waveAnimator?.cancel()
                        // ObjectAnimator drives the waveShiftRatio property through its setter,
                        // repeating from 0 to 1 every second with a linear interpolator.
                        this@TaskViewHolder.waveAnimator = ObjectAnimator.ofFloat(progressLabel, "waveShiftRatio", 0f, 1f).apply {
                            repeatCount = ObjectAnimator.INFINITE
                            duration = 1000L
                            interpolator = LinearInterpolator()
                            start()
                        }

                        (progressLabel as ProgressImageView2).setImageResource(iconResId)
                    }
                } else {
                    this@TaskViewHolder.waveAnimator?.cancel()
                    this@TaskViewHolder.waveAnimator = null
                    visibility = View.GONE
                }
            }

            // Set clipping mask state
            if (FeatureFlags.isNewUiEnabled() && !FeatureFlags.isLegacyRender()) {
                // The jigsaw mask appears only for clipped tasks under new, non-legacy UI, using
                // the done image at 100 or above. Under other UI the mask is left as it is.
                if (isClip) {
                    maskImage?.apply {
                        visibility = View.VISIBLE
                        if (progress >= 100) {
                            setImageResource(R.drawable.img_jigsaw_done_rotate)
                        } else {
                            setImageResource(R.drawable.img_jigsaw_progress_rotate)
                        }
                    }
                } else {
                    maskImage?.visibility = View.GONE
                }
            }
        }

        /**
         * Sets shimmer effect visibility.
         */
        fun setShimmerState(
                shimmerImage: AppCompatImageView?,
                shimmerFrame: ShimmerFrameLayout?,
                targetImage: AppCompatImageView?,
                enabled: Boolean
        ) {
            // Nothing happens without a target. On low-end devices, or when shimmer is not
            // requested, both the frame and the overlay image are hidden and the shimmer is
            // stopped.
            if (targetImage == null) return

            if (enabled && !PaintingApplication.isLowEndDevice) {
                shimmerFrame?.apply {
                    visibility = View.VISIBLE
                    // Padding and margins are copied so the shimmer frame sits exactly over the
                    // target. The overlay takes the target's current drawable, so the target image
                    // must be set before this call.
                    setPadding(
                        targetImage.paddingLeft,
                        targetImage.paddingTop,
                        targetImage.paddingRight,
                        targetImage.paddingBottom
                    )

                    // Copy margins from target to shimmer frame
                    val targetMargins = targetImage.layoutParams as? ViewGroup.MarginLayoutParams
                    val shimmerMargins = layoutParams as? ViewGroup.MarginLayoutParams

                    targetMargins?.also { tm ->
                        shimmerMargins?.apply {
                            setMargins(tm.leftMargin, tm.topMargin, tm.rightMargin, tm.bottomMargin)
                            layoutParams = this
                        }
                    }

                    startShimmer()
                }

                shimmerImage?.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(targetImage.drawable)
                }
            } else {
                shimmerFrame?.apply {
                    visibility = View.GONE
                    stopShimmer()
                }

                shimmerImage?.visibility = View.GONE
            }
        }

        /**
         * Starts the loading state coroutine of this holder.
         */
        fun startLoadingAnimation() {
            // Only one collector runs per holder. With no flow assigned, the job ends at once.
            // Otherwise the loading view is hidden the first time the flow reports true, and
            // collection continues until the next call cancels it.
            loadingJob?.cancel()
            loadingJob = CoroutineScope(Dispatchers.Main).launch {
                imageStateFlow?.collect { loaded ->
                    if (loaded) {
                        loadingView?.visibility = View.GONE
                    }
                }
            }
        }

        init {
            val collectView = itemView.findViewById<ItemClickCollectView>(R.id.collect_view)
            val localBorder = itemView.findViewById<CardView>(R.id.card_local_border)

            // Clipping to the outline lets rounded backgrounds shape the preview and tag images.
            previewImage.clipToOutline = true
            tagImage?.clipToOutline = true

            // Not every item layout has the props counter, so it is looked up by name
            val propsCountResId = "tv_props_count"
            val identifier =
                    itemView.context.resources.getIdentifier(
                        propsCountResId,
                        "id",
                        itemView.context.packageName
                    )

            if (identifier != 0) {
                propsCountText = itemView.findViewById(identifier)
            }
        }
    }

    /**
     * ViewHolder for completed tasks.
     */
    class FinishedTaskViewHolder(
            itemView: View,
            taskEventListener: TaskEventListener?,
            viewType: Int
    ) : TaskViewHolder(itemView, taskEventListener, viewType) {
        /**
         * Optional views of the finished-task layout; each is null when that layout lacks it.
         */
        val startBorder: View? = itemView.findViewById(R.id.iv_start_border)
        val endBorder: View? = itemView.findViewById(R.id.iv_end_border)
        val startSpace: View? = itemView.findViewById(R.id.space_start)
        val endSpace: View? = itemView.findViewById(R.id.space_end)
    }

    /**
     * ViewHolder for banner ads.
     */
    class AdViewHolder(context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both banner layouts must contain this banner under the id ad.
         */
        val bannerView: NativeBannerView = itemView.findViewById(R.id.ad)

        /**
         * In a staggered grid the banner spans all columns. In other layouts the cast yields null
         * and nothing changes.
         */
        init {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    /**
     * ViewHolder for halloween content.
     */
    class HalloweenViewHolder(
            context: Context,
            itemView: View,
            eventListener: TaskEventListener?
    ) : RecyclerView.ViewHolder(itemView) {
        val priceText: AppCompatTextView = itemView.findViewById(R.id.tv_unlock_halloween_price)

        /**
         * Each creation logs the IAP button event, and clicks go to the event listener that was
         * passed in at creation.
         */
        init {
            Analytics.logEvent("HalloweenList_IAPButton_onCreate")
            itemView.setOnClickListener(HalloweenItemClickListener(eventListener, 0x11))
        }
    }

    /**
     * ViewHolder for explore more button.
     */
    class ExploreMoreViewHolder(
            context: Context,
            itemView: View,
            moreListener: TaskEventListener?
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The flags only hide the icon and the text. Their click listeners are attached either
         * way, and the footer spans all columns in a staggered grid.
         */
        init {
            val moreIcon = itemView.findViewById<AppCompatImageView>(R.id.iv_icon)
            val moreText = itemView.findViewById<AppCompatTextView>(R.id.tv_text)

            // Hide the explore entry when any of these flags is set
            if ((FeatureFlags.isRegionA() || FeatureFlags.isRegionB() || FeatureFlags.isRegionC() || FeatureFlags.isRegionD()
                            || FeatureFlags.isRegionE() || FeatureFlags.isRegionF() || FeatureFlags.isTablet()
                            || FeatureFlags.isRegionG() || FeatureFlags.isRegionH())
            ) {
                moreIcon.visibility = View.GONE
                moreText.visibility = View.GONE
            }

            moreIcon.setOnClickListener(MultiClickListener(0x12, moreListener, context))
            moreText.setOnClickListener(MultiClickListener(0x12, moreListener, context))

            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }

        companion object {
            /**
             * Matches the footer type returned by getItemViewType.
             */
            const val VIEW_TYPE = 4
        }
    }

    /**
     * ViewHolder for gift/header.
     */
    class GiftViewHolder(context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Clicks are handled by a GiftClickListener built with the creating context.
         */
        init {
            itemView.setOnClickListener(GiftClickListener(context, 0x07))
        }
    }

    /**
     * ViewHolder for transfer ad items.
     */
    class TransferViewHolder(
            context: Context,
            itemView: View,
            val eventListener: TaskEventListener?
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * All three views must exist in both transfer layouts.
         */
        val loadingView: ItemLoadingView = itemView.findViewById(R.id.animation_view)
        val previewImage: AppCompatImageView = itemView.findViewById(R.id.iv_preview)
        val cancelImage: AppCompatImageView = itemView.findViewById(R.id.iv_cancel)

        companion object {
            // Matches the category transfer type; recommend transfers use 18.
            const val VIEW_TYPE = 17
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PaintingTaskBrief>() {
            // Item identity is decided by isSame, independent of equals.
            override fun areItemsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief): Boolean {
                return oldItem.isSame(newItem)
            }

            override fun areContentsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief): Boolean {
                // UGC, Halloween and badge tasks always count as changed, so the paged list
                // rebinds them on every diff even when the two briefs are equal. Other tasks are
                // compared with equals.
                return if (newItem.isUgc || newItem.isCertainTask("Halloween") || newItem.badgeUrl != null) {
                    false
                } else {
                    oldItem == newItem
                }
            }
        }
    }
}
