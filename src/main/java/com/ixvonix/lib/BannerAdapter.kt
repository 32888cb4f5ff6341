/*
 * Feeds a banner carousel in a RecyclerView that scrolls without end. setItems copies the banner
 * list, starts data loads for category banners, drops two banner types when AppConfig.disableIAB
 * is set, and then notifies the RecyclerView. Positions past the end of the list wrap back through
 * getItem, so getItemCount reports Int.MAX_VALUE once two or more banners exist. A banner's type
 * picks both a layout and a BannerViewHolder subclass. onBindViewHolder loads the image or GIF
 * with Glide, attaches a click listener that matches the holder class, and for some holders
 * subscribes to ViewModel LiveData scoped to the fragment or activity.
 */
package com.ixvonix.lib

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norsalix.art.PaintingApplication
import com.norsalix.art.banner.BannerInfoTheme
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ItemLoadingView
import com.norsalix.art.view.ProgressImageView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Positions here are virtual: getItem maps each one back onto items, and the banner's type chooses
 * the holder. context inflates the layouts, while fragment supplies the ViewModel store and
 * lifecycle for category banners.
 */
class BannerAdapter(val context: FragmentActivity, val fragment: Fragment) :
    RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    /**
     * setItems clears and refills this list and then notifies the RecyclerView, so edits made
     * anywhere else leave the displayed positions stale until another notify.
     */
    val items = arrayListOf<BannerItem>()

    /**
     * This is the daily task shown by PreviewViewHolder. When it is null, a bound preview holder
     * gets only its click listener and keeps whatever image, date and progress it showed before.
     */
    var selectedTask: PaintingTaskBrief? = null

    /**
     * Drawable shown for placeholder banners of type -1 that have no image URL, when the animated
     * banner flag is off.
     */
    var defaultBannerRes: Int = R.drawable.img_default_banner

    /**
     * These are the task dates that count as marked. MarkedDatesInitializer builds the list on
     * first access, and it is then kept for the adapter's lifetime; a preview task whose date is
     * absent from it shows its lock image.
     */
    private val markedDates: ArrayList<String> by lazy(MarkedDatesInitializer)

    /**
     * Any non-negative position is mapped onto the list by remainder. For example, with 3 banners,
     * position 7 gives 7 % 3 = 1, which is the second banner. A negative position or an empty list
     * gives null, so callers can bail out.
     */
    fun getItem(position: Int): BannerItem? {
        if (position < 0) {
            return null
        }

        if (items.size <= 0) {
            return null
        }

        // Positions wrap around so the banner list can scroll endlessly
        return items[position % items.size]
    }

    /**
     * Returns the key of the banner at the wrapped position, or null when getItem has nothing
     * there.
     */
    fun getItemKey(position: Int): String? {
        val item = getItem(position) ?: return null
        return item.info.key
    }

    /**
     * Gives the number of distinct banners, unlike getItemCount, which is inflated for endless
     * scrolling.
     */
    fun getRealCount(): Int {
        return items.size
    }

    /**
     * With two or more banners, the RecyclerView is told there are Int.MAX_VALUE positions, and
     * getItem resolves each one by wrapping. A single banner stays at one position, so it never
     * scrolls into copies of itself, and an empty list shows nothing.
     */
    override fun getItemCount(): Int {
        return when {
            items.size > 1 -> {
                Int.MAX_VALUE
            }
            items.size == 1 -> {
                1
            }
            items.size > 0 -> {
                items.size
            }
            else -> {
                0
            }
        }
    }

    /**
     * The view type is the banner's numeric type, with one exception: while the flag is on, a
     * type-5 banner targeting DailyTaskKeys.LEGACY_TODAY becomes 1000, which onCreateViewHolder
     * turns into a PreviewViewHolder. A position with no item falls back to type 0.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return 0
        return if (FeatureFlags.useDailyLegacyToday()) {
            val banner = item.info
            if (banner.type == 5 && banner.target == DailyTaskKeys.LEGACY_TODAY) {
                1000
            } else {
                item.info.type
            }
        } else {
            item.info.type
        }
    }

    fun setItems(items: ArrayList<BannerItem>) {
        this.items.clear()
        this.items.addAll(items)
        var taskItem: BannerItem? = null
        var bannerItem: BannerItem? = null
        // The loop walks the argument rather than this.items, so it sees every incoming banner
        // even though some may be removed below.
        items.forEach {
            val banner = it.info
            when (banner.type) {
                0 -> {
                    val target = banner.target
                    // An unattached fragment has no activity, so the category load for this banner
                    // is skipped and the loop moves on to the next one.
                    val parentActivity = fragment.activity ?: return@forEach
                    // The key joins the ViewModel class name and the target, so each target gets
                    // its own BannerViewModel2 in the fragment's store. onBindViewHolder builds
                    // the same key format when it observes a category.
                    val viewModel = ViewModelProvider(fragment, BannerViewModelFactory(parentActivity.application, target))
                        .get(BannerViewModel2::class.java.name + ":" + target, BannerViewModel2::class.java)
                    viewModel.loadBannerData()
                }
                // Each match overwrites the previous one, so only the last banner of type 10 and
                // the last of type 1 are remembered, and only those two can be removed below.
                10 -> {
                    taskItem = it
                }
                1 -> {
                    bannerItem = it
                }
            }
        }
        // With the flag set, this drops one type-10 banner and one type-1 banner from the
        // displayed list. The casts allow the nullable variables to be passed. When no such banner
        // existed, nothing matches and the list is unchanged.
        if (AppConfig.disableIAB) {
            @Suppress("UNCHECKED_CAST")
            (this.items as MutableCollection<BannerItem?>).remove(taskItem)
            @Suppress("UNCHECKED_CAST")
            (this.items as MutableCollection<BannerItem?>).remove(bannerItem)
        }
        notifyDataSetChanged()
    }

    /**
     * Layout and holder class are chosen separately. Types 0, 1000 and Int.MAX_VALUE get their own
     * layouts and every other type gets the image layout, so type 5, for example, inflates
     * layout_banner_image but binds through DailyTaskViewHolder. Every layout must contain
     * iv_banner_img and animation_view, because BannerViewHolder stores them in non-null
     * properties.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val layoutResId = when (viewType) {
            0 -> {
                R.layout.layout_banner_category
            }
            1000 -> {
                R.layout.layout_daily_task_banner_item
            }
            Int.MAX_VALUE -> {
                R.layout.layout_banner_daily_legacy_today
            }
            else -> {
                R.layout.layout_banner_image
            }
        }
        val view = LayoutInflater.from(context).inflate(layoutResId, parent, false)
        // Types not listed here, such as 6, fall back to ImageViewHolder.
        return when (viewType) {
            10 -> {
                IabViewHolder(view)
            }
            11 -> {
                AppTransferViewHolder(view)
            }
            1000 -> {
                PreviewViewHolder(view)
            }
            Int.MAX_VALUE -> {
                DateViewHolder(view)
            }
            -1 -> {
                EmptyViewHolder(view)
            }
            0 -> {
                ReferenceViewHolder(view)
            }
            1 -> {
                ImageViewHolder(view)
            }
            2 -> {
                Type2ViewHolder(view)
            }
            3 -> {
                Type3ViewHolder(view)
            }
            4 -> {
                Type4ViewHolder(view)
            }
            5 -> {
                DailyTaskViewHolder(view)
            }
            13, 14 -> {
                Type13ViewHolder(view)
            }
            15 -> {
                Type15ViewHolder(view)
            }
            16 -> {
                Type16ViewHolder(view)
            }
            else -> {
                ImageViewHolder(view)
            }
        }
    }

    /**
     * Binding runs in two stages. First the banner picture is loaded or a placeholder is set; then
     * a click listener and any extra data are attached according to the holder's class. showClick
     * records whether the placeholder path still needs the generic click handler at the end.
     */
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val banner = item.info
        val isEmptyType = banner.type == -1
        var path: String? = null
        val showClick: Boolean
        // A type -1 banner with no image URL is a placeholder. It shows either a looping Lottie
        // animation from the assets, when the view is a LottieAnimationView, or the
        // defaultBannerRes drawable.
        if (isEmptyType && TextUtils.isEmpty(banner.imageUrl)) {
            if (FeatureFlags.useAnimatedBanner()) {
                BannerShowCallback(item)
                holder.loadingView.visibility = View.GONE
                // Clears any bitmap left by an earlier binding of this recycled holder before the
                // animation starts.
                holder.bannerImage.setImageResource(0)
                val animationView = holder.bannerImage as? LottieAnimationView
                if (animationView != null) {
                    with(animationView) {
                        setAnimation("banner.json")
                        repeatCount = LottieDrawable.INFINITE
                        setImageAssetsFolder("banner/")
                        playAnimation()
                    }
                }
                showClick = false
            } else {
                val defaultRes = defaultBannerRes
                BannerShowCallback(item)
                holder.loadingView.visibility = View.GONE
                holder.bannerImage.setImageResource(defaultRes)
                showClick = true
            }
            // Any one of these flags turns clicks off for this holder. setClickListener then
            // ignores every later listener, including the one added at the end of this method.
            if (FeatureFlags.disableBannerClick() || FeatureFlags.disableEmptyBannerClick() ||
                FeatureFlags.useAnimatedBanner() || FeatureFlags.disablePlaceholderClick()
            ) {
                holder.clickEnabled = false
            }
        } else {
            // A GIF URL takes precedence over the static image, and the GIF listener is also
            // handed imgUrl along with the callback.
            if (!TextUtils.isEmpty(item.info.gifUrl)) {
                val gifUrl = item.info.gifUrl
                val imgUrl = item.info.imageUrl
                val callback = BannerShowCallback(item)
                val activity = holder.bannerImage.context as? Activity
                holder.loadingView.visibility = View.VISIBLE
                // Glide is started only for a live Activity context. Otherwise the loading view
                // stays visible and no image is requested.
                if (activity != null && ContextUtils.isAlive(activity)) {
                    Glide.with(activity).asGif()
                        .addListener(GifLoadListener(holder, imgUrl, callback))
                        .load(gifUrl)
                        .into(holder.bannerImage)
                }
            } else {
                holder.loadImage(item.info.imageUrl, BannerShowCallback(item))
            }
            showClick = false
        }
        // Click wiring depends on the holder class. Holders that need the banner fetch it again
        // and skip the listener when it is null.
        if (holder is Type13ViewHolder) {
            val bannerItem = getItem(position)
            if (bannerItem != null) {
                holder.setClickListener(Type13ClickListener(this, bannerItem, position))
            }
        } else if (holder is Type15ViewHolder) {
            holder.setClickListener(Type15ClickListener(this, position))
        } else if (holder is Type16ViewHolder) {
            val bannerItem = getItem(position)
            if (bannerItem != null) {
                holder.setClickListener(ItemPositionClickListener(position, this, bannerItem))
            }
        } else if (holder is ReferenceViewHolder) {
            // Only items that are BannerItemWrapper instances get reference-image handling. A
            // plain BannerItem at this position leaves the holder without a click listener.
            val wrapper = getItem(position) as? BannerItemWrapper
            if (wrapper != null) {
                // The view is stored on the item, so the category observer can reach the current
                // view after this holder is recycled and rebound.
                wrapper.referenceImage = holder.referenceImage
                // isObserving lives on the item rather than the holder, so the observer is
                // registered once per wrapper however often it is bound. With a null categoryKey
                // the flag is still set, so no later bind retries. With no attached activity the
                // flag stays false, and the next bind tries again.
                if (!wrapper.isObserving) {
                    val key = wrapper.categoryKey
                    if (key != null) {
                        val parentActivity = fragment.activity
                        if (parentActivity != null) {
                            val factory = BannerViewModelFactory(parentActivity.application, key)
                            // Using the fragment as the lifecycle owner ties this subscription to
                            // the fragment's lifecycle.
                            ViewModelProvider(fragment.viewModelStore, factory)
                                .get(BannerViewModel2::class.java.name + ":" + key, BannerViewModel2::class.java)
                                .loadBannerData()
                                .observe(fragment, CategoryBannerObserver(wrapper, key, fragment))
                            wrapper.isObserving = true
                        }
                    } else {
                        wrapper.isObserving = true
                    }
                }
                holder.setClickListener(SharedItemClickListener(position, this, wrapper, 2))
            }
        } else if (holder is ImageViewHolder) {
            holder.setClickListener(PositionClickListener(this, position, 0))
        } else if (holder is Type2ViewHolder) {
            val bannerItem = getItem(position)
            if (bannerItem != null) {
                holder.setClickListener(Type2ClickListener(this, bannerItem, position))
            }
        } else if (holder is Type3ViewHolder) {
            val bannerItem = getItem(position)
            if (bannerItem != null) {
                holder.setClickListener(Type3ClickListener(this, bannerItem, position))
            }
        } else if (holder is Type4ViewHolder) {
            val bannerItem = getItem(position)
            if (bannerItem != null) {
                holder.setClickListener(SharedItemClickListener(position, this, bannerItem, 1))
            }
        } else if (holder is DailyTaskViewHolder) {
            val bannerItem = getItem(position)
            if (bannerItem != null) {
                holder.setClickListener(IndexedItemClickListener(this, bannerItem, position, 0))
            }
        } else if (holder is IabViewHolder) {
            holder.setClickListener(PositionClickListener(this, position, 1))
        } else if (holder is StandaloneViewHolder) {
            holder.setClickListener(StandaloneClickListener(this, position))
        } else if (holder is AppTransferViewHolder) {
            val bannerItem = getItem(position)
            if (bannerItem != null) {
                holder.setClickListener(ItemClickListener(position, bannerItem, this, 0))
                // This entrance event is logged on every bind, so scrolling past the banner
                // repeatedly logs it repeatedly.
                val bundle = stringBundle("type", "banner")
                bundle.putString("app", bannerItem.info.appInfo.appName)
                EventLogger.logEvent(bundle, "AppTransfer_Entrance_onCreate")
            }
        } else if (holder is DateViewHolder) {
            // The hard cast throws ClassCastException if the holder's context is not an
            // AppCompatActivity. The task ViewModel is scoped to that activity, not to the
            // fragment.
            val activity = holder.itemView.context as AppCompatActivity
            val application = activity.application
            val factory = TaskViewModelFactory(application, "IAZbYk_RVj")
            val data = ViewModelProvider(activity, factory).get(TaskViewModel::class.java).loadTasks()
            val updater = DateBannerUpdater(this, holder)
            // A recycled holder still carries the observer from its previous binding. Removing it
            // first keeps one observer per holder, so earlier bindings stop updating this view.
            holder.removeTaskObserver?.invoke()
            val observer = FunctionObserver(updater)
            data.observe(activity, observer)
            // The lambda captures this data and this observer, so the next bind can detach them.
            holder.removeTaskObserver = { data.removeObserver(observer) }
            holder.setClickListener(DateClickListener(this, position))
        } else if (holder is PreviewViewHolder) {
            val bannerItem = getItem(position)
            if (bannerItem != null) {
                holder.setClickListener(IndexedItemClickListener(this, bannerItem, position, 1))
                val task = selectedTask
                if (task != null) {
                    val context = holder.previewIV.context
                    // A saved preview file is preferred over the contour image, and path stays
                    // null when neither file exists.
                    val previewPath = PaintingTask.getPreviewPath(context, task.id)
                    val contourImagePath = PaintingTask.getContourImagePath(context, task.id)
                    if (!TextUtils.isEmpty(previewPath) && FileUtils.exists(previewPath)) {
                        path = previewPath
                    } else if (!TextUtils.isEmpty(contourImagePath) && FileUtils.exists(contourImagePath)) {
                        path = contourImagePath
                    }
                    // A finished task uses previewFinish when it is present and
                    // task.getPreview(true, false) when it is not. An unfinished task uses the
                    // local file when one was found and the same getPreview fallback when not.
                    if (task.executeStatus == ExecuteStatus.Done) {
                        val previewFinish = task.previewFinish
                        loadPreview(holder, previewFinish ?: task.getPreview(true, false))
                    } else if (path != null) {
                        // A task in progress keeps changing, so its preview is never cached
                        val isProcessing = task.executeStatus == ExecuteStatus.Processing
                        if (ContextUtils.isAlive(holder.previewIV.context)) {
                            RequestOptionsUtils.applyDefault(holder.previewIV.glideLoad(path))
                                .addListener(PreviewLoadListener(holder))
                                .skipMemoryCache(isProcessing)
                                .diskCacheStrategy(if (isProcessing) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
                                .into(holder.previewIV)
                        }
                    } else {
                        loadPreview(holder, task.getPreview(true, false))
                    }
                    // The progress overlay shows task.percentage only while the task is
                    // processing, and it is hidden in every other state.
                    if (task.executeStatus == ExecuteStatus.Processing) {
                        holder.progressView.visibility = View.VISIBLE
                        holder.progressView.setProgress(task.percentage)
                    } else {
                        holder.progressView.visibility = View.GONE
                    }
                    // task.date is parsed as year-month-day in the default locale. It is displayed
                    // as the day number without padding, a space, and the month abbreviation in
                    // English. Text that cannot be parsed makes parse throw ParseException; a null
                    // result gives empty text.
                    val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(task.date)
                    val dateText = if (date == null) {
                        ""
                    } else {
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = date.time
                        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
                        val monthName = SimpleDateFormat("MMM", Locale.ENGLISH).format(date)
                        StringBuilder(day).append(" ").append(monthName).toString()
                    }
                    holder.dateText.text = dateText
                    val lockView = holder.lockImage
                    if (lockView != null) {
                        // The lock shows for dates that are not in markedDates. lockImage is null
                        // unless the showDailyLock flag resolved it, and in that case nothing
                        // changes here.
                        lockView.visibility = if (!markedDates.contains(task.date)) View.VISIBLE else View.GONE
                    }
                }
            }
        }
        // Only the default-drawable placeholder path sets showClick, so the generic listener is
        // added only there, replacing any listener set above.
        if (showClick && !FeatureFlags.disableBannerClick()) {
            holder.setClickListener(PositionClickListener(this, position, 0))
        }
    }

    /**
     * Base holder for every banner layout. It holds the shared image and loading views and the
     * per-holder click gate.
     */
    abstract class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val bannerImage: AppCompatImageView = itemView.findViewById(R.id.iv_banner_img)

        /**
         * These views are optional; findViewById returns null when the layout lacks them, so the
         * properties are nullable.
         */
        private val maskImage: AppCompatImageView? = itemView.findViewById(R.id.iv_mask)

        private val previewImage: AppCompatImageView? = itemView.findViewById(R.id.iv_preview)

        val loadingView: ItemLoadingView = itemView.findViewById(R.id.animation_view)

        /**
         * This gate controls setClickListener. onBindViewHolder may set it to false for
         * placeholder banners.
         */
        var clickEnabled: Boolean = true

        /**
         * When the gate is closed, the call does nothing, so any listener attached earlier to
         * itemView stays in place.
         */
        fun setClickListener(listener: View.OnClickListener) {
            if (clickEnabled) {
                itemView.setOnClickListener(ClickListenerWrapper(listener, 500))
            }
        }

        init {
            maskImage?.setBackgroundResource(R.drawable.img_banner_bottom)
        }

        /**
         * Shows the loading view, then has Glide decode imgUrl as a bitmap into bannerImage; the
         * loading view is hidden only once a bitmap is ready. When the context is not a live
         * Activity, nothing is requested and the loading view stays visible.
         */
        fun loadImage(imgUrl: String, callback: (Int) -> Unit) {
            val activity = bannerImage.context as? Activity
            loadingView.visibility = View.VISIBLE
            if (activity != null && ContextUtils.isAlive(activity)) {
                Glide.with(activity)
                    .asBitmap()
                    .load(imgUrl)
                    .addListener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves failure handling to Glide, and the loading
                            // view remains visible after a failed load.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            loadingView.visibility = View.GONE
                            // Returning false lets Glide place the bitmap into bannerImage itself.
                            return false
                        }
                    })
                    .into(bannerImage)
            }
        }

        companion object {
            const val DEFAULT_FLAG = 0
        }
    }

    class ReferenceViewHolder(view: View) : BannerViewHolder(view) {
        val referenceImage: AppCompatImageView = view.findViewById(R.id.iv_reference_img)
    }

    class EmptyViewHolder(view: View) : BannerViewHolder(view)

    /**
     * Holder for the daily task preview, filled from selectedTask during binding.
     */
    class PreviewViewHolder(view: View) : BannerViewHolder(view) {
        val previewIV = view.findViewById<AppCompatImageView>(R.id.iv_preview)
        val dateText = view.findViewById<AppCompatTextView>(R.id.tv_date)
        val progressView = view.findViewById<ProgressImageView>(R.id.iv_done_label)
        var lockImage: AppCompatImageView? = null

        init {
            if (FeatureFlags.showDailyLock()) {
                // The id is looked up by name, and getIdentifier returns 0 when the package has no
                // iv_lock id.
                lockImage = view.findViewById<AppCompatImageView>(view.context.resources.getIdentifier("iv_lock", "id", view.context.packageName))
            }
        }

    }

    class DateViewHolder(view: View) : BannerViewHolder(view) {
        val monthText = view.findViewById<TextView>(R.id.tv_month)
        val dayText = view.findViewById<TextView>(R.id.tv_day)
        /**
         * Detaches the task observer registered by the last bind; it is null before the first
         * bind.
         */
        var removeTaskObserver: (() -> Unit)? = null
    }

    class Type16ViewHolder(view: View) : BannerViewHolder(view)

    class Type13ViewHolder(view: View) : BannerViewHolder(view)

    class Type4ViewHolder(view: View) : BannerViewHolder(view)

    class DailyTaskViewHolder(view: View) : BannerViewHolder(view)

    class StandaloneViewHolder(view: View) : BannerViewHolder(view)

    class Type15ViewHolder(view: View) : BannerViewHolder(view)

    class Type2ViewHolder(view: View) : BannerViewHolder(view)

    class IabViewHolder(view: View) : BannerViewHolder(view)

    class ImageViewHolder(view: View) : BannerViewHolder(view)

    class AppTransferViewHolder(view: View) : BannerViewHolder(view)

    class Type3ViewHolder(view: View) : BannerViewHolder(view)

    /**
     * Host callbacks for banner interactions, supplied through the listener property.
     */
    interface Listener {
        fun onAllTasksClick()

        fun onUrlClick(url: String?)

        fun onPurchaseClick(sku: String)

        fun onPromotionClick()

        fun onThemeClick(key: String, moduleKey: String?, theme: BannerInfoTheme)

        fun onAppTransferClick(name: String, gpUrl: String, promoteImage: String, brief: String, description: String)

        fun onEventClick(key: String)

        fun onCategoryListClick(key: String)

        fun onCategoryClick(key: String, title: String?)

        fun onNewsClick()

        fun onTaskClick(brief: PaintingTaskBrief)

        fun onNoticeClick()

        fun onItemShown(key: String)
    }

    /**
     * This property is nullable, so any code that notifies the host must handle the case where no
     * listener was assigned.
     */
    var listener: Listener? = null

    companion object {
        @JvmStatic
        fun logBannerClick(key: String) {
            val bundle = stringBundle("banner_key", key)
            EventLogger.logEvent(bundle, "Gallery_Banner_onClick")
        }

        @JvmStatic
        fun loadPreview(holder: PreviewViewHolder, url: String?) {
            if (!ContextUtils.isAlive(holder.previewIV.context)) {
                return
            }
            holder.previewIV.glideLoad(url).addListener(PreviewLoadListener(holder)).into(holder.previewIV)
        }
    }
}
