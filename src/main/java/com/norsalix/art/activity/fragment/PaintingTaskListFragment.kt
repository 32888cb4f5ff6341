package com.norsalix.art.activity.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AdLocationProvider
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.LibraryTaskListViewModel
import com.ixvonix.lib.LoadState
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PaintingTaskRepository
import com.ixvonix.lib.RecommendItem
import com.ixvonix.lib.TaskBriefRepository
import com.ixvonix.lib.TaskStore
import com.ixvonix.lib.UnaryFunction
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.LoadingView
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import java.util.concurrent.Executors

/**
 * One list of tasks in a grid: a library tab (the server's list under [key]), or the user's
 * collected tasks ("collect") or uploads ("ugc upload") in My Works. Tapping a task opens it,
 * after the unlock ad when the task asks for one.
 */
class PaintingTaskListFragment : Fragment() {

    companion object {
        @JvmField
        val TAG: String = PaintingTaskListFragment::class.java.simpleName

        /** The ads shown to unlock a task. */
        @JvmField
        val unlockAdLocations: List<RecommendItem> = AdLocationProvider.getAdsForLocation("ad_location_unlock")

        /** The ads shown to unlock a new task. */
        @JvmField
        val UNLOCK_NEW_AD_LOCATIONS: List<RecommendItem> = AdLocationProvider.getAdsForLocation("ad_location_enter_new")

        private const val ARG_PAGE = "extra_page"
        private const val ARG_KEY = "extra_key"
        private const val KEY_COLLECT = "collect"
        private const val KEY_UPLOAD = "ugc upload"

        private val executor = Executors.newSingleThreadExecutor()

        /** The list under [key]; [page] is the tab's place among the library's tabs, -1 elsewhere. */
        @JvmStatic
        fun newInstance(page: Int, key: String): PaintingTaskListFragment {
            val fragment = PaintingTaskListFragment()
            val args = Bundle()
            args.putInt(ARG_PAGE, page)
            args.putString(ARG_KEY, key)
            fragment.arguments = args
            return fragment
        }
    }

    val key: String
        get() = arguments?.getString(ARG_KEY) ?: TaskBriefRepository.ALL_TASKS_KEY

    /** The library's tabs, when this list is one of them. */
    @JvmField
    var libraryTaskListViewModel: LibraryTaskListViewModel? = null

    @JvmField
    var loadState: LoadState = LoadState.LOADING

    @JvmField
    var adapter: PaintingTaskListAdapter? = null

    /** Whether the user has the discount that halves diamond prices. */
    @JvmField
    var discountEnabled = false

    var recyclerView: RecyclerView? = null
        private set

    /** Told when the list scrolls. */
    @JvmField
    var taskListListener: LocalTaskListFragment.ScrollListener? = null

    /** The collected list's highlight listener: while it is on, My Works dims around the list and holds its pages. */
    @JvmField
    var onCollectChanged: UnaryFunction<in Boolean, *>? = null

    /** The tasks the user has unlocked, which open without the unlock ad. */
    var unlockedTasks: List<UnlockTaskInfo> = emptyList()
        private set

