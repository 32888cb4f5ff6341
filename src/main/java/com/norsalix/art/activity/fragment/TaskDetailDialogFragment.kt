/*
 * Shows one painting task, named by the "extra_id" argument, in a dialog, and runs the task's
 * continue, restart, delete, share, download and video actions. onCreate sets up the view models
 * and ad preloads and decides whether the task is a greeting card, before onCreateView picks a
 * layout from the task type, that flag and the recommend setting. onViewCreated binds the views
 * and routes every button to one action method. Storage actions first check permission with
 * request codes 1001 to 1004, and onRequestPermissionsResult reruns the same action once
 * permission is granted. Download work is parked in onAdsLoadedRunnable and runs either right away
 * or after an interstitial closes. The finished bitmap in previewBitmapRef, the isDownloading flag
 * and the shared temp video file connect the preview, encoding and cleanup code.
 */
package com.norsalix.art.activity.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Toast
import android.os.CountDownTimer
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.FlagStore
import com.ixvonix.lib.RecommendItem
import com.ixvonix.lib.AdLocationProvider
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.AdViewModel
import com.ixvonix.lib.AdViewModelFactory
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AnimGifSource
import com.ixvonix.lib.CallbackAdapter
import com.ixvonix.lib.AnimationFailureListener
import com.ixvonix.lib.LottieCompositionListener
import com.ixvonix.lib.ApplicationViewModelFactory
import com.ixvonix.lib.BillingViewModel
import com.paint.by.numbers.coloring.pages.blend.coloring.BuildConfig
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.DensityUtil
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FileUtils
import com.ixvonix.lib.GestureListenerPlaceholder
import com.ixvonix.lib.GifShareObserver
import com.ixvonix.lib.GreetingCardShareListener
import com.ixvonix.lib.ItemSpacing
import com.ixvonix.lib.AdCallbacks
import com.ixvonix.lib.PermissionUtils
import com.ixvonix.lib.PreviewAnimationListener
import com.ixvonix.lib.PreviewGenerator
import com.ixvonix.lib.EventTaskViewModel
import com.ixvonix.lib.RecommendObserver
import com.ixvonix.lib.RecommendViewModel
import com.ixvonix.lib.RecommendViewModelFactory
import com.ixvonix.lib.RemoveWatermarkClickListener
import com.ixvonix.lib.ShareImageSource
import com.ixvonix.lib.ShowAdCallback
import com.ixvonix.lib.ShowSubscribedCallback
import com.ixvonix.lib.SystemUiVisibilityListener
import com.ixvonix.lib.AppViewModel
import com.ixvonix.lib.TaskBriefRepository
import com.ixvonix.lib.TaskModel
import com.ixvonix.lib.TaskModelFactory
import com.ixvonix.lib.UnlockTaskAdapter
import com.ixvonix.lib.VideoEncoder
import com.ixvonix.lib.getFileProviderAuthority
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.ad.AdManager
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ActivityCallFragmentListener
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.HintControlInterface
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView
import com.norsalix.art.view.WallpaperRecommendListGridLayoutManager
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Timer

import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Dialog showing a painting task's preview with continue, share, download, video, restart and delete actions.
 */
class TaskDetailDialogFragment : BaseDialogFragment(), HintControlInterface {

