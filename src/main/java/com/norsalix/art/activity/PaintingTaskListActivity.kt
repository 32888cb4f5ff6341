package com.norsalix.art.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.ixvonix.lib.EventLaunchState
import com.ixvonix.lib.PaintingTab
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.model.GoToThemeIntentType
import com.norsalix.art.model.Module
import com.norsalix.art.view.RewardNotifyView
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * The main screen. Opened plainly it shows the app's pages (library, discover, daily, events,
 * my works) under a tab bar; opened with a list extra it shows one task list instead: all tasks,
 * a category, the tasks of a source or of a theme.
 */
class PaintingTaskListActivity : BaseActivity() {

    companion object {
        /** Request code of the screens started from here for a result. */
        const val REQUEST_CODE = 1001

        /** The page shown when the intent names none. */
        const val DEFAULT_INDEX = 0

        /** The mode of a screen opened on one task list rather than on the app's pages. */
        const val LIST_MODE = 1

        private const val EXTRA_LIST = "extra_list"
        private const val EXTRA_LIST_KEY = "extra_list_key"
        private const val EXTRA_SHOW_CATEGORY = "extra_show_category"
        private const val EXTRA_FROM = "from"
        private const val EXTRA_SUBPAGE_KEY = "key_move_to_subpage_key"
        private const val EXTRA_FROM_PAGE = "key_from"
        private const val EXTRA_MOVE_TO_PAGE = "key_move_to_page"
        private const val EXTRA_TASK_ID = "task_id"

        private const val LIST_ALL = "all"
        private const val LIST_CATEGORY = "category"
        private const val LIST_SOURCE = "source"
        private const val LIST_THEME = "theme"
        private const val LIST_RECOMMEND = "recommend"

        /** The list of all tasks, or of one category; showCategory opens the category list. */
        fun createIntent(context: Context, category: String? = null, showCategory: Boolean = false): Intent {
            return Intent(context, PaintingTaskListActivity::class.java)
                .putExtra(EXTRA_LIST, if (category != null) LIST_CATEGORY else LIST_ALL)
                .putExtra(EXTRA_LIST_KEY, category)
                .putExtra(EXTRA_SHOW_CATEGORY, showCategory)
        }

        /** The tasks of one source (a gif or banner key), opened from the named place. */
        fun createSourceIntent(context: Context, from: String, key: String?): Intent {
            return Intent(context, PaintingTaskListActivity::class.java)
                .putExtra(EXTRA_LIST, LIST_SOURCE)
                .putExtra(EXTRA_LIST_KEY, key)
                .putExtra(EXTRA_FROM, from)
        }

        /** The tasks of one category, opened from the named place. */
        fun createCategoryIntent(context: Context, from: String, key: String? = null): Intent {
            return Intent(context, PaintingTaskListActivity::class.java)
                .putExtra(EXTRA_LIST, LIST_CATEGORY)
                .putExtra(EXTRA_LIST_KEY, key ?: from)
                .putExtra(EXTRA_FROM, from)
        }

        /** The tasks of one theme, opened from the named place; showCategory as in createIntent. */
        fun createThemeIntent(context: Context, from: String, themeKey: String, showCategory: Boolean): Intent {
            return Intent(context, PaintingTaskListActivity::class.java)
                .putExtra(EXTRA_LIST, LIST_THEME)
                .putExtra(EXTRA_LIST_KEY, themeKey)
                .putExtra(EXTRA_FROM, from)
                .putExtra(EXTRA_SHOW_CATEGORY, showCategory)
        }

        /**
         * The ways to open theme [id] of module [moduleKey]: Direct when the module is among
         * [moduleList], else Process, an intent that still lacks the module's details.
         */
        fun buildThemeIntents(
            activity: FragmentActivity,
            moduleList: List<Module>,
            id: String,
            moduleKey: String,
        ): Map<GoToThemeIntentType, Intent> {
            val intents = LinkedHashMap<GoToThemeIntentType, Intent>()
            val module = moduleList.firstOrNull { it.id == moduleKey }
            if (module != null) {
                intents[GoToThemeIntentType.Direct] = ModuleThemeActivity.IntentFactory.createIntent(activity, module, id)
            } else {
                intents[GoToThemeIntentType.Process] = Intent(activity, ModuleThemeActivity::class.java)
                    .putExtra("extra_module_key", moduleKey)
                    .putExtra("extra_theme_key", id)
            }
            return intents
        }

        /** The main screen on its daily page; with [openTask], the daily task [taskId] opens too. */
        fun createDailyIntent(context: Context, taskId: String? = null, openTask: Boolean = false): Intent {
            val intent = Intent(context, PaintingTaskListActivity::class.java)
                .putExtra(EXTRA_MOVE_TO_PAGE, PaintingTab.TAB_INFO_DAILY.ordinal)
            if (openTask && taskId != null) {
                intent.putExtra(EXTRA_TASK_ID, taskId)
            }
            return intent
        }

        /** The list of tasks recommended to the user. */
        fun createRecommendIntent(context: Context): Intent {
            return Intent(context, PaintingTaskListActivity::class.java)
                .putExtra(EXTRA_LIST, LIST_RECOMMEND)
                .putExtra(EXTRA_LIST_KEY, LIST_RECOMMEND)
        }

        /** The main screen opened from the named place, going on to event [eventId] if given. */
        fun newIntent(context: Context, from: String, eventId: String): Intent {
            return Intent(context, PaintingTaskListActivity::class.java)
                .putExtra(EXTRA_FROM_PAGE, from)
                .putExtra(EXTRA_SUBPAGE_KEY, eventId)
        }
    }

