/*
 * Builds the constellations screen as a grid of ConstellationsTaskView cells, four per row, one
 * per Constellation value. onViewCreated lays out the cells, wires the close, get-stars and gift
 * views, observes tasks, and then runs loadTasks on the shared loader thread. loadTasks posts
 * LOADING, then either ERROR or SUCCESS with a paged list. The Helper companion draws the gift
 * bitmap from finished pictures and either shares it through a FileProvider URI or saves it to the
 * gallery.
 */
package com.norsalix.art.activity.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import com.ixvonix.lib.ActionClickListener
import com.ixvonix.lib.GalleryUtil
import com.ixvonix.lib.LiveDataObserver
import com.ixvonix.lib.LoadState
import com.ixvonix.lib.MultiClickListener
import com.ixvonix.lib.Resource
import com.ixvonix.lib.ShareUtils
import com.ixvonix.lib.TaskBriefRepository
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.ViewClickListener
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.Constellation
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ConstellationsTaskView
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constellations event screen: the twelve constellation pictures, each locked until its
 * constellation is redeemed (a locked one only shows a toast, see ActionClickListener 25), a
 * button to get stars by painting (MultiClickListener 5) and the gift of all twelve
 * (ViewClickListener 16). Helper makes, shares and saves that gift.
 */
class ConstellationsFragment : BaseDialogFragment() {

    @JvmField
    val taskClickListener: View.OnClickListener = ActionClickListener(this, 25)

    /**
     * Filled in grid order by onViewCreated, so index i is the cell of the i-th Constellation
     * value.
     */
    private val taskViews = ArrayList<ConstellationsTaskView>()

    /**
     * Held by the fragment, not by its view; loadTasks writes to it from the loader thread, which
     * is why it uses postValue.
     */
    private val tasks = MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>()

    fun getTaskView(index: Int): ConstellationsTaskView? = taskViews.getOrNull(index)

    /** Opens an unlocked constellation picture for painting. */
    fun onTaskClicked(taskBrief: PaintingTaskBrief) {
        val parentActivity = activity ?: return
        startActivity(PaintingTaskActivity.createIntent(parentActivity, taskBrief.id, "constellations"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_constellations, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentActivity = requireActivity()
        val grid = view.findViewById<LinearLayout>(R.id.ll_constellations)
        // Cell side is the screen width split into COLUMNS + 1 parts, for example 1080 / 5 = 216
        // pixels, so a row of four cells takes 864 of the 1080.
        val size = resources.displayMetrics.widthPixels / (COLUMNS + 1)
        var row: LinearLayout? = null
        for (i in Constellation.values().indices) {
            // A new row starts at indices 0, 4 and 8, so twelve cells make three rows of four; row
            // is never null after the first pass.
            if (i % COLUMNS == 0) {
                row = LinearLayout(parentActivity).also { grid.addView(it) }
            }
            val taskView = ConstellationsTaskView(parentActivity)
            row?.addView(taskView, LinearLayout.LayoutParams(size, size))
            taskViews.add(taskView)
        }
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_get_stars).setOnClickListener(MultiClickListener(5, this, parentActivity))
        view.findViewById<View>(R.id.iv_gift).setOnClickListener(ViewClickListener(parentActivity, 16))
        tasks.observe(viewLifecycleOwner, LiveDataObserver(this, 5))
        // Taken here on the main thread so that the paged list built on the loader thread notifies
        // on the main thread.
        val mainExecutor = ContextCompat.getMainExecutor(parentActivity)
        loader.execute { loadTasks(mainExecutor) }
    }

    /** Publishes the constellation pictures in Constellation order, as a paged list. */
    private fun loadTasks(mainExecutor: Executor) {
        tasks.postValue(Resource(LoadState.LOADING, null, null))
        val all = TaskBriefRepository.loadAllTasks()
        // A null result from the repository ends the load with ERROR and no list.
        if (all == null) {
            tasks.postValue(Resource(LoadState.ERROR, null, "constellation tasks could not be read"))
            return
        }
        // Takes, for each Constellation in order, the first brief whose id matches its taskId. A
        // constellation with no match is dropped, so the list can be shorter than the cells, and
        // later briefs then sit at lower positions.
        val briefs = Constellation.values().mapNotNull { c -> all.firstOrNull { it.id == c.taskId } }
        // Page size COUNT with placeholders off; BriefSource returns every item in its initial
        // load anyway.
        val config = PagedList.Config.Builder().setPageSize(COUNT).setEnablePlaceholders(false).build()
        val list = PagedList.Builder(BriefSource(briefs), config)
            .setNotifyExecutor(mainExecutor)
            .setFetchExecutor(loader)
            .build()
        tasks.postValue(Resource(LoadState.SUCCESS, list, null))
    }

    /**
     * Serves a fixed in-memory list. loadInitial ignores the requested position and size and
     * reports the whole list from position 0, with its size as the total count.
     */
    private class BriefSource(private val items: List<PaintingTaskBrief>) : PositionalDataSource<PaintingTaskBrief>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<PaintingTaskBrief>) {
            callback.onResult(items, 0, items.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<PaintingTaskBrief>) {
            // Both ends are clamped to the list size, so a range past the end is empty: start 12
            // with load size 12 on twelve items gives subList(12, 12).
            callback.onResult(items.subList(minOf(params.startPosition, items.size), minOf(items.size, params.startPosition + params.loadSize)))
        }
    }

