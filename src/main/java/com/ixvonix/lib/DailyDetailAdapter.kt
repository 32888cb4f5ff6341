/*
 * Binds a daily list of painting tasks: a "today" row, month header rows, day rows, and empty
 * placeholder rows for positions with no brief loaded yet. getItemViewType picks the row kind from
 * feature flags and the position's brief. onCreateViewHolder inflates the matching layout and
 * holder, and bindViewHolderContent fills each holder by its class. Some adapter state is shared
 * across rows: the first list submitted while month grouping is on feeds the done/total counts in
 * month headers, unlockedDates decides which day rows show a lock, and monthSet drives
 * MonthFilter. The colorize today holder owns a lazily built countdown that every bind restarts
 * and recycling cancels.
 */
package com.ixvonix.lib

import kotlin.Lazy
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.BlindsView
import java.util.Calendar
import kotlin.math.roundToInt

class DailyDetailAdapter(activity: FragmentActivity) :
    PaintingTaskListAdapter(activity, false, false, false, false, true, 0, false, 0, null, false) {

    /**
     * Set by submitList and never replaced once non-null, so month header counts always come from
     * the first list that arrived while month grouping was enabled.
     */
    var cachedPagedList: PagedList<PaintingTaskBrief>? = null
    /**
     * Read from the calendar once, on first access, and then reused for every month header title
     * this adapter binds.
     */
    val currentYear by lazy { Calendar.getInstance().get(Calendar.YEAR) }
    /**
     * Used as the Context for inflating rows and for reading the "misc_prefs" shared preferences.
     */
    val activity: Context = activity
    /**
     * Read only by MonthFilter, which compares each entry's second value with a row's dateMonth.
     */
    val monthSet = LinkedHashSet<DateMonthItem<Int, String>>()

    /**
     * A day row counts as locked unless its date is in this list; contains scans the whole list on
     * each bind.
     */
    @JvmField var unlockedDates: ArrayList<String> = ArrayList()

    /** The tasks of the daily header, as DailyTaskFragment last read them. */
    @JvmField
    val headerTasks = ArrayList<PaintingTaskBrief>()

    /**
     * Position 0 and rows with a blank id always pass. Any other row passes only when no entry in
     * monthSet (year, month) has its dateMonth.
     */
    class MonthFilter(val adapter: DailyDetailAdapter) : (Int, PaintingTaskBrief) -> Boolean {

        // Blank ids mark month header rows, so headers and the first row are never filtered; for
        // other rows, find walks monthSet and the row passes only when no entry matches.
        override fun invoke(index: Int, item: PaintingTaskBrief): Boolean {
            if (index != 0 && !item.id.isBlank()) {
                return adapter.monthSet.find { it.second == item.dateMonth } == null
            }
            return true
        }
    }

    override fun submitList(pagedList: PagedList<PaintingTaskBrief>?) {
        // The base adapter gets the list first, whatever the flags, and only the caching below
        // depends on month grouping.
        super.submitList(pagedList)
        if (FeatureFlags.isMonthGroupingEnabled()) {
            // A null submission leaves the cache null, so the next non-null list still fills it.
            if (cachedPagedList == null) {
                cachedPagedList = pagedList
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun isStaggered(): Boolean {
        return false
    }

    // View types: 1 today, 3 month header, 0 empty placeholder, 2 daily item
    override fun getItemViewType(position: Int): Int = when {
        // With month grouping on, position 0 is today only if its brief is loaded and has a
        // non-empty id; for example, an empty-id brief at position 0 falls through to 3 and
        // becomes a month header.
        if (FeatureFlags.isMonthGroupingEnabled()) {
            position == 0 && getTaskBrief(position)?.id?.isNotEmpty() == true
        } else {
            // With grouping off, position 0 is today whatever its brief is, unless the daily lock
            // flag is on.
            position == 0 && !FeatureFlags.isDailyLockEnabled()
        } -> 1

        // Checked before the null test, so a loaded brief with an empty id is a header, while an
        // unloaded position yields null and falls to 0.
        position < itemCount && getTaskBrief(position)?.id?.isEmpty() == true -> 3

        getTaskBrief(position) == null -> 0

        else -> 2
    }

    override fun bindViewHolderContent(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.bindViewHolderContent(viewHolder, position)
        when (viewHolder) {
            is TodayViewHolder -> {
                val dateMonth = getTaskBrief(position)?.dateMonth ?: ""
                val dateDay = getTaskBrief(position)?.dateDay ?: ""
                // The month and day labels are set only when both parts are non-empty and the
                // daily lock flag is off; otherwise they keep what the layout or an earlier bind
                // left.
                if (dateMonth.isNotEmpty() && dateDay.isNotEmpty()) {
                    if (!FeatureFlags.isDailyLockEnabled()) {
                        try {
                            // dateMonth is 1-based; "3" gives index 2 of R.array.month, while a
                            // non-numeric or out-of-range month throws and the catch hides the
                            // month label.
                            val monthIndex = dateMonth.toInt() - 1
                            viewHolder.monthView?.text =
                                viewHolder.itemView.context.resources.getStringArray(R.array.month)[monthIndex]
                            viewHolder.monthView?.visibility = View.VISIBLE
                            viewHolder.dateView?.text = dateDay
                        } catch (e: Exception) {
                            viewHolder.monthView?.visibility = View.GONE
                        }
                    }
                }

                // Falls back to the fixed motto when the brief is unloaded or its todayTipsText is
                // null.
                val tipsText = getTaskBrief(position)?.run {
                    todayTipsText
                } ?: "The greatest test of courage on earth is to bear defeat without losing heart."
                viewHolder.mottoView?.text = tipsText

                // Placeholder positions return here, so click listeners are attached only for a
                // loaded brief.
                val item = getTaskBrief(position) ?: return
                viewHolder.previewImage.setOnClickListener(BindClickListener(position, viewHolder, item, this))
                viewHolder.playIcon?.setOnClickListener(BindClickListener(position, viewHolder, item, this))
                // The calendar icon exists only in layouts that contain iv_calendar, so this call
                // may do nothing.
                viewHolder.calendarIcon?.setOnClickListener(TipsClickListener(this, 20))
            }
            is TodayColorizeViewHolder -> {
                val item = getTaskBrief(position) ?: return

                viewHolder.run {
                    val context = this@DailyDetailAdapter.activity
                    // Cancelling first and then starting restarts the countdown from the beginning
                    // on every bind; the first access to value builds the timer through
                    // GiftCountdownFactory.
                    countDownTimer.value.cancel()
                    countDownTimer.value.start()
                    val pid1 = "misc_prefs"
                    val applicationContext = context.applicationContext
                    // An empty default never equals a non-empty task id, so with nothing stored
                    // the gift, timer, guide and blinds views stay visible.
                    val pid2 =
                        applicationContext.getSharedPreferences(pid1, Context.MODE_PRIVATE).getString(
                            "prefColorizeDailyTodayID", ""
                        ) ?: ""

                    // One pass runs 1f to 1.1f and back over 500 ms, and repeatCount 1 adds a
                    // second pass, about one second in total; the values go to
                    // BlindsAnimationUpdater.
                    ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
                        addUpdateListener(BlindsAnimationUpdater(this@run, 6))
                        addListener(AnimatorEndListener(this@run, this))
                        repeatCount = 1
                        duration = 500
                    }.start()

                    // Compares the stored today id with this task: a different id shows the gift,
                    // timer, guide and blinds views, and a match hides all four.
                    when (pid2 != item.id) {
                        true -> {
                            giftTextView.visibility = View.VISIBLE
                            timeTextView.visibility = View.VISIBLE
                            guideView.visibility = View.VISIBLE
                            blindsView.visibility = View.VISIBLE
                        }
                        else -> {
                            giftTextView.visibility = View.GONE
                            timeTextView.visibility = View.GONE
                            guideView.visibility = View.GONE
                            blindsView.visibility = View.GONE
                        }
                    }

                    // pid3 is giftTextView only when the ids differ, so the gift click listener
                    // below is attached only in that case.
                    val pid3 = when (pid2 != item.id) {
                        true -> {
                            giftTextView.visibility = View.VISIBLE
                            timeTextView.visibility = View.VISIBLE
                            guideView.visibility = View.VISIBLE
                            giftTextView
                        }
                        else -> {
                            null
                        }
                    }

                    pid3?.setOnClickListener(
                        GiftOpenClickListener(
                            this@run, context, item, 2
                        )
                    )
                    // The preview always gets ClickHandler2, whether or not the gift is shown.
                    previewImage.setOnClickListener(ClickHandler2(14, item, this@run))
                }
            }
            is DetailViewHolder -> {
                val item = getTaskBrief(position) ?: return
                viewHolder.run {
                    val recyclerView = this

                    val itemMonth = item.dateMonth
                    val itemDay = item.dateDay

                    val isLocked = !unlockedDates.contains(item.date)

                    // lockIcon and progressView are null unless the lock flag was on when the
                    // holder was created, so these calls can do nothing.
                    lockIcon?.visibility = if (isLocked) android.view.View.VISIBLE else android.view.View.GONE
                    if (FeatureFlags.isDailyLockEnabled()) {
                        // The loading view is shown for unlocked rows and hidden for locked ones.
                        loadingView?.visibility = if (!isLocked) View.VISIBLE else View.GONE
                    }

                    // Day rows never show a month label; the day label is shown only when both
                    // date parts are non-null and the day is non-blank.
                    if (itemMonth != null && itemDay != null) {
                        if (!itemDay.isBlank()) {
                            recyclerView.dateLabelView.text = "$itemDay"
                            recyclerView.dateLabelView.visibility = View.VISIBLE
                        } else {
                            recyclerView.dateLabelView.visibility = View.GONE
                        }
                        recyclerView.monthView.visibility = View.GONE
                    } else {
                        recyclerView.dateLabelView.visibility = View.GONE
                        recyclerView.monthView.visibility = View.GONE
                    }

                    // Update progress views
                    if (FeatureFlags.isDailyLockEnabled() && item.executeStatus != ExecuteStatus.None) {

                        // Progress percentage of the task
                        val progress = item.percentage

                        // Decide what to show based on locked state and progress
                        when {
                            // Branch order matters: a locked task at 50% shows its date, not its
                            // progress.
                            isLocked -> {
                                // If item is locked, show date
                                progressView?.visibility = View.GONE
                                recyclerView.dateLabelView.visibility = View.VISIBLE
                            }
                            progress >= 100 -> {
                                // If progress is 100%, show date
                                progressView?.visibility = View.GONE
                                recyclerView.dateLabelView.visibility = View.VISIBLE
                            }
                            // Example: percentage 45 shows "45%", and the date label keeps the
                            // visibility set above.
                            progress > 0 -> {
                                // If progress is between 1-99, show progress
                                progressView?.visibility = View.VISIBLE
                                progressView?.text = "$progress%"
                            }
                            else -> {
                                // Progress is 0, show date
                                progressView?.visibility = View.GONE
                                recyclerView.dateLabelView.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // Show date when the feature flag is off or the task has no execute status
                        progressView?.visibility = View.GONE
                        // This forces the day label visible even when a blank day hid it above, so
                        // the label appears empty.
                        recyclerView.dateLabelView.visibility = View.VISIBLE
                    }
                }
            }
            is MonthViewHolder -> {
                // Guards getTaskBrief against a position outside the current item count.
                if (position < 0 || position >= itemCount) return

                viewHolder.run {
                    val recyclerView = this
                    val monthDesc = getTaskBrief(position)?.dateMonth ?: ""
                    val year = currentYear
                    if (monthDesc.isEmpty()) {
                        recyclerView.monthView.visibility = View.GONE
                    } else {
                        try {
                            val monthStr =
                                recyclerView.itemView.context.resources.getStringArray(R.array.month)[monthDesc.toInt() - 1]
                            recyclerView.monthView.text =
                                if (FeatureFlags.isDailyLockEnabled() || FeatureFlags.isMonthYearTitleEnabled) "$monthStr $year" else monthStr
                            recyclerView.monthView.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            recyclerView.monthView.visibility = View.GONE
                        }
                    }

                    if (FeatureFlags.isMonthGroupingEnabled()) {
                        val item = getTaskBrief(position)
                        val currentMonth = item?.dateMonth

                        // Counts only task rows (non-blank id) of this header's month in the
                        // cached list, so rows loaded after that list was cached are not counted.
                        val filteredList = cachedPagedList?.filter {
                            !it.id.isBlank() && it.dateMonth == currentMonth
                        }

                        // Example: 30 cached tasks for this month with 12 Done gives "12/30"; with
                        // no cached list both counts use DEFAULT_VALUE and show "0/0".
                        val count1 = filteredList?.filter { it.executeStatus == ExecuteStatus.Done }?.size ?: DEFAULT_VALUE
                        val count2 = filteredList?.size ?: DEFAULT_VALUE

                        recyclerView.countView?.text = "$count1/$count2"
                        // The header's selected state follows the brief's isSelected, and an
                        // unloaded brief unselects it.
                        viewHolder.itemView.isSelected = item?.isSelected == true

                        // In grouped mode these two child views are hidden, if the header layout
                        // contains them.
                        viewHolder.itemView.findViewById<View>(R.id.layout_item)?.visibility = View.GONE
                        viewHolder.itemView.findViewById<View>(R.id.cl_container)?.visibility = View.GONE
                        // The click listener gets the brief, this adapter and the month, so it can
                        // act on the whole month group.
                        viewHolder.itemView.setOnClickListener(
                            DispatchingClickListener(
                                item, this@DailyDetailAdapter, currentMonth
                            )
                        )
                    }
                }
            }
            is EmptyViewHolder -> {

            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // isInitialized avoids building a timer just to cancel it when the holder was never bound
        // with one.
        if (holder is TodayColorizeViewHolder && holder.countDownTimer.isInitialized()) {
            holder.countDownTimer.value.cancel()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: TaskViewHolder = when (viewType) {
            // View type 1 covers both today layouts; the colorize flag picks which layout and
            // holder class to use.
            1 -> if (FeatureFlags.isColorizeDaily()) {
                val itemView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_colorize_daily_detail_today, parent, false)
                TodayColorizeViewHolder(activity, itemView, eventListener)
            } else {
                val itemView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_daily_detail_today, parent, false)
                TodayViewHolder(activity, itemView, eventListener)
            }
            2 -> {
                val itemView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_module_daily_detail_item, parent, false)
                DetailViewHolder(itemView, eventListener)
            }
            3 -> {
                val itemView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_daily_month_item, parent, false)
                MonthViewHolder(itemView, eventListener)
            }
            else -> {
                // View type 0 and any unknown type reuse the day item layout, and EmptyViewHolder
                // hides it.
                val itemView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_module_daily_detail_item, parent, false)
                EmptyViewHolder(itemView, eventListener)
            }
        }
        return holder
    }

    class MonthViewHolder(view: View, listener: TaskEventListener?) :
        TaskViewHolder(view, listener, 1000) {
        val monthView: AppCompatTextView = view.findViewById(R.id.tv_month)
        var countView: TextView? = null

        init {
            // getIdentifier looks the id up by name at runtime and returns 0 when the name is not
            // found, so countView stays null and the count text is skipped.
            val id = view.context.resources.getIdentifier("tv_count", "id", view.context.packageName)
            if (id != 0) {
                countView = view.findViewById(id)
            }
        }
    }

    class DetailViewHolder(view: View, listener: TaskEventListener?) :
        TaskViewHolder(view, listener, 0) {
        val dateLabelView: AppCompatTextView =
            view.findViewById(R.id.tv_date_label)
        val monthView: AppCompatTextView = view.findViewById(R.id.tv_month)
        var lockIcon: AppCompatImageView? = null
        var progressView: AppCompatTextView? = null

        init {
            // These views are looked up only when the lock flag is on at creation time, so holders
            // created earlier keep null references even if the flag changes later.
            if (FeatureFlags.isDailyLockEnabled()) {
                lockIcon = view.findViewById(view.context.resources.getIdentifier("iv_lock", "id", view.context.packageName))
                progressView = view.findViewById(view.context.resources.getIdentifier("tv_progress", "id", view.context.packageName))
            }
        }

        override fun setProgressState(finishNum: Int, totalNum: Int, finished: Boolean) {
        }
    }

    class EmptyViewHolder(view: View, listener: TaskEventListener?) : TaskViewHolder(view, listener, 0) {
        init {
            // Placeholder rows are GONE, so they take no space until a real brief replaces them.
            view.visibility = View.GONE
        }
    }

    class TodayViewHolder(context: Context, view: View, listener: TaskEventListener?) :
        TaskViewHolder(view, listener, 0) {
        val dateView: AppCompatTextView? =
            view.findViewById(R.id.tv_date)
        val monthView: AppCompatTextView? =
            view.findViewById(R.id.tv_month)
        val mottoView: AppCompatTextView? =
            view.findViewById(R.id.tv_motto)
        val playIcon: AppCompatImageView? =
            view.findViewById(R.id.iv_play)
        var calendarIcon: AppCompatImageView? = null

        init {
            // Give the preview card an even 4dp margin
            val cardContainer = view.findViewById<CardView>(R.id.card_preview_container)
            cardContainer?.apply {
                val margin = DensityUtil.dpToPx(4f).roundToInt()
                // The cast requires margin-capable layout params on the card; any other type
                // throws ClassCastException while the holder is being built.
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(margin, margin, margin, margin)
                layoutParams = params
            }
            
            // The calendar icon is optional; a layout without iv_calendar leaves calendarIcon null
            // and loads no GIF.
            view.context.resources.getIdentifier("iv_calendar", "id", view.context.packageName)
                .takeIf { it != 0 }?.let {
                    calendarIcon = view.findViewById(it)
                    // The GIF is loaded only when isAlive accepts the context.
                    if (context.isAlive()) {
                        calendarIcon?.let {
                            Glide.with(context)
                                .asGif()
                                .load(R.drawable.ic_calendar_animation)
                                .into(it)
                        }
                    }
                }
        }

        override fun setPropsVisible(visible: Boolean) {
            // Intentionally empty for the today item
        }

        override fun setProgressState(finishNum: Int, totalNum: Int, finished: Boolean) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    class TodayColorizeViewHolder(
        context: Context,
        view: View,
        listener: TaskEventListener?
    ) : TaskViewHolder(view, listener, 0) {

        /**
         * Keeps the listener as a public field, since the constructor parameter alone is not
         * stored by this class.
         */
        @JvmField val listener = listener
        val giftTextView: AppCompatTextView =
            view.findViewById(R.id.tv_open_gift)
        val timeTextView: AppCompatTextView =
            view.findViewById(R.id.tv_time)
        val tipsTextView: AppCompatTextView =
            view.findViewById(R.id.tv_new_image_tips)
        val guideView: View = view.findViewById(R.id.view_guide)
        val blindsView: BlindsView = view.findViewById(R.id.view_blinds)
        val giftView: View = view.findViewById(R.id.view_gift)
        val backgroundView: View = view.findViewById(R.id.iv_bg)

        /**
         * The timer is created on the first access to value, with this holder and the context
         * passed to GiftCountdownFactory; recycling checks isInitialized before cancelling.
         */
        val countDownTimer: Lazy<CountDownTimer> = lazy(GiftCountdownFactory(this, context))

        init {
            // Touch handling for the blinds, gift and background views is set once, when the
            // holder is built, not on each bind.
            blindsView.setOnTouchListener(ConsumeTouchListener(1))
            giftView.setOnTouchListener(ConsumeTouchListener(1))
            backgroundView.setOnTouchListener(ConsumeTouchListener(4))
        }

        companion object {
            const val DEFAULT_VALUE = 0

            /**
             * Prefixes a zero only below 10, so 7 gives "07" and 42 gives "42".
             */
            fun padTwoDigits(holder: TodayColorizeViewHolder, value: Long): String {
                return if (value < 10) "0$value" else value.toString()
            }
        }

    }
}
