package com.norsalix.art.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bluelinelabs.logansquare.LoganSquare
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvonix.lib.ActionClickListener
import com.ixvonix.lib.AdConfig
import com.ixvonix.lib.AdSpace
import com.ixvonix.lib.AdSpaces
import com.ixvonix.lib.RecommendItem
import com.ixvonix.lib.AdCallbacks
import com.ixvonix.lib.AdLocationProvider
import com.ixvonix.lib.AnimGifShareAction
import com.ixvonix.lib.RepositoryProvider
import com.ixvonix.lib.AppStateViewModel
import com.ixvonix.lib.AppStateViewModelFactory
import com.ixvonix.lib.AppUtils
import com.ixvonix.lib.ArrowClickListener
import com.ixvonix.lib.BillingStateObserver
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ChapterCompleteHandler
import com.ixvonix.lib.ChapterCompleteViewModel
import com.ixvonix.lib.ChapterPopupCloseListener
import com.ixvonix.lib.CollectViewModel
import com.ixvonix.lib.CollectViewModelFactory
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.completable.CompletableObserveOn as CompletableObservedOn
import com.airbnb.lottie.LottieCompositionFactory
import com.norsalix.art.model.Constellation
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.ContinueAdCallback
import com.ixvonix.lib.DailyQuestFadeListener
import com.ixvonix.lib.DailyTaskViewModel
import com.ixvonix.lib.DensityUtil
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.DiscoverPopupCloseListener
import com.ixvonix.lib.DiscoverPopupShowRunnable
import com.ixvonix.lib.DownloadAnimAction
import com.ixvonix.lib.DownloadImageSource
import com.ixvonix.lib.DownloadClickListener
import com.ixvonix.lib.EnterTransitionListener
import com.ixvonix.lib.EventRewardObserver
import com.ixvonix.lib.EventRewardViewModel
import com.ixvonix.lib.EventRewardViewModelFactory
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.FeatureConfig
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FileUtils
import com.ixvonix.lib.FinishAdCallback
import com.ixvonix.lib.FinishClickListener
import com.ixvonix.lib.FinishDataObserver
import com.ixvonix.lib.FinishPageObserver
import com.ixvonix.lib.GestureTouchListener
import com.ixvonix.lib.GreetCheckListener
import com.ixvonix.lib.GridSpacingDecoration
import com.ixvonix.lib.HintAnimationListener
import com.ixvonix.lib.ImageAssetLoader
import com.ixvonix.lib.LeaveMessageWatcher
import com.ixvonix.lib.LottieHideListener
import com.ixvonix.lib.MainThreadScheduler
import com.ixvonix.lib.MaskClickListener
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.TaskActivityClickListener
import com.ixvonix.lib.OnCheckClickListener
import com.ixvonix.lib.PaintingAnimUiRunnable
import com.ixvonix.lib.PermissionUtils
import com.ixvonix.lib.TaskFinishedClickListener
import com.ixvonix.lib.PopupCloseClickListener
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.PreviewClickListener
import com.ixvonix.lib.PreviewCompositionFailureListener
import com.ixvonix.lib.PreviewCompositionListener
import com.ixvonix.lib.PreviewSetupRunnable
import com.ixvonix.lib.RateUsDialogManager
import com.ixvonix.lib.RecommendViewModel
import com.ixvonix.lib.RecommendViewModelFactory
import com.ixvonix.lib.RecordClickListener
import com.ixvonix.lib.RecordTaskFinishBlock
import com.norsalix.art.activity.model.RewardViewModel
import io.reactivex.disposables.Disposable as RxDisposable
import io.reactivex.schedulers.Schedulers as RxSchedulers
import com.ixvonix.lib.ScaleEndListener
import com.ixvonix.lib.ShareAnimObserver
import com.ixvonix.lib.ShareClickListener
import com.ixvonix.lib.ShareGreetListener
import com.ixvonix.lib.ShareImageAction
import com.ixvonix.lib.ShareImageObserver
import com.ixvonix.lib.ShareUtils
import io.reactivex.SingleOnSubscribe as SingleEmitterSource
import io.reactivex.SingleEmitter
import io.reactivex.internal.operators.single.SingleCreate as SingleFromEmitter
import io.reactivex.internal.operators.single.SingleObserveOn as SingleObservedOn
import com.ixvonix.lib.SingleResultObserver
import com.ixvonix.lib.StateObserver
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.TaskAnimEndRunnable
import com.ixvonix.lib.TaskDetailViewModel
import com.ixvonix.lib.TaskDetailViewModelFactory
import com.ixvonix.lib.TaskFinishObserver
import com.ixvonix.lib.TaskFinishSource
import com.ixvonix.lib.TaskFinishedRecommendAdapter
import com.ixvonix.lib.PreviewGenerator
import com.ixvonix.lib.TaskInfoObserver
import com.ixvonix.lib.TaskRecordObserver
import com.ixvonix.lib.TaskRecordViewModel
import com.ixvonix.lib.TaskRecordViewModelFactory
import com.ixvonix.lib.TaskRewardHandler
import com.ixvonix.lib.TaskRewardViewModel
import com.ixvonix.lib.TaskRewardViewModelFactory
import com.ixvonix.lib.TaskStateViewModel
import com.ixvonix.lib.TodayTaskCountCheck
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.TranslationUpdateListener
import com.ixvonix.lib.ActionRunnable2
import com.ixvonix.lib.UnlockListObserver
import com.ixvonix.lib.UserPropertyUtil
import com.ixvonix.lib.VideoControllerClickListener
import com.ixvonix.lib.VideoEncoder
import com.ixvonix.lib.ViewModelUtils
import com.ixvonix.lib.WallpaperClickListener
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.BaseDialog
import com.norsalix.art.activity.fragment.ConstellationFinishDialog
import com.norsalix.art.activity.fragment.GreetGuideDialog
import com.norsalix.art.activity.fragment.ShareGreetDialog
import com.norsalix.art.activity.fragment.SwimRewardDialog
import com.norsalix.art.ad.AdManager
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.CollectDialogViewModel
import com.norsalix.art.model.CollectDialogViewModelFactory
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.Group
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.model.TaskFinishRecord
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.JourneyTheme
import com.norsalix.art.view.LoadingView
import com.norsalix.art.view.RewardNotifyView
import com.norsalix.art.view.WallpaperRecommendListGridLayoutManager
import com.norsalix.art.viewmodel.CurrentDailyTask
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.activity.ComponentActivity
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.FlagStore
import com.ixvonix.lib.TaskStore
import com.norsalix.art.activity.fragment.FallbackDialogFragment
import com.norsalix.art.activity.fragment.UnlockDialogFragment
import android.os.Handler
import androidx.fragment.app.DialogFragment
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.ActivityTaskCallable
import com.ixvonix.lib.AdSettings
import com.ixvonix.lib.AnalyticsTracker
import com.ixvonix.lib.CallableSingle
import com.ixvonix.lib.DebugFlags2
import com.ixvonix.lib.FailureState
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.TaskPoster
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.TaskStatusObserver
import com.norsalix.art.activity.fragment.DiamondConfirmDialog
import com.norsalix.art.activity.fragment.NewCardListFragment
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment
import com.norsalix.art.activity.fragment.UgcPreviewDialog
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.model.ExecuteStatus
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import androidx.lifecycle.ViewModelLazy
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.TaskUnlocks

/**
* 任务完成后弹窗推荐活动
*/
class TaskFinishedWithRecommendListActivity : BaseActivity() {

    var ivPreviewNext2: AppCompatImageView? = null
    var isPreviewReady = false
    var cardNext1: CardView? = null
    var cardNext2: CardView? = null
    var isCreatingVideoStarted = false
    var tgCard: ConstraintLayout? = null
    /**
     * True while the replay timer runs. startPaintingAnimation refuses to start a second timer
     * while it is set, the timer task reads it on its own thread and cancels itself once it turns
     * false, and onStop uses it to decide whether needReplay must be set.
     */
    var isAnimating = false
    /** Set by the first downward scroll of the list, which logs FinishedRecommendList_onCreate once. */
    var isRecommendListLogged = false
    var tvLeaveMessage: AppCompatEditText? = null
    /**
     * Set by onStop when it interrupts a running replay; onStart then calls startPaintingAnimation
     * again, which continues from the current animFrameIndex because stopping does not reset that
     * index.
     */
    var needReplay = false
    var tvShare: AppCompatTextView? = null
    /**
     * The java.util.Timer driving the replay; its task runs on the timer's own background thread.
     * stopPaintingAnimation and onDestroy cancel, purge and null it, and each replay start creates
     * a fresh one.
     */
    var animationTimer: Timer? = null
    var tvDownloadVideo: AppCompatTextView? = null
    var isShareReady = false
    var ivPreviewAnimation: AppCompatImageView? = null
    var isRecommendLoaded = false
    var ivPreviewMask: AppCompatImageView? = null
    /**
     * Latches after the first full pass through checkDailyQuest, so the quest reward screen is
     * opened at most once per activity instance even if checkDailyQuest is called again.
     */
    var isDailyQuestChecked = false
    var dailyQuestLayout: ConstraintLayout? = null
    /**
     * moduleKey, nextTaskBrief and currentGroup work as a set: only when all three are non-null
     * does finishAndNavigate open the module's next-task screen, and onContinue then skips the
     * continue ad and navigates directly.
     */
    var moduleKey: String? = null
    /**
     * Weak reference to the finished bitmap, filled on an IO thread by setPreviewImage. The replay
     * and the video export read it from background threads and must cope with get() returning null
     * once the bitmap has been collected; onDestroy recycles the bitmap and drops the reference.
     */
    var finishImageRef: WeakReference<Bitmap>? = null
    var nextTaskBrief: PaintingTaskBrief? = null
    var ivTagLabel: AppCompatImageView? = null
    var currentGroup: Group? = null
    @JvmField var ivWatermark: AppCompatImageView? = null
    /**
     * Chooses between the animation and still-image paths: onDownloadClick calls downloadAnimation
     * instead of downloadImage, onShareClick shares the animated GIF, and loadPreviewAnimation
     * only shows the Lottie view.
     */
    var isAnimationTask = false
    var ivVideoController: AppCompatImageView? = null
    /**
     * Set in onHeaderReady when the finish ad should be shown but was not loaded yet.
     * showContinueAd checks it first, so a finish ad that has finished loading in the meantime is
     * shown in place of the continue ad.
     */
    var needShowFinishAd = false
    var tvDiamondCount: AppCompatTextView? = null
    var tvAnimDiamondCount: AppCompatTextView? = null
    var ivHintLight: ImageView? = null
    var hintAnimationLayout: RelativeLayout? = null
    /**
     * When true, openRecommendTask skips the unlock-ad gate and opens the task directly, even for
     * tasks not in unlockedTasks.
     */
    var skipUnlockAd = false
    var tvHintCount: AppCompatTextView? = null
    /**
     * Set once the continue ad has actually been shown. When the user returns from the ad, onStart
     * sees it and calls finishAndNavigate instead of resuming the replay, so the page closes
     * behind the ad.
     */
    var continueAdShown = false
    var tvFloatingContinue: AppCompatTextView? = null
    /**
     * Holds whichever countdown the unlock flows started while waiting for an ad to load; each
     * flow overwrites it with its own timer before calling start.
     */
    var countDownTimer: CountDownTimer? = null
    var ivFloatingContinue: AppCompatImageView? = null
    var pendingBrief: PaintingTaskBrief? = null
    var wholeScreenMask: View? = null
    var wallpaperHeaderLayout: ConstraintLayout? = null
    /**
     * True when this task's id equals the stored greeting-card task id. It enables the
     * leave-message field and card group in onHeaderReady, adds the greeting fields to the click
     * analytics, and makes onSaveStart and onSaveEnd hide and restore the video controller.
     */
    var isGreetingCard = false
    var wallpaperScrollHelper: View? = null
    var isRewardClaimed = false
    /**
     * Assigned in onCreate before the adapter is attached; the gesture forwarding, the guide click
     * and the header callbacks all scroll or post through it, so none of them may run earlier.
     */
    lateinit var rvFinishWithRecommendTaskList: RecyclerView
    /**
     * Remembers that the watermark was visible when a greeting-card save began; onSaveEnd clears
     * it again after the save.
     */
    var hideWatermarkOnSave = false
    /**
     * Doubles as the busy indicator: onBackPressed ignores back presses while it is visible, and
     * both saves and ad waits show it through setLoadingAdVisible.
     */
    lateinit var loadingAdView: LoadingView
    /**
     * Animated view that onScaleChanged positions over the pressed card, plays from the start and
     * hides again after 500 ms.
     */
    lateinit var collectView: ItemClickCollectView
    var isGreetShown = false
    var recommendAdapter: TaskFinishedRecommendAdapter? = null
    /**
     * Latched to true once an unlock ad has been shown or, on the Max path of requestUnlockAd,
     * requested; the OR-assignments in the controller never turn it back to false.
     */
    var isUnlockShown = false
    var rewardMask: View? = null
    var isNavigating = false
    /**
     * Assigned in onHeaderReady from the activity layout; reading it before that callback throws
     * UninitializedPropertyAccessException.
     */
    lateinit var badgeQuestGuide: View
    var ivGifCongratulations: AppCompatImageView? = null
    var clBottomContainer: View? = null
    /**
     * Assigned only by initTaskModel, and only when the intent carries a non-empty extra_id;
     * openRecommendTask, the controller and the rest of onHeaderReady all depend on that having
     * happened.
     */
    lateinit var model: TaskDetailViewModel
    /**
     * Created in onHeaderReady with a factory keyed by the current task id; its record LiveData
     * drives TaskRecordObserver.
     */
    lateinit var taskRecordViewModel: TaskRecordViewModel
    var previewCallback: (() -> Unit)? = null
    var clContainer: ConstraintLayout? = null
    /**
     * billingViewModel and billingModel are both obtained from ViewModelProvider(this) for the
     * same class, so within this activity they refer to one instance; only billingViewModel's
     * LiveData are observed here.
     */
    lateinit var billingViewModel: BillingViewModel
    var previewTarget: PreviewLoadTarget? = null
    var ivHeader: AppCompatImageView? = null
    /**
     * Assigned in onHeaderReady. checkDailyQuest passes its current diamond count to the coin
     * bonus screen, and onItemAction asks it whether a priced task can be afforded.
     */
    lateinit var diamondViewModel: DiamondViewModel
    /**
     * Assigned in onHeaderReady; showWatchAdUnlock takes the reward dialog route instead of a
     * direct ad whenever it reports a ticket.
     */
    lateinit var adTicketViewModel: AdTicketViewModel
    /**
     * Set when the header entrance AnimatorSet ends or is cancelled. For pageType 0 the replay
     * will not start before this is true; other page types ignore it.
     */
    var isHeaderAnimEnded = false
    var ivPreviewBg: AppCompatImageView? = null
    lateinit var appStateViewModel: AppStateViewModel
    /**
     * True between onStart and onStop, so the replay only starts while the activity is visible.
     */
    var isStarted = false
    var lottiePreviewAnimation: LottieAnimationView? = null
    /**
     * Assigned in onCreate only when recommendations are requested or the bottom-panel style is
     * on.
     */
    lateinit var recommendViewModel: RecommendViewModel
    /**
     * From the extra_type extra. 1 selects the wallpaper layout, where the action views live in
     * the activity layout and the span rules differ; 2 forces a 4:3 preview background; 0 is the
     * default and makes the replay wait for the header animation.
     */
    var pageType = 0
    var shimmerViewContainer: ShimmerFrameLayout? = null
    lateinit var taskStateViewModel: TaskStateViewModel
    var dailyQuestFadeAnimator: ObjectAnimator? = null
    var lottieBg: LottieAnimationView? = null
    lateinit var billingModel: BillingViewModel
    /**
     * Subscription of the running video export, kept so onDestroy can dispose it.
     */
    var videoDisposable: RxDisposable? = null
    var lottieFore: LottieAnimationView? = null
    var ivDownloadVideo: AppCompatImageView? = null
    /**
     * Brief of the finished task. Its taskType selects the analytics page name (1 means wallpaper)
     * and the closing logo of the exported video (1 wallpaper, 2 landscape, anything else the
     * default).
     */
    var taskBrief: PaintingTaskBrief? = null
    var tvContinue: AppCompatTextView? = null
    var loadingContinue: View? = null
    /**
     * The finished task. Download and share buttons start disabled while it is null, and the
     * replay, the video export and the share all return early or emit an error without it.
     */
    var paintingTask: PaintingTask? = null
    var tvMoreFeatures: AppCompatTextView? = null
    /**
     * Next position in sectionIndices for the replay. The timer thread advances it, and
     * startPaintingAnimation only runs while it is below sectionIndices.size and does not reset
     * it, so a stopped replay resumes where it left off.
     */
    var animFrameIndex = 0
    var pendingCount = 0
    var viewMenu: View? = null
    /**
     * Renders individual replay frames from the task; released and nulled in onDestroy, and the
     * timer task checks it for null on each tick.
     */
    var frameRenderer: PreviewGenerator? = null
    var tvSetAsWallpaper: AppCompatTextView? = null
    var ivDownload: AppCompatImageView? = null
    var selectedPosition = 0
    @JvmField var tvDownload: AppCompatTextView? = null
    var disposable: RxDisposable? = null
    var ivShare: AppCompatImageView? = null
    var downloadProgress: ProgressBar? = null
    var tvNextTitle: AppCompatTextView? = null
    var ivPreviewNext1: AppCompatImageView? = null
    /**
     * Cancellation flag for the video export. The encoder loops on the io thread check it before
     * each frame and release everything when it turns false; onPause, onDestroy and the error
     * callback clear it.
     */
    var isCreatingVideo = false
    /**
     * Set after a successful export. While it is true and the cache file exists, createShareVideo
     * shares the file again instead of re-encoding, and onPause keeps the cache file.
     */
    var isVideoCreated = false

    /**
     * Resolved lazily on first access from this activity's ViewModelStore with the default factory
     * and creation extras, the same wiring the viewModels() delegate uses.
     */
    val dailyViewModel: DailyTaskViewModel by ViewModelLazy(DailyTaskViewModel::class, ViewModelStoreProvider(this), DefaultViewModelFactoryProvider(this), CreationExtrasProvider(this))
    /**
     * Briefs shown in the two next-task cards; showNextPreviews fills card 1 from index 0 and card
     * 2 from index 1 and hides any card without a brief.
     */
    var nextTaskBriefs = ArrayList<PaintingTaskBrief>()
    /**
     * Section indexes the replay draws in order, one per timer tick; its size also sets the tick
     * period in startPaintingAnimation.
     */
    var sectionIndices = ArrayList<Int>()
    /**
     * Cleared while the coin bonus screen is open so the replay stays stopped; onActivityResult
     * sets it back when that screen returns RESULT_OK for request 1001.
     */
    var canPlayAnimation = true
    /**
     * Source tag passed to model.recordUnlock and on to openRecommendTask when the controller
     * opens a recommended task.
     */
    var unlockFrom = ""
    var extraMessage = ""
    val showRecommend = true
    /**
     * Ids of tasks currently being prepared; openRecommendTask and showTaskDetail refuse to act on
     * them and only log. Insertion order is kept.
     */
    val processingTaskIds = LinkedHashSet<String>()
    /**
     * Tasks already unlocked. A match by taskId lets openRecommendTask skip the unlock ad and lets
     * onItemAction open a priced task without asking for diamonds.
     */
    var unlockedTasks = ArrayList<UnlockTaskInfo>()
    /**
     * The from extra. gallery, my_works_restart and my_works_continue make finishAndNavigate store
     * the theme in preferences instead of opening a follow-up screen, and journey makes onContinue
     * go straight to finishAndNavigate.
     */
    var fromSource = ""