    /**
     * Loading overlay, shown by hideLoadingAndDisable and hidden by hideLoading. It is bound in
     * onViewCreated, so dismissAllowingStateLoss checks that it is initialized before hiding it.
     */
    lateinit var progressView: LoadingView
    /**
     * Shows the share-video encoding progress as a percentage of frames written; onPause hides it
     * and resets it to 0.
     */
    lateinit var downloadProgressBar: ProgressBar
    /**
     * Generator for the in-dialog replay, held only while a preview runs; stopPreview and
     * onDestroy release it and set it back to null.
     */
    var previewGenerator: PreviewGenerator? = null
    /**
     * The host activity when it implements ActivityCallFragmentListener; this fragment registers
     * itself with it in onAttach and unregisters in onDismiss.
     */
    var activityListener: ActivityCallFragmentListener? = null
    var messageInput: AppCompatEditText? = null
    var messageContainer: ConstraintLayout? = null
    var recommendList: RecyclerView? = null
    var recommendAdapter: UnlockTaskAdapter? = null
    var wholeScreenMask: View? = null
    var recommendHeader: ConstraintLayout? = null
    var scrollHelper: View? = null
    /**
     * Built in onCreate with an ApplicationViewModelFactory keyed by the task id;
     * openRecommendTask reports recommend clicks through it.
     */
    lateinit var briefModel: AppViewModel
    /**
     * Ad view model keyed by the task id; showRestartConfirm also uses it to restart the task.
     */
    lateinit var model: AdViewModel
    lateinit var recommendViewModel: RecommendViewModel
    lateinit var billingViewModel: BillingViewModel
    /**
     * Used by the delete confirmation to delete the current task.
     */
    lateinit var taskModel: TaskModel
    lateinit var dataViewModel: DiamondViewModel
    lateinit var recommendModel: EventTaskViewModel
    /**
     * Task shown in the dialog. Most actions do nothing while it is null, and the analytics suffix
     * falls back to "empty".
     */
    var task: PaintingTask? = null
    /**
     * startPreview only starts the replay while this index is below the number of executed
     * sections.
     */
    var currentSectionIndex = 0
    /**
     * Set while the share video is being encoded. The encoder loop checks it before every frame
     * and stops early once onDestroy clears it.
     */
    var isDownloading = false
    /**
     * Whether the replay is running; refreshUi mirrors it into the selected state of the video
     * control.
     */
    var isPreviewing = false
    /**
     * Set after an encode succeeds, so the next video tap shares the existing file instead of
     * encoding again, and onPause keeps the file.
     */
    var isVideoReady = false
    /**
     * Loaded from the resource-state table on a background thread in onCreate.
     */
    var isWatermarked = false
    /**
     * When true, download and share use the animated GIF instead of the still picture, and
     * loadPreviewAnimation only makes the Lottie view visible.
     */
    var hasLottiePreview = false
    /**
     * Created by startPreview; stopPreview and onDestroy cancel and purge it.
     */
    var previewTimer: Timer? = null
    /**
     * Decided in onCreate, before onCreateView reads it to pick the greeting-card layout; it also
     * switches sharing to the greeting dialog.
     */
    var isGreetingCard = false
    var pendingWatermark = false
    var isRecommendShown = false
    var containerLayout: ConstraintLayout? = null
    @JvmField var clLongPressHint: View? = null
    var countDownTimer: CountDownTimer? = null
    var previewCard: CardView? = null
    var currentBrief: PaintingTaskBrief? = null
    lateinit var ivPreviewAnimation: AppCompatImageView
    lateinit var lottiePreviewAnimation: LottieAnimationView
    /**
     * Latest value of the billing subscribed LiveData; a true value also hides the watermark.
     */
    var isSubscribed = false
    var tagLabel: AppCompatImageView? = null
    /**
     * Latest value of the watermark-unlocked LiveData.
     */
    var isBillingSubscribed = false
    lateinit var ivWaterMark: AppCompatImageView
    /**
     * Set by hideLoadingAndDisable(true) when a greeting card's watermark is not GONE at the
     * moment loading starts; hideLoading clears it.
     */
    var isWatermarkPending = false
    var videoControl: AppCompatImageView? = null
    var shareLayout: ConstraintLayout? = null
    var shareIcon: AppCompatImageView? = null
    /**
     * Weak reference to the finished picture. It is used as the still frame for the video, as the
     * downloaded image and as the image restored after a preview. onDestroy recycles the bitmap
     * and clears the reference.
     */
    var previewBitmapRef: WeakReference<Bitmap>? = null
    var shareText: AppCompatTextView? = null
    lateinit var tvContinue: AppCompatTextView
    var downloadVideoIcon: AppCompatImageView? = null
    /**
     * Subscription for the video encoding; onDestroy disposes it.
     */
    var downloadDisposable: Disposable? = null
    lateinit var tvDownloadVideo: AppCompatTextView
    /**
     * Subscription for the image share; onDestroy disposes it.
     */
    var disposable: Disposable? = null
    var restartIcon: AppCompatImageView? = null
    lateinit var tvRestart: AppCompatTextView
    var downloadIcon: AppCompatImageView? = null
    lateinit var tvDownloadImage: AppCompatTextView
    var deleteIcon: AppCompatImageView? = null
    lateinit var tvDelete: AppCompatTextView
    var wallpaperIcon: AppCompatImageView? = null
    var wallpaperText: AppCompatTextView? = null
    /**
     * Passed with each recommend click to briefModel.onRecommendTaskClick.
     */
    var briefSource: String = ""
    val isFirstLoad = true
    /**
     * Ids in this set are ignored by openRecommendTask.
     */
    val processingTaskIds = LinkedHashSet<String>()
    var unlockTasks: List<UnlockTaskInfo> = ArrayList()
    /**
     * Copied from the "daily_date" argument in onViewCreated. When it is not empty, it is
     * forwarded as the "daily_date" extra on each painting intent this dialog starts.
     */
    var dailyDate = ""
    /**
     * Adapter click handler that forwards every recommend item to openRecommendTask.
     */
    val recommendClickListener = object : UnlockTaskAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, brief: PaintingTaskBrief, name: String) {
            openRecommendTask(position, brief, name)
        }
    }
    /**
     * Task type looked up once by getCachedTaskType, with -1 meaning not looked up yet. Type 1 is
     * treated as a wallpaper and type 2 gets a 4:3 preview and its own closing frame in the video.
     * Some code reads the field directly, and by then onCreateView has already filled it through
     * isWallpaperTask.
     */
    @JvmField var cachedTaskType = -1
    /**
     * Blind value cached by getBlind: -1 until looked up, then the brief's value, or 0 when no
     * brief is found.
     */
    var cachedBlind = -1
    /**
     * True until the first download interstitial closes; after that, downloads save at once
     * without trying another interstitial.
     */
    var shouldShowAd = true
    /**
     * Placement used by showAd and showDownloadAd for interstitials.
     */
    val adPlacement = "continue"
    val continueAdLocations: List<RecommendItem?> = TaskFinishedWithRecommendListActivity.continueAdLocations
    /**
     * Pending save action for a download. Whoever runs it resets it to a no-op, so each action set
     * here runs at most once.
     */
    var onAdsLoadedRunnable: () -> Unit = {}

    companion object {
        /**
         * Log tag built from the class's simple name.
         */
        @JvmField val TAG: String = TaskDetailDialogFragment::class.java.simpleName
        /** A callback waiting on the shown detail dialog; cleared when the dialog is closed. */
        @JvmField var pendingCallback: (() -> Unit)? = null
        /**
         * Ad locations preloaded for "my_work_continue" in onCreate when its flag is on.
         */
        @JvmField
        val AD_LOCATIONS_CONTINUE: List<RecommendItem> = AdLocationProvider.getAdsForLocation("ad_location_my_work_continue")
        /**
         * Ad locations preloaded for "remove_watermark" when the watermark-ad variant is active.
         */
        val AD_LOCATIONS_REMOVE_WATERMARK: List<RecommendItem> = AdLocationProvider.getAdsForLocation("ad_location_remove_watermark")

        /**
         * Builds the dialog with its arguments. The task id is always stored. The theme and module
         * fields are stored only when a brief is given, and "daily_date" only when the brief's
         * date is not empty. The key strings must match the ones onCreate, onViewCreated and
         * onContinueClick read back.
         */
        fun newInstance(taskId: String, brief: PaintingTaskBrief? = null): TaskDetailDialogFragment {
            val dialog = TaskDetailDialogFragment()
            val args = Bundle().apply {
                putString("extra_id", taskId)
                if (brief != null) {
                    putString("extra_theme_key", brief.themeKey)
                    putString("extra_module_key", brief.moduleKey)
                    putString("extra_theme_name", brief.themeName)
                    putString("extra_theme_brief", brief.themeBrief)
                    putString("extra_theme_preivew", brief.themePreview)
                    if (brief.date.isNotEmpty()) {
                        putString("daily_date", brief.date)
                    }
                }
            }
            dialog.arguments = args
            return dialog
        }

        /**
         * Starts an activity from the fragment and does nothing when the intent is null. It first
         * writes a fixed log line and passes the intent to BrandSafetyUtils.detectAdClick.
         */
        @JvmStatic
        fun startActivityForFragment(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }
    }

    /**
     * Starts the step-by-step replay of the painted sections in the preview image. It returns at
     * once without an activity, on low-end devices, when the activity is no longer alive or when
     * the task is null.
     */
    fun startPreview(task: PaintingTask?) {
        val parentActivity = activity
        if (parentActivity == null || PaintingApplication.isLowEndDevice || !ContextUtils.isAlive(parentActivity) || task == null) {
            return
        }
        val metrics = DisplayMetrics()
        parentActivity.windowManager.defaultDisplay.getMetrics(metrics)
        val isWallpaper = isWallpaperTask()
        val displayMetrics = DisplayMetrics()
        parentActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Preview edge in pixels: 80% of the screen width for wallpapers, otherwise 80% of the
        // image view's width, or 512 before the view has been laid out. For example, a 1000 px
        // wide view gives 800.
        val previewSize = if (isWallpaper) {
            (displayMetrics.widthPixels * 0.8).toInt()
        } else if (ivPreviewAnimation.width <= 0) {
            512
        } else {
            (ivPreviewAnimation.width * 0.8).toInt()
        }
        if (task.isJigsaw()) {
            getBlind()
            throw RuntimeException("Should not be here")
        }
        // The generator is stored and isPreviewing is set before the timer exists, so refreshUi
        // already shows the control as playing.
        val generator = PreviewGenerator(task, previewSize, getBlind())
        previewGenerator = generator
        generator.prepare(parentActivity)
        isPreviewing = true
        refreshUi()
        // Stored so that stopPreview and onDestroy can cancel it.
        previewTimer = Timer()
        if (task.isJigsaw()) {
            throw RuntimeException("Should not be here")
        }
        val executedSectionList = task.executedSectionList
        if (currentSectionIndex < executedSectionList.size) {
            // Spread the whole replay over roughly 3.3 seconds, clamped per section.
            var frameInterval = 3330 / executedSectionList.size
            // With 100 sections, 3330 / 100 gives 33 ms per section. With 10 sections, the 333 ms
            // result is capped at 100 ms. With 500 sections, the 6 ms result is raised to 20 ms.
            if (frameInterval > 100) {
                frameInterval = 100
            } else if (frameInterval < 20) {
                frameInterval = 20
            }
            // Hides the Lottie animation so that the replay plays on the plain image view.
            lottiePreviewAnimation.visibility = View.GONE
            // Fades the preview from full to 20% opacity over 500 ms. The listener receives the
            // frame interval, the sections and the task for the replay that follows.
            val animation: Animation = AlphaAnimation(1.0f, 0.2f)
            animation.interpolator = AccelerateInterpolator()
            animation.startOffset = 0L
            animation.duration = 500L
            animation.setAnimationListener(
                PreviewAnimationListener(this, parentActivity, frameInterval, executedSectionList, task)
            )
            // Posted to the UI thread because view animations must start there.
            parentActivity.runOnUiThread { ivPreviewAnimation.startAnimation(animation) }
        }
    }

    /**
     * Opens the greeting-card share dialog with the task id and type. It uses the child fragment
     * manager, so the dialog is tied to this fragment's lifecycle.
     */
    fun showShareGreetDialog(taskType: Int, taskId: String) {
        val parentActivity = activity ?: return
        val listener = GreetingCardShareListener(this, parentActivity, taskId)
        val dialog = ShareGreetDialog()
        val bundle = Bundle()
        bundle.putString("taskId", taskId)
        bundle.putInt("taskType", taskType)
        dialog.arguments = bundle
        dialog.onShareListener = listener
        dialog.show(childFragmentManager, "share_greet_dialog")
    }

    /**
     * The flag, the control state and the timer are reset even when the fragment is detached or
     * being removed. The finished picture is restored and the generator released only when it is
     * still attached and not being removed; otherwise onDestroy releases the generator.
     */
    fun stopPreview() {
        isPreviewing = false
        refreshUi()
        previewTimer?.cancel()
        previewTimer?.purge()
        previewTimer = null
        if (activity == null) {
            return
        }
        if (isRemoving) {
            return
        }
        ivPreviewAnimation.setImageBitmap(previewBitmapRef?.get())
        previewGenerator?.release()
        previewGenerator = null
    }

    /**
     * Posts to the UI thread, so callers on other threads can use it; it does nothing without an
     * activity.
     */
    fun refreshUi() {
        activity?.runOnUiThread { videoControl?.isSelected = isPreviewing }
    }

    /**
     * Closes this dialog through the state-loss variant, so it also works after the host's state
     * has been saved.
     */
    override fun closeDialogFragment() {
        dismissAllowingStateLoss()
    }

    /**
     * Runs the pending download action, showing an interstitial first when that is allowed. If
     * shouldShowAd is false or the "ad_download_inter" flag is off, or if no ad is ready, the
     * action runs right away. Otherwise the ad is shown, and the action runs only from onAdClosed.
     */
    fun showDownloadAd() {
        val parentActivity = activity ?: return
        val adListener = object : AdCallbacks.AdListener2() {
            // After the ad, later downloads skip ads, the pending action runs once and is cleared,
            // and showAd preloads the placement again.
            override fun onAdClosed() {
                shouldShowAd = false
                onAdsLoadedRunnable.invoke()
                onAdsLoadedRunnable = {}
                showAd()
            }
        }
        if (shouldShowAd && FlagStore.getBoolean(parentActivity, "ad_download_inter", true)) {
            val adActivity = activity
            // Readiness comes from the placement manager for mediated placements and from
            // AdManager for the location list otherwise.
            val isAdReady = if (adActivity == null) {
                false
            } else if (AdManager.isMaxMediation(adPlacement)) {
                AdPlacementManager.isPlaceReady(adPlacement)
            } else {
                AdManager.isAnyAdReady(adActivity, continueAdLocations)
            }
            if (isAdReady) {
                if (AdManager.isMaxMediation(adPlacement)) {
                    if (AdPlacementManager.isPlaceReady(adPlacement)) {
                        AdPlacementManager.showPlace(adListener, adPlacement, false)
                    }
                } else if (AdManager.isAnyAdReady(parentActivity, continueAdLocations)) {
                    AdManager.showAd(parentActivity, adPlacement, continueAdLocations, adListener)
                }
                // Records the flag once an ad has been shown.
                FlagStore.setFlag("ad_download_inter")
                return
            }
            onAdsLoadedRunnable.invoke()
            onAdsLoadedRunnable = {}
            return
        }
        onAdsLoadedRunnable.invoke()
        onAdsLoadedRunnable = {}
    }

    /**
     * Besides dismissing, it hides the loading overlay (only when the views exist), deletes the
     * temp video and resets the preview control.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        if (::progressView.isInitialized) hideLoading()
        deleteTempVideo()
        isPreviewing = false
        refreshUi()
    }

    /**
     * The "from" argument, or an empty string when it is absent.
     */
    val source: String get() = arguments?.getString("from") ?: ""

    /** Opens a task in the painting screen, passing on where the user came from. */
    fun startPaintingTask(from: String, taskId: String) = startActivity(PaintingTaskActivity.createIntent(requireContext(), taskId, from))

    /**
     * Shows the short "task unavailable" toast.
     */
    fun showUnavailable() = Toast.makeText(requireContext(), R.string.task_unavailable, Toast.LENGTH_SHORT).show()

    /**
     * Reopens the task in the painting screen with source "my_works_continue" and the theme fields
     * from the arguments, each defaulting to an empty string, then closes this dialog. It does
     * nothing without an activity or task.
     */
    fun onContinueClick() {
        val parentActivity = activity ?: return
        val currentTask = task ?: return
        if (currentTask.isJigsaw()) {
            val brief = TaskBriefRepository.findBrief(currentTask.id)
            brief?.jigsawIsLandscape
            throw RuntimeException("Should not be here")
        }
        if (FeatureFlags.isLiteVariant()) {
            arguments?.getString("extra_theme_key")
            arguments?.getString("extra_theme_name")
            arguments?.getString("extra_theme_brief")
            arguments?.getString("extra_theme_preivew")
            arguments?.getString("extra_module_key")
            throw RuntimeException("Should not be here")
        }
        val themeKey = arguments?.getString("extra_theme_key") ?: ""
        val themeName = arguments?.getString("extra_theme_name") ?: ""
        val themeBrief = arguments?.getString("extra_theme_brief") ?: ""
        val themePreview = arguments?.getString("extra_theme_preivew") ?: ""
        val moduleKey = arguments?.getString("extra_module_key") ?: ""
        val intent = PaintingTaskActivity.createIntent(
            parentActivity, currentTask.id, "my_works_continue",
            themeKey, themeName, themeBrief, themePreview, moduleKey
        )
        // The daily date is added only when onViewCreated found one in the arguments.
        if (dailyDate.isNotEmpty()) intent.putExtra("daily_date", dailyDate)
        startActivityForFragment(this, intent)
        dismissAllowingStateLoss()
    }

    /**
     * Deletes the shared temp video, whose fixed name "paintColor.mp4" in the external cache is
     * the same for every task.
     */
    fun deleteTempVideo() {
        val parentActivity = activity ?: return
        val tempFilePath = parentActivity.externalCacheDir.toString() + "/paintColor.mp4"
        val file = File(tempFilePath)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Shares the replay video, first asking for storage permission with request code 1003 when it
     * is missing. A file from an earlier successful encode in this dialog is shared at once.
     * Otherwise the video is encoded on an IO thread, and the result is handled on the main
     * thread.
     */
    fun shareVideoOrRequestPermission() {
        val parentActivity = activity ?: return
        val permissions = PermissionUtils.STORAGE_PERMISSIONS
        if (!PermissionUtils.hasPermissions(parentActivity, permissions)) {
            Analytics.logEvent("Permissions_show")
            ActivityCompat.requestPermissions(parentActivity, permissions, 1003)
            return
        }

        val videoPath = parentActivity.externalCacheDir.toString() + "/paintColor.mp4"
        if (FileUtils.exists(videoPath) && isVideoReady) {
            shareVideo(videoPath)
            return
        }
        // Marks the encode as running, which the frame loop checks, and disables the video button
        // to block a second encode at the same time.
        isDownloading = true
        downloadProgressBar.visibility = View.VISIBLE
        tvDownloadVideo.isEnabled = false

        Single.create<String> { emitter ->
            val currentTask = task ?: return@create
            if (currentTask.isJigsaw()) {
                getBlind()
                throw RuntimeException("Should not be here")
            }
            // Uses a fixed 512 px generator for the video, separate from any preview generator.
            val generator = PreviewGenerator(currentTask, 512, getBlind())
            val encoder = VideoEncoder()
            try {
                generator.prepare(parentActivity)
                // The frame aspect ratio is the task's height divided by its width; for example, a
                // 900×1200 task gives 1.333.
                encoder.prepare(videoPath, currentTask.getHeight().toFloat() / currentTask.getWidth())
                val bitmap = previewBitmapRef?.get()
                // Without the finished picture no frames can be written, so both encoders are
                // released and the Single fails.
                if (bitmap == null) {
                    encoder.release()
                    generator.release()
                    if (!emitter.isDisposed) {
                        emitter.onError(Exception("finishedBitmap is null"))
                    }
                    return@create
                }
                if (currentTask.isJigsaw()) {
                    throw RuntimeException("Should not be here")
                }
                val executedSectionList = currentTask.executedSectionList
                // Sections, 30 frames of the finished picture and 60 frames of the logo (plus the first frame).
                val totalFrames = executedSectionList.size + 91
                // The first frame is the finished picture.
                encoder.addFrame(bitmap)
                var frameIndex = 0
                // Each section counts toward progress even when drawSection returns false, but the
                // bar is only updated when it returns true. For example, with 209 sections the
                // total is 300 frames, so frame 150 shows 50%.
                for (i in 0 until executedSectionList.size) {
                    if (!isDownloading) {
                        encoder.release()
                        generator.release()
                        return@create
                    }
                    if (generator.drawSection(encoder, executedSectionList[i], bitmap)) {
                        downloadProgressBar.progress = frameIndex * 100 / totalFrames
                    }
                    frameIndex++
                }
                // Holds the finished picture for 30 frames.
                for (i in 0 until 30) {
                    if (!isDownloading) {
                        encoder.release()
                        generator.release()
                        return@create
                    }
                    downloadProgressBar.progress = frameIndex * 100 / totalFrames
                    frameIndex++
                    encoder.addFrame(bitmap)
                }
                // First pass: with inJustDecodeBounds set, only the logo's size is read, so the
                // sample size can be chosen before any pixels are decoded.
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.RGB_565
                options.inScaled = false
                options.inJustDecodeBounds = true
                options.inSampleSize = 1
                if (!isDownloading) {
                    encoder.release()
                    generator.release()
                    return@create
                }
                // The closing logo depends on the task type: wallpaper (1), type 2, or any other
                // type.
                val logoRes = when (getCachedTaskType()) {
                    1 -> R.drawable.video_finish_wallpaper
                    2 -> R.drawable.video_finish_land
                    else -> R.drawable.video_finish
                }
                BitmapFactory.decodeResource(resources, logoRes, options)
                // Scales the logo down toward 512 px wide; for example, 2048 px gives a sample
                // size of 4. Logos narrower than 1024 px give 0 or 1, which BitmapFactory treats
                // as no scaling.
                options.inSampleSize = options.outWidth / 512
                options.inJustDecodeBounds = false
                if (!isDownloading) {
                    encoder.release()
                    generator.release()
                    return@create
                }
                val logo = BitmapFactory.decodeResource(resources, logoRes, options)
                // Ends the video with 60 frames of the logo.
                for (i in 0 until 60) {
                    if (!isDownloading) {
                        encoder.release()
                        generator.release()
                        return@create
                    }
                    downloadProgressBar.progress = frameIndex * 100 / totalFrames
                    frameIndex++
                    encoder.addFrame(logo)
                }
                // The encoder is finished and released before success is emitted; the generator is
                // released afterwards.
                encoder.finish(true)
                encoder.release()
                emitter.onSuccess(videoPath)
                generator.release()
            } catch (e: Exception) {
                // Failures are sent to Crashlytics by sampling. A ratio of 30 reports a failure
                // when the random number from 0 to 99 is below 30, about 30% of the time. A ratio
                // of 0 or less is treated as 100, so every failure is reported.
                val manager = FirebaseRemoteConfigManager.getInstance()
                val ratio = manager.getLong(
                    "non_fatal_report_ratio",
                    manager.defaults["non_fatal_report_ratio"] as Long
                )
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                encoder.release()
                generator.release()
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<String> {
                // Hides the loading overlay and logs a "Share video failed" analytics event.
                override fun onError(e: Throwable) {
                    Log.d(TAG, "video error $e")
                    hideLoading()
                    val bundle = Bundle()
                    bundle.putString("type", "Share video failed")
                    Analytics.logEvent(bundle, "ErrorMessage_onCreate")
                }

                // Kept so that onDestroy can cancel the encode.
                override fun onSubscribe(d: Disposable) {
                    downloadDisposable = d
                }

                // Marks the file ready, so the next tap skips encoding, then shares the file and
                // re-enables the video button.
                override fun onSuccess(t: String) {
                    isVideoReady = true
                    hideLoading()
                    shareVideo(t)
                    tvDownloadVideo.isEnabled = true
                }
            })
    }

    /**
     * Saves the finished picture to the device's image store, asking for permission with request
     * code 1001 first. The save is stored in onAdsLoadedRunnable and then run now, after an
     * interstitial, or by showDownloadAd when no ad is ready.
     */
    fun onDownloadClickInternal() {
        val parentActivity = activity ?: return
        val permissions = PermissionUtils.STORAGE_PERMISSIONS
        if (!PermissionUtils.hasPermissions(parentActivity, permissions)) {
            Analytics.logEvent("Permissions_show")
            ActivityCompat.requestPermissions(parentActivity, permissions, 1001)
            return
        }
        // Shows the loading overlay; passing true also locks a greeting card's controls until
        // hideLoading.
        hideLoadingAndDisable(true)
        val saveImage: () -> Unit = {
            val bitmap = previewBitmapRef?.get()
            if (bitmap != null) {
                // The task id is used as the image title. If the weak bitmap has been collected,
                // nothing is saved, but loading is still hidden.
                MediaStore.Images.Media.insertImage(parentActivity.contentResolver, bitmap, task?.id, null)
            }
            hideLoading()
        }
        onAdsLoadedRunnable = saveImage
        // Once an interstitial has already closed, the save runs now, and showDownloadAd below
        // only finds the no-op.
        if (!shouldShowAd) {
            saveImage.invoke()
            onAdsLoadedRunnable = {}
        }
        showDownloadAd()
    }

    /**
     * Like onDownloadClickInternal, but it saves the task's animated GIF, uses request code 1004
     * and shows loading without locking greeting-card controls. Nothing is saved when the GIF file
     * does not exist, and loading is still hidden.
     */
    fun requestDownloadPermission() {
        val parentActivity = activity ?: return
        val permissions = PermissionUtils.STORAGE_PERMISSIONS
        if (!PermissionUtils.hasPermissions(parentActivity, permissions)) {
            Analytics.logEvent("Permissions_show")
            ActivityCompat.requestPermissions(parentActivity, permissions, 1004)
            return
        }
        hideLoadingAndDisable(false)
        val saveGif: () -> Unit = {
            task?.let {
                val animGif = PaintingTask.getAnimGif(parentActivity, it.id)
                if (File(animGif).exists()) {
                    MediaStore.Images.Media.insertImage(parentActivity.contentResolver, animGif, File(animGif).name, null)
                }
            }
            hideLoading()
        }
        onAdsLoadedRunnable = saveGif
        if (!shouldShowAd) {
            saveGif.invoke()
            onAdsLoadedRunnable = {}
        }
        showDownloadAd()
    }

    /**
     * Returns the task type, looked up once from the brief for the "extra_id" argument and cached
     * in cachedTaskType. A missing brief gives 0, and that 0 is cached, so later calls do not look
     * again.
     */
    fun getCachedTaskType(): Int {
        val cached = cachedTaskType
        if (cached != -1) return cached
        val taskId = arguments?.getString("extra_id") ?: ""
        val taskType = TaskBriefRepository.findBrief(taskId)?.taskType ?: 0
        cachedTaskType = taskType
        return taskType
    }

    /**
     * Suffix for the "MyWorks…_onClick" analytics events: "_ShareWindow" for finished tasks,
     * "_ContinueWindow" otherwise, and "empty" while no task is loaded.
     */
    fun getWindowSuffix(): String {
        val currentTask = task ?: return "empty"
        return if (currentTask.executeStatus == ExecuteStatus.Done) {
            "_ShareWindow"
        } else {
            "_ContinueWindow"
        }
    }

    /**
     * Opens a recommended task in the painting screen with source "recommend" and closes this
     * dialog. Ids in processingTaskIds are only logged. The click is reported to briefModel before
     * the intent is built.
     */
    fun openRecommendTask(position: Int, brief: PaintingTaskBrief, itemName: String) {
        val parentActivity = activity ?: return
        val taskId = brief.id
        if (processingTaskIds.contains(taskId)) {
            Log.d(TAG, "Task $taskId is in processing.")
            return
        }

        briefModel.onRecommendTaskClick(taskId, briefSource)
        if (brief.isJigsaw()) {
            brief.jigsawIsLandscape
            throw RuntimeException("Should not be here")
        }
        if (FeatureFlags.isLiteVariant()) {
            throw RuntimeException("Should not be here")
        }
        val intent = PaintingTaskActivity.createIntent(parentActivity, taskId, "recommend")
        if (dailyDate.isNotEmpty()) {
            intent.putExtra("daily_date", dailyDate)
        }
        startActivityForFragment(this, intent)
        dismissAllowingStateLoss()
    }

    /**
     * Hides the loading overlay. For greeting cards, it also brings back the video control (kept
     * hidden in the lite variant), re-enables the message input and clears isWatermarkPending,
     * undoing hideLoadingAndDisable(true).
     */
    fun hideLoading() {
        progressView.visibility = View.GONE
        if (isGreetingCard) {
            if (FeatureFlags.isLiteVariant()) {
                videoControl?.visibility = View.GONE
            } else {
                videoControl?.visibility = View.VISIBLE
            }
            messageInput?.isEnabled = true
            if (isWatermarkPending) {
                isWatermarkPending = false
            }
        }
    }

    /**
     * Returns whether the task is blind, caching the lookup in cachedBlind. Only a stored value of
     * 1 counts, so a missing brief (0) gives false.
     */
    fun getBlind(): Boolean {
        var blind = cachedBlind
        if (blind == -1) {
            val taskId = arguments?.getString("extra_id") ?: ""
            blind = TaskBriefRepository.findBrief(taskId)?.blind ?: 0
            cachedBlind = blind
        }
        return blind == 1
    }

    /**
     * In the lite variant, both download buttons are always shown and the watermark is hidden.
     */
    fun updateButtonVisibility() {
        if (FeatureFlags.isLiteVariant()) {
            tvDownloadVideo.visibility = View.VISIBLE
            tvDownloadImage.visibility = View.VISIBLE
            ivWaterMark.visibility = View.GONE
        }
    }

    /**
     * Listens for system UI visibility changes on the activity's decor view; onDestroy removes the
     * listener. Any exception, such as requireActivity finding no activity, is swallowed so dialog
     * creation continues.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            val decorView = requireActivity().window.decorView
            decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))
        } catch (e: Exception) {
        }
    }

    /**
     * Registers with the host before super.onAttach; hosts that do not implement the interface
     * leave activityListener null.
     */
    override fun onAttach(activity: Activity) {
        val listener = activity as? ActivityCallFragmentListener
        activityListener = listener
        listener?.setListener(this)
        super.onAttach(activity)
    }

    /**
     * Sets up everything that does not need the view: the dialog style, ad preloads, billing and
     * watermark observers, the view models, recommendations and the greeting-card flag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen build flag takes precedence; otherwise only wallpaper tasks get the app
        // theme, and other tasks keep the default style.
        val fullscreenDetailDialog: Boolean = BuildConfig.fullscreenDetailDialog
        if (fullscreenDetailDialog) {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)
        } else if (isWallpaperTask()) {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme)
        }

        // A missing or empty task id closes the dialog before any view model is created.
        val taskId = arguments?.getString("extra_id")
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            dismissAllowingStateLoss()
            return
        }
        val parentActivity = activity ?: return

        // Despite its name, showAd only preloads the "continue" placement so it is ready when a
        // download asks for it.
        showAd()

        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        billingViewModel.subscribed.observe(this) { subscribed ->
            isSubscribed = subscribed
            if (subscribed) {
                ivWaterMark.visibility = View.GONE
            }
        }

        billingViewModel.watermarkUnlocked.observe(this) {
            isBillingSubscribed = it
            if (FeatureFlags.isWatermarkAdVariant() && it == true) {
                ivWaterMark.visibility = View.GONE
            }
        }

        // Reads the watermark state on an IO thread and switches to the main thread before
        // touching the view. The view is only updated once a task is loaded, the watermark flag is
        // set and onViewCreated has bound ivWaterMark. The close variant shows it; every other
        // case leaves it INVISIBLE.
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            val state = AppDatabase.getInstance().resourceStateDao().getResourceState(taskId)
            isWatermarked = state?.hasWatermark ?: false
            withContext(Dispatchers.Main) {
                if (task != null && isWatermarked && ::ivWaterMark.isInitialized) {
                    ivWaterMark.visibility = if (FeatureFlags.isWatermarkCloseVariant()) {
                        View.VISIBLE
                    } else if (FeatureFlags.isWatermarkAdVariant()) {
                        View.INVISIBLE
                    } else {
                        View.INVISIBLE
                    }
                }
            }
        }

        briefModel = ViewModelProvider(this, ApplicationViewModelFactory(parentActivity.application, taskId))
            .get(AppViewModel::class.java)

        taskModel = ViewModelProvider(this, TaskModelFactory(parentActivity.application, -1))
            .get(TaskModel::class.java)

        dataViewModel = ViewModelProvider(this)
            .get(DiamondViewModel::class.java)

        recommendModel = ViewModelProvider(this)
            .get(EventTaskViewModel::class.java)

        recommendModel.taskData.observe(this, ShowSubscribedCallback(this))

        model = ViewModelProvider(viewModelStore, AdViewModelFactory(parentActivity.application, taskId))
            .get(AdViewModel::class.java)

        model.getTask().observe(this, ShowAdCallback(parentActivity, this))

        // Whether the task is finished decides the "from" value of the recommend analytics event
        // and whether a greeting card is possible.
        val taskBrief = TaskBriefRepository.findBrief(taskId)
        val isDone = taskBrief?.executeStatus == ExecuteStatus.Done

        if (PaintingApplication.isRecommendEnabled()) {
            val factory = RecommendViewModelFactory(parentActivity.application, "", "recommend", false)
            recommendViewModel = ViewModelProvider(this, factory).get(RecommendViewModel::class.java)

            recommendViewModel.getRecommendList(taskId).observe(this, RecommendObserver(this))

            val analyticsParams = Bundle().apply {
                putString("from", if (isDone) "share" else "continue")
            }
            Analytics.logEvent(analyticsParams, "RecommendList_onCreate")
        }

        // A finished task is a greeting card only when its id matches the id saved in the
        // "misc_prefs" preferences.
        isGreetingCard = if (isDone) {
            val sharedPreferences = parentActivity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            sharedPreferences.getString("pref2024EasterGreetingCardTaskId", "") == taskId
        } else {
            false
        }

        // Removes any temp video left by an earlier dialog, since every task shares the same file
        // name.
        deleteTempVideo()

        // Preloads the "my_work_continue" ad only when its flag is on, through the placement
        // manager or AdManager depending on mediation.
        if (FlagStore.getBoolean(parentActivity, "ad_my_work_continue", false)) {
            if (AdManager.isMaxMediation("my_work_continue")) {
                AdPlacementManager.loadPlace(parentActivity, "my_work_continue", false, false)
            } else {
                AdManager.preLoadAd(parentActivity, "my_work_continue", AD_LOCATIONS_CONTINUE, false)
            }
        }
    }

    /**
     * The back key closes the dialog on key-up and consumes the event; all other keys, including
     * back key-down, fall through to default handling.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismissAllowingStateLoss()
                return@setOnKeyListener true
            }
            false
        }
        return dialog
    }

    /**
     * Layout precedence: wallpaper first, then greeting card, then the recommend list, then the
     * plain detail layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = when {
            isWallpaperTask() -> R.layout.dialog_fragment_wallpaper_task_detail
            isGreetingCard -> R.layout.dialog_fragment_task_detail_greeting_card
            PaintingApplication.isRecommendEnabled() -> R.layout.dialog_fragment_task_detail_with_recommend_list
            else -> R.layout.dialog_fragment_task_detail
        }
        return inflater.inflate(layoutId, container)
    }

    /**
     * Stops the preview and the encode, then frees the bitmaps. The image view is cleared before
     * the generator is released and the finished picture recycled, so the view no longer holds a
     * bitmap that is recycled below. Clearing isDownloading makes the encoder loop stop at its
     * next check.
     */
    override fun onDestroy() {
        super.onDestroy()
        isPreviewing = false
        refreshUi()
        previewTimer?.cancel()
        previewTimer?.purge()
        previewTimer = null
        isDownloading = false
        if (::ivPreviewAnimation.isInitialized) {
            ivPreviewAnimation.setImageBitmap(null)
        }
        previewGenerator?.release()
        previewGenerator = null
        downloadDisposable?.dispose()
        disposable?.dispose()
        previewBitmapRef?.get()?.recycle()
        previewBitmapRef = null

        activity?.let {
            val decorView = it.window.decorView
            decorView.setOnSystemUiVisibilityChangeListener(null)
        }
    }

    /**
     * After the view goes away, every cached task list holding this task is reloaded so that
     * changes made here, such as a delete or a restart, show there too. The lazily created lists
     * are checked with isInitialized first, so this does not create them. The my-works and
     * finished lists are always refreshed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val taskId = arguments?.getString("extra_id")
        if (taskId == null || TextUtils.isEmpty(taskId)) return
        for ((_, value) in TaskBriefRepository.categoryLists) {
            if (value.contains(taskId)) value.reload(false)
        }
        for ((_, value) in TaskBriefRepository.themeLists) {
            if (value.contains(taskId)) value.reload(false)
        }
        for ((_, value) in TaskBriefRepository.tagLists) {
            if (value.contains(taskId)) value.reload(false)
        }
        for ((_, value) in TaskBriefRepository.collectionLists) {
            if (value.contains(taskId)) value.reload(false)
        }
        for ((_, value) in TaskBriefRepository.moduleLists) {
            if (value.contains(taskId)) value.reload(false)
        }
        for ((_, value) in TaskBriefRepository.eventLists) {
            if (value.contains(taskId)) value.reload(false)
        }
        for ((_, value) in TaskBriefRepository.bundleLists) {
            if (value.contains(taskId)) value.reload(true)
        }
        for ((_, value) in TaskBriefRepository.rankLists) {
            if (value.contains(taskId)) value.reload(true)
        }
        for ((_, value) in TaskBriefRepository.packLists) {
            if (value.contains(taskId)) value.reload(true)
        }
        for ((_, value) in TaskBriefRepository.albumLists) {
            if (value.contains(taskId)) value.reload(true)
        }
        if (TaskBriefRepository.libraryListDelegate.isInitialized() && TaskBriefRepository.libraryList.contains(taskId)) {
            TaskBriefRepository.libraryList.reload()
        }
        if (TaskBriefRepository.dailyListDelegate.isInitialized() && TaskBriefRepository.dailyList.contains(taskId)) {
            TaskBriefRepository.dailyList.reload()
        }
        if (TaskBriefRepository.featuredListDelegate.isInitialized() && TaskBriefRepository.featuredList.contains(taskId)) {
            TaskBriefRepository.featuredList.reload()
        }
        if (TaskBriefRepository.newListDelegate.isInitialized() && TaskBriefRepository.newList.contains(taskId)) {
            TaskBriefRepository.newList.reload()
        }
        if (TaskBriefRepository.popularListDelegate.isInitialized() && TaskBriefRepository.popularList.contains(taskId)) {
            TaskBriefRepository.popularList.reload(false)
        }
        if (TaskBriefRepository.wallpaperListDelegate.isInitialized() && TaskBriefRepository.wallpaperList.contains(taskId)) {
            TaskBriefRepository.wallpaperList.reload(false)
        }
        if (TaskBriefRepository.jigsawListDelegate.isInitialized() && TaskBriefRepository.jigsawList.contains(taskId)) {
            TaskBriefRepository.jigsawList.reload(false)
        }
        for ((_, value) in TaskBriefRepository.moduleLists) {
            if (value.contains(taskId)) value.reload(false)
        }
        if (TaskBriefRepository.mysteryListDelegate.isInitialized() && TaskBriefRepository.mysteryList.contains(taskId)) {
            TaskBriefRepository.mysteryList.reload(false)
        }
        val searchList = TaskBriefRepository.searchList
        if (searchList.contains(taskId)) {
            searchList.reload("", true)
        }
        TaskBriefRepository.myWorksList.refresh()
        TaskBriefRepository.finishedList.refresh()
    }

    /**
     * Unregisters from the host activity so it no longer calls into a dismissed dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activityListener?.setListener(null)
    }

    /**
     * Deletes the temp video unless an encode finished, and resets the progress bar and video
     * button.
     */
    override fun onPause() {
        super.onPause()
        if (!isVideoReady) {
            deleteTempVideo()
        }
        downloadProgressBar.visibility = View.GONE
        downloadProgressBar.progress = 0
        tvDownloadVideo.isEnabled = true
    }

    /**
     * Each request code reruns the action that asked for permission, which now finds it granted.
     * Only the first result is checked, and a denial does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            1001 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onDownloadClickInternal()
                }
            }
            1002 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Code 1002 reruns the image share.
                    shareImage()
                }
            }
            1003 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareVideoOrRequestPermission()
                }
            }
            1004 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestDownloadPermission()
                }
            }
        }
    }

    /**
     * Binds all views and click handlers. It reads the daily date, closes when the task id is
     * missing, and sets up the watermark variants, the greeting-card message input, the action
     * buttons and the recommend grid with its scroll behaviour.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentActivity = activity ?: return
        dailyDate = arguments?.getString("daily_date") ?: ""
        val taskId = arguments?.getString("extra_id")
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            dismissAllowingStateLoss()
            return
        }
        // The touch listener on the root view receives this fragment along with the activity.
        view.setOnTouchListener(GestureListenerPlaceholder(parentActivity, this))
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }

        // In the watermark-ad variant, type 2 tasks get a 4:3 preview card. The ConstraintSet
        // copies the current constraints, changes only the ratio and writes them back.
        if (FeatureFlags.isWatermarkAdVariant()) {
            if (getCachedTaskType() == 2) {
                containerLayout = view.findViewById(R.id.cl_container)
                val card: CardView? = view.findViewById(R.id.card_preview_container)
                previewCard = card
                val container = containerLayout
                if (container != null && card != null) {
                    val constraintSet = ConstraintSet().apply {
                        clone(container)
                        getConstraint(previewCard!!.id).layout.dimensionRatio = "4:3"
                    }
                    constraintSet.applyTo(container)
                }
            }
        } else if (FeatureFlags.isLiteVariant()) {
            containerLayout = view.findViewById(R.id.cl_container)
        }

        ivPreviewAnimation = view.findViewById(R.id.iv_preview_animation)
        lottiePreviewAnimation = view.findViewById(R.id.lottie_preview_animation)
        tagLabel = view.findViewById(R.id.iv_tag_label)
        ivWaterMark = view.findViewById(R.id.iv_watermark)

        // The close variant hides the watermark on tap, except on wallpapers. The ad variant opens
        // the remove-watermark flow on tap and preloads that ad.
        if (FeatureFlags.isWatermarkCloseVariant() && !isWallpaperTask()) {
            ivWaterMark.setOnClickListener { ivWaterMark.visibility = View.GONE }
            Analytics.logEvent("WaterMark_CloseButton_show")
        } else if (FeatureFlags.isWatermarkAdVariant()) {
            Analytics.logEvent("WaterMark_CloseButton_show")
            ivWaterMark.setOnClickListener(RemoveWatermarkClickListener(this, parentActivity))
            activity?.let {
                if (AdManager.isMaxMediation("remove_watermark")) {
                    AdPlacementManager.loadPlace(it, "remove_watermark", false, false)
                } else {
                    AdManager.preLoadAd(it, "remove_watermark", AD_LOCATIONS_REMOVE_WATERMARK, false)
                }
            }
        }

        val controller: AppCompatImageView? = view.findViewById(R.id.iv_video_controller)
        videoControl = controller
        // The video control toggles between starting and stopping the replay.
        controller?.setOnClickListener {
            if (isPreviewing) stopPreview() else startPreview(task)
        }

        // Sets the control's initial selected state from isPreviewing.
        refreshUi()

        shareLayout = view.findViewById(R.id.cl_share)
        shareIcon = view.findViewById(R.id.iv_share)
        shareText = view.findViewById(R.id.tv_share)

        // Icon, label and container share one handler: greeting cards open the greeting share
        // dialog, and everything else goes through onShareClickInternal.
        val onShare = View.OnClickListener {
            if (isGreetingCard) showShareGreetDialog(getCachedTaskType(), taskId) else onShareClickInternal()
        }
        shareLayout?.setOnClickListener(onShare)
        shareIcon?.setOnClickListener(onShare)
        shareText?.setOnClickListener(onShare)

        if (isGreetingCard) {
            // These ids exist only in the greeting-card layout and are looked up by name;
            // getIdentifier returns 0 when no such id exists.
            val tvLeaveMessageId = resources.getIdentifier("tv_leave_message", "id", parentActivity.packageName)
            val tgCardId = resources.getIdentifier("tg_card", "id", parentActivity.packageName)
            messageInput = view.findViewById(tvLeaveMessageId)
            messageContainer = view.findViewById(tgCardId)

            messageInput?.addTextChangedListener(object : TextWatcher {
                // State for the message box. sizeReduction grows by 2 per step up to 4, and
                // lastModify stacks the text length from before each step so that step can be
                // undone.
                var sizeReduction = 0.0f
                var lastModify = ArrayDeque<Int>()
                var lastLength = 0

                override fun afterTextChanged(s: Editable) {
                    val input = messageInput ?: return
                    val layout = input.layout ?: return
                    val lineCount = layout.lineCount
                    val previousLength = lastLength
                    lastLength = input.text?.length ?: 0

                    // When the text reaches three or more lines, one step is added (at most two)
                    // and the previous length is remembered. For example, if the third line starts
                    // when typing character 41, the length 40 is pushed and the reduction becomes
                    // 2.
                    if (lineCount > 2 && sizeReduction < 4.0f) {
                        sizeReduction += 2.0f
                        lastModify.push(previousLength)
                    } else if (lineCount < 3) {
                        val text = input.text
                        if (text != null) {
                            val length = text.length
                            if (lastModify.size > 0 && lastModify.peek() >= length) {
                                sizeReduction -= 2.0f
                                lastModify.pop()
                            }
                        }
                    }

                    // The card only holds three lines of text.
                    if (lineCount > 3) {
                        // Removing a character inside afterTextChanged runs this callback again
                        // with the shorter text.
                        val editable = input.text
                        editable?.delete(editable.length - 1, editable.length)
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }

        tvContinue = view.findViewById(R.id.tv_continue)
        // Continue, download, restart, video and delete each have an icon and a label with the
        // same handler; the icons may be missing from a layout, so they are nullable.
        tvContinue.setOnClickListener { onContinueClick() }

        downloadIcon = view.findViewById(R.id.iv_download)
        tvDownloadImage = view.findViewById(R.id.tv_download)
        downloadIcon?.setOnClickListener { onDownloadClick() }
        tvDownloadImage.setOnClickListener { onDownloadClick() }

        restartIcon = view.findViewById(R.id.iv_restart)
        tvRestart = view.findViewById(R.id.tv_restart)
        restartIcon?.setOnClickListener { showRestartConfirm() }
        tvRestart.setOnClickListener { showRestartConfirm() }

        downloadVideoIcon = view.findViewById(R.id.iv_download_video)
        tvDownloadVideo = view.findViewById(R.id.tv_download_video)
        downloadVideoIcon?.setOnClickListener { onVideoClick() }
        tvDownloadVideo.setOnClickListener { onVideoClick() }

        deleteIcon = view.findViewById(R.id.iv_delete)
        tvDelete = view.findViewById(R.id.tv_delete)
        deleteIcon?.setOnClickListener { showDeleteConfirm() }
        tvDelete.setOnClickListener { showDeleteConfirm() }

        wallpaperIcon = view.findViewById(R.id.iv_set_as_wallpaper)
        wallpaperText = view.findViewById(R.id.tv_set_as_wallpaper)
        // The set-as-wallpaper controls use the same image share as the share button.
        wallpaperIcon?.setOnClickListener { shareImage() }
        wallpaperText?.setOnClickListener { shareImage() }

        progressView = view.findViewById(R.id.progress_view)
        downloadProgressBar = view.findViewById(R.id.download_progress)

        // Tablets show four recommend columns and phones two.
        val spanCount = if (DeviceUtils.isTablet(parentActivity)) 4 else 2
        // Wallpaper tasks use the wallpaper grid manager. cachedTaskType has already been filled
        // by onCreateView's isWallpaperTask call.
        val layoutManager: GridLayoutManager = if (cachedTaskType == 1) {
            WallpaperRecommendListGridLayoutManager(parentActivity, spanCount)
        } else {
            GridLayoutManager(parentActivity, spanCount)
        }

        layoutManager.orientation = RecyclerView.VERTICAL
        // The header at position 0 and any banner or transfer item span the full width. Outside
        // wallpapers, the last item does too; for example, with two columns and ten items,
        // positions 0 and 9 take both columns.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (isWallpaperTask()) {
                    if (position == 0 || recommendAdapter?.isBannerOrTransfer(position) == true) spanCount else 1
                } else {
                    if (position == 0 || (recommendAdapter != null && position == recommendAdapter!!.itemCount - 1) || recommendAdapter?.isBannerOrTransfer(position) == true) spanCount else 1
                }
            }
        }

        recommendList = view.findViewById(R.id.rv_recommend_list)
        wholeScreenMask = view.findViewById(R.id.v_whole_screen_mask)
        // Swallows clicks so they don't reach the views underneath.
        wholeScreenMask?.setOnClickListener { }

        val header: ConstraintLayout? = view.findViewById(R.id.cl_wallpaper_recommend_list_header)
        recommendHeader = header
        header?.visibility = if (PaintingApplication.isRecommendEnabled()) View.VISIBLE else View.GONE

        // Drags on this helper view scroll the recommend list by the same distance. Fling velocity
        // is negated because the detector's velocity and its scroll distance have opposite signs
        // for the same finger movement.
        scrollHelper = view.findViewById(R.id.v_wallpaper_scroll_helper)

        val gestureDetector = GestureDetector(parentActivity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                recommendList?.scrollBy(0, distanceY.roundToInt())
                return super.onScroll(e1, e2, distanceX, distanceY)
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                recommendList?.fling(0, -velocityY.roundToInt())
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        })

        // Returns the detector's result, so touches are consumed only when a gesture was handled.
        scrollHelper?.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

        // The adapter gets the task type, and its clicks go to openRecommendTask.
        recommendAdapter = UnlockTaskAdapter(parentActivity.applicationContext, getCachedTaskType()).apply {
            onItemClickListener = recommendClickListener
        }

        recommendList?.let { rv ->
            rv.layoutManager = layoutManager
            rv.addItemDecoration(
                ItemSpacing(spanCount, 1, rv.resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin))
            )
            rv.adapter = recommendAdapter

            // Only for wallpapers with a loaded task: once the list scrolls, the action buttons
            // hide, the header slides up and the mask blocks taps on the views below.
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (cachedTaskType != 1) return
                    val executeStatus = task?.executeStatus ?: return
                    val verOffset = recyclerView.computeVerticalScrollOffset()
                    // Buttons show only at offset 0. Finished tasks toggle their share, download
                    // and video buttons; unfinished tasks toggle Continue.
                    val visibility = if (verOffset > 0) View.GONE else View.VISIBLE
                    restartIcon?.visibility = visibility
                    tvRestart.visibility = visibility
                    deleteIcon?.visibility = visibility
                    tvDelete.visibility = visibility
                    if (executeStatus == ExecuteStatus.Done) {
                        downloadIcon?.visibility = visibility
                        tvDownloadImage.visibility = visibility
                        shareIcon?.visibility = visibility
                        shareText?.visibility = visibility
                        wallpaperIcon?.visibility = visibility
                        wallpaperText?.visibility = visibility
                        downloadVideoIcon?.visibility = visibility
                        tvDownloadVideo.visibility = visibility
                    } else {
                        tvContinue.visibility = visibility
                    }
                    // The header moves up with the scroll, capped at the screen height minus 220
                    // dp. For example, on a 2000 px screen with 220 dp equal to 660 px, the cap is
                    // 1340: an offset of 500 moves it by 500, and an offset of 1600 moves it by
                    // 1340.
                    val maxHeaderOffset = rv.context.resources.displayMetrics.heightPixels - DensityUtil.dpToPx(220.0f).roundToInt()
                    recommendHeader?.translationY = -(if (verOffset <= maxHeaderOffset) verOffset else maxHeaderOffset).toFloat()
                    recommendHeader?.isSelected = verOffset > 0
                    wholeScreenMask?.visibility = if (verOffset > 0) View.VISIBLE else View.GONE
                }
            })
        }

        // The scroll-down hint uses the dark image assets in the dark and night themes, and a tap
        // scrolls the list by one view height.
        view.findViewById<LottieAnimationView>(R.id.la_scroll_down)?.let { lottieView ->
            if (FeatureFlags.isDarkThemeVariant()) {
                lottieView.setImageAssetsFolder("finish_scroll_down_dark/")
            } else if (FeatureFlags.isNightThemeVariant()) {
                lottieView.setImageAssetsFolder("finish_scroll_down_dark/")
            }
            lottieView.setOnClickListener {
                view.findViewById<RecyclerView>(R.id.rv_recommend_list)?.smoothScrollBy(0, view.height)
            }
        }

        // Preloads the "continue" placement only when remote config enables it.
        if (FirebaseRemoteConfigManager.getInstance(parentActivity).isContinueAdPreloadEnabled()) {
            AdPlacementManager.loadPlace(parentActivity, "continue", false, false)
        }

        // Runs last so the lite variant overrides the visibility set above.
        updateButtonVisibility()
    }

    /**
     * Type 1 from getCachedTaskType marks a wallpaper task.
     */
    fun isWallpaperTask(): Boolean {
        return getCachedTaskType() == 1
    }

    /**
     * Preloads, rather than shows, the "continue" interstitial. It is called in onCreate and after
     * each download ad closes, so the next ad can be ready.
     */
    fun showAd() {
        val parentActivity = activity ?: return
        if (AdManager.isMaxMediation(adPlacement)) {
            AdPlacementManager.loadPlace(parentActivity, adPlacement, false, false)
        } else {
            AdManager.preLoadAd(parentActivity, adPlacement, continueAdLocations, false)
        }
    }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled, shown on the activity's fragment
     * manager. Confirming deletes the task, if one is loaded, and closes this dialog; cancelling
     * does nothing.
     */
    fun showDeleteConfirm() {
        val parentActivity = activity ?: return
        val fragmentManager = parentActivity.supportFragmentManager
        val dialog = DeleteConfirmDialogFragment()
        dialog.isCancelable = false
        dialog.listener = object : DeleteConfirmDialogFragment.DeleteConfirmListener {
            override fun onConfirm() {
                task?.let { taskModel.deleteTask(it.id) }
                dismissAllowingStateLoss()
            }

            override fun onCancel() {
            }
        }
        dialog.show(fragmentManager, "delete_confirm")
    }

    /**
     * The lite variant always saves the still picture. Otherwise only finished tasks download: the
     * GIF when a Lottie preview exists, the still picture when not. The analytics event is logged
     * in every case.
     */
    fun onDownloadClick() {
        val currentTask = task
        if (currentTask != null) {
            if (FeatureFlags.isLiteVariant()) {
                onDownloadClickInternal()
            } else if (currentTask.executeStatus == ExecuteStatus.Done) {
                if (hasLottiePreview) {
                    requestDownloadPermission()
                } else {
                    onDownloadClickInternal()
                }
            }
        }
        val eventName = "MyWorks" + getWindowSuffix() + "_onClick"
        val params = Bundle()
        params.putString("button", "download")
        Analytics.logEvent(params, eventName)
    }

    /**
     * The video can be made for any task not still processing in the lite variant, and only for
     * finished tasks otherwise; the click is always logged.
     */
    fun onVideoClick() {
        val currentTask = task
        if (currentTask != null) {
            val isAvailable = if (FeatureFlags.isLiteVariant()) {
                currentTask.executeStatus != ExecuteStatus.Processing
            } else {
                currentTask.executeStatus == ExecuteStatus.Done
            }
            if (isAvailable) {
                shareVideoOrRequestPermission()
            }
        }
        val eventName = "MyWorks" + getWindowSuffix() + "_onClick"
        val params = Bundle()
        params.putString("button", "video")
        Analytics.logEvent(params, eventName)
    }

    /**
     * Confirming restarts the task and, once the restart calls back, reopens it in the painting
     * screen through onContinueClick. The restart event is logged even without a task.
     */
    fun showRestartConfirm() {
        val parentActivity = activity ?: return
        val fragmentManager = parentActivity.supportFragmentManager
        val dialog = TaskRestartDialog()
        dialog.isCancelable = false
        dialog.listener = object : TaskRestartDialog.Listener {
            override fun onConfirm() {
                task?.let { currentTask ->
                    model.restartTask(currentTask.id) { onContinueClick() }
                }
                val eventName = "MyWorks" + getWindowSuffix() + "_onClick"
                val params = Bundle()
                params.putString("button", "restart")
                Analytics.logEvent(params, eventName)
            }

            override fun onCancel() {
            }
        }
        dialog.show(fragmentManager, "restart_confirm")
    }

    /**
     * With a Lottie preview, the animated GIF is built on an IO thread and the main-thread
     * observer shares it; otherwise the still picture is shared. Loading is shown without locking
     * greeting-card controls.
     */
    fun onShareClickInternal() {
        if (task != null) {
            if (hasLottiePreview) {
                val parentActivity = activity
                val currentTask = task
                if (parentActivity != null && currentTask != null) {
                    hideLoadingAndDisable(false)
                    val animGif = PaintingTask.getAnimGif(parentActivity, currentTask.id)
                    Completable.fromCallable(AnimGifSource(animGif, parentActivity, currentTask))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(GifShareObserver(parentActivity, this))
                }
            } else {
                shareImage()
            }
        }
        val eventName = "MyWorks" + getWindowSuffix() + "_onClick"
        val params = Bundle()
        params.putString("button", "share")
        Analytics.logEvent(params, eventName)
    }

    /**
     * Shows the Lottie preview of the finished task. If it is already loaded, it only becomes
     * visible. Otherwise the animation JSON and image folder are loaded, and the composition is
     * handed to the listeners, which receive this fragment. A missing data file hides the Lottie
     * view instead.
     */
    fun loadPreviewAnimation(taskId: String) {
        val parentActivity = activity ?: return
        if (hasLottiePreview) {
            lottiePreviewAnimation.visibility = View.VISIBLE
            return
        }

        val animDataFile = File(PaintingTask.getAnimData(parentActivity, taskId))
        val animDataStream = try {
            FileInputStream(animDataFile)
        } catch (exception: FileNotFoundException) {
            lottiePreviewAnimation.visibility = View.GONE
            return
        }
        val animImagesFolder = PaintingTask.getAnimImagesFolder(parentActivity, taskId)
        lottiePreviewAnimation.setImageAssetDelegate(CallbackAdapter(animImagesFolder, 12))
        // The task id is the composition's cache key, so the same task's animation can be reused
        // from Lottie's cache.
        val lottieTask = LottieCompositionFactory.fromJsonInputStream(animDataStream, taskId)
        lottieTask.addListener(LottieCompositionListener(this, animImagesFolder))
        lottieTask.addFailureListener(AnimationFailureListener(this))
    }

    /**
     * Shares the still picture. The work runs on an IO thread with greeting-card controls locked,
     * and loading is hidden on both success and failure. The subscription is kept for onDestroy.
     */
    fun shareImage() {
        val parentActivity = activity ?: return
        val currentTask = task ?: return
        hideLoadingAndDisable(true)
        val taskType = getCachedTaskType()
        Completable.fromCallable(ShareImageSource(parentActivity, this, taskType, currentTask))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onComplete() {
                    hideLoading()
                }

                override fun onError(e: Throwable) {
                    hideLoading()
                }
            })
    }

    /**
     * Shares the video through the system chooser when the activity is still alive. The file is
     * exposed through a FileProvider content URI, so the receiving app can read it from the
     * external cache.
     */
    fun shareVideo(filePath: String) {
        activity?.let {
            if (!ContextUtils.isAlive(it)) {
                return
            }
            val videoFile = File(filePath)
            val uri = FileProvider.getUriForFile(it, getFileProviderAuthority(it), videoFile)
            ShareCompat.IntentBuilder(it)
                .setStream(uri)
                .setType("video/mp4")
                .setChooserTitle("Share video...")
                .startChooser()
        }
    }

    /**
     * Shows the loading overlay. With true, a greeting card also hides its video control and
     * disables its message input, and remembers a visible watermark in isWatermarkPending until
     * hideLoading.
     */
    fun hideLoadingAndDisable(isEnable: Boolean) {
        progressView.visibility = View.VISIBLE
        if (isGreetingCard && isEnable) {
            videoControl?.visibility = View.INVISIBLE
            messageInput?.isEnabled = false
            if (ivWaterMark.visibility != View.GONE) {
                isWatermarkPending = true
            }
        }
    }
}