    /** Shared with the library page: whether an event screen has been opened from here. */
    val eventLaunchState: EventLaunchState = EventLaunchState()

    /** True while a dialog of this screen (the rate-us dialog) is up; its dismiss clears it. */
    var isDialogShowing = false

    /** Runs while the screen is started; see [startTimer]. */
    var timer: Timer? = null

    lateinit var loadingView: View

    /** The "+N" notice of a reward granted on this screen. */
    lateinit var rewardNotifyView: RewardNotifyView
    private lateinit var tabLayout: TabLayout
    private lateinit var collectPopView: AppCompatImageView
    private val pages = HashMap<PaintingTab, Fragment>()
    private val pendingPageArgs = HashMap<PaintingTab, Bundle>()
    private var shownDay: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_painting_task_list)
        loadingView = findViewById<View>(R.id.fl_loading)!!
        tabLayout = findViewById<TabLayout>(R.id.tl_main_tabs)!!
        collectPopView = findViewById<AppCompatImageView>(R.id.iv_collect_pop)!!
        rewardNotifyView = findViewById<RewardNotifyView>(R.id.reward_notify)!!
        shownDay = today()

        val list = intent.getStringExtra(EXTRA_LIST)
        if (list != null) {
            tabLayout.visibility = View.GONE
            if (savedInstanceState == null) {
                val key = intent.getStringExtra(EXTRA_LIST_KEY) ?: list
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_page_container, PaintingTaskListFragment.newInstance(-1, key))
                    .commit()
            }
            return
        }

        for (tab in PaintingTab.values()) {
            tabLayout.addTab(tabLayout.newTab().setText(tab.title), false)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showPage(PaintingTab.values()[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        moveToPage(intent)
        if (savedInstanceState == null) {
            openTaskOf(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.getStringExtra(EXTRA_LIST) == null) {
            moveToPage(intent)
            openTaskOf(intent)
        }
    }

    /** Opens the task a widget was tapped for. */
    private fun openTaskOf(intent: Intent) {
        val taskId = intent.getStringExtra(EXTRA_TASK_ID)
        if (!taskId.isNullOrEmpty()) {
            intent.removeExtra(EXTRA_TASK_ID)
            startActivity(PaintingTaskActivity.createIntent(this, taskId, "widget"))
        }
    }

    /**
     * Selects the page the intent names (the events page for an event), else the default one,
     * and hands the intent's extras to the page: which of its sub pages or events to open.
     */
    private fun moveToPage(intent: Intent) {
        val index = when {
            intent.hasExtra(EXTRA_MOVE_TO_PAGE) -> intent.getIntExtra(EXTRA_MOVE_TO_PAGE, DEFAULT_INDEX)
            !intent.getStringExtra(EXTRA_SUBPAGE_KEY).isNullOrEmpty() -> PaintingTab.TAB_INFO_EVENT.ordinal
            else -> DEFAULT_INDEX
        }
        val tab = PaintingTab.values()[index.coerceIn(0, PaintingTab.values().size - 1)]
        pendingPageArgs[tab] = intent.extras ?: Bundle()
        val existing = pages[tab] ?: supportFragmentManager.findFragmentByTag(tab.name)
        if (existing != null && tabLayout.selectedTabPosition == tab.ordinal) {
            showPage(tab)
        } else {
            tabLayout.getTabAt(tab.ordinal)?.select()
        }
    }

    private fun showPage(tab: PaintingTab) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        for (other in PaintingTab.values()) {
            if (other == tab) continue
            val fragment = pages[other] ?: manager.findFragmentByTag(other.name)
            if (fragment != null) transaction.hide(fragment)
        }
        val args = pendingPageArgs.remove(tab)
        val existing = pages[tab] ?: manager.findFragmentByTag(tab.name)
        if (existing == null) {
            val fragment = tab.createFragment()
            if (args != null) fragment.arguments = Bundle(args)
            pages[tab] = fragment
            transaction.add(R.id.fl_page_container, fragment, tab.name)
        } else {
            pages[tab] = existing
            transaction.show(existing)
            if (args != null) {
                val pageArgs = existing.arguments
                if (pageArgs != null) pageArgs.putAll(args) else if (!existing.isStateSaved) existing.arguments = Bundle(args)
                if (existing is EventFragment) existing.handleArguments()
            }
        }
        transaction.commit()
    }

    /**
     * Checks each minute, while the screen is started, whether the day has changed since the
     * lists were shown, and refreshes them if so so that the new day's tasks appear.
     */
    fun startTimer() {
        timer?.cancel()
        val newTimer = Timer()
        newTimer.schedule(object : TimerTask() {
            override fun run() {
                val day = today()
                if (day != shownDay) {
                    shownDay = day
                    runOnUiThread { refreshList() }
                }
            }
        }, 60_000L, 60_000L)
        timer = newTimer
    }

    /** Reloads every task list the screen shows. */
    fun refreshList() {
        for (fragment in supportFragmentManager.fragments) {
            refreshIn(fragment)
        }
    }

    private fun refreshIn(fragment: Fragment) {
        if (fragment is PaintingTaskListFragment) {
            fragment.refreshList()
        }
        if (fragment.isAdded) {
            for (child in fragment.childFragmentManager.fragments) {
                refreshIn(child)
            }
        }
    }

    fun hideLoadingView() {
        loadingView.visibility = View.GONE
    }

    /** Plays the collect mark centred on the point ([x], [y]) of the screen where a task was collected. */
    fun updatePreviewScale(x: Float, y: Float) {
        collectPopView.animate().cancel()
        collectPopView.x = x - collectPopView.width / 2f
        collectPopView.y = y - collectPopView.height / 2f
        collectPopView.scaleX = 0.5f
        collectPopView.scaleY = 0.5f
        collectPopView.alpha = 1f
        collectPopView.visibility = View.VISIBLE
        collectPopView.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(600L)
            .withEndAction { collectPopView.visibility = View.INVISIBLE }
            .start()
    }

    /** Hides the reward notice once it has faded out, ready for the next reward. */
    class FadeOutListener(private val activity: PaintingTaskListActivity) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            activity.rewardNotifyView.visibility = View.GONE
            activity.rewardNotifyView.alpha = 1f
        }
    }

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