    /** The last share's result and the share views that MultiActionClickListener case 1 resets. */
    @JvmField var shareResult: Any? = null
    @JvmField var shareMode = 0
    @JvmField var shareLayoutHolder: com.ixvonix.lib.ShareLayoutHolder? = null
    @JvmField var tvAction: TextView? = null
    @JvmField var actionContainer: View? = null

    fun resetShareState() {
        shareResult = null
    }

    /**
     * Only stores the mode; no view is changed by this method.
     */
    fun updateShareView(mode: Int) {
        shareMode = mode
    }

    /** Opens a task in the painting screen, passing on where the user came from. */
    fun startPaintingTask(from: String, taskId: String) = startActivity(PaintingTaskActivity.createIntent(this, taskId, from))

    fun showUnavailable() = Toast.makeText(this, R.string.task_unavailable, Toast.LENGTH_SHORT).show()
    /**
     * The remote enter-ad switch: when it is on together with the enter-ad unlock feature, the
     * enter ad decides how a recommended task is unlocked.
     */
    val shouldControlUnlockMode: Boolean
        get() = FirebaseRemoteConfigManager.getInstance(this).isEnterAdEnabled()
    /**
     * The finish-detail ad space. onHeaderReady shows it once if it is loaded, showContinueAd
     * gives it a second chance, onResume and onPause toggle its active flag and onDestroy destroys
     * it.
     */
    val finishAd = AdSpaces.finishDetailSpace.value as AdSpace
    /**
     * The single controller instance; onHeaderReady hands it to the adapter, onContinue uses it
     * for the continue-reward flow and GoClickedListener uses it for unlock ads.
     */
    val continueRewardListener = RecommendTaskController(this)
    val greetCheckListener: OnCheckClickListener by lazy { GreetCheckListener(this) }
    /**
     * Run when an unlock attempt fails. The default shows a toast; onContinue swaps in a lambda
     * that shows the continue ad instead, and nothing in this class swaps it back.
     */
    @JvmField
    var unlockFailCallback: () -> Unit = {
        ToastHelper.makeText(this, R.string.toast_message_unlock_fail, 0).show()
    }
    /**
     * True until the first download interstitial closes. After that closeListener clears it, so
     * later downloads in this activity run immediately without an ad.
     */
    var needShowDownloadAd = true
    /**
     * The download interstitial reuses the continue placement name and continueAdLocations, so
     * download and continue ads draw from the same slots.
     */
    val adLocation = "continue"
    val adPlacements: MutableList<RecommendItem?> = continueAdLocations
    /**
     * The download work waiting for the interstitial. It is run by the ad's close callback or
     * directly when no ad is shown, and each path that runs it resets it to a no-op so the same
     * download is not run twice.
     */
    var pendingDownloadAction: () -> Unit = {}
    /**
     * Looked up lazily through ViewModelUtils and may be null; the chapter-complete observer and
     * refresh are skipped when it is missing.
     */
    val chapterCompleteViewModel: ChapterCompleteViewModel? by lazy {
        ViewModelUtils.get(ChapterCompleteViewModel::class.java, this)
    }

    /**
     * Requires a non-empty extra_id. It creates the TaskDetailViewModel for that id, observes its
     * task info and unlock list, and looks up the download progress bar in the adapter header, so
     * it has to run after the header exists; onHeaderReady calls it there. Without an id the
     * activity navigates on and finishes instead.
     */
    fun initTaskModel() {
        val stringExtra = intent.getStringExtra("extra_id")
        if (stringExtra != null && !TextUtils.isEmpty(stringExtra)) {
            // Obtained from the default provider and handed to UnlockListObserver together with
            // the unlock list.
            val rewardViewModel = ViewModelProvider(this).get(RewardViewModel::class.java)
            model = ViewModelProvider(this, TaskDetailViewModelFactory(application, stringExtra))
                .get(TaskDetailViewModel::class.java)
            model.taskInfo.observe(this, TaskInfoObserver(0, this, stringExtra))
            downloadProgress = recommendAdapter?.findHeaderView(R.id.download_progress) as ProgressBar?
            val unlockList = model.unlockList
            unlockList.observe(this, UnlockListObserver(unlockList, this, stringExtra, rewardViewModel))
            return
        }
        finishAndNavigate()
    }

    /**
     * Shares an exported MP4 through the system chooser; does nothing when ContextUtils reports
     * the activity as no longer alive.
     */
    fun shareVideo(path: String) {
        if (!ContextUtils.isActivityAlive(this)) {
            return
        }
        val file = File(path)
        // The file is exposed as a content URI under this app's FileProvider authority;
        // FileProvider.getUriForFile throws IllegalArgumentException if the path lies outside the
        // paths configured for that authority.
        val uriForFile = FileProvider.getUriForFile(this, ShareUtils.getFileProviderAuthority(this), file)
        ShareCompat.IntentBuilder(this)
            .addStream(uriForFile)
            .setType("video/mp4")
            .setChooserTitle("Share video...")
            .startChooser()
    }

