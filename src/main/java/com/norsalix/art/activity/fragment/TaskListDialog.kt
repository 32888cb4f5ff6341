/*
 * Bottom dialog fragment showing a daily check-in row and a task list. onCreate gets the
 * TaskViewModel and builds the check-in reward list from remote-config JSON. It marks each day
 * signed, enabled or disabled from the view model's sign record, then publishes the list and
 * starts loading. onCreateView binds the views by hand, and onViewCreated sizes the window by the
 * number of visible tasks before attaching adapters and listeners. The companion picks a dual or
 * single reward dialog from the two reward counts.
 */
package com.norsalix.art.activity.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.ContextUtil
import com.ixvonix.lib.DimenUtil
import com.ixvonix.lib.ExceptionUtils
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.RandomUtil
import com.ixvonix.lib.SignAdapter
import com.ixvonix.lib.TaskAdapter
import com.norsalix.art.activity.fragment.TaskListBinding
import com.ixvonix.lib.TaskViewModel
import com.ixvonix.lib.ViewModelUtils
import com.ixvonix.lib.TaskOperatorClickListener
import com.ixvonix.lib.DialogCloseClickListener
import com.ixvonix.lib.SignDayClickListener
import com.ixvonix.lib.RemindMeSwitchListener
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.SignStatusEnum
import com.norsalix.art.model.TargetPageEnum
import com.norsalix.art.model.TaskSignConfigInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class TaskListDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; onViewCreated reads it, so that read depends on onCreateView
     * having run first.
     */
    private lateinit var binding: TaskListBinding
    /**
     * Nullable, so all of the onCreate setup is skipped when no view model is returned.
     */
    private val viewModel: TaskViewModel? by lazy {
        ViewModelUtils.get(TaskViewModel::class.java, this) as TaskViewModel?
    }

    private val signAdapter by lazy {
        SignAdapter().apply {
            // The listener gets code 5, this adapter and the dialog.
            setOnItemClickListener(SignDayClickListener(5, this, this@TaskListDialog))
        }
    }

    private val taskAdapter by lazy {
        TaskAdapter().apply {
            // Registers tv_operator so the child-click listener below fires for taps on it.
            addChildClickViewIds(R.id.tv_operator)
            setOnItemChildClickListener(TaskOperatorClickListener(10, this, this@TaskListDialog))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()

        val viewModel = viewModel

        viewModel?.let { vm ->
            vm.signListData.observe(this) { list ->
                signAdapter.setList(list)
            }
            // Stays null when the JSON fails to parse or has no list; null is then published to
            // signConfigList.
            var dayRewards: List<ItemSignInfo>? = null
            val remoteConfig = FirebaseRemoteConfigManager.getInstance()
            val signConfigJson = remoteConfig.getString(
                "checkin_reward",
                remoteConfig.defaults["checkin_reward"] as String
            )
            try {
                dayRewards = Gson().fromJson(signConfigJson, TaskSignConfigInfo::class.java)?.signInfoList
            } catch (e: Exception) {
                val exception = RuntimeException(ExceptionUtils.appendMessage(e, StringBuilder("getTaskSignConfig ")))
                val reportConfig = FirebaseRemoteConfigManager.getInstance()
                val reportRatio = reportConfig.getLong(
                    "non_fatal_report_ratio",
                    reportConfig.defaults["non_fatal_report_ratio"] as Long
                )
                // Only the configured percentage of non-fatal errors is reported (100 when unset)
                if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > RandomUtil.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }

            if (dayRewards != null) {
                for (signInfo in dayRewards) {
                    // Background is looked up by day index, falling back to 0 when there is no
                    // entry.
                    signInfo.ivBgResId = vm.signBgResIds.get(signInfo.dayIndex) ?: 0
                    signInfo.iconResId = if (signInfo.hintCount > 0) {
                        R.drawable.ic_sign_light
                    } else {
                        R.drawable.ic_sign_ad
                    }
                    // Example: signedCount 3 with lastSignDate before today gives days 1–3 signed,
                    // day 4 enabled and day 5 onward disabled. If the user already signed today,
                    // day 4 is disabled too.
                    signInfo.status = if (signInfo.dayIndex <= vm.signRecord().signedCount) {
                        SignStatusEnum.SIGN_STATUS_SIGNED.value
                    }
                    else if (signInfo.dayIndex == vm.signRecord().signedCount + 1 && vm.signRecord().lastSignDate < ContextUtil.todayDate()) {
                        SignStatusEnum.SIGN_STATUS_ENABLED.value
                    }
                    else {
                        SignStatusEnum.SIGN_STATUS_DISABLE.value
                    }
                }
            }
            (vm.signConfigList as MutableLiveData<List<ItemSignInfo>?>).setValue(dayRewards)
            vm.dialogEnabled.observe(this) { enabled ->
                if (!enabled) {
                    // The state-loss variant avoids the exception a plain dismiss throws after the
                    // fragment's state is saved.
                    dismissAllowingStateLoss()
                }
            }
            vm.taskListData.observe(this) { list ->
                taskAdapter.setList(list)
            }
            // Observers tied to this fragment get values only once it is started, so data produced
            // here reaches the adapters then.
            vm.loadData()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_task_layout, container, false)
        // Holds the ID currently being looked up, so the exception at the end names the first view
        // that is absent.
        var missingId = R.id.iv_close
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (ivClose != null) {
            missingId = R.id.rv_sign
            val rvSign = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
            if (rvSign != null) {
                missingId = R.id.rv_task
                val rvTask = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                if (rvTask != null) {
                    missingId = R.id.switch_remind_me
                    val switchRemindMe = ViewBindings.findChildViewById<SwitchCompat>(view, missingId)
                    if (switchRemindMe != null) {
                        missingId = R.id.v_sign_bg
                        val vSignBg = ViewBindings.findChildViewById<View>(view, missingId)
                        if (vSignBg != null) {
                            // The layout's root must be a LinearLayout; any other root throws
                            // ClassCastException.
                            val root = view as LinearLayout
                            binding = TaskListBinding(root, ivClose, rvSign, rvTask, switchRemindMe, vSignBg)
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The height comes from the remote-config task list, not from the adapter's current
            // items.
            val rcConfig = FirebaseRemoteConfigManager.getInstance().getTaskListConfig()
            var taskCount = 0
            rcConfig?.tasks?.let { taskList ->
                val resultList = taskList.filter {
                    // Tasks that target the recommend page count only while recommend is enabled;
                    // all other tasks always count.
                    val enabled = when (it.targetPage) {
                        TargetPageEnum.TARGET_PAGE_RECOMMEND.value -> {
                            PaintingApplication.isRecommendEnabled()
                        }

                        else -> {
                            true
                        }
                    }
                    enabled
                }
                taskCount = resultList.size
            }
            // Dialog grows with the number of visible tasks
            val taskHeight = DimenUtil.dpToPx(80.0f)
            // Example: 3 visible tasks give 404 dp + 3 × 80 dp = 644 dp, with each part converted
            // to pixels separately.
            val contentHeight = DimenUtil.dpToPx(404.0f) + taskCount * taskHeight

            val lp = window.attributes
            // With no window attributes, the window keeps its default size and placement.
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = contentHeight
                lp.gravity = Gravity.BOTTOM
                lp.windowAnimations = R.style.Animation_Design_BottomSheetDialog
            }
        }
        Analytics.logEvent("TaskList_Page_onCreate")
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val dividerDrawable = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.divider_task_list_10
        )
        // When the drawable is missing, the divider keeps its default drawable.
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable)
        }

        binding.rvSign.layoutManager = FlexboxLayoutManager(binding.rvSign.context)
        binding.rvSign.adapter = signAdapter
        binding.rvTask.adapter = taskAdapter
        binding.rvTask.addItemDecoration(divider)
        // The initial state is set before the listener is attached, so restoring the saved
        // preference does not trigger the listener.
        binding.switchRemindMe.isChecked = PrefsUtil.getBoolean("prefTaskRemindMeOn", false)
        binding.switchRemindMe.setOnCheckedChangeListener(RemindMeSwitchListener())
        binding.ivClose.setOnClickListener(DialogCloseClickListener(this))
    }

    companion object {
        const val PLACEHOLDER_INDEX = 0

        /** [showRewardDialog] for Java callers, with a Runnable run once the reward is taken. */
        @JvmStatic
        fun showReceiveDialog(activity: TaskListDialog, hint: Int, adValue: Int, runnable: Runnable) =
            showRewardDialog(activity, hint, adValue) { runnable.run() }

        /**
         * Both counts positive shows the dual dialog; exactly one positive shows the single
         * dialog. With neither positive, nothing is shown and runnable is never called. Either
         * dialog is non-cancelable and shown through this dialog's child fragment manager under
         * the tag "rewardDialog".
         */
        fun showRewardDialog(
            activity: TaskListDialog,
            hint: Int,
            adValue: Int,
            runnable: () -> Unit
        ) {
            if (hint > 0 && adValue > 0) {
                val rewardDialog = DualRewardDialog()
                rewardDialog.arguments = Bundle().apply {
                    putInt("hintRewardCount", hint)
                    putInt("adRewardCount", adValue)
                }
                rewardDialog.isCancelable = false
                rewardDialog.rewardListener = DualRewardListener(runnable)
                rewardDialog.show(activity.childFragmentManager, "rewardDialog")
            } else if (hint > 0 || adValue > 0) {
                // Example: hint 0 and adValue 3 give rewardCount 3 with isHintReward false; hint 2
                // and adValue 0 give 2 with isHintReward true.
                val rewardCount = if (hint > 0) hint else adValue
                val hintReward = hint > 0
                val rewardDialog = SingleRewardDialog()
                rewardDialog.arguments = Bundle().apply {
                    putInt("rewardCount", rewardCount)
                    putBoolean("isHintReward", hintReward)
                }
                rewardDialog.isCancelable = false
                rewardDialog.rewardListener = DismissCallbackAdapter(runnable)
                rewardDialog.show(activity.childFragmentManager, "rewardDialog")
            }
        }
    }

}