    private val taskClickListener = `PaintingTaskListFragment$taskClickListener$1`(this)
    private lateinit var loadingView: ProgressBar
    private lateinit var loadingAdView: LoadingView
    private lateinit var emptyView: View
    private var collectHintPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parent = parentFragment
        if (parent is PaintingTaskListContainerFragment) {
            libraryTaskListViewModel = parent.libraryTaskListViewModel
        }
        AppDatabase.getInstance().unlockTaskInfoDao().getAll().observe(this, Observer { unlockedTasks = it })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_painting_task_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById<ProgressBar>(R.id.pb_loading)!!
        loadingAdView = view.findViewById<LoadingView>(R.id.loading_ad)!!
        emptyView = view.findViewById<View>(R.id.tv_empty)!!
        val columns = if (FeatureFlags.isTablet()) 3 else 2
        val listAdapter = PaintingTaskListAdapter(
            context = requireContext(),
            columns = columns,
            lifecycleOwner = viewLifecycleOwner,
        )
        listAdapter.eventListener = taskClickListener
        adapter = listAdapter
        val list = view.findViewById<RecyclerView>(R.id.rv_painting_task_list)!!
        list.layoutManager = GridLayoutManager(requireContext(), columns)
        list.adapter = listAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                taskListListener?.onScrolled()
            }
        })
        recyclerView = list
        when (key) {
            KEY_COLLECT -> observeLocal(TaskStore.PAGE_COLLECTED)
            KEY_UPLOAD -> observeLocal(TaskStore.PAGE_UPLOADED)
            else -> refreshList()
        }
    }

    override fun onDestroyView() {
        recyclerView = null
        adapter = null
        super.onDestroyView()
    }

    private fun observeLocal(page: Int) {
        TaskStore.instance.localTaskList(page).observe(viewLifecycleOwner) { resource ->
            loadState = resource.status
            if (resource.status == LoadState.LOADING) {
                setLoading(adapter?.itemCount == 0)
                return@observe
            }
            val tasks = resource.data?.fullList ?: emptyList()
            showTasks(tasks)
        }
    }

    /** Reads the list again: from the server for a library list, from the device for the user's own. */
    fun refreshList() {
        if (key == KEY_COLLECT || key == KEY_UPLOAD) {
            TaskStore.instance.refresh()
            return
        }
        loadState = LoadState.LOADING
        setLoading(adapter?.itemCount == 0)
        val listKey = key
        executor.execute {
            val tasks = TaskBriefRepository.loader(TaskBriefRepository.categoryLists, listKey).load(true)
            view?.post {
                if (view == null) return@post
                if (tasks == null) {
                    loadState = LoadState.ERROR
                    setLoading(false)
                    emptyView.visibility = if (adapter?.itemCount == 0) View.VISIBLE else View.GONE
                } else {
                    loadState = LoadState.SUCCESS
                    showTasks(tasks.filter { it.isEnable })
                }
            }
        }
    }

    private fun showTasks(tasks: List<PaintingTaskBrief>) {
        setLoading(false)
        adapter?.submitTasks(tasks)
        emptyView.visibility = if (tasks.isEmpty()) View.VISIBLE else View.GONE
        if (collectHintPending && tasks.isNotEmpty()) {
            collectHintPending = false
            recyclerView?.scrollToPosition(0)
        }
    }

    /** Readies the list for the collect hint: it starts from the top once its tasks are in. */
    fun prepareCollectHint() {
        if (adapter?.itemCount ?: 0 > 0) {
            recyclerView?.scrollToPosition(0)
        } else {
            collectHintPending = true
        }
    }

    /**
     * Plays the collect hint: the collect button of the first task pulses once. The hint counts
     * as shown ("prefCollectHintShown").
     */
    fun showCollectHint() {
        val icon = recyclerView?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.iv_collect) ?: return
        icon.animate().scaleX(1.4f).scaleY(1.4f).setDuration(300L)
            .withEndAction { icon.animate().scaleX(1f).scaleY(1f).setDuration(300L) }
        requireContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("prefCollectHintShown", true).apply()
    }

    /** Shows or hides the spinner over the list. */
    fun setLoading(loading: Boolean) {
        if (view == null) return
        loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** Shows or hides the screen that waits for the unlock ad. */
    fun setLoadingAdVisible(visible: Boolean) {
        if (view == null) return
        loadingAdView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Opens the task at [position] on the painting screen, noting where it came from ([source]);
     * a task not started yet becomes one of the user's tasks in progress.
     */
    fun openPaintTaskAction(position: Int, brief: PaintingTaskBrief, source: String) {
        val parentActivity = activity ?: return
        PaintingApplication.setPreloadItem(
            brief.gifPreview ?: "", brief.getPreview(false, false) ?: "", brief.designerName ?: "",
            brief.isWallPaper, brief.id, brief.executeStatus == ExecuteStatus.Done
        )
        PaintingTaskRepository.markTaskOpened(brief.id, key, true, brief.percentage, brief.executeStatus == ExecuteStatus.Done)
        if (brief.executeStatus == ExecuteStatus.None) {
            executor.execute { TaskStore.instance.updateStatus(brief, ExecuteStatus.Processing) }
        }
        startActivity(PaintingTaskActivity.createIntent(parentActivity, brief.id, source))
    }

    /** Keeps the task unlocked, so that it opens without the unlock ad from now on. */
    fun recordUnlocked(brief: PaintingTaskBrief) {
        executor.execute { AppDatabase.getInstance().unlockTaskInfoDao().insert(UnlockTaskInfo(brief.id)) }
    }
}