    companion object Helper {
        const val TAG = "ConstellationsFragment"

        private const val COLUMNS = 4
        private const val COUNT = 12
        /**
         * One thread shared by every instance of this fragment, so loads and page fetches run one
         * at a time in the order they were submitted.
         */
        private val loader = Executors.newSingleThreadExecutor()

        /**
         * The gift: the twelve finished constellation pictures in a 4 x 3 grid, in Constellation
         * order. A picture that is not on the device leaves its cell white.
         */
        private fun makeGift(activity: FragmentActivity): Bitmap {
            val cell = 512
            val signs = Constellation.values()
            // Rows round up: twelve values give (12 + 3) / 4 = 3 rows, so the gift is 2048 x 1536
            // pixels.
            val rows = (signs.size + COLUMNS - 1) / COLUMNS
            val gift = Bitmap.createBitmap(cell * COLUMNS, cell * rows, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(gift)
            canvas.drawColor(Color.WHITE)
            signs.forEachIndexed { i, sign ->
                val picture = BitmapFactory.decodeFile(PaintingTask.getFinishedImagePath(activity, sign.taskId))
                // A null decode, when the file is missing or unreadable, skips the cell and leaves
                // it white.
                if (picture != null) {
                    // Cell position from the index: i = 5 gives column 1 and row 1, so x = y =
                    // 512.
                    val x = (i % COLUMNS) * cell
                    val y = (i / COLUMNS) * cell
                    canvas.drawBitmap(picture, null, Rect(x, y, x + cell, y + cell), null)
                    picture.recycle()
                }
            }
            return gift
        }

        /** Makes the gift and opens the share sheet for it. */
        suspend fun shareGift(activity: FragmentActivity) {
            // Drawing and writing the file run on the IO dispatcher; the intent is built after
            // withContext returns to the caller's dispatcher.
            val file = withContext(Dispatchers.IO) {
                val gift = makeGift(activity)
                // Falls back to the internal cache when external cache is unavailable; the fixed
                // name means each share overwrites the previous gift file.
                val file = File(activity.externalCacheDir ?: activity.cacheDir, "constellations_gift.jpg")
                FileOutputStream(file).use { gift.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                gift.recycle()
                file
            }
            // The file is shared as a content URI, and FLAG_GRANT_READ_URI_PERMISSION lets the
            // receiving app read it. Exceptions here or in the file step are not caught and reach
            // the caller.
            val uri = FileProvider.getUriForFile(activity, ShareUtils.getFileProviderAuthority(activity), file)
            val intent = Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)))
        }

        /** Makes the gift and saves it to the gallery, telling the user how it went. */
        suspend fun downloadGift(activity: FragmentActivity) {
            // Any exception while drawing or saving makes saved false, so the user sees the
            // failure toast rather than a crash.
            val saved = withContext(Dispatchers.IO) {
                try {
                    val gift = makeGift(activity)
                    GalleryUtil.saveBitmap(activity.contentResolver, gift, "constellations_gift", activity.getString(R.string.app_name))
                    gift.recycle()
                    true
                } catch (e: Exception) {
                    false
                }
            }
            ToastHelper.makeText(
                activity,
                if (saved) R.string.toast_message_download_complete else R.string.toast_message_download_fail,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
}