    fun setLoadingAdVisible(show: Boolean) {
        loadingAdView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Shows the ad that precedes leaving the page. Every branch either passes adCallback to an ad
     * or calls its onClosed at once, so the continue flow proceeds with or without an ad.
     * Preference order: the finish ad if it is still owed and loaded, then the continue placement
     * through the Max path or the generic AdManager path.
     */
    fun showContinueAd(unlockCallback: UnlockAdCallback?) {
        val adCallback = ContinueAdCallback(unlockCallback, this)
        if (!AdConfig.isAdEnabled) {
            adCallback.onClosed()
        } else if (needShowFinishAd && finishAd.needLoad(true) && finishAd.isLoaded()) {
            finishAd.show(this, adCallback)
        } else if (FlagStore.getBoolean(this, "ad_continue", true)) {
            var shown = false
            // Under Max mediation the placement manager decides readiness of the continue place;
            // otherwise AdManager checks each of continueAdLocations.
            if (AdManager.isMaxMediation("continue")) {
                if (AdPlacementManager.isPlaceReady("continue")) {
                    AdPlacementManager.showPlace(adCallback, "continue", false)
                    shown = true
                }
            } else if (AdManager.isAnyAdReady(this, continueAdLocations)) {
                shown = AdManager.showAd(this, "continue", continueAdLocations, adCallback)
            }
            // Only a shown ad sets continueAdShown, which makes onStart close the page when the
            // user comes back from the ad.
            if (shown) {
                FlagStore.setFlag("ad_continue")
                continueAdShown = true
                Analytics.logAdShow("continue")
            } else {
                adCallback.onClosed()
            }
        } else {
            adCallback.onClosed()
        }
    }

    /**
     * Fills the two next-task cards from nextTaskBriefs. With an empty list both cards and the
     * title become INVISIBLE, keeping their layout space; with one brief only card 2 is hidden.
     * Images load through Glide only while the activity is alive.
     */
    fun showNextPreviews() {
        if (nextTaskBriefs.size > 0) {
            cardNext1?.visibility = View.VISIBLE
            val imageView = ivPreviewNext1
            if (imageView != null && ContextUtils.isActivityAlive(this)) {
                Glide.with(this).load(nextTaskBriefs[0].getPreview(false, true))
                    .addListener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable, model: Any, target: Target<Drawable>?,
                            dataSource: DataSource, isFirstResource: Boolean
                        ): Boolean {
                            // When the preview arrives, the matching placeholder animation view in
                            // the header is hidden. Returning false lets Glide go on and set the
                            // drawable on the target.
                            val view = recommendAdapter?.findHeaderView(
                                resources.getIdentifier("animation_view_1", "id", packageName)
                            )
                            view?.visibility = View.GONE
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves failure handling to Glide's normal target
                            // path; the placeholder animation stays visible.
                            return false
                        }
                    }).into(imageView)
            }
            tvNextTitle?.visibility = View.VISIBLE
        } else {
            cardNext1?.visibility = View.INVISIBLE
            tvNextTitle?.visibility = View.INVISIBLE
        }
        if (nextTaskBriefs.size > 1) {
            cardNext2?.visibility = View.VISIBLE
            val imageView = ivPreviewNext2
            if (imageView != null && ContextUtils.isActivityAlive(this)) {
                Glide.with(this).load(nextTaskBriefs[1].getPreview(false, true))
                    .addListener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable, model: Any, target: Target<Drawable>?,
                            dataSource: DataSource, isFirstResource: Boolean
                        ): Boolean {
                            val view = recommendAdapter?.findHeaderView(
                                resources.getIdentifier("animation_view_2", "id", packageName)
                            )
                            view?.visibility = View.GONE
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    }).into(imageView)
            }
        } else {
            cardNext2?.visibility = View.INVISIBLE
        }
    }

    /**
     * Starts the replay of the finished painting. Every precondition must hold: a task and
     * renderer exist, no replay is running, the activity is started, frames remain, the activity
     * is alive, the header animation has ended unless pageType is not 0, the device is not low-end
     * and canPlayAnimation is set. With the bottom-panel style the bottom container must also be
     * visible.
     */
    fun startPaintingAnimation(task: PaintingTask?) {
        if (task != null && frameRenderer != null && !isAnimating && isStarted && animFrameIndex < sectionIndices.size
            && ContextUtils.isActivityAlive(this) && (pageType != 0 || isHeaderAnimEnded)
            && !PaintingApplication.isLowEndDevice && canPlayAnimation
        ) {
            if (FeatureConfig.isBottomPanelStyle()) {
                if (clBottomContainer?.visibility != View.VISIBLE) {
                    return
                }
            }
            // The header animation may have dimmed these views to 0.2; the replay needs them fully
            // opaque.
            ivPreviewAnimation?.alpha = 1.0f
            ivPreviewMask?.alpha = 1.0f
            isAnimating = true
            runOnUiThread(PaintingAnimUiRunnable(this, 0))
            animationTimer = Timer()
            val size = sectionIndices.size
            if (size == 0) {
                stopPaintingAnimation()
                return
            }
            // one frame per executed section, the whole animation lasts about 3.3 seconds
            var period = 3330 / size
            // Clamps the tick to 20..100 ms. With 50 sections 3330/50 gives 66 ms; 20 sections
            // give 166, clamped to 100, so the replay takes 2 s; 400 sections give 8, clamped to
            // 20, so it takes 8 s. Integer division rounds the period down.
            if (period > 100) {
                period = 100
            } else if (period < 20) {
                period = 20
            }
            // The static Lottie preview is hidden so the replay frames show; the background and
            // foreground Lottie layers play around them.
            lottiePreviewAnimation?.visibility = View.GONE
            ivPreviewAnimation?.setImageBitmap(frameRenderer?.bitmap)
            lottieBg?.playAnimation()
            lottieBg?.visibility = View.VISIBLE
            lottieFore?.playAnimation()
            lottieFore?.visibility = View.VISIBLE
            // Fixed-delay schedule starting at once. run() executes on the Timer's thread, so
            // frames are rendered off the main thread and every view change is posted with
            // runOnUiThread.
            animationTimer?.schedule(object : TimerTask() {
                override fun run() {
                    val activity = this@TaskFinishedWithRecommendListActivity
                    // stopPaintingAnimation clears isAnimating from outside; the next tick notices
                    // it, posts the idle UI state and cancels this task.
                    if (!activity.isAnimating) {
                        activity.runOnUiThread(PaintingAnimUiRunnable(activity, 1))
                        cancel()
                    }
                    if (activity.animFrameIndex < activity.sectionIndices.size) {
                        var frame: Bitmap? = null
                        val renderer = activity.frameRenderer
                        if (renderer != null) {
                            // Maps the frame counter to the section to draw; if the finished
                            // bitmap is gone from the weak reference, null is passed to the
                            // renderer.
                            val section = activity.sectionIndices[activity.animFrameIndex]
                            frame = renderer.renderSection(section, activity.finishImageRef?.get())
                        }
                        activity.animFrameIndex++
                        activity.runOnUiThread(ActionRunnable2(23, frame, activity))
                    } else {
                        // All sections drawn: the replay marks itself finished, cancels its task
                        // and posts TaskAnimEndRunnable with the task on the UI thread.
                        activity.isAnimating = false
                        activity.runOnUiThread(PaintingAnimUiRunnable(activity, 0))
                        cancel()
                        activity.runOnUiThread(TaskAnimEndRunnable(4, activity, task))
                    }
                }
            }, 0L, period.toLong())
        }
    }

    /**
     * Shows the loading view, which also blocks back, for the duration of a save or share. For
     * greeting cards with hideController, the video controller is hidden and the message field
     * disabled; onSaveEnd undoes both, so each call should be paired with onSaveEnd.
     */
    fun onSaveStart(hideController: Boolean) {
        setLoadingAdVisible(true)
        if (isGreetingCard && hideController) {
            ivVideoController?.visibility = View.INVISIBLE
            tvLeaveMessage?.isEnabled = false
            // Only a watermark that was visible when the save started is recorded.
            if (ivWatermark?.visibility == View.VISIBLE) {
                hideWatermarkOnSave = true
            }
        }
    }

    /**
     * Opens the share dialog for greeting cards, passing taskId and taskType as arguments and
     * ShareGreetListener as its share listener.
     */
    fun showShareGreetDialog(taskType: Int, taskId: String) {
        val listener = ShareGreetListener(this, taskId)
        val dialog = ShareGreetDialog()
        val bundle = Bundle()
        bundle.putString("taskId", taskId)
        bundle.putInt("taskType", taskType)
        dialog.arguments = bundle
        dialog.onShareListener = listener
        dialog.show(supportFragmentManager, "share_greet_dialog")
    }

    /**
     * Shows the daily-joy popup when the feature is on and the popup layout exists. It slides in
     * from 110 dp above after 400 ms and shimmers; in greet style it is animated and hidden after
     * 5 s. Tapping it passes the latest matching finish record to RecordClickListener, and the
     * close icon gets PopupCloseClickListener with the same offset.
     */
    fun showDailyJoyPopup(records: List<TaskFinishRecord>?) {
        if (!FeatureFlags.hasFeature("daily_joy")) {
            return
        }
        val taskId = intent.getStringExtra("extra_id")
        // Takes the last record in list order that is owned by module_detail and belongs to this
        // task; a null list or no match gives null.
        val record = records?.lastOrNull { it.owner == "module_detail" && it.taskId == taskId }
        val layout = findViewById<ShimmerFrameLayout>(
            resources.getIdentifier("fl_unlock_daily_joy", "id", packageName)
        ) ?: return
        val hiddenY = -DensityUtil.dp2px(110.0f)
        // Shared box for the slide-in animator: ShowDailyNotifyRunnable stores it at 400 ms, and
        // the greet-style hide block reads it at 5000 ms to remove its update listeners.
        val animatorRef = Ref.ObjectRef<ObjectAnimator?>()
        layout.postDelayed(ShowDailyNotifyRunnable(layout, animatorRef, hiddenY), 400L)
        if (FeatureConfig.isGreetStyle()) {
            layout.postDelayed({
                // Values run from 0 to minus (height plus 50 dp) and back to 0 over 500 ms;
                // HideOnEndAnimatorListener sets the layout GONE when the animation ends.
                val animator = ValueAnimator.ofFloat(0.0f, -layout.height.toFloat() - DensityUtil.dp2px(50.0f), 0.0f)
                animator.addUpdateListener(TranslationUpdateListener(layout, 2))
                animator.duration = 500L
                animator.addListener(HideOnEndAnimatorListener(layout))
                animator.start()
                animatorRef.element?.removeAllUpdateListeners()
                layout.stopShimmer()
            }, 5000L)
        }
        layout.findViewById<View>(resources.getIdentifier("iv_close", "id", packageName))
            ?.setOnClickListener(PopupCloseClickListener(layout, hiddenY))
        layout.setOnClickListener(RecordClickListener(2, this, record))
    }

    /**
     * Stops the replay: clears isAnimating, posts the idle UI state, then cancels and purges the
     * timer. animFrameIndex is kept, so a later start continues from the same frame.
     */
    fun stopPaintingAnimation() {
        isAnimating = false
        runOnUiThread(PaintingAnimUiRunnable(this, 0))
        animationTimer?.cancel()
        animationTimer?.purge()
        animationTimer = null
    }

    /**
     * Entrance animation of the header: all action buttons fade in together with the header and
     * the preview background, and in watermark style on capable devices the preview and mask are
     * then dimmed to 0.2. On end it restores alpha, sets isHeaderAnimEnded and starts the replay;
     * cancel only restores alpha and sets the flag, though Android also delivers onAnimationEnd
     * after a cancel.
     */
    fun playHeaderAnimation() {
        val set = AnimatorSet()
        val downloadAlpha = ObjectAnimator.ofFloat(ivDownload, "alpha", 0.0f, 1.0f)
        val downloadTextAlpha = ObjectAnimator.ofFloat(tvDownload, "alpha", 0.0f, 1.0f)
        val shareAlpha = ObjectAnimator.ofFloat(ivShare, "alpha", 0.0f, 1.0f)
        val shareTextAlpha = ObjectAnimator.ofFloat(tvShare, "alpha", 0.0f, 1.0f)
        val videoAlpha = ObjectAnimator.ofFloat(ivDownloadVideo, "alpha", 0.0f, 1.0f)
        val videoTextAlpha = ObjectAnimator.ofFloat(tvDownloadVideo, "alpha", 0.0f, 1.0f)
        val continueAlpha = ObjectAnimator.ofFloat(tvContinue, "alpha", 0.0f, 1.0f)
        // play().with() chains make every listed animator start together as one group.
        val builder = set.play(downloadAlpha).with(downloadTextAlpha).with(shareAlpha).with(shareTextAlpha)
            .with(videoAlpha).with(videoTextAlpha).with(continueAlpha)
        val header = ivHeader
        if (header != null) {
            val headerAlpha = ObjectAnimator.ofFloat(header, "alpha", 0.0f, 1.0f, 1.0f, 1.0f)
            // Keyframes -100, -50, 0, -50, 0 pixels give a drop-in followed by one bounce.
            val headerTranslation = ObjectAnimator.ofFloat(header, "translationY", -100.0f, -50.0f, 0.0f, -50.0f, 0.0f)
            builder.with(headerAlpha).with(headerTranslation)
        }
        val previewBg = ivPreviewBg
        if (previewBg != null) {
            builder.with(ObjectAnimator.ofFloat(previewBg, "alpha", 0.0f, 1.0f))
        }
        if (!PaintingApplication.isLowEndDevice && FeatureConfig.isWatermarkStyle()) {
            shimmerViewContainer?.startShimmer()
            val previewAlpha = ObjectAnimator.ofFloat(ivPreviewAnimation, "alpha", 1.0f, 0.2f)
            previewAlpha.duration = 200L
            previewAlpha.startDelay = 200L
            // before() makes the dimming animators start only after the whole fade-in group.
            builder.before(previewAlpha)
            val maskAlpha = ObjectAnimator.ofFloat(ivPreviewMask, "alpha", 1.0f, 0.2f)
            maskAlpha.duration = 200L
            maskAlpha.startDelay = 200L
            builder.before(maskAlpha)
        }
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(p0: Animator) {
                isHeaderAnimEnded = true
                ivPreviewAnimation?.alpha = 1.0f
                ivPreviewMask?.alpha = 1.0f
            }

            override fun onAnimationEnd(p0: Animator) {
                isHeaderAnimEnded = true
                startPaintingAnimation(paintingTask)
                ivPreviewAnimation?.alpha = 1.0f
                ivPreviewMask?.alpha = 1.0f
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })
        // Wallpaper pages (pageType 1) use the shorter 400 ms, all others 600 ms.
        if (pageType == 1) {
            set.duration = 400L
        } else {
            set.duration = 600L
        }
        set.start()
    }

    /**
     * Toggles the secondary actions: expanded shows the download, share, set-as-wallpaper and
     * video labels with the collapse arrow, collapsed hides them as GONE with the expand arrow;
     * menu style also swaps the menu background.
     */
    fun setMoreFeaturesExpanded(expanded: Boolean) {
        if (expanded) {
            val drawable = AppCompatResources.getDrawable(this, R.drawable.ic_wallpaper_finish_collapse)
            tvMoreFeatures?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            tvDownload?.visibility = View.VISIBLE
            tvShare?.visibility = View.VISIBLE
            tvSetAsWallpaper?.visibility = View.VISIBLE
            tvDownloadVideo?.visibility = View.VISIBLE
            if (FeatureConfig.isMenuStyle()) {
                viewMenu?.setBackgroundResource(
                    resources.getIdentifier("wallpaper_view_menu", "drawable", packageName)
                )
            }
        } else {
            val drawable = AppCompatResources.getDrawable(this, R.drawable.ic_wallpaper_finish_expand)
            tvMoreFeatures?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            tvDownload?.visibility = View.GONE
            tvShare?.visibility = View.GONE
            tvSetAsWallpaper?.visibility = View.GONE
            tvDownloadVideo?.visibility = View.GONE
            if (FeatureConfig.isMenuStyle()) {
                viewMenu?.setBackgroundResource(R.drawable.bg_wallpaper_finish_expand_list)
            }
        }
    }

    /**
     * Leaves the page after an optional follow-up. For most sources it may open the module's
     * next-task screen (when moduleKey, nextTaskBrief and currentGroup are all set) and the
     * journey next screen (when a journey stage is given and that theme is not finished); both can
     * start. For gallery and my-works sources it records the theme in preferences instead.
     * finish() runs in every case.
     */
    fun finishAndNavigate() {
        if (fromSource != "gallery" && fromSource != "my_works_restart" && fromSource != "my_works_continue") {
            val group = currentGroup
            if (group != null) {
                val key = moduleKey
                if (key != null) {
                    val brief = nextTaskBrief
                    if (brief != null) {
                        val nextIntent = Intent(this, ModuleEventColorNextActivity::class.java)
                        nextIntent.putExtra("extra_module_key", key)
                        nextIntent.putExtra("extra_next_task_id", brief.id)
                        nextIntent.putExtra("extra_group_name", group.name)
                        nextIntent.putExtra("extra_group_finish_count", group.finishCount)
                        nextIntent.putExtra("extra_group_task_count", group.taskCount)
                        startActivity(nextIntent)
                    }
                }
            }
            // extra_journey_stage defaults to 0, which means no journey; createThemeIntent does
            // not set it.
            val stage = intent.getIntExtra("extra_journey_stage", 0)
            if (stage != 0) {
                val journeyTheme = JourneyTheme.getByStage(stage)
                if (journeyTheme != null && !journeyTheme.isFinished(this)) {
                    val lastTaskId = intent.getStringExtra("extra_id")
                    val nextIntent = Intent(this, JourneyColorNextActivity::class.java)
                    nextIntent.putExtra("extra_journey_stage", stage)
                    nextIntent.putExtra("EXTRA_LAST_TASK_ID", lastTaskId)
                    startActivity(nextIntent)
                }
            }
        } else {
            val themeKey = intent.getStringExtra("extra_theme_key") ?: ""
            val themeName = intent.getStringExtra("extra_theme_name") ?: ""
            val themeBrief = intent.getStringExtra("extra_theme_brief") ?: ""
            val themePreview = intent.getStringExtra("extra_theme_preivew") ?: ""
            val moduleId = intent.getStringExtra("extra_module_key") ?: ""
            // The stored key set is only reused when it was saved on the same calendar day (same
            // day-of-year and same year); otherwise a fresh empty set starts, so the theme keys
            // reset daily.
            val savedDate = Calendar.getInstance()
            savedDate.timeInMillis = PrefsUtil.getLong(application, "prefLibraryToModuleThemeKeysDate")
            val now = Calendar.getInstance()
            val keys: MutableSet<String> = if (savedDate.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
                && savedDate.get(Calendar.YEAR) == now.get(Calendar.YEAR)
            ) {
                PrefsUtil.getStringSet(application, "prefLibraryToModuleThemeKeys")
            } else {
                LinkedHashSet()
            }
            // Only the first visit per theme key per day overwrites the stored theme fields; the
            // key set and its date are rewritten on every visit.
            if (!keys.contains(themeKey)) {
                PrefsUtil.putString(application, "prefLibraryToModuleThemeKey", themeKey)
                PrefsUtil.putString(application, "prefLibraryToModuleThemeName", themeName)
                PrefsUtil.putString(application, "prefLibraryToModuleThemeBrief", themeBrief)
                PrefsUtil.putString(application, "prefLibraryToModuleThemePreview", themePreview)
                PrefsUtil.putString(application, "prefLibraryToModuleModuleId", moduleId)
                keys.add(themeKey)
            }
            PrefsUtil.putStringSet(application, "prefLibraryToModuleThemeKeys", keys)
            PrefsUtil.putLong(application, "prefLibraryToModuleThemeKeysDate", now.timeInMillis)
        }
        finish()
    }

    /**
     * Decides whether today's painting count earns a quest reward. The level stored in preferences
     * picks the next target; without coin bonus style the reward screen opens only when the count
     * equals that target, while coin bonus style opens its bonus screen for any non-null task.
     * Nothing happens while showRewardAnimFlag is set, and the quest logic runs once per activity.
     */
    fun checkDailyQuest(task: PaintingTask?) {
        if (showRewardAnimFlag) {
            return
        }
        if (FeatureConfig.isCoinBonusStyle() && task == null) {
            return
        }
        if (FeatureFlags.hasFeature("daily_quest") && !isDailyQuestChecked) {
            // target ends as -1 once the level reaches 10; without coin bonus style no count
            // matches it then.
            var target = 1
            isDailyQuestChecked = true
            val date = SimpleDateFormat("yy_MM_dd", Locale.getDefault()).format(Date())
            // The yy_MM_dd key changes at midnight; a new day resets the shown set, the quest
            // count and the level. onHeaderReady runs the same reset.
            if (date != PrefsUtil.getString("prefKeepPaintingTodayDate")) {
                PrefsUtil.putString("prefKeepPaintingTodayDate", date)
                PrefsUtil.putStringSet("prefKeepPaintingShownSet", HashSet())
                PrefsUtil.putInt(0, "prefDailyQuestCount")
                PrefsUtil.putInt(0, "prefDailyQuestLevel")
            }
            val count = PrefsUtil.getPrefs().getInt("prefDailyQuestCount", 0)
            val level = PrefsUtil.getPrefs().getInt("prefDailyQuestLevel", 0)
            // Coin bonus targets by level: 0 gives 1, 1-2 give 3, 3-4 give 5, 5-6 give 7, 7-9 give
            // 10, 10 and above give -1. For example level 4 gives target 5.
            if (FeatureConfig.isCoinBonusStyle()) {
                if (level >= 1) {
                    target = if (level >= 3) {
                        if (level < 5) {
                            5
                        } else if (level < 7) {
                            7
                        } else if (level < 10) {
                            10
                        } else {
                            -1
                        }
                    } else {
                        3
                    }
                }
            } else if (level >= 3) {
                target = if (level < 5) {
                    5
                } else if (level < 10) {
                    10
                } else {
                    -1
                }
            } else {
                target = 3
            }
            if (!FeatureConfig.isCoinBonusStyle()) {
                if (target > 0 && count == target) {
                    val rewardIntent = Intent(this, DiamondRewardFinishActivity::class.java)
                        .putExtra("KEY_FROM", "FROM_DAILY_QUEST").putExtra("KEY_LEVEL", target)
                        .putExtra("KEY_FINISH_COUNT", count).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    // Request code 114 returns to onActivityResult, which animates the diamonds
                    // and hints that the reward screen reports.
                    startActivityForResult(rewardIntent, 114)
                    overridePendingTransition(androidx.appcompat.R.anim.abc_fade_in, androidx.appcompat.R.anim.abc_fade_out)
                }
            } else if (task != null) {
                val bonusIntent = Intent(this, CoinBonusActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                // Passes the current diamond count and the finished image path (the preview path
                // in preview-only style) to the bonus screen.
                bonusIntent.putExtra("diamondCount", diamondViewModel.diamondCount.value as Serializable?)
                val id = task.id
                bonusIntent.putExtra(
                    "finishedImagePath",
                    if (FeatureConfig.isPreviewOnlyStyle()) PaintingTask.getPreviewPath(this, id)
                    else PaintingTask.getFinishedImagePath(this, id)
                )
                bonusIntent.putExtra("taskId", task.id)
                bonusIntent.putExtra("KEY_LEVEL", target)
                bonusIntent.putExtra("KEY_FINISH_COUNT", count)
                bonusIntent.putExtra("rewardCount", null as Serializable?)
                bonusIntent.putExtra("jigsawPieces", null as Serializable?)
                bonusIntent.putExtra("jigsawRotate", false)
                // Request 1001 comes back to onActivityResult; on RESULT_OK the replay is allowed
                // again and restarted. Permission request 1001 arrives in a separate callback, so
                // the shared number does not collide.
                startActivityForResult(bonusIntent, 1001)
                canPlayAnimation = false
                stopPaintingAnimation()
            }
        }
    }

    /**
     * Two independent checks. The easter part plays a reward animation and counts an egg whenever
     * the current time falls inside the event window. The event-reward part observes reward tasks
     * for this task id and triggers a reload of the event reward data.
     */
    fun checkEventRewards() {
        if (FeatureFlags.hasFeature("easter")) {
            val startAt = PrefsUtil.getLong(this, "pref2023EasterStartAt")
            val endAt = PrefsUtil.getLong(this, "pref2023EasterEndAt")
            val inEvent: Boolean
            // The stored start and end are in seconds and multiplied by 1000 before comparing with
            // the millisecond clock; the window includes both ends. When either stored value is 0,
            // a fixed date range parsed at runtime is used instead.
            if (startAt != 0L && endAt != 0L) {
                val currentTimeMillis = System.currentTimeMillis()
                val millisPerSecond = 1000L
                inEvent = !(currentTimeMillis > endAt * millisPerSecond || startAt * millisPerSecond > currentTimeMillis)
            } else {
                val date = Date()
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val start = format.parse("2024-03-23")
                val end = format.parse("2024-04-01")
                inEvent = !(date < start || date > end)
            }
            if (inEvent) {
                val lottieView = findViewById<LottieAnimationView>(R.id.lottie_easter_reward)
                // The counter only grows when the animation is not already showing, so a repeated
                // call during playback does not count twice.
                if (lottieView.visibility != View.VISIBLE) {
                    PrefsUtil.putInt(this, PrefsUtil.getInt(this, 0, "pref2024EasterEggCount") + 1, "pref2024EasterEggCount")
                    lottieView.visibility = View.VISIBLE
                    lottieView.addAnimatorListener(LottieHideListener(lottieView))
                    lottieView.playAnimation()
                }
            }
        }
        val eventRewardEnabled = FirebaseRemoteConfigManager.getInstance(this).isEventRewardEnabled()
        // && binds tighter than ||, so this reads as (collect_event or badge_event) and remote
        // event rewards enabled.
        if (FeatureFlags.hasFeature("collect_event") && eventRewardEnabled || FeatureFlags.hasFeature("badge_event") && eventRewardEnabled) {
            // Without a task id the whole method returns here, after the easter part has already
            // run.
            val taskId = intent.getStringExtra("extra_id") ?: return
            val canShowUnlockDialog = intent.getBooleanExtra("extra_is_can_show_unlock_dialog", false)
            ViewModelProvider(this, EventRewardViewModelFactory(application)).get(EventRewardViewModel::class.java)
                .getRewardTasks().observe(this, EventRewardObserver(this, taskId, canShowUnlockDialog))
            RepositoryProvider.eventRewardLoader.load()
        }
    }

    /**
     * Runs pendingDownloadAction, putting the download interstitial in front of it the first time.
     * When the ad shows, the download waits for closeListener; when no ad is ready,
     * ad_download_inter is off, or the ad was already shown once, the action runs at once.
     */
    fun showDownloadAd() {
        val closeListener = object : AdCallbacks.AdListener2() {
            // Closing the ad clears needShowDownloadAd, runs and resets the pending download, and
            // preloads the next download ad.
            override fun onAdClosed() {
                needShowDownloadAd = false
                pendingDownloadAction.invoke()
                pendingDownloadAction = {}
                preloadDownloadAd()
            }
        }
        if (needShowDownloadAd) {
            if (FlagStore.getBoolean(this, "ad_download_inter", true)) {
                // The readiness check matches the mediation in use: the Max placement manager, or
                // AdManager over adPlacements.
                val available = if (AdManager.isMaxMediation(adLocation)) {
                    AdPlacementManager.isPlaceReady(adLocation)
                } else {
                    AdManager.isAnyAdReady(this, adPlacements)
                }
                if (available) {
                    if (AdManager.isMaxMediation(adLocation)) {
                        if (AdPlacementManager.isPlaceReady(adLocation)) {
                            AdPlacementManager.showPlace(closeListener, adLocation, false)
                        }
                    } else if (AdManager.isAnyAdReady(this, adPlacements)) {
                        AdManager.showAd(this, adLocation, adPlacements, closeListener)
                    }
                    // The flag is written as soon as an ad was attempted, before it closes.
                    FlagStore.setFlag("ad_download_inter")
                    return
                }
                pendingDownloadAction.invoke()
                pendingDownloadAction = {}
                return
            }
        }
        pendingDownloadAction.invoke()
        pendingDownloadAction = {}
    }

    /**
     * Removes the exported video cached under externalCacheDir; called after a permission request,
     * when the header becomes ready, on pause if no export finished, and on destroy.
     */
    fun deleteVideoCache() {
        val file = File("${externalCacheDir}/paintColor.mp4")
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Builds an MP4 of the painting and shares it. Without storage permission it asks for it
     * (request 1002, handled in onRequestPermissionsResult) and returns. A finished export is
     * reused. Otherwise encoding runs on an io thread: the finished image, one frame per executed
     * section, 30 more finished-image frames, then 60 frames of a logo, with the result delivered
     * on the main thread.
     */
    fun createShareVideo() {
        val permissions = PermissionUtils.STORAGE_PERMISSIONS
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            Analytics.logEvent("Permissions_show")
            ActivityCompat.requestPermissions(this, permissions, 1002)
            deleteVideoCache()
            return
        }
        val videoPath = "${externalCacheDir}/paintColor.mp4"
        // Reuses the cached file only when this activity completed an export and the file still
        // exists.
        if (FileUtils.exists(videoPath) && isVideoCreated) {
            shareVideo(videoPath)
            return
        }
        // The video buttons are disabled during the export so it cannot be started twice; onError
        // and onPause enable them again.
        downloadProgress?.visibility = View.VISIBLE
        isCreatingVideo = true
        ivDownloadVideo?.isEnabled = false
        tvDownloadVideo?.isEnabled = false
        val context = this
        val source = object : SingleEmitterSource<String> {
            override fun subscribe(emitter: SingleEmitter<String>) {
                val activity = this@TaskFinishedWithRecommendListActivity
                val task = activity.paintingTask
                if (task == null) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(Exception("task is null"))
                    }
                    return
                }
                if (task.isJigsaw) {
                    activity.taskBrief?.isBlind
                    throw RuntimeException("Should not be here")
                }
                // Renders at 512 px; the brief's blind flag is passed to the renderer.
                val renderer = PreviewGenerator(task, 512, activity.taskBrief?.isBlind == true)
                val encoder = VideoEncoder()
                try {
                    renderer.prepare(context)
                    // The encoder receives the task's height/width ratio, for example 1.0 for a
                    // square task or 1.5 for a 400 by 600 task.
                    encoder.prepare(videoPath, task.getHeight().toFloat() / task.getWidth())
                    val bitmap = activity.finishImageRef?.get()
                    val options = BitmapFactory.Options()
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    options.inScaled = false
                    options.inJustDecodeBounds = true
                    options.inSampleSize = options.outWidth / 512
                    options.inJustDecodeBounds = false
                    if (bitmap == null) {
                        encoder.release()
                        renderer.release()
                        if (!emitter.isDisposed()) {
                            emitter.onError(Exception("bitmap is null"))
                        }
                        return
                    }
                    if (task.isJigsaw) {
                        throw RuntimeException("Should not be here")
                    }
                    val executedSectionList = task.executedSectionList
                    // sections plus 30 frames of the finished image and 60 frames of the logo
                    val totalFrames = executedSectionList.size + 91
                    // The finished image is added once before the sections; that single frame is
                    // the 1 in the 91 beside the 30 and 60.
                    encoder.addFrame(bitmap)
                    val size = executedSectionList.size
                    var frameCount = 0
                    for (i in 0 until size) {
                        // Each loop checks the cancel flag before its frame; on cancel the encoder
                        // and renderer are released and the method returns without emitting, so
                        // neither onSuccess nor onError runs.
                        if (!activity.isCreatingVideo) {
                            encoder.release()
                            renderer.release()
                            return
                        }
                        val section = executedSectionList[i]
                        // Progress updates only when drawSection reports a drawn frame, but
                        // frameCount advances for every section. With 109 sections totalFrames is
                        // 200: progress reaches 54 after the sections and 99 on the last logo
                        // frame.
                        if (renderer.drawSection(encoder, section, bitmap)) {
                            activity.downloadProgress?.progress = frameCount * 100 / totalFrames
                        }
                        frameCount++
                    }
                    for (i in 0 until 30) {
                        if (!activity.isCreatingVideo) {
                            encoder.release()
                            renderer.release()
                            return
                        }
                        activity.downloadProgress?.progress = frameCount * 100 / totalFrames
                        frameCount++
                        encoder.addFrame(bitmap)
                    }
                    options.inJustDecodeBounds = true
                    options.inSampleSize = 1
                    if (!activity.isCreatingVideo) {
                        encoder.release()
                        renderer.release()
                        return
                    }
                    val taskType = activity.taskBrief?.taskType
                    // taskType 1 picks the wallpaper logo, 2 the landscape logo, and anything else
                    // including null the default logo.
                    val logoRes = if (taskType == null || taskType != 1) {
                        if (taskType == null || taskType != 2) {
                            R.drawable.video_finish
                        } else {
                            R.drawable.video_finish_land
                        }
                    } else {
                        R.drawable.video_finish_wallpaper
                    }
                    // This decode only reads the logo's bounds; the sample size is then its width
                    // divided by 512, so 1536 px wide gives 3. Values of 1 or less, such as 0 for
                    // a logo narrower than 512 px, make BitmapFactory decode at full size.
                    BitmapFactory.decodeResource(activity.resources, logoRes, options)
                    options.inSampleSize = options.outWidth / 512
                    options.inJustDecodeBounds = false
                    if (!activity.isCreatingVideo) {
                        encoder.release()
                        renderer.release()
                        return
                    }
                    val logo = BitmapFactory.decodeResource(activity.resources, logoRes, options)
                    for (i in 0 until 60) {
                        if (!activity.isCreatingVideo) {
                            encoder.release()
                            renderer.release()
                            return
                        }
                        activity.downloadProgress?.progress = frameCount * 100 / totalFrames
                        frameCount++
                        encoder.addFrame(logo)
                    }
                    // The encoder is finished and released before success is emitted; the renderer
                    // is released after.
                    encoder.finish(true)
                    encoder.release()
                    emitter.onSuccess(videoPath)
                    renderer.release()
                } catch (e: Exception) {
                    // Exceptions are reported to Crashlytics for a sampled share of failures: the
                    // remote non_fatal_report_ratio is a percentage, and 0 or less means 100. With
                    // a ratio of 30, a report is sent when the random number in 0..99 is below 30.
                    val manager = FirebaseRemoteConfigManager.getInstance()
                    val ratio = manager.getLong(
                        "non_fatal_report_ratio",
                        manager.defaults["non_fatal_report_ratio"] as Long
                    )
                    if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    encoder.release()
                    renderer.release()
                    if (!emitter.isDisposed()) {
                        emitter.onError(e)
                    }
                }
            }
        }
        // The source runs on the io scheduler, and results are delivered on the main thread
        // through MainThreadScheduler.
        val single = SingleFromEmitter(source).subscribeOn(RxSchedulers.io())
        SingleObservedOn(single, MainThreadScheduler.get()).subscribe(object : SingleResultObserver<String> {
            // Resets the export UI, ends the save state, and shows a failure toast and error
            // event.
            override fun onError(e: Throwable) {
                AppUtils.logError("TaskFinishedWithRecommendListActivity", "video error $e")
                isCreatingVideo = false
                downloadProgress?.visibility = View.GONE
                downloadProgress?.progress = 0
                ivDownloadVideo?.isEnabled = true
                tvDownloadVideo?.isEnabled = true
                onSaveEnd()
                ToastHelper.makeText(
                    this@TaskFinishedWithRecommendListActivity,
                    R.string.toast_message_share_video_fail, 0
                ).show()
                val bundle = Bundle()
                bundle.putString("type", "Failed to share video")
                Analytics.logEvent(bundle, "ErrorMessage_onCreate")
            }

            // Kept so onDestroy can dispose the subscription.
            override fun onSubscribe(d: RxDisposable) {
                videoDisposable = d
            }

            // Marks the export as reusable, so the next video click shares the same file.
            override fun onSuccess(t: String) {
                ivDownloadVideo?.isEnabled = true
                isVideoCreated = true
                onSaveEnd()
                shareVideo(t)
            }
        })
    }

    /**
     * Saves the finished image. Without permission it asks for it (request 1001), and
     * onRequestPermissionsResult calls it again when granted. The save is wrapped as
     * pendingDownloadAction and passed through showDownloadAd, which may run it behind an
     * interstitial; when no ad is needed it runs here and showDownloadAd only finds the no-op.
     */
    fun downloadImage() {
        val permissions = PermissionUtils.STORAGE_PERMISSIONS
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            Analytics.logEvent("Permissions_show")
            ActivityCompat.requestPermissions(this, permissions, 1001)
            return
        }
        onSaveStart(true)
        val action: () -> Unit = {
            val single = SingleFromEmitter(DownloadImageSource(this)).subscribeOn(RxSchedulers.io())
            SingleObservedOn(single, MainThreadScheduler.get()).subscribe(DownloadPaintingSingleObserver(this))
        }
        pendingDownloadAction = action
        if (!needShowDownloadAd) {
            action.invoke()
            pendingDownloadAction = {}
        }
        showDownloadAd()
    }

    /**
     * Same flow as downloadImage for animation tasks, with permission request 1003 and
     * onSaveStart(false), so a greeting card keeps its video controller visible.
     */
    fun downloadAnimation() {
        val permissions = PermissionUtils.STORAGE_PERMISSIONS
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            Analytics.logEvent("Permissions_show")
            ActivityCompat.requestPermissions(this, permissions, 1003)
            return
        }
        onSaveStart(false)
        val action: () -> Unit = {
            val completable = CompletableFromAction(DownloadAnimAction(this, 11)).subscribeOn(RxSchedulers.io())
            CompletableObservedOn(completable, MainThreadScheduler.get()).subscribe(DownloadPaintingCompletableObserver(this))
        }
        pendingDownloadAction = action
        if (!needShowDownloadAd) {
            action.invoke()
            pendingDownloadAction = {}
        }
        showDownloadAd()
    }

    /**
     * Handles leaving the page by the continue button or back. The first time, if the remote
     * switch allows it, the rate-us dialog is shown and the page closes. Without a module
     * follow-up and outside the journey source, the continue ad plays first, or with showReward in
     * the reward test the first recommended task is offered behind a reward ad. Otherwise the page
     * navigates on at once.
     */
    fun onContinue(showReward: Boolean) {
        // Marks that continue was used, before any of the branches below run.
        PrefsUtil.putBoolean(this, "prefAppContinueClicked", true)
        if (!PrefsUtil.getBoolean(this, "prefRateUsDialogShowed", false)) {
            val manager = FirebaseRemoteConfigManager.getInstance()
            if (manager.getBoolean("enable_rate_us_dialog", manager.defaults["enable_rate_us_dialog"] as Boolean)) {
                // The dialog is shown and the page finishes right away; no continue ad is shown in
                // this case.
                RateUsDialogManager.instance.show(this)
                finishAndNavigate()
                return
            }
        }
        if (fromSource != "journey" && (currentGroup == null || moduleKey == null || nextTaskBrief == null)) {
            if (showReward && FeatureConfig.isContinueRewardStyle()) {
                val manager = FirebaseRemoteConfigManager.getInstance()
                if (manager.getBoolean(
                        "continue_reward_test_enable",
                        manager.defaults["continue_reward_test_enable"] as Boolean
                    )
                ) {
                    // With no adapter briefs the method returns and the page stays open, and the
                    // same happens when the first brief is null.
                    val briefs = recommendAdapter?.briefs ?: return
                    val brief = briefs.getOrNull(0) as PaintingTaskBrief?
                    if (brief != null) {
                        // From now on a failed unlock falls back to the normal continue ad.
                        unlockFailCallback = {
                            showContinueAd(null)
                        }
                        loadingContinue?.visibility = View.VISIBLE
                        // The unlock countdown waits 5 s here instead of the default 7 s.
                        continueRewardListener.countdownMillis = 5000L
                        PaintingApplication.setPreloadItem(
                            brief.gifPreview ?: "",
                            brief.getPreview(false, false) ?: "",
                            brief.designerName ?: "",
                            brief.taskType == 1
                        )
                        continueRewardListener.requestUnlockAd(brief)
                        setLoadingAdVisible(false)
                    }
                    return
                }
            }
            showContinueAd(null)
        } else {
            finishAndNavigate()
        }
    }

    /**
     * pageType 1 keeps the action views in the activity layout; other types keep them in the
     * adapter's header, which exists only after onHeaderReady.
     */
    fun findTaskView(id: Int): View? {
        return if (pageType == 1) {
            findViewById<View>(id)
        } else {
            recommendAdapter?.findHeaderView(id)
        }
    }

    /**
     * Three results are handled: 1001 (coin bonus screen) resumes the replay on RESULT_OK, 112
     * (share) records a share and ends the save state, and 114 (daily quest reward, only with the
     * feature) animates the granted diamonds and hints.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            canPlayAnimation = true
            startPaintingAnimation(paintingTask)
            if (FeatureConfig.isBottomPanelStyle()) {
                val view = recommendAdapter?.findHeaderViewByName("la_anim")
                if (view is LottieAnimationView) {
                    view.playAnimation()
                }
            }
        } else if (requestCode == 112) {
            if (ShareUtils.pendingShareInfo != null) {
                // Below API 26 the flag is written through PrefsUtil, from 26 on directly into
                // misc_prefs. Either way prefShared is set only when a share was pending, while
                // onSaveEnd runs regardless.
                if (Build.VERSION.SDK_INT < 26) {
                    PrefsUtil.putBoolean("prefShared", true)
                } else {
                    val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE)
                    sharedPreferences.edit().putBoolean("prefShared", true).apply()
                }
            }
            onSaveEnd()
        } else if (FeatureFlags.hasFeature("daily_quest") && requestCode == 114 && resultCode == RESULT_OK) {
            val diamondCount = data?.getIntExtra("KEY_DIAMOND_COUNT", 0) ?: 0
            val diamondView = tvAnimDiamondCount
            if (diamondView != null && diamondCount > 0) {
                diamondView.text = getString(R.string.add_n, diamondCount)
                // Two pulses to 105% and back over 1 s in all; ScaleEndListener handles the end.
                val scaleX = ObjectAnimator.ofFloat(diamondView, "scaleX", 1.0f, 1.05f, 1.0f, 1.05f, 1.0f)
                val scaleY = ObjectAnimator.ofFloat(diamondView, "scaleY", 1.0f, 1.05f, 1.0f, 1.05f, 1.0f)
                val set = AnimatorSet()
                set.duration = 1000L
                set.addListener(ScaleEndListener(diamondView))
                set.play(scaleX).with(scaleY)
                set.start()
            }
            val hintCount = data?.getIntExtra("KEY_HINT_COUNT", 0) ?: 0
            if (hintCount > 0) {
                // The hint reward starts a frame animation on the light image and scales the hint
                // layout in; HintAnimationListener handles its end.
                tvHintCount?.text = getString(R.string.achievement_task_list_get_hint_animation, hintCount)
                ivHintLight?.setImageResource(R.drawable.hint_animation_change_image)
                val drawable = ivHintLight?.drawable as AnimationDrawable?
                drawable?.start()
                hintAnimationLayout?.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale)
                animation.setAnimationListener(HintAnimationListener(this))
                hintAnimationLayout?.startAnimation(animation)
            }
        }
    }

    /**
     * Back is swallowed while the loading view shows. Otherwise it is logged with the page name
     * and handled like continue without the reward offer.
     */
    override fun onBackPressed() {
        if (loadingAdView.visibility == View.VISIBLE) {
            return
        }
        val bundle = Bundle()
        bundle.putString("button", "back")
        Analytics.logEvent(bundle, getPageName() + "_onClick")
        onContinue(false)
    }

    /**
     * Opening work in order: flags for swim and greeting tasks, finish-count milestones, the
     * constellation dialog, the layout, today's finish records and popups, view lookups, the
     * recommend grid with its header callback, view models, the swim reward dialog and the daily
     * analytics. Setup that needs header views is deferred to onHeaderReady.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id becomes the string Null, which the later checks treat as no id.
        val taskId = intent.getStringExtra("extra_id") ?: "Null"
        val isSwimTask = PrefsUtil.getStringSet(this, "prefSwimTaskIdSet").contains(taskId)
        val isEasterGreeting = PrefsUtil.getString(this, "pref2024EasterGreetingCardTaskId") == taskId
        // Read before this task's id is added below, so prefFinishOneTask is true only when no
        // task had been recorded yet.
        PrefsUtil.putBoolean(this, "prefFinishOneTask", PrefsUtil.getStringSet(this, "prefTaskFinishIdSet").size <= 0)
        if (isSwimTask) {
            // Swim tasks are collected separately; exactly nine of them open the swim reward
            // dialog further down.
            val swimFinishedIds = PrefsUtil.getStringSet(this, "prefSwimTaskFinishedIdSet")
            swimFinishedIds.add(taskId)
            PrefsUtil.putStringSet(this, "prefSwimTaskFinishedIdSet", swimFinishedIds)
        }
        isGreetingCard = isEasterGreeting
        fromSource = intent.getStringExtra("from") ?: ""
        pageType = intent.getIntExtra("extra_type", 0)
        // Resets the companion flag shared by all instances, so an earlier page cannot keep
        // checkDailyQuest disabled here.
        showRewardAnimFlag = false
        ViewModelProvider(viewModelStore, CollectDialogViewModelFactory(application))
            .get(CollectDialogViewModel::class.java)
        preloadDownloadAd()
        if (taskId != "Null") {
            val finishedIds = PrefsUtil.getStringSet(this, "prefTaskFinishIdSet")
            // Ids are stored for up to 80 distinct tasks; repeats and anything past 80 are
            // ignored. The new set size selects a progress milestone, so the third distinct task
            // reports 8 and the tenth reports 14; sizes without an entry report nothing.
            if (finishedIds.size < 80 && !finishedIds.contains(taskId)) {
                finishedIds.add(taskId)
                PrefsUtil.putStringSet(this, "prefTaskFinishIdSet", finishedIds)
                when (finishedIds.size) {
                    1 -> UserPropertyUtil.trackProgress(6)
                    2 -> UserPropertyUtil.trackProgress(7)
                    3 -> UserPropertyUtil.trackProgress(8)
                    4 -> UserPropertyUtil.trackProgress(9)
                    5 -> UserPropertyUtil.trackProgress(10)
                    7 -> UserPropertyUtil.trackProgress(12)
                    8 -> UserPropertyUtil.trackProgress(13)
                    10 -> UserPropertyUtil.trackProgress(14)
                    12 -> UserPropertyUtil.trackProgress(15)
                    15 -> UserPropertyUtil.trackProgress(16)
                    20 -> UserPropertyUtil.trackProgress(17)
                    25 -> UserPropertyUtil.trackProgress(18)
                    30 -> UserPropertyUtil.trackProgress(19)
                    40 -> UserPropertyUtil.trackProgress(20)
                    50 -> UserPropertyUtil.trackProgress(21)
                    70 -> UserPropertyUtil.trackProgress(22)
                    80 -> UserPropertyUtil.trackProgress(23)
                }
                // milestones within the first 72 hours after install
                val currentTimeMillis = System.currentTimeMillis()
                // The millisecond difference divided by 3,600,000 gives whole hours, truncated; a
                // task finished at hour 72 still counts and one at hour 73 does not. The sixth
                // task in that window reports 25.
                if (((currentTimeMillis - PaintingApplication.getInstallTime()) / 3600000).toInt() <= 72) {
                    when (finishedIds.size) {
                        4 -> UserPropertyUtil.trackProgress(24)
                        6 -> UserPropertyUtil.trackProgress(25)
                        8 -> UserPropertyUtil.trackProgress(26)
                        10 -> UserPropertyUtil.trackProgress(27)
                    }
                }
            }
            // Matches the task against the constellation enum; once all constellations are
            // finished and the dialog was not shown before, a non-cancelable completion dialog
            // opens.
            val constellation = Constellation.values().firstOrNull { it.taskId == taskId }
            if (constellation != null) {
                ConstellationInfo.constellationInfo.finish(constellation)
                if (ConstellationInfo.constellationInfo.isAllFinished()
                    && !ConstellationInfo.constellationInfo.shownFinishDialog
                ) {
                    val dialog = ConstellationFinishDialog()
                    dialog.isCancelable = false
                    dialog.arguments = Bundle()
                    dialog.listener = object : ConstellationFinishDialog.Listener {
                        override fun onShare() {
                            // runBlocking blocks the main thread until the share block completes.
                            runBlocking(block = ConstellationShareBlock(this@TaskFinishedWithRecommendListActivity))
                        }

                        override fun onClose() {
                            runBlocking(block = ConstellationCloseBlock(this@TaskFinishedWithRecommendListActivity))
                        }
                    }
                    dialog.show(supportFragmentManager, "constellations_finish")
                }
            }
        }
        // pageType 1 uses the wallpaper layout, every other value the standard one.
        setContentView(
            if (pageType == 1) {
                R.layout.activity_wallpaper_task_finished_with_recommend
            } else R.layout.activity_task_finished_with_recommend
        )

        var todayRecords: ArrayList<TaskFinishRecord>?
        try {
            // Today's finish records are stored as a JSON list; records from other days are
            // dropped, and any parse failure counts as no records.
            val records: List<TaskFinishRecord>? = Gson().fromJson(
                PrefsUtil.getString("prefTodayDoneTask"),
                object : TypeToken<List<TaskFinishRecord>>() {}.type
            )
            todayRecords = if (records != null) {
                val list = ArrayList<TaskFinishRecord>()
                for (record in records) {
                    if (ContextUtils.formatDate(record.finishDate, 2) == ContextUtils.today()) {
                        list.add(record)
                    }
                }
                list
            } else {
                null
            }
        } catch (e: Exception) {
            todayRecords = null
        }
        // With nothing from today, the stored JSON is replaced by an empty string.
        if (todayRecords.isNullOrEmpty()) {
            PrefsUtil.putString("prefTodayDoneTask", "")
        }
        // Greet style hands today's records to TodayTaskCountCheck whenever the finished-page task
        // list changes; other styles show the daily-joy popup instead.
        if (FeatureConfig.isGreetStyle()) {
            val handler = TodayTaskCountCheck(this, todayRecords)
            TaskStore.instance.localTaskList(TaskStore.PAGE_FINISHED)
                .observe(this, Observer<Any?> { handler(it) })
        } else {
            showDailyJoyPopup(todayRecords)
        }

        // daily pop
        val todayCount = todayRecords?.size ?: 0
        // The discover popup appears only when exactly two of today's records are stored.
        if (FeatureFlags.hasFeature("daily_popup") && todayCount == 2) {
            val popView = findViewById<View>(resources.getIdentifier("discover_pop_view", "id", packageName))
            if (popView != null) {
                val hiddenY = -DensityUtil.dp2px(110.0f)
                popView.setOnClickListener(TaskFinishedClickListener(this, 0))
                popView.findViewById<View>(resources.getIdentifier("iv_discover_close", "id", packageName))
                    ?.setOnClickListener(DiscoverPopupCloseListener(popView, hiddenY))
                // Posted to the view's queue so it runs after onCreate has returned; the runnable
                // receives the 110 dp offset.
                popView.post(DiscoverPopupShowRunnable(hiddenY, popView, this))
                Analytics.logEvent("TaskFinish_DailyPopup_onCreate")
            }
        }

        // chapter complete
        if (FeatureConfig.isChapterCompleteEnabled()) {
            // Looked up by name; layouts without this view skip the chapter-complete popup.
            // refresh() is called after the observer is attached.
            val completedView = findViewById<View>(resources.getIdentifier("task_completed_layout", "id", packageName))
            if (completedView != null) {
                val hiddenY = -DensityUtil.dp2px(110.0f)
                completedView.setOnClickListener(FinishClickListener(this, 1))
                completedView.findViewById<View>(resources.getIdentifier("iv_close", "id", packageName))
                    ?.setOnClickListener(ChapterPopupCloseListener(completedView, hiddenY))
                val completeEvent = chapterCompleteViewModel?.completeEvent
                if (completeEvent != null) {
                    val handler = ChapterCompleteHandler(hiddenY, completedView, this)
                    completeEvent.observe(this, Observer<Any?> { handler(it) })
                }
                chapterCompleteViewModel?.refresh()
            }
        }

        tvFloatingContinue = findViewById(R.id.tv_floating_continue)
        if (FeatureConfig.isMenuStyle()) {
            ivFloatingContinue = findViewById(resources.getIdentifier("iv_floating_continue", "id", packageName))
        }
        ivGifCongratulations = findViewById(R.id.iv_gif_congratulations)
        tvFloatingContinue?.setOnClickListener(FinishClickListener(this, 0))
        val mask = findViewById<View>(R.id.v_whole_screen_mask)
        wholeScreenMask = mask
        mask?.setOnClickListener(MaskClickListener())
        val headerLayout = findViewById<ConstraintLayout>(R.id.cl_wallpaper_recommend_list_header)
        wallpaperHeaderLayout = headerLayout
        // The recommendation header shows only when recommendations are enabled.
        headerLayout?.visibility = if (PaintingApplication.isRecommendEnabled()) View.VISIBLE else View.GONE

        // Touches on the scroll helper view drive the grid: scroll distances pass straight to
        // scrollBy, and the fling velocity is negated because a finger moving up has a negative
        // velocityY while RecyclerView.fling needs a positive value to move toward later items.
        val wallpaperScrollListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                rvFinishWithRecommendTaskList.fling(0, -velocityY.roundToInt())
                return super.onFling(e1, e2, velocityX, velocityY)
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                rvFinishWithRecommendTaskList.scrollBy(0, distanceY.roundToInt())
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        }
        val recommendScrollGestureDetector = GestureDetector(this, wallpaperScrollListener)
        val scrollHelper = findViewById<View>(R.id.v_wallpaper_scroll_helper)
        wallpaperScrollHelper = scrollHelper
        scrollHelper?.setOnTouchListener(GestureTouchListener(recommendScrollGestureDetector, 3))

        val eventName = if (isEasterGreeting) "Easter" else null
        // Easter greeting cards pass the Easter event name, which also stops the recommend list
        // request further down.
        recommendAdapter = TaskFinishedRecommendAdapter(this, eventName, pageType, PaintingApplication.isRecommendEnabled())

        // init recommend list
        val spanCount = if (DeviceUtils.isTablet(this)) 4 else 2
        val layoutManager: GridLayoutManager = if (pageType == 1) {
            WallpaperRecommendListGridLayoutManager(this, spanCount)
        } else {
            GridLayoutManager(this, spanCount)
        }
        layoutManager.orientation = GridLayoutManager.VERTICAL
        // Wallpaper pages: position 0 spans the row, others take one column unless the adapter
        // marks them full-span. Other pages: positions 0 and 1 and the last item span the row. In
        // a phone grid of 10 items, positions 0, 1 and 9 take both columns and 2 to 8 take one
        // unless marked.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (pageType == 1) {
                    if (position != 0 && recommendAdapter?.isFullSpanItem(position) != true) {
                        return 1
                    }
                    return spanCount
                } else {
                    if (position != 0 && position != 1) {
                        val adapter = recommendAdapter
                        if (!(adapter != null && position == adapter.itemCount - 1)) {
                            if (recommendAdapter?.isFullSpanItem(position) != true) {
                                return 1
                            }
                        }
                    }
                    return spanCount
                }
            }
        }

        rvFinishWithRecommendTaskList = findViewById(R.id.rv_finish_with_recommend_list)
        if (recommendAdapter != null) {
            rvFinishWithRecommendTaskList.layoutManager = layoutManager
            val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
            rvFinishWithRecommendTaskList.addItemDecoration(GridSpacingDecoration(dimensionPixelSize))
        }
        val adapter = recommendAdapter
        if (adapter != null) {
            // Header callbacks from the adapter; onHeaderReady does most of the setup because the
            // header views exist only then.
            adapter.headerListener = object : TaskFinishedRecommendAdapter.HeaderListener {
                override fun onGuideClick() {
                    val activity = this@TaskFinishedWithRecommendListActivity
                    val recyclerView = activity.rvFinishWithRecommendTaskList
                    val container = activity.clContainer
                    // Scrolls by the container height, or, without a container, by the list height
                    // minus the current scroll offset.
                    val height = if (container != null) {
                        container.height
                    } else {
                        recyclerView.height - activity.rvFinishWithRecommendTaskList.computeVerticalScrollOffset()
                    }
                    recyclerView.smoothScrollBy(0, height)
                    Analytics.logEvent("FinishedRecommend_Guide_onClick")
                }

                // Runs the header-dependent setup: looks up and wires the header or layout views,
                // prepares the daily quest card, the shared-element transition and the preview,
                // then calls initTaskModel before anything here reads model. After that it creates
                // the remaining view models, shows the finish ad if loaded and logs the finish
                // analytics.
                override fun onHeaderReady() {
                    val activity = this@TaskFinishedWithRecommendListActivity
                    val currentTaskId = activity.intent.getStringExtra("extra_id") ?: "Null"
                    val from = activity.intent.getStringExtra("from")
                    val shareTaskId = activity.intent.getStringExtra("extra_id") ?: ""
                    activity.findViewById<RewardNotifyView>(R.id.reward_notify)
                    activity.rewardMask = activity.findViewById(
                        activity.resources.getIdentifier("v_reward_mask", "id", activity.packageName)
                    )
                    // Lottie header style uses background and foreground layers around the replay;
                    // greeting cards skip them.
                    if (FeatureConfig.isLottieHeaderStyle() && !activity.isGreetingCard) {
                        activity.lottieBg = activity.recommendAdapter?.findHeaderView(R.id.la_bg) as LottieAnimationView?
                        activity.lottieFore = activity.recommendAdapter?.findHeaderView(R.id.la_fore) as LottieAnimationView?
                        val shimmer = activity.recommendAdapter?.findHeaderView(R.id.shimmer_view_container)
                        activity.shimmerViewContainer = shimmer as? ShimmerFrameLayout
                    } else if (FeatureConfig.isShimmerHeaderStyle()) {
                        val shimmer = activity.recommendAdapter?.findHeaderView(R.id.shimmer_view_container)
                        activity.shimmerViewContainer = shimmer as? ShimmerFrameLayout
                    }
                    if (activity.isGreetingCard) {
                        activity.tvLeaveMessage = activity.recommendAdapter?.findHeaderView(R.id.tv_leave_message) as AppCompatEditText?
                        activity.tgCard = activity.recommendAdapter?.findHeaderView(R.id.tg_card) as ConstraintLayout?
                        activity.tvLeaveMessage?.addTextChangedListener(LeaveMessageWatcher(activity))
                    }
                    if (FeatureConfig.isCoinBonusStyle()) {
                        activity.tvNextTitle = activity.recommendAdapter?.findHeaderView(
                            activity.resources.getIdentifier("tv_next_title", "id", activity.packageName)
                        ) as AppCompatTextView?
                        activity.ivPreviewNext1 = activity.recommendAdapter?.findHeaderView(
                            activity.resources.getIdentifier("iv_preview_next_1", "id", activity.packageName)
                        ) as AppCompatImageView?
                        activity.ivPreviewNext2 = activity.recommendAdapter?.findHeaderView(
                            activity.resources.getIdentifier("iv_preview_next_2", "id", activity.packageName)
                        ) as AppCompatImageView?
                        activity.cardNext1 = activity.recommendAdapter?.findHeaderView(
                            activity.resources.getIdentifier("card_next_1", "id", activity.packageName)
                        ) as CardView?
                        activity.cardNext2 = activity.recommendAdapter?.findHeaderView(
                            activity.resources.getIdentifier("card_next_2", "id", activity.packageName)
                        ) as CardView?
                        activity.ivPreviewNext1?.setOnClickListener(FinishClickListener(activity, 2))
                        activity.ivPreviewNext2?.setOnClickListener(PreviewClickListener(activity, 0))
                    }
                    activity.loadingContinue = activity.recommendAdapter?.findHeaderViewByName("loading_continue")
                    // The continue, close, more-features, wallpaper, download, video and share
                    // views come through findTaskView, so the same code serves both layouts.
                    val continueView = activity.findTaskView(R.id.tv_continue) as AppCompatTextView?
                    activity.tvContinue = continueView
                    continueView?.setOnClickListener(FinishClickListener(activity, 0))
                    (activity.findTaskView(R.id.iv_close) as AppCompatImageView?)
                        ?.setOnClickListener(TaskFinishedClickListener(activity, 1))
                    activity.tvMoreFeatures = activity.findTaskView(R.id.tv_more_features) as AppCompatTextView?
                    if (FeatureConfig.isMenuStyle()) {
                        activity.viewMenu = activity.findViewById(
                            activity.resources.getIdentifier("view_menu", "id", activity.packageName)
                        )
                    }
                    activity.tvMoreFeatures?.setOnClickListener(TaskActivityClickListener(activity, 1))
                    (activity.findTaskView(R.id.iv_set_as_wallpaper) as AppCompatImageView?)
                        ?.setOnClickListener(WallpaperClickListener(activity, 1))
                    val setWallpaperView = activity.findTaskView(R.id.tv_set_as_wallpaper) as AppCompatTextView?
                    activity.tvSetAsWallpaper = setWallpaperView
                    // Default daily-quest target for the card text; adjusted below from today's
                    // count.
                    var questTarget = 3
                    setWallpaperView?.setOnClickListener(FinishClickListener(activity, 3))
                    activity.clContainer = activity.recommendAdapter?.findHeaderView(R.id.cl_container) as ConstraintLayout?
                    val downloadView = activity.findTaskView(R.id.iv_download) as AppCompatImageView?
                    activity.ivDownload = downloadView
                    // Download and share stay disabled until a painting task is present.
                    downloadView?.isEnabled = activity.paintingTask != null
                    activity.ivDownload?.setOnClickListener(DownloadClickListener(activity, 2))
                    val downloadText = activity.findTaskView(R.id.tv_download) as AppCompatTextView?
                    activity.tvDownload = downloadText
                    downloadText?.isEnabled = activity.paintingTask != null
                    activity.tvDownload?.setOnClickListener(PreviewClickListener(activity, 1))
                    activity.ivHeader = activity.recommendAdapter?.findHeaderView(R.id.iv_header) as AppCompatImageView?
                    activity.ivPreviewBg = activity.recommendAdapter?.findHeaderView(R.id.iv_preview_bg) as AppCompatImageView?
                    activity.lottiePreviewAnimation = activity.findTaskView(R.id.lottie_preview_animation) as LottieAnimationView?
                    activity.tvDownloadVideo = activity.findTaskView(R.id.tv_download_video) as AppCompatTextView?
                    val downloadVideoView = activity.findTaskView(R.id.iv_download_video) as AppCompatImageView?
                    activity.ivDownloadVideo = downloadVideoView
                    downloadVideoView?.setOnClickListener(DownloadClickListener(activity, 0))
                    activity.tvDownloadVideo?.setOnClickListener(DownloadClickListener(activity, 0))
                    val shareView = activity.findTaskView(R.id.iv_share) as AppCompatImageView?
                    activity.ivShare = shareView
                    shareView?.isEnabled = activity.paintingTask != null
                    activity.ivShare?.setOnClickListener(ShareClickListener(2, activity, shareTaskId))
                    val shareText = activity.findTaskView(R.id.tv_share) as AppCompatTextView?
                    activity.tvShare = shareText
                    shareText?.isEnabled = activity.paintingTask != null
                    activity.tvShare?.setOnClickListener(RecordClickListener(3, activity, shareTaskId))
                    if (FeatureConfig.isBottomPanelStyle()) {
                        activity.clBottomContainer = activity.recommendAdapter?.findHeaderViewByName("cl_bottom_container")
                        val arrow = activity.recommendAdapter?.findHeaderView(R.id.iv_arrow)
                        arrow?.setOnClickListener(ArrowClickListener(1, activity, arrow))
                    }
                    // pageType 2 clears the preview background image and constrains it to 4:3 by
                    // cloning, editing and reapplying the container's constraints.
                    if (activity.pageType == 2) {
                        activity.ivPreviewBg?.setImageResource(0)
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(activity.clContainer)
                        val previewBg = activity.ivPreviewBg
                        if (previewBg != null) {
                            constraintSet.setDimensionRatio(previewBg.id, "4:3")
                        }
                        constraintSet.applyTo(activity.clContainer)
                    }
                    activity.ivTagLabel = activity.recommendAdapter?.findHeaderView(R.id.iv_tag_label) as AppCompatImageView?
                    activity.ivWatermark = activity.recommendAdapter?.findHeaderView(R.id.iv_watermark) as AppCompatImageView?
                    if (FeatureConfig.isWatermarkStyle() && activity.pageType != 1) {
                        Analytics.logEvent("WaterMark_CloseButton_show")
                        activity.ivWatermark?.setOnClickListener(TaskActivityClickListener(activity, 0))
                    } else if (FeatureConfig.isCoinBonusStyle()) {
                        Analytics.logEvent("WaterMark_CloseButton_show")
                        activity.ivWatermark?.setOnClickListener(WallpaperClickListener(activity, 0))
                        if (AdManager.isMaxMediation("remove_watermark")) {
                            AdPlacementManager.loadPlace(activity, "remove_watermark", false, false)
                        } else {
                            AdManager.preLoadAd(activity, "remove_watermark", AdLocationProvider.getAdsForLocation("ad_location_remove_watermark").toMutableList<RecommendItem?>(), false)
                        }
                    }
                    activity.ivVideoController = activity.findTaskView(R.id.iv_video_controller) as AppCompatImageView?
                    if (FeatureConfig.isPreviewOnlyStyle()) {
                        activity.ivVideoController?.visibility = View.INVISIBLE
                    }
                    activity.ivVideoController?.setOnClickListener(VideoControllerClickListener(2, activity, shareTaskId))
                    activity.runOnUiThread(PaintingAnimUiRunnable(activity, 0))
                    activity.dailyQuestLayout = activity.findTaskView(R.id.daily_quest) as ConstraintLayout?
                    activity.badgeQuestGuide = activity.findViewById(R.id.badge_quest_guide)
                    val diamondAddView = activity.recommendAdapter?.findHeaderView(R.id.cl_diamond_add_container) as ConstraintLayout?
                    if (diamondAddView != null) {
                        // Without the diamond_add feature the container is hidden, but its click
                        // listener is still attached.
                        if (!FeatureFlags.hasFeature("diamond_add")) {
                            diamondAddView.visibility = View.GONE
                        }
                        diamondAddView.setOnClickListener(DownloadClickListener(activity, 1))
                    }
                    activity.tvDiamondCount = activity.recommendAdapter?.findHeaderView(R.id.tv_diamond_count) as AppCompatTextView?
                    activity.tvAnimDiamondCount = activity.recommendAdapter?.findHeaderView(R.id.anim_diamond_count) as AppCompatTextView?
                    activity.ivHintLight = activity.recommendAdapter?.findHeaderView(R.id.light) as ImageView?
                    activity.hintAnimationLayout = activity.recommendAdapter?.findHeaderView(R.id.hint_animation) as RelativeLayout?
                    activity.tvHintCount = activity.recommendAdapter?.findHeaderView(R.id.tv_hint_count) as AppCompatTextView?
                    if (!FeatureFlags.hasFeature("daily_quest")) {
                        activity.dailyQuestLayout?.visibility = View.GONE
                    } else {
                        // Same day rollover as checkDailyQuest; then each visit to this page adds
                        // one to today's quest count.
                        val date = SimpleDateFormat("yy_MM_dd", Locale.getDefault()).format(Date())
                        if (date != PrefsUtil.getString("prefKeepPaintingTodayDate")) {
                            PrefsUtil.putString("prefKeepPaintingTodayDate", date)
                            PrefsUtil.putStringSet("prefKeepPaintingShownSet", HashSet())
                            PrefsUtil.putInt(0, "prefDailyQuestCount")
                            PrefsUtil.putInt(0, "prefDailyQuestLevel")
                        }
                        val questCount = PrefsUtil.getPrefs().getInt("prefDailyQuestCount", 0) + 1
                        PrefsUtil.putInt(questCount, "prefDailyQuestCount")
                        // Up to 10 visits a day show the quest card. Coin bonus targets by count:
                        // 1 gives 1, 2-3 give 3, 4-5 give 5, 6-7 give 7, 8-10 give 10; default:
                        // 1-3 give 3, 4-5 give 5, 6-10 give 10. For example the fourth visit shows
                        // 4/5 in both styles.
                        if (questCount <= 10) {
                            Analytics.logEvent("DailyTask_Notification_onCreate")
                            if (!FeatureConfig.isCoinBonusStyle()) {
                                activity.dailyQuestLayout?.visibility = View.VISIBLE
                            }
                            if (FeatureConfig.isCoinBonusStyle()) {
                                if (questCount <= 1) {
                                    questTarget = 1
                                } else if (questCount > 3) {
                                    questTarget = if (questCount > 5) {
                                        if (questCount <= 7) 7 else 10
                                    } else {
                                        5
                                    }
                                }
                            } else if (questCount > 3) {
                                questTarget = if (questCount > 5) 10 else 5
                            }
                            val descView = activity.dailyQuestLayout?.findViewById<TextView>(R.id.desc)
                            val progressText = activity.dailyQuestLayout?.findViewById<TextView>(R.id.tv_progress)
                            val progressBar = activity.dailyQuestLayout?.findViewById<ProgressBar>(R.id.daily_progress)
                            descView?.text = activity.getString(R.string.daily_quest_des, questTarget)
                            progressText?.text = activity.getString(R.string.m_over_n, questCount, questTarget)
                            progressBar?.max = questTarget
                            progressBar?.progress = questCount
                            // The card fades out over 1 s after a 4 s delay;
                            // DailyQuestFadeListener handles the end.
                            val animator = ObjectAnimator.ofFloat(
                                activity.dailyQuestLayout as ConstraintLayout, "alpha", 1.0f, 0.0f
                            )
                            activity.dailyQuestFadeAnimator = animator
                            animator.duration = 1000L
                            activity.dailyQuestFadeAnimator?.startDelay = 4000L
                            activity.dailyQuestFadeAnimator?.addListener(DailyQuestFadeListener(activity))
                            activity.dailyQuestFadeAnimator?.start()
                        } else {
                            activity.dailyQuestLayout?.visibility = View.GONE
                        }
                    }
                    val withTransition = activity.intent.getBooleanExtra("extra_transition", false)
                    // With a shared-element entry on pageType 0 or 2, the enter transition is
                    // postponed until startPostponedEnterTransition is called;
                    // EnterTransitionListener is attached to the shared-element transition.
                    if ((activity.pageType == 0 || activity.pageType == 2) && withTransition) {
                        activity.supportPostponeEnterTransition()
                        activity.window.sharedElementEnterTransition.addListener(EnterTransitionListener(activity))
                    }
                    activity.ivPreviewAnimation = activity.findTaskView(R.id.iv_preview_animation) as AppCompatImageView?
                    activity.rvFinishWithRecommendTaskList.post(PreviewSetupRunnable(activity, shareTaskId, withTransition))
                    val maskId = activity.resources.getIdentifier("iv_preview_mask", "id", activity.packageName)
                    activity.ivPreviewMask = activity.recommendAdapter?.findHeaderView(maskId) as AppCompatImageView?
                    activity.initTaskModel()
                    if (FeatureFlags.hasFeature("task_reward")) {
                        val rewardTaskId = activity.intent.getStringExtra("extra_id")
                        if (rewardTaskId != null) {
                            val data = ViewModelProvider(activity, TaskRewardViewModelFactory(activity.application))
                                .get(TaskRewardViewModel::class.java).getReward()
                            val handler = TaskRewardHandler(activity, rewardTaskId)
                            data.observe(activity, Observer<Any?> { handler(it) })
                        }
                    }
                    activity.preloadContinueAd()
                    // runBlocking blocks the main thread until RecordTaskFinishBlock completes.
                    runBlocking(block = RecordTaskFinishBlock(activity, currentTaskId))
                    val finishAdCallback = FinishAdCallback(activity)
                    // The finish ad is shown here only when ads are on, the space wants a load and
                    // the task is not a greeting task. If it is not loaded yet, needShowFinishAd
                    // stays true so showContinueAd can show it later.
                    if (AdConfig.isAdEnabled && activity.finishAd.needLoad(true)) {
                        if (!activity.model.isGreetingTask(activity)) {
                            activity.needShowFinishAd = true
                            val shown: Boolean
                            if (activity.finishAd.isLoaded()) {
                                activity.finishAd.show(activity, finishAdCallback)
                                shown = true
                            } else {
                                shown = false
                            }
                            if (shown) {
                                activity.needShowFinishAd = false
                                Analytics.logAdShow("finish")
                            }
                        }
                    }
                    activity.billingViewModel = ViewModelProvider(activity).get(BillingViewModel::class.java)
                    activity.billingViewModel.purchaseState.observe(activity, BillingStateObserver(activity, 5))
                    activity.billingViewModel.subscriptionState.observe(activity, FinishPageObserver(activity, 1))
                    val diamondFactory = DiamondViewModelFactory(activity.application)
                    activity.diamondViewModel = ViewModelProvider(activity, diamondFactory).get(DiamondViewModel::class.java)
                    activity.diamondViewModel.diamondCount.observe(activity, FinishDataObserver(activity, 1))
                    activity.adTicketViewModel = ViewModelProvider(activity, AdTicketViewModelFactory(activity.application))
                        .get(AdTicketViewModel::class.java)
                    val appStateFactory = AppStateViewModelFactory(activity.application)
                    activity.appStateViewModel = ViewModelProvider(activity, appStateFactory).get(AppStateViewModel::class.java)
                    val recordFactory = TaskRecordViewModelFactory(activity.application, currentTaskId)
                    activity.taskRecordViewModel = ViewModelProvider(activity.viewModelStore, recordFactory)
                        .get(TaskRecordViewModel::class.java)
                    activity.taskRecordViewModel.getRecord()
                        .observe(activity, TaskRecordObserver(activity, activity, currentTaskId, from))
                    // A leftover export from an earlier page is removed before any new one.
                    activity.deleteVideoCache()
                    JourneyTheme.onTaskFinished(activity, currentTaskId)
                    val stage = activity.intent.getIntExtra("extra_journey_stage", 0)
                    if (stage != 0) {
                        val journeyTheme = JourneyTheme.getByStage(stage)
                        if (journeyTheme != null) {
                            val bundle = Bundle()
                            bundle.putString("extra_theme_name", journeyTheme.name)
                            bundle.putString("cardName", currentTaskId)
                            Analytics.logEvent(bundle, "HalloweenJourney_TaskFinish_onCreate")
                        }
                    }
                    // TaskFinishSource runs on an io thread, and TaskFinishObserver receives its
                    // result on the main thread.
                    val single = SingleFromEmitter(TaskFinishSource(activity, currentTaskId)).subscribeOn(RxSchedulers.io())
                    SingleObservedOn(single, MainThreadScheduler.get()).subscribe(TaskFinishObserver(activity, currentTaskId))
                    UserPropertyUtil.trackProgress(5)
                    // The source picks the event prefix and the suffix style: theme_detail logs
                    // Theme_TaskFinish_onCreate with cardName and themeKey, gallery logs
                    // Gallery_TaskFinishedActivity_onCreate. Sources not listed log nothing here.
                    val eventPrefix = when (from) {
                        "module_detail" -> "Collection"
                        "easter" -> "EasterEvent"
                        "theme_detail" -> "Theme"
                        "badge_event" -> "BadgeEvent"
                        "badge_quest" -> "CollectionCategory"
                        "voting" -> "VoteEvent"
                        "puzzle_event" -> "PuzzleEvent"
                        "gallery" -> "Gallery"
                        "constellations" -> "GachaEvent"
                        "spd" -> "StPatrickEvent"
                        "ugc" -> "UGC"
                        "daily" -> "Daily"
                        "scratch_card_event" -> "HalloweenScratch"
                        "princess_event" -> "PrincessEvent"
                        "card_event" -> "CardEvent"
                        "furious_racing" -> "RacingEvent"
                        "swim_event" -> "BikiniEvent"
                        else -> null
                    }
                    val eventSuffix = when (from) {
                        "module_detail", "voting", "gallery", "spd", "ugc", "daily" -> "_TaskFinishedActivity"
                        else -> "_TaskFinish"
                    }
                    if (eventPrefix != null) {
                        val eventName = eventPrefix + eventSuffix + "_onCreate"
                        val bundle = Bundle()
                        bundle.putString("cardName", currentTaskId)
                        when (from) {
                            "theme_detail" -> {
                                val themeKey = activity.intent.getStringExtra("extra_theme_key")
                                bundle.putString("themeKey", themeKey ?: "")
                            }
                            "badge_event" -> for (info in BadgeEventInfo.badgeInfoMap.values) {
                                // If several badge events contain the task, the last matching one
                                // in map order sets eventKey.
                                val ids = info.resList.map { it.id }
                                if (ids.contains(currentTaskId)) {
                                    bundle.putString("eventKey", info.id ?: "")
                                }
                            }
                            "puzzle_event" -> for (info in PuzzleEventInfo.puzzleInfoMap.values) {
                                if (info.isFromServer) {
                                    val ids = info.resList.map { it.id }
                                    if (ids.contains(currentTaskId)) {
                                        bundle.putString("eventKey", info.id ?: "")
                                    }
                                }
                            }
                            "card_event" -> for (info in CardEventInfo.cardInfoMap.values) {
                                val ids = info.resList.map { it.id }
                                if (ids.contains(currentTaskId)) {
                                    // Card events log their own event for each matching card
                                    // instead of adding eventKey to the main bundle.
                                    val cardBundle = Bundle()
                                    cardBundle.putString("eventKey", info.id ?: "")
                                    Analytics.logEvent(cardBundle, "CardEvent_PaintingTask_onCreate")
                                }
                            }
                        }
                        Analytics.logEvent(bundle, eventName)
                    }
                    when (from) {
                        "exhibition" -> {
                            val bundle = Bundle()
                            bundle.putString("cardName", currentTaskId)
                            Analytics.logEvent(bundle, "Exhibition_TaskFinish_onCreate")
                        }
                        "luckyFlop" -> {
                            val bundle = Bundle()
                            bundle.putString("cardName", currentTaskId)
                            Analytics.logEvent(bundle, "Flop_TaskFinish_onCreate")
                        }
                        "module_detail" -> {
                            val bundle = Bundle()
                            val records: List<TaskFinishRecord>? = Gson().fromJson(
                                PrefsUtil.getString("prefTodayDoneTask"),
                                object : TypeToken<List<TaskFinishRecord>>() {}.type
                            )
                            // Counts today's module_detail records from the stored list; a null
                            // list gives 0.
                            val count = records?.count {
                                ContextUtils.formatDate(it.finishDate, 2) == ContextUtils.today() && it.owner == "module_detail"
                            } ?: 0
                            bundle.putInt("count", count)
                            Analytics.logEvent(bundle, "Daily_TaskFinish_onCreate")
                        }
                    }
                    // Greeting tasks in greet style: wallpaper pages hide more-features and show
                    // the guide dialog, other pages post an action on the share icon.
                    if (FeatureConfig.isGreetStyle()) {
                        if (activity.model.isGreetingTask(activity)) {
                            if (activity.pageType == 1) {
                                activity.tvMoreFeatures?.visibility = View.GONE
                                val dialog: BaseDialog = GreetGuideDialog(true, activity.greetCheckListener)
                                dialog.show(activity.supportFragmentManager, "greet_guide")
                            } else {
                                val shareIcon = activity.findTaskView(R.id.iv_share)
                                shareIcon?.post(ActionRunnable2(22, shareIcon, activity))
                            }
                        }
                    }
                    // The controller is handed to the adapter only at the end of header setup.
                    adapter.continueRewardListener = activity.continueRewardListener
                    Analytics.logEvent("FinishedRecommend_Guide_onCreate")
                }
            }
        }
        // The header listener is set before the adapter is attached to the list.
        rvFinishWithRecommendTaskList.adapter = adapter

        // Wallpaper pages, greeting cards and pages without recommendations drop the list's side
        // margins and use the tiled background.
        if (pageType == 1 || isGreetingCard || !PaintingApplication.isRecommendEnabled()) {
            val rvParams = rvFinishWithRecommendTaskList.layoutParams as ViewGroup.MarginLayoutParams
            rvParams.leftMargin = 0
            rvParams.rightMargin = 0
            rvFinishWithRecommendTaskList.layoutParams = rvParams
            findViewById<View>(R.id.cl_container).setBackgroundResource(R.drawable.task_finish_tile_bg)
        }
        // ScrollVisibilityListener receives the layout manager and this activity.
        rvFinishWithRecommendTaskList.addOnScrollListener(ScrollVisibilityListener(layoutManager, this))

        // Recommendations are requested for this task unless the compact finish style is on,
        // recommendations are disabled or an event name was set.
        if (!FeatureConfig.isCompactFinishStyle() && PaintingApplication.isRecommendEnabled() && eventName == null) {
            recommendViewModel = ViewModelProvider(
                this, RecommendViewModelFactory(application, "", "recommend", false)
            ).get(RecommendViewModel::class.java)
            recommendViewModel.getRecommendList(taskId).observe(this, FinishPageObserver(this, 0))
            val bundle = Bundle()
            bundle.putString("from", "finish")
            Analytics.logEvent(bundle, "RecommendList_onCreate")
        }
        if (FeatureConfig.isBottomPanelStyle()) {
            // Within this activity the provider returns the same RecommendViewModel instance
            // for both calls, so bottom-panel style can add a second observer to the same list.
            recommendViewModel = ViewModelProvider(
                this, RecommendViewModelFactory(application, "", "recommend", false)
            ).get(RecommendViewModel::class.java)
            recommendViewModel.getRecommendList(taskId).observe(this, FinishDataObserver(this, 0))
        }
        taskStateViewModel = ViewModelProvider(this).get(TaskStateViewModel::class.java)
        taskStateViewModel.getState().observe(this, StateObserver(this, 2))
        billingModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        // loadingAdView is lateinit and assigned only here; setLoadingAdVisible and onBackPressed rely
        // on it.
        loadingAdView = findViewById(R.id.loading_ad)
        collectView = findViewById(R.id.collect_view)
        // Creating the CollectViewModel in the activity's store means later lookups in the same
        // store get this instance.
        ViewModelProvider(viewModelStore, CollectViewModelFactory(application)).get(CollectViewModel::class.java)

        // show reward dialog
        val swimRewardShown = PrefsUtil.getBoolean(this, "prefKeySwimRewardDialog", false)
        if (PrefsUtil.getStringSet(this, "prefSwimTaskFinishedIdSet").size == 9 && !swimRewardShown) {
            val dialog = SwimRewardDialog()
            dialog.isCancelable = false
            dialog.onConfirm = {
                finish()
            }
            dialog.show(supportFragmentManager, "swim_event_reward")
            PrefsUtil.putBoolean(this, "prefKeySwimRewardDialog", true)
        }

        Log.i("out", "date=========" + intent.getStringExtra("daily_date"))
        // A daily task carries its date; tracking, then either the colorize-daily event or the
        // daily event, follow.
        val dailyDate = intent.getStringExtra("daily_date")
        if (dailyDate != null && dailyDate.isNotEmpty()) {
            if (FeatureConfig.dailyTaskTrackingEnabled) {
                dailyViewModel.recordDailyFinish(this, dailyDate)
            }
            if (FeatureConfig.isColorizeDailyStyle()) {
                val bundle = Bundle()
                bundle.putString("cardName", taskId)
                Analytics.logEvent(bundle, "ColorizeDaily_TaskFinish_onCreate")
            } else {
                val dailyEventName = if (FeatureConfig.isNewDailyEventName()) {
                    "Daily_TaskFinish_onCreate"
                } else {
                    "daily_TaskFinishedActivity_onCreate"
                }
                val bundle = Bundle()
                // Greet style logs today's count including this task: the stored CurrentDailyTask
                // counts only when its date is today, so a stored count of 2 for today logs 3.
                if (FeatureConfig.isGreetStyle()) {
                    val dailyModel = dailyViewModel
                    val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE)
                    val saved = sharedPreferences.getString("prefCurrentDayFinishTaskCount", "") ?: ""
                    var count = 0L
                    if (saved.isNotEmpty()) {
                        val task = LoganSquare.parse(saved, CurrentDailyTask::class.java)
                        if (task.date == dailyModel.simpleDateFormat.format(Date())) {
                            count = task.count
                        }
                    }
                    bundle.putLong("count", count + 1L)
                } else {
                    bundle.putString("cardName", taskId)
                }
                Analytics.logEvent(bundle, dailyEventName)
                val dailyModel = dailyViewModel
                // Then the stored count is advanced: the same date adds 1, a different date
                // restarts at 1 with today's date. Greet style only.
                if (FeatureConfig.isGreetStyle()) {
                    val saved = PrefsUtil.getString(this, "prefCurrentDayFinishTaskCount") ?: ""
                    val task = if (saved.isEmpty()) {
                        CurrentDailyTask(0)
                    } else {
                        LoganSquare.parse(saved, CurrentDailyTask::class.java)
                    }
                    if (task.date == dailyModel.simpleDateFormat.format(Date())) {
                        task.count += 1L
                    } else {
                        task.date = dailyModel.simpleDateFormat.format(Date())
                        task.count = 1L
                    }
                    PrefsUtil.putString(this, "prefCurrentDayFinishTaskCount", LoganSquare.serialize(task))
                }
            }
        }
        if (fromSource == "news_page") {
            val bundle = Bundle()
            bundle.putString("cardName", taskId)
            Analytics.logEvent(bundle, "Newspage_TaskFinished_onCreate")
        }
    }

    /**
     * Releases everything tied to the page: cancels the quest fade, hides the shimmer, disposes
     * subscriptions, stops the export and deletes its file, stops the replay timer, releases the
     * renderer, recycles the finished bitmap and destroys the finish ad.
     */
    override fun onDestroy() {
        super.onDestroy()
        dailyQuestFadeAnimator?.cancel()
        shimmerViewContainer?.hideShimmer()
        videoDisposable?.dispose()
        disposable?.dispose()
        deleteVideoCache()
        isCreatingVideo = false
        animationTimer?.cancel()
        animationTimer?.purge()
        animationTimer = null
        frameRenderer?.release()
        frameRenderer = null
        // recycle the cached finished image
        finishImageRef?.get()?.recycle()
        finishImageRef = null
        finishAd.destroy()
    }

    /**
     * Leaving the foreground stops a running export; the cache file is kept only when an export
     * completed, and the export UI is reset so the buttons work on return.
     */
    override fun onPause() {
        super.onPause()
        isCreatingVideo = false
        if (!isVideoCreated) {
            deleteVideoCache()
        }
        downloadProgress?.visibility = View.GONE
        downloadProgress?.progress = 0
        ivDownloadVideo?.isEnabled = true
        tvDownloadVideo?.isEnabled = true
        // The finish ad space is inactive while paused; onResume sets it back.
        finishAd.active = false
    }

    /**
     * Request codes map back to the action that asked: 1001 download image, 1002 share video, 1003
     * download animation. Only the first result is checked, 0 being PERMISSION_GRANTED; on denial
     * nothing happens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1001 -> if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                downloadImage()
            }
            1002 -> if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                createShareVideo()
            }
            1003 -> if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                downloadAnimation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        finishAd.active = true
    }

    /**
     * A continue ad shown earlier means the user is coming back from it, so the page navigates on
     * instead of resuming.
     */
    override fun onStart() {
        super.onStart()
        isStarted = true
        if (continueAdShown) {
            finishAndNavigate()
            return
        }
        if (needReplay) {
            startPaintingAnimation(paintingTask)
        }
    }

    /**
     * An interrupted replay is remembered for onStart; the Lottie layers are stopped and hidden in
     * any case.
     */
    override fun onStop() {
        super.onStop()
        isStarted = false
        if (isAnimating) {
            stopPaintingAnimation()
            needReplay = true
        }
        lottieBg?.cancelAnimation()
        lottieBg?.visibility = View.GONE
        lottieFore?.cancelAnimation()
        lottieFore?.visibility = View.GONE
    }

    /**
     * taskType 1 (wallpaper) logs under Wallpaper_TaskFinishedActivity; anything else, including
     * no brief, logs under TaskFinishedActivity.
     */
    fun getPageName(): String =
        if (taskBrief?.taskType == 1) "Wallpaper_TaskFinishedActivity" else "TaskFinishedActivity"

    /**
     * Opens a recommended task in the painting screen and finishes this page. Tasks being
     * processed are refused with a log. The unlock is recorded first; then, unless skipUnlockAd is
     * set, the task is already unlocked or ads are off, the continue ad is shown with
     * UnlockAdCallback and the method returns there.
     */
    fun openRecommendTask(position: Int, brief: PaintingTaskBrief, from: String?) {
        val id = brief.id
        if (processingTaskIds.contains(id)) {
            Logger2.log("TaskFinishedWithRecommendListActivity", "Task $id is in processing.")
            return
        }
        // The unlock is recorded before the ad, so it is stored even if no ad follows.
        model.recordUnlock(id, unlockFrom)
        if (!skipUnlockAd) {
            val isUnlocked = unlockedTasks.any { it.taskId == id }
            if (!isUnlocked) {
                if (AdConfig.isAdEnabled) {
                    showContinueAd(UnlockAdCallback(this, brief, id))
                    return
                }
            }
        }
        if (brief.isJigsaw) {
            brief.jigsawIsLandscape
            throw RuntimeException("Should not be here")
        }
        // The brief's previews, designer name and wallpaper flag are handed to PaintingApplication
        // before the painting screen starts.
        PaintingApplication.setPreloadItem(
            brief.gifPreview ?: "",
            brief.getPreview(false, false) ?: "",
            brief.designerName ?: "",
            brief.taskType == 1
        )
        if (FeatureConfig.isPreviewOnlyStyle()) {
            throw RuntimeException("Should not be here")
        }
        startActivity(PaintingTaskActivity.createIntent(this, id, "recommend"))
        finish()
    }

    /**
     * Only compact style hides the next-task title and cards.
     */
    fun hideNextPreviews() {
        if (!FeatureConfig.isCompactFinishStyle()) {
            return
        }
        tvNextTitle?.visibility = View.INVISIBLE
        cardNext1?.visibility = View.INVISIBLE
        cardNext2?.visibility = View.INVISIBLE
    }

    /**
     * Counterpart of onSaveStart: hides the loading view and, for greeting cards, restores the
     * controller (kept hidden in preview-only style), enables the message field again and clears
     * hideWatermarkOnSave.
     */
    fun onSaveEnd() {
        setLoadingAdVisible(false)
        if (isGreetingCard) {
            if (FeatureConfig.isPreviewOnlyStyle()) {
                ivVideoController?.visibility = View.INVISIBLE
            } else {
                ivVideoController?.visibility = View.VISIBLE
            }
            tvLeaveMessage?.isEnabled = true
            if (hideWatermarkOnSave) {
                hideWatermarkOnSave = false
            }
        }
    }

    /**
     * Tapping anywhere outside a focused text field clears its focus and hides the keyboard. Raw
     * screen coordinates are compared with the field's global visible rectangle, and the touch is
     * then dispatched normally either way.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is AppCompatEditText) {
                val rect = Rect()
                focusedView.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focusedView.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Preloads the continue ad through the mediation in use once ad_continue is set; the flag
     * defaults to false here, unlike in showContinueAd. The remote preload switch additionally
     * loads the Max continue place regardless of mediation.
     */
    fun preloadContinueAd() {
        if (FlagStore.getBoolean(this, "ad_continue", false)) {
            if (AdManager.isMaxMediation("continue")) {
                AdPlacementManager.loadPlace(this, "continue", false, false)
            } else {
                AdManager.preLoadAd(this, "continue", continueAdLocations, false)
            }
        }
        if (FirebaseRemoteConfigManager.getInstance(this).isContinueAdPreloadEnabled()) {
            AdPlacementManager.loadPlace(this, "continue", false, false)
        }
    }

    /**
     * Preloads the download interstitial on the continue slot; called from onCreate and again
     * after each download ad closes.
     */
    fun preloadDownloadAd() {
        if (AdManager.isMaxMediation(adLocation)) {
            AdPlacementManager.loadPlace(this, adLocation, false, false)
        } else {
            AdManager.preLoadAd(this, adLocation, adPlacements, false)
        }
    }

    /**
     * Logs a continue click with the page name and passes showReward on, whereas back always
     * passes false.
     */
    fun onContinueClick(showReward: Boolean) {
        val bundle = Bundle()
        bundle.putString("button", "continue")
        Analytics.logEvent(bundle, getPageName() + "_onClick")
        onContinue(showReward)
    }

    /**
     * Starts the matching save flow first, then logs the click; greeting cards also log whether a
     * message was written.
     */
    fun onDownloadClick() {
        if (isAnimationTask) {
            downloadAnimation()
        } else {
            downloadImage()
        }
        val bundle = Bundle()
        bundle.putString("button", "download")
        if (isGreetingCard) {
            bundle.putString("type", "thanksgiving")
            val length = tvLeaveMessage?.text?.length ?: 0
            bundle.putString("sign", if (length > 0) "yes" else "no")
        }
        Analytics.logEvent(bundle, getPageName() + "_onClick")
        EventTracker.logValueEvent("TaskFinishedActivity_Download_onClick", intent.getStringExtra("extra_id") ?: "Null")
    }

    /**
     * Animation tasks share the animated GIF without hiding the controller; others share a
     * rendered share.jpg with onSaveStart(true). Both run on an io thread with results on the main
     * thread. The click is logged even when neither task nor brief is available.
     */
    fun onShareClick() {
        if (isAnimationTask) {
            val brief = taskBrief
            if (brief != null) {
                onSaveStart(false)
                val animGif = PaintingTask.getAnimGif(this, brief.id)
                val completable = CompletableFromAction(AnimGifShareAction(6, animGif, this, brief))
                    .subscribeOn(RxSchedulers.io())
                CompletableObservedOn(completable, MainThreadScheduler.get()).subscribe(ShareAnimObserver(this))
            }
        } else {
            val task = paintingTask
            if (task != null) {
                onSaveStart(true)
                // Ref box passed into ShareImageAction so a value can be written from inside the
                // action.
                val shareFileRef = Ref.ObjectRef<Any?>()
                val completable = CompletableFromAction(ShareImageAction(this, "share.jpg", shareFileRef, task))
                    .subscribeOn(RxSchedulers.io())
                CompletableObservedOn(completable, MainThreadScheduler.get()).subscribe(ShareImageObserver(this))
            }
        }
        val bundle = Bundle()
        bundle.putString("button", "share")
        if (isGreetingCard) {
            bundle.putString("type", "thanksgiving")
            val length = tvLeaveMessage?.text?.length ?: 0
            bundle.putString("sign", if (length > 0) "yes" else "no")
        }
        Analytics.logEvent(bundle, getPageName() + "_onClick")
        EventTracker.logValueEvent("TaskFinishedActivity_Share_onClick", intent.getStringExtra("extra_id") ?: "Null")
    }

    /**
     * Starts the export-and-share flow, then logs the click the same way as download and share.
     */
    fun onShareVideoClick() {
        createShareVideo()
        val bundle = Bundle()
        bundle.putString("button", "video")
        if (isGreetingCard) {
            bundle.putString("type", "thanksgiving")
            val length = tvLeaveMessage?.text?.length ?: 0
            bundle.putString("sign", if (length > 0) "yes" else "no")
        }
        Analytics.logEvent(bundle, getPageName() + "_onClick")
        EventTracker.logValueEvent("TaskFinishedActivity_ShareVideo_onClick", intent.getStringExtra("extra_id") ?: "Null")
    }

    /**
     * Loads the finished image on the IO dispatcher in its own job, stores it weakly, then
     * continues on the main thread through lifecycleScope, which drops the UI step once the
     * activity is destroyed. A null image leaves any earlier reference as it was; the callback and
     * key go to PreviewImageUiBlock.
     */
    fun setPreviewImage(key: String, callback: () -> Unit) {
        CoroutineScope(AppUtils.newJob()).launch(Dispatchers.IO) {
            val activity = this@TaskFinishedWithRecommendListActivity
            val finishImage = activity.paintingTask?.getFinishImage(activity)
            if (finishImage != null) {
                activity.finishImageRef = WeakReference(finishImage)
            }
            activity.lifecycleScope.launch(Dispatchers.Main, block = PreviewImageUiBlock(activity, callback, key))
        }
    }

    /**
     * Listener for the recommendation grid. Item actions go through a decision tree of diamond
     * price, unlock state and enter-ad history, and the unlock helpers either show a ready ad at
     * once or start loading it with a countdown and the loading view.
     */
    class RecommendTaskController(@JvmField val activity: TaskFinishedWithRecommendListActivity) : PaintingTaskListAdapter.TaskEventListener {

        class PlaceholderHolder

        /**
         * Reward-ad callback for one brief: onRewarded records that the enter ad was shown, and
         * closing opens the task after setting the unlock flag for its kind.
         */
        class UnlockAdCallback(
            private val activity: TaskFinishedWithRecommendListActivity,
            private val controller: RecommendTaskController,
            private val brief: PaintingTaskBrief
        ) : AdCallbacks.AdListener2() {

            var rewarded = false

            override fun onAdClosed() {
                activity.setLoadingAdVisible(false)
                // rewarded is set only by onRewarded, so the flag is written and the task opened
                // only when the user earned the reward before closing.
                if (rewarded) {
                    val key = controller.unlockPlaceName(brief)
                    FlagStore.setFlag(key)
                    controller.openRecommendedTask(brief, true)
                }
            }

            override fun onRewarded(amount: Int, type: String?) {
                rewarded = true
                controller.markEnterAdShown(brief.id, false)
            }
        }

        /**
         * Last brief the user collected or acted on.
         */
        var currentTask: PaintingTaskBrief? = null

        /**
         * Length of the countdown started while an unlock ad loads; the countdowns tick every
         * millis / 10, so 700 ms at the default and 500 ms after onContinue lowers it to 5 s.
         */
        var countdownMillis = 7000L
        /**
         * Listeners for the UGC preview dialog; both receive this controller.
         */
        internal val ugcDismissListener = PendingTaskDismissListener(this)
        internal val ugcPreviewListener = PendingTaskConfirmListener(this)

        override fun onSelectionChanged(selected: Boolean, selectedBegin: View?, selectedEnd: View?) {

        }

        /**
         * Refreshes the task repository on every selection change and tells the model about a
         * newly selected task id.
         */
        override fun onItemSelected(item: PaintingTaskBrief, selected: Boolean) {
            // reading the lateinit model fails fast while it is not initialised yet
            activity.model
            TaskRepository.refreshTasks()

            if (selected) {
                activity.model.updateTask(item.id)
            }
        }

        override fun onPreviewReady(previewData: IntArray, task: PaintingTaskBrief, index: Int,
                                    hasError: Boolean, templateBrief: Bitmap, isDiyTask: Boolean) {

        }

        /**
         * When recommendations are on, reports success to any callback registered in
         * TaskRepository for this page's task id.
         */
        override fun onLoadingComplete() {
            if (PaintingApplication.isRecommendEnabled()) {
                val id = activity.intent.getStringExtra("extra_id") ?: return
                // reading the lateinit view model fails fast while it is not initialised yet
                activity.recommendViewModel
                TaskRepository.taskCallbacks[id]?.onResult(true)
            }
        }

        /**
         * Remembers the task, observes its load status through TaskStatusObserver, and logs three
         * click events plus the image click.
         */
        override fun onItemCollected(position: Int, task: PaintingTaskBrief) {
            currentTask = task

            // reading the lateinit model fails fast while it is not initialised yet
            activity.model
            val taskLiveData = TaskPoster.loadTaskLiveData(task.id)
            taskLiveData.observe(activity, TaskStatusObserver(taskLiveData, activity, task, this, activity))

            val bundle = Bundle()
            bundle.putString("from", "recommend")
            Analytics.logEvent(bundle, "Image_onClick")
            val cardBundle = Bundle()
            cardBundle.putString("cardName", task.id)
            Analytics.logEvent(cardBundle, "FinishedRecommendList_Image_onClick")
            val recommendBundle = Bundle()
            recommendBundle.putString("cardName", task.id)
            recommendBundle.putString("from", "recommend")
            Analytics.logEvent(recommendBundle, "RecommendList_Image_onClick")
            Analytics.logImageClick(task.id)

            FeatureFlags2.record(3)
        }

        /**
         * Decision tree for acting on a recommended task: finished tasks open their detail dialog;
         * priced tasks open if already unlocked or processing, otherwise ask to spend diamonds or
         * point to the store; free tasks with ads on and no recorded enter ad go through the
         * watch-ad or UGC preview paths; the rest open or preview directly. Each action then logs
         * the click.
         */
        override fun onItemAction(position: Int, task: PaintingTaskBrief) {
            currentTask = task
            if (FeatureFlags.isUnlockFlowDisabled()) unsupportedTask(task)

            if (task.executeStatus == ExecuteStatus.Done) {
                showTaskDetail(task.id)
            } else {
                // A priced task in Processing state is treated like an unlocked one and opens
                // without charging.
                if (task.diamondPrice > 0 &&
                        (activity.unlockedTasks.any { it.taskId == task.id } || task.executeStatus == ExecuteStatus.Processing)) {
                    openRecommendedTask(task, true)
                } else if (task.diamondPrice > 0) {
                    val diamondToBeConsumed = task.diamondPrice
                    val diamondViewModel = activity.diamondViewModel

                    // Affordable: confirm the spend. Not affordable: the store dialog appears when
                    // PromotionStoreUtils allows it, and a toast reports the shortfall either way.
                    val isDiamondSufficient = diamondViewModel.canAfford(diamondToBeConsumed)
                    if (isDiamondSufficient) {
                        showDiamondConfirm(diamondToBeConsumed, task)
                    } else {
                        val showStoreDialog = PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(activity)
                        if (showStoreDialog) {
                            val fragmentManager = activity.supportFragmentManager
                            PromotionStoreDialogFragment.PromotionStoreUtils.newInstance("purchase")
                                    .show(fragmentManager, "promotion_store_dialog")
                        }

                        ToastHelper.makeText(activity, R.string.diamond_insufficient, 1).show()
                    }
                } else if (DebugFlags2.adEnabled && !isTaskShownEnterAd(task.id, false)) {
                    if (FeatureFlags.isEnterAdUnlockEnabled() && activity.shouldControlUnlockMode) {
                        if (isTaskShownEnterAd(task.id, false)) {
                            if (task.executeStatus == ExecuteStatus.Processing) {
                                openRecommendedTask(task, false)
                            } else {
                                if (!task.isUgc) unsupportedTask(task)

                                showUgcPreview(task, ugcDismissListener)
                            }
                        } else if (task.isUgc) {
                            showUgcPreview(task, ugcPreviewListener)
                        } else {
                            showWatchAdUnlock(task)
                        }
                    } else {
                        if (task.executeStatus == ExecuteStatus.Processing) {
                            showWatchAdUnlock(task)
                        } else {
                            if (!task.isUgc) unsupportedTask(task)

                            showUgcPreview(task, ugcDismissListener)
                        }
                    }
                } else if (task.executeStatus == ExecuteStatus.Processing) {
                    openRecommendedTask(task, true)
                } else {
                    if (!task.isUgc) unsupportedTask(task)

                    showUgcPreview(task, ugcDismissListener)
                }
            }

            val bundle = Bundle()
            bundle.putString("from", "recommend")
            Analytics.logEvent(bundle, "Image_onClick")
            val cardBundle = Bundle()
            cardBundle.putString("cardName", task.id)
            Analytics.logEvent(cardBundle, "FinishedRecommendList_Image_onClick")

            Analytics.logImageClick(task.id)

            FeatureFlags2.record(3)
        }

        /**
         * Opens the task list, either plain or the explore_more category depending on the flag,
         * through the wrapper in the companion object.
         */
        override fun onHide() {
            if (FeatureFlags.useTaskListForExplore()) {
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, PaintingTaskListActivity.createIntent(activity))
            } else {
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, PaintingTaskListActivity.createCategoryIntent(activity, "explore_more"))
            }
        }

        /**
         * Centres a 52 dp square on the touch point shifted 13 dp right and down, plays it from
         * the start and hides it after 500 ms. At density 2 the view is 104 px, so x becomes
         * pivotX - 52 + 26.
         */
        override fun onScaleChanged(pivotX: Float, pivotY: Float) {
            val collectSize = DensityUtil.dpToPx(52f).toInt()
            activity.collectView.apply {
                layoutParams = ConstraintLayout.LayoutParams(collectSize, collectSize)
                x = pivotX - (collectSize / 2) + DensityUtil.dpToPx(13f).toInt()
                y = pivotY - (collectSize / 2) + DensityUtil.dpToPx(13f).toInt()
                visibility = View.VISIBLE
                progress = 0f
                playAnimation()
            }

            Handler().postDelayed({ activity.collectView.visibility = View.GONE }, 500)
        }

        override fun onRetry() {}

        override fun onEmptyClick() {}

        override fun onDismiss() {}

        fun unsupportedTask(task: PaintingTaskBrief): Nothing {
            activity.supportFragmentManager
            throw RuntimeException("Should not be here")
        }

        /**
         * Opens the task through the activity with unlockFrom as the source.
         */
        fun openRecommendedTask(task: PaintingTaskBrief, isUnavailableInActionMode: Boolean) {
            if (FeatureFlags.isEnterAdUnlockEnabled() && activity.shouldControlUnlockMode &&
                    isUnavailableInActionMode && task.executeStatus != ExecuteStatus.Processing) {
                unsupportedTask(task)
            }

            activity.openRecommendTask(0, task, activity.unlockFrom)
        }

        /**
         * Opens a non-cancelable detail dialog unless the task is being processed, in which case
         * it only logs.
         */
        fun showTaskDetail(taskId: String) {
            if (activity.processingTaskIds.contains(taskId)) {
                Logger2.log("TaskFinishedWithRecommendListActivity", "Task $taskId is in processing.")
            } else {
                val taskDetailDialog = TaskDetailDialogFragment.newInstance(taskId)
                taskDetailDialog.isCancelable = false
                taskDetailDialog.show(activity.supportFragmentManager, "task_detail_dialog")
            }
        }

        /**
         * Starts the watch-ad unlock for one task. If the unlock flag for its kind is off, the
         * task opens directly. Otherwise the request is recorded and either the reward loading
         * dialog is shown (when the image dialog is enabled, no unlock ad is ready, or an ad
         * ticket exists) or the unlock ad is requested right away.
         */
        fun showWatchAdUnlock(task: PaintingTaskBrief) {
            val placeName = unlockPlaceName(task)

            val allowUnlock = FlagStore.getBoolean(activity, placeName, true)
            if (!allowUnlock) {
                openRecommendedTask(task, true)
                return
            }

            if (RewardLoadingDialog.DialogHelper.isUnlockImageDialogEnabled(activity) || !canShowUnlockAd() || activity.adTicketViewModel.hasTicket()) {
                recordUnlockRequest(task.id)
                val fragmentManager = activity.supportFragmentManager
                val loadingDialog = RewardLoadingDialog.DialogHelper.newInstance("unlock_pics")
                loadingDialog.listener = RecommendListCallback(this, task, activity, activity, fragmentManager)
                loadingDialog.show(fragmentManager, "watch_ad_to_unlock")
                return
            }

            recordUnlockRequest(task.id)
            requestUnlockAd(task)
        }

        /**
         * Max path of a dialog-driven unlock. The callback is registered on the unlock place in
         * both branches; a ready ad dismisses the dialog and shows at once, otherwise the place
         * starts loading and RewardVideoCountdown waits countdownMillis with the loading view
         * shown. The activity parameter and this.activity both go to the callback; the countdown
         * is stored on this.activity.
         */
        fun unlockWithRewardAd(activity: TaskFinishedWithRecommendListActivity, task: PaintingTaskBrief, dialogFragment: DialogFragment?, listener: (() -> Unit)?) {
            val adFetchFailureHandler = FailureState()
            val provider = TaskFinishedRewardCallback(this.activity, activity, adFetchFailureHandler, this, task, listener)

            when {
                AdPlacementManager.isPlaceReady("unlock") -> {
                    dialogFragment?.dismissAllowingStateLoss()
                    AdPlacementManager.setPlaceFlag(provider, "unlock", true)
                    AdPlacementManager.showPlace(null, "unlock", false)

                    Analytics.logEvent("RewardVideo_SpecialCard_show")
                }

                else -> {
                    AdPlacementManager.loadPlace(activity, "unlock", false, false)
                    AdPlacementManager.setPlaceFlag(provider, "unlock", true)

                    val millis = countdownMillis
                    val countdownInterval = millis / 10
                    this.activity.countDownTimer = RewardVideoCountdown(dialogFragment, this.activity, millis, countdownInterval)
                    this.activity.countDownTimer?.start()

                    this.activity.setLoadingAdVisible(true)
                }
            }
        }

        /**
         * Tells TaskRepository that an unlock was requested for the id, using the model's
         * application context.
         */
        fun recordUnlockRequest(taskId: String) {
            TaskRepository.requestUnlock(activity.model.appContext, taskId)
        }

        /**
         * Non-Max counterpart of unlockWithRewardAd: a ready ad from unlockAdLocations dismisses
         * the dialog and shows; otherwise the unlock ads and a native ad are preloaded and
         * TaskFinishedUnlockTimer waits with the loading view.
         */
        fun unlockWithInterstitial(activity: TaskFinishedWithRecommendListActivity, task: PaintingTaskBrief,
                                   dialogFragment: DialogFragment?, listener: (() -> Unit)?) {
            val failureCause = FailureState()
            val taskId = task.id
            val callback = TaskFinishedAdCallback(this.activity, activity, failureCause, this, task, listener, taskId)
            val unlockAdLocations = TaskFinishedWithRecommendListActivity.unlockAdLocations
            when {
                AdManager.isAnyAdReady(activity, unlockAdLocations) -> {
                    dialogFragment?.dismissAllowingStateLoss()
                    AdManager.showAd(activity, "unlock", unlockAdLocations, callback)

                    Analytics.logEvent("RewardVideo_SpecialCard_show")
                }

                else -> {
                    AdManager.preLoadAd(activity, "unlock", unlockAdLocations, false)
                    AdCallbacks.Holder.instance.loadNative(activity,
                            AdManager.getAdId("admob_native_ad_enter_detail_sepcial"), false)

                    val millis = countdownMillis
                    val countdownInterval = millis / 10
                    this.activity.countDownTimer = TaskFinishedUnlockTimer(activity, dialogFragment, callback,
                            this.activity, millis, countdownInterval)
                    this.activity.countDownTimer?.start()

                    this.activity.setLoadingAdVisible(true)
                }
            }
        }

        /**
         * Asks the user to confirm spending the price; DiamondPurchaseCallback handles the answer.
         */
        fun showDiamondConfirm(diamondToBeConsumed: Int, task: PaintingTaskBrief) {
            val cost = diamondToBeConsumed
            val confirmDialog = DiamondConfirmDialog.newInstance(cost)
            confirmDialog.listener = DiamondPurchaseCallback(activity, cost, this, task, activity)
            confirmDialog.show(activity.supportFragmentManager, "diamond_confirm")
        }

        /**
         * Returns whether AdManager reported the new-card ad as shown.
         */
        fun showNewCardAd(position: Int, task: PaintingTaskBrief, sourceSignature: String?): Boolean {
            return AdManager.showAd(activity, "unlock_new", NewCardListFragment.adLocations,
                    NewCardAdCallback(activity, task, sourceSignature, position))
        }

        /**
         * With ads on and no recorded enter ad, shows the new-card ad if ready (recording the flag
         * and the enter ad on success) or preloads it and starts NewCardUnlockTimer, whose tick is
         * fixed at 700 ms (7000 / 10) instead of following countdownMillis. Otherwise the task
         * opens directly.
         */
        fun unlockNewCard(position: Int, task: PaintingTaskBrief, sourceSignature: String?) {
            if (DebugFlags2.adEnabled && !isTaskShownEnterAd(task.id, false)) {
                val taskId = task.id

                val newCardAdPlacementList = NewCardListFragment.adLocations

                when {
                    AdManager.isAnyAdReady(activity, newCardAdPlacementList) -> {
                        val success = showNewCardAd(position, task, sourceSignature)
                        if (success) {
                            FlagStore.setFlag("ad_new_card")
                            markEnterAdShown(taskId, false)
                            activity.isUnlockShown = true
                        }
                    }

                    else -> {
                        AdManager.preLoadAd(activity, "unlock_new", newCardAdPlacementList, false)

                        val countdownInterval = 7000L / 10
                        activity.countDownTimer = NewCardUnlockTimer(activity, this, task, sourceSignature, position,
                                taskId, countdownInterval)
                        activity.countDownTimer?.start()

                        activity.setLoadingAdVisible(true)
                    }
                }
            } else {
                activity.openRecommendTask(position, task, sourceSignature)
            }
        }

        fun showUgcPreview(task: PaintingTaskBrief, listener: UgcPreviewDialog.Listener) {
            val fragmentManager = activity.supportFragmentManager
            UgcPreviewDialog.newInstance(task).run {
                this.listener = listener
                show(fragmentManager, "ugc_preview")
            }
        }

        /**
         * Only acts under Max mediation; isUnlockShown stays true once any unlock ad showed.
         */
        fun showUnlockAdForTask(task: PaintingTaskBrief) {
            if (AdManager.isMaxMediation("unlock")) {
                val didShow = AdManager.showAd(activity, "unlock", TaskFinishedWithRecommendListActivity.unlockAdLocations,
                        UnlockAdCallback(activity, this, task))
                activity.isUnlockShown = didShow || activity.isUnlockShown
            }
        }

        fun preloadUnlockAd() {
            if (AdManager.isMaxMediation("unlock")) {
                AdPlacementManager.loadPlace(activity, "unlock", false, false)
            } else {
                AdManager.preLoadAd(activity, "unlock", TaskFinishedWithRecommendListActivity.unlockAdLocations, false)
            }
        }

        /**
         * Runs ActivityTaskCallable on an io thread and delivers the result to UnlockTaskObserver
         * on the main thread.
         */
        fun loadUnlockTask(task: PaintingTaskBrief) {
            val source = CallableSingle(ActivityTaskCallable(7, activity, task)).subscribeOn(RxSchedulers.io())
            SingleObservedOn(source, MainThreadScheduler.get())
                    .subscribe(UnlockTaskObserver(activity, task))
        }

        /**
         * Shows or waits for the unlock ad. Max with the reward flow: show if ready, else load and
         * start RecommendListCountdown with the loading view. Max without it: unlockWithRewardAd
         * with no dialog or follow-up. Both Max branches mark isUnlockShown even before an ad
         * appears; other mediation shows directly with UnlockAdCallback.
         */
        fun requestUnlockAd(task: PaintingTaskBrief) {
            if (AdManager.isMaxMediation("unlock")) {
                if (FirebaseRemoteConfigManager.getInstance(activity).useMaxRewardFlow()) {
                    val unlockTask = TaskFinishedUnlockTask(this, task, activity, activity)

                    if (AdPlacementManager.isPlaceReady("unlock")) {
                        AdPlacementManager.showPlace(unlockTask, "unlock", false)
                    } else {
                        AdPlacementManager.loadPlace(activity, "unlock", false, false)

                        val millis = countdownMillis
                        val countdownInterval = millis / 10
                        activity.countDownTimer = RecommendListCountdown(unlockTask, activity, millis, countdownInterval)
                        activity.countDownTimer?.start()

                        activity.setLoadingAdVisible(true)
                    }
                } else {
                    unlockWithRewardAd(activity, task, null, null)
                }

                activity.isUnlockShown = true
            } else {
                val didShow = AdManager.showAd(activity, "unlock", TaskFinishedWithRecommendListActivity.unlockAdLocations,
                        UnlockAdCallback(activity, this, task))
                activity.isUnlockShown = didShow || activity.isUnlockShown
            }
        }

        /**
         * Reads the shown-enter-ad set only when remembering is enabled or isUnlockedAlways is
         * passed; otherwise every task counts as not yet shown, so the ad paths stay open for it.
         */
        fun isTaskShownEnterAd(taskId: String, isUnlockedAlways: Boolean): Boolean {
            return when {
                AdSettings.rememberEnterAdTasks || isUnlockedAlways -> {
                    val context: Context = activity
                    val sharedPreferences = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    val taskIdSet = sharedPreferences.getStringSet("prefTaskIdSetShownEnterAd", emptySet()) ?: emptySet()
                    HashSet(taskIdSet).contains(taskId)
                }

                else -> false
            }
        }

        /**
         * Adds the id to the stored set under the same gate as isTaskShownEnterAd, then asks
         * AnalyticsTracker to sync the shared preferences.
         */
        fun markEnterAdShown(taskId: String, isUnlockedAlways: Boolean) {
            if (AdSettings.rememberEnterAdTasks || isUnlockedAlways) {
                PrefsUtil.getStringSet(activity, "prefTaskIdSetShownEnterAd").run {
                    add(taskId)
                    PrefsUtil.putStringSet(activity, "prefTaskIdSetShownEnterAd", this)
                }
                AnalyticsTracker.syncData(activity, "type_shared_preference")
            }
        }

        /**
         * True when an unlock ad can be shown right now through the mediation in use.
         */
        fun canShowUnlockAd(): Boolean {
            return if (AdManager.isMaxMediation("unlock")) {
                AdPlacementManager.isPlaceReady("unlock")
            } else {
                AdManager.isAnyAdReady(activity, TaskFinishedWithRecommendListActivity.unlockAdLocations)
            }
        }

        /**
         * FlagStore key for the unlock kind; UnlockAdCallback sets it after a reward, and
         * showWatchAdUnlock reads it with default true.
         */
        fun unlockPlaceName(task: PaintingTaskBrief): String {
            return if (task.isAnimTask) {
                "ad_unlock_anim"
            } else {
                "ad_special_card"
            }
        }


        companion object {
            /**
             * Starts an activity after logging the call and passing the intent to
             * BrandSafetyUtils.detectAdClick; a null intent is ignored.
             */
            @JvmStatic
            fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");if (intent == null)
                return;BrandSafetyUtils.detectAdClick(intent, "bolts");
                context.startActivity(intent);

            }
        }
    }

    /**
     * Opens one fixed event task: the unlock is recorded and the brief looked up on an IO
     * coroutine, then the task opens on the main thread if the brief exists.
     */
    class FallbackClickListener(activity: TaskFinishedWithRecommendListActivity) : FallbackDialogFragment.FallbackDialogListener {

        private val activity = activity

        override fun onColorClick() {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val brief = TaskStore.findBrief("4GAiqBUUQQ")
                TaskUnlocks.recordUnlock("4GAiqBUUQQ", "event")

                brief?.let {
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        activity.openRecommendTask(0, brief, null)
                    }
                }
            }
        }
    }

    /**
     * Supplies the activity's default ViewModel factory to ViewModelLazy when dailyViewModel is
     * first read.
     */
    class DefaultViewModelFactoryProvider(
        private val activity: ComponentActivity
    ) : () -> androidx.lifecycle.ViewModelProvider.Factory {

        override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    /**
     * Supplies the activity's default creation extras for the same lazy lookup.
     */
    class CreationExtrasProvider(
        private val activity: ComponentActivity
    ) : () -> androidx.lifecycle.viewmodel.CreationExtras {

        override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
            return activity.defaultViewModelCreationExtras
        }
    }

    class ShimmerStartAnimatorListener(layoutFb: ShimmerFrameLayout) : Animator.AnimatorListener {

        private val layout = layoutFb

        override fun onAnimationStart(animation: Animator) {}

        /**
         * Runs only when the animation ends, not when it is cancelled: the popup shimmers once it
         * is in place, until it is hidden.
         */
        override fun onAnimationEnd(animation: Animator) {
            layout.startShimmer()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Hides the layout when the animation ends; Android also calls onAnimationEnd after a cancel,
     * so a cancelled exit hides it too.
     */
    class HideOnEndAnimatorListener(layoutBottom: ShimmerFrameLayout) : Animator.AnimatorListener {

        private val layout = layoutBottom

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            layout.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Supplies the activity's ViewModelStore to ViewModelLazy.
     */
    class ViewModelStoreProvider(
        private val activity: ComponentActivity
    ) : () -> androidx.lifecycle.ViewModelStore {

        override fun invoke(): androidx.lifecycle.ViewModelStore {
            return activity.viewModelStore
        }
    }

    /**
     * Handles Go in the unlock dialog for a puzzle event task. It records the unlock in the
     * background, then opens the task directly when the feature flag is off, opens the last
     * resource when every task is finished, and otherwise runs an unlock ad whose follow-up opens
     * the next unfinished task.
     */
    class GoClickedListener(
        activity: TaskFinishedWithRecommendListActivity,
        taskId: String?,
        info: PuzzleEventInfo,
        dialog: UnlockDialogFragment?,
        lastTaskId: String?
    ) : UnlockDialogFragment.UnlockDialogListener {

        private val activity = activity
        private val taskId = taskId
        private val info = info
        private val dialog = dialog
        private val lastTaskId = lastTaskId

        override fun onGoClicked() {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                TaskUnlocks.recordUnlock(taskId ?: "", "event")
            }

            // taskId must be non-null here; the !! throws a NullPointerException otherwise.
            val brief = TaskStore.findBrief(taskId!!)
            if (brief != null) {
                if (!com.ixvonix.lib.FeatureFlags.isEnabled()) {
                    activity.openRecommendTask(0, brief, null)
                    return
                }

                if (info.isFinishedAllTasks()) {
                    val last = com.ixvonix.lib.ListUtils.last(info.resList)
                    activity.openRecommendTask(0, last, null)
                    return
                }

                // Picks the next unfinished task after lastTaskId, leaving out the final entry of
                // resList and wrapping around. With resources A, B, C, D, E and lastTaskId B the
                // order is C, D, A, B; an unknown lastTaskId gives A, B, C, D. The first item not
                // done is opened and this page finishes; if all are done nothing opens.
                val navigate: () -> Unit = {
                    val list = ArrayList<PaintingTaskBrief>()
                    val resList = info.resList.subList(0, info.resList.size - 1)
                    val lastId = lastTaskId

                    var lastIndex = -1
                    for ((index, item) in resList.withIndex()) {
                        if (item.id == lastId) {
                            lastIndex = index
                            break
                        }
                    }

                    // Start with the tasks after the last one, then wrap around.
                    if (lastIndex == resList.size - 1) {
                        list.addAll(resList)
                    } else {
                        list.addAll(resList.subList(lastIndex + 1, resList.size))
                        list.addAll(resList.subList(0, lastIndex + 1))
                    }

                    for (item in list) {
                        if (info.taskIsDone(item.id)) {
                            continue
                        }

                        PaintingApplication.setPreloadItem(
                            item.gifPreview ?: "",
                            item.getPreview(false, false) ?: "",
                            item.designerName ?: "",
                            item.taskType == 1
                        )

                        // The brief is stored before the painting screen starts, after its preview
                        // preload is set.
                        TaskStore.storeBrief(activity.application, item)

                        val intent = PaintingTaskActivity.createIntent(
                            activity,
                            item.id,
                            activity.fromSource,
                            item.themeKey,
                            item.themeName,
                            item.themeBrief,
                            item.getPreview(false, false),
                            item.moduleKey
                        )
                        activity.startActivity(intent)
                        activity.finish()
                        break
                    }
                }

                // The dialog is passed along so the ad flow can dismiss it when the ad shows;
                // navigate runs as the follow-up.
                if (com.norsalix.art.ad.AdManager.isMaxMediation("unlock")) {
                    activity.continueRewardListener.unlockWithRewardAd(activity, brief, dialog, navigate)
                } else {
                    activity.continueRewardListener.unlockWithInterstitial(activity, brief, dialog, navigate)
                }
            }
        }
    }

    /**
     * Shows the daily-joy layout, slides it from translatePx to 0 over 300 ms, starts its shimmer
     * when the slide ends, and stores the animator in the shared holder for the later hide.
     */
    class ShowDailyNotifyRunnable(
        private val layoutFb: ShimmerFrameLayout,
        private val bitmapHolder: Ref.ObjectRef<ObjectAnimator?>,
        private val translatePx: Float
    ) : Runnable {

        override fun run() {
            Analytics.logEvent("TaskFinish_DailyNotify_onCreate")
            layoutFb.visibility = View.VISIBLE

            val animator = ObjectAnimator.ofFloat(layoutFb, "translationY", translatePx, 0f).apply {
                duration = 300
                addListener(ShimmerStartAnimatorListener(layoutFb))
                start()
            }

            bitmapHolder.element = animator
        }
    }

    /**
     * Stateless no-op callbacks, one object each.
     */
    object EmptyUnitCallback : () -> Unit {
        override fun invoke() {
        }
    }

    object EmptyUnitCallbackB : () -> Unit {
        override fun invoke() {
        }
    }

    object EmptyUnitCallbackC : () -> Unit {
        override fun invoke() {
        }
    }

    object EmptyUnitCallbackD : () -> Unit {
        override fun invoke() {
        }
    }

    companion object {

        /**
         * Shared by all instances through the companion: checkDailyQuest does nothing while it is
         * true, and every onCreate resets it to false.
         */
        @JvmField
        var showRewardAnimFlag = false

        /**
         * Resolved once when the companion initialises and shared by every instance and by the
         * controller.
         */
        @JvmField
        val unlockAdLocations: MutableList<RecommendItem?> = AdLocationProvider.getAdsForLocation("ad_location_unlock").toMutableList<RecommendItem?>()

        @JvmField
        val continueAdLocations: MutableList<RecommendItem?> = AdLocationProvider.getAdsForLocation("ad_location_continue").toMutableList<RecommendItem?>()

        /**
         * Prepares the Lottie preview. Animation tasks only show the view. Other tasks parse the
         * saved animation JSON, and a missing file hides the view. Images are served from the
         * task's folder through ImageAssetLoader, and the composition loads asynchronously with
         * taskId as cache key, reporting to PreviewCompositionListener or
         * PreviewCompositionFailureListener.
         */
        @JvmStatic
        fun loadPreviewAnimation(activity: TaskFinishedWithRecommendListActivity, taskId: String) {
            if (activity.isAnimationTask) {
                activity.lottiePreviewAnimation?.visibility = View.VISIBLE
            } else {
                val file = File(PaintingTask.getAnimData(activity, taskId))
                val stream = try {
                    FileInputStream(file)
                } catch (e: FileNotFoundException) {
                    activity.lottiePreviewAnimation?.visibility = View.GONE
                    return
                }
                val animImagesFolder = PaintingTask.getAnimImagesFolder(activity, taskId)
                activity.lottiePreviewAnimation?.setImageAssetDelegate(ImageAssetLoader(animImagesFolder, 13))
                val task = LottieCompositionFactory.fromJsonInputStream(stream, taskId)
                task.addListener(PreviewCompositionListener(activity, animImagesFolder))
                task.addFailureListener(PreviewCompositionFailureListener(activity))
            }
        }

        /**
         * Builds the finish intent. In greet style the greeting finish screen is opened instead
         * unless skipGreet is set; the extras are the same either way and the transition flag is
         * false.
         */
        @JvmStatic
        fun createIntent(
            context: Context, id: String, from: String, type: Int, journeyStage: Int, skipGreet: Boolean
        ): Intent {
            val intent = if (FeatureConfig.isGreetStyle() && !skipGreet) {
                Intent(context, TaskFinishGreetActivity::class.java)
            } else {
                Intent(context, TaskFinishedWithRecommendListActivity::class.java)
            }
            intent.putExtra("extra_id", id)
            intent.putExtra("extra_type", type)
            intent.putExtra("from", from)
            intent.putExtra("extra_transition", false)
            intent.putExtra("extra_journey_stage", journeyStage)
            return intent
        }

        @JvmStatic
        @JvmOverloads
        fun createThemeIntent(
            context: Context, id: String, from: String, type: Int, themeKey: String,
            themeName: String,
            themeBrief: String, themePreview: String, moduleKey: String, skipGreet: Boolean = false
        ): Intent {
            val intent = if (FeatureConfig.isGreetStyle() && !skipGreet) {
                Intent(context, TaskFinishGreetActivity::class.java)
            } else {
                Intent(context, TaskFinishedWithRecommendListActivity::class.java)
            }
            intent.putExtra("extra_id", id)
            intent.putExtra("extra_type", type)
            intent.putExtra("from", from)
            intent.putExtra("extra_transition", false)
            intent.putExtra("extra_theme_key", themeKey)
            intent.putExtra("extra_module_key", moduleKey)
            intent.putExtra("extra_theme_name", themeName)
            intent.putExtra("extra_theme_brief", themeBrief)
            // The key spelling extra_theme_preivew matches the reader in finishAndNavigate; both
            // must change together.
            intent.putExtra("extra_theme_preivew", themePreview)
            return intent
        }
    }
}
