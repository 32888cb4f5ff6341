/*
 * Builds the settings screen: it picks one of three layouts from feature flags, binds every view
 * by id, and wires each switch to a boolean preference, reading the current value from the
 * "misc_prefs" store and writing changes through PrefsUtil. Several rows are shown or hidden by
 * app config, remote config, billing state and device class, and later checks override earlier
 * ones, so the order of the visibility steps in onCreate matters. onCreate registers prefsListener
 * on "misc_prefs" and onDestroy removes it; while it is registered, changes made by dialogs
 * elsewhere refresh the skin thumbnail, the highlight icon and the coupon rows. Clearing the cache
 * either runs at once or waits for the storage permission result. It then deletes files on the IO
 * dispatcher and posts a toast with the freed kilobytes on the main dispatcher.
 */
package com.norsalix.art.activity

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AnalyticsTracker
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.CoroutineDispatchers
import com.ixvonix.lib.CoroutineLauncher
import com.ixvonix.lib.CoroutineScopeFactory
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.RandomUtil
import com.ixvonix.lib.SessionManager
import com.ixvonix.lib.SettingsViewModel
import com.ixvonix.lib.TaskPaths
import com.ixvonix.lib.TaskPoster
import com.ixvonix.lib.ToastHelper
import com.norsalix.art.PaintingApplication
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.activity.fragment.ResultFragment
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.VipCouponList
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.paint.by.numbers.coloring.pages.blend.coloring.BuildConfig
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Collections

class SettingsActivity : BaseActivity() {
    /**
     * onRequestPermissionsResult only acts on results that carry REQUEST_CODE, so only those can
     * start clearCache.
     */
    companion object {
        /**
         * The request code of the storage permission asked for before clearing the cache.
         */
        const val REQUEST_CODE = PermissionActivity.REQUEST_CODE_STORAGE
    }

    /**
     * Most views are nullable and always reached with ?., so a layout that lacks one of these ids
     * just leaves that feature off.
     */
    private var toolbar: Toolbar? = null
    private var backButton: AppCompatImageView? = null

    private var skinText: AppCompatTextView? = null
    private var skinThumb: AppCompatImageView? = null
    private var highlightAreasText: AppCompatTextView? = null
    private var highlightAreasThumb: AppCompatImageView? = null

    private var vibrationSwitch: SwitchCompat? = null
    private var autoChangeColorText: AppCompatTextView? = null
    private var autoChangeColorSwitch: SwitchCompat? = null
    private var doubleHintsText: AppCompatTextView? = null
    private var doubleHintsSwitch: SwitchCompat? = null
    private var starsText: AppCompatTextView? = null
    private var starsSwitch: SwitchCompat? = null

    private var orientationText: AppCompatTextView? = null
    private var orientationSwitch: SwitchCompat? = null

    private var showCompleteSwitch: SwitchCompat? = null

    private var effectText: AppCompatTextView? = null
    private var effectThumb: LottieAnimationView? = null
    private var removeAdsText: AppCompatTextView? = null
    private var vipThumb: AppCompatImageView? = null
    private var removeAdsGo: AppCompatImageView? = null
    private var remainCouponsText: AppCompatTextView? = null
    private var remainCouponsGo: AppCompatImageView? = null
    private var sectionDivider: View? = null

    private var musicSwitch: SwitchCompat? = null
    private var widgetText: AppCompatTextView? = null
    private var widgetTips: View? = null

    /**
     * These lateinit views are used without null checks, so every layout that onCreate can choose
     * must contain their ids.
     */
    private lateinit var tvClearCache: AppCompatTextView

    private lateinit var tvRateUs: AppCompatTextView

    private lateinit var tvContactUs: AppCompatTextView

    private lateinit var tvPrivatePolicy: AppCompatTextView

    private lateinit var tvTermsOfService: AppCompatTextView

    private lateinit var tvLogOut: AppCompatTextView

    private lateinit var tvVersion: AppCompatTextView
    /**
     * Guards the effect analytics event so it is logged at most once per activity instance.
     */
    private var paintAnimEffectDone = false

    /**
     * Counts Rate Us taps for the life of the activity and is never reset, so only the fifth tap
     * opens DeveloperActivity in debug builds.
     */
    private var counter = 0
    private val settingsViewModel by viewModels<SettingsViewModel>()

    /**
     * Assigned first in onCreate, because the VIP check further down reads it.
     */
    private lateinit var billingViewModel: BillingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        // Colorize takes precedence: if both the colorize and grouped flags are on, the colorize
        // layout is used.
        val layoutResId = if (FeatureFlags.isColorizeStyle()) {
            R.layout.activity_settings_colorize
        } else if (FeatureFlags.isGroupedStyle()) {
            R.layout.activity_settings_grouped
        } else {
            R.layout.activity_settings
        }
        setContentView(layoutResId)
        // This binding must finish before any setup below, since every helper reads these fields.
        backButton = findViewById(R.id.iv_back)
        toolbar = findViewById(R.id.toolbar)
        skinText = findViewById(R.id.tv_skin)
        skinThumb = findViewById(R.id.iv_skin_thumb)
        highlightAreasText = findViewById(R.id.tv_highlight_areas)
        highlightAreasThumb = findViewById(R.id.iv_highlight_areas_thumb)
        val vibrationText = findViewById<AppCompatTextView>(R.id.tv_vibration)
        vibrationSwitch = findViewById(R.id.vibration_switch)
        autoChangeColorText = findViewById(R.id.tv_auto_change_color)
        autoChangeColorSwitch = findViewById(R.id.auto_change_color_switch)
        doubleHintsText = findViewById(R.id.tv_double_hints)
        doubleHintsSwitch = findViewById(R.id.switch_double_hints)
        starsText = findViewById(R.id.tv_stars)
        starsSwitch = findViewById(R.id.switch_stars)
        orientationText = findViewById(R.id.tv_orientation)
        widgetText = findViewById(R.id.tv_widget)
        widgetTips = findViewById(R.id.widget_tips)
        orientationSwitch = findViewById(R.id.switch_orientation)
        val showCompleteText = findViewById<AppCompatTextView>(R.id.tv_show_complete)
        showCompleteSwitch = findViewById(R.id.switch_show_complete)
        effectText = findViewById(R.id.tv_effect)
        effectThumb = findViewById(R.id.tv_effect_thumb)
        removeAdsText = findViewById(R.id.tv_remove_ads)
        vipThumb = findViewById(R.id.iv_vip_thumb)
        removeAdsGo = findViewById(R.id.iv_remove_ads_go)
        remainCouponsText = findViewById(R.id.tv_remain_coupons)
        remainCouponsGo = findViewById(R.id.iv_remain_coupons_go)
        sectionDivider = findViewById(R.id.section_divider)
        val musicText = findViewById<AppCompatTextView>(R.id.tv_music)
        musicSwitch = findViewById(R.id.music_switch)
        tvClearCache = findViewById(R.id.tv_clear_cache)
        tvRateUs = findViewById(R.id.tv_rate_us)
        tvContactUs = findViewById(R.id.tv_contact_us)
        tvPrivatePolicy = findViewById(R.id.tv_private_policy)
        tvTermsOfService = findViewById(R.id.tv_terms_of_service)
        tvLogOut = findViewById(R.id.tv_log_out)
        tvVersion = findViewById(R.id.tv_version)

        // The back icon and the toolbar navigation both return to the main screen with the same
        // GO_TO_BACK action.
        backButton?.setOnClickListener {
            TransitionUtil.goToMain(
                this@SettingsActivity, GoToMainActivityAction.GO_TO_BACK, false
            )
        }

        run {
            toolbar?.let {
                setSupportActionBar(it)
                it.setNavigationOnClickListener {
                    TransitionUtil.goToMain(this, GoToMainActivityAction.GO_TO_BACK, false)
                }
            }

            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
                setHomeButtonEnabled(true)
                // Only the grouped and colorize styles drop the action bar shadow; the default
                // style keeps its elevation.
                if (FeatureFlags.isGroupedStyle() || FeatureFlags.isColorizeStyle()) {
                    elevation = 0f
                }
            }
        }

        run {
            // The stored skin value picks the thumbnail: 0 shows the default image and 1 the
            // Halloween image. Any other value, for example 5, is written back as 0, and no image
            // is set on this pass.
            if (AppConfig.enableSkin) {
                skinText?.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        AppDialogHelper.showSkinDialog(this@SettingsActivity)
                    }
                }

                skinThumb?.visibility = View.VISIBLE
                val context = applicationContext
                when (PrefsUtil.getInt(context, 0, "prefSkin")) {
                    0 -> skinThumb?.setImageResource(R.drawable.img_settings_skin_default)
                    1 -> skinThumb?.setImageResource(R.drawable.img_settings_skin_halloween)
                    else -> PrefsUtil.putInt(context, 0, "prefSkin")
                }
            }
        }

        updateHighlightAreaIcon()

        setupVibrationSwitch()

        updateAutoChangeColor()

        updateDoubleHints()

        setupStarsAnimation()

        // The orientation row is hidden unconditionally, so its switch is never wired.
        orientationSwitch?.visibility = View.GONE
        orientationText?.visibility = View.GONE

        setupShowCompleteSwitch()

        run {
            val sharedPref = applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE)

            musicSwitch?.apply {
                // The music preference defaults to off when the key has never been written.
                isChecked = sharedPref.getBoolean("prefPlayMusic", false)
                setOnCheckedChangeListener { _, isChecked ->
                    PrefsUtil.putBoolean(applicationContext, "prefPlayMusic", isChecked)
                }
            }
        }

        // The animated effect preview is skipped on low-end devices, and both its label and its
        // Lottie view are hidden there.
        if (!PaintingApplication.isLowEndDevice) {
            initEffectView()
        } else {
            effectText?.visibility = View.GONE
            effectThumb?.visibility = View.GONE
        }

        // Only non-VIP users get a click handler that opens the store, plus the arrow; VIP users
        // see a badge instead and the row has no click action.
        if (!billingViewModel.isVip()) {
            removeAdsText?.setOnClickListener {
                SettingStoreHelper.openStore(this)
            }
            vipThumb?.visibility = View.GONE
            removeAdsGo?.visibility = View.VISIBLE
        } else {
            vipThumb?.visibility = View.VISIBLE
            removeAdsGo?.visibility = View.GONE
        }

        // From here on, each check can only hide the store row, until the event-tab block below.
        if (AppConfig.disableIAB) {
            removeAdsText?.visibility = View.GONE
            vipThumb?.visibility = View.GONE
            removeAdsGo?.visibility = View.GONE
        }

        // The store row stays visible only when the app is not a first install and remote config
        // enables remove-ads; on a first install it is hidden whatever the other flags say.
        if (!(!PaintingApplication.isFirstInstall && FirebaseRemoteConfigManager.getInstance().isRemoveAdsEnabled())) {
            removeAdsText?.visibility = View.GONE
            vipThumb?.visibility = View.GONE
            removeAdsGo?.visibility = View.GONE
        }

        // Both coupon views follow the same rule: they are shown only when the coupon list is
        // non-empty. prefsListener applies the same rule again when "premium" changes.
        remainCouponsText?.visibility =
            if (VipCouponList.getVipCouponList().couponList.isEmpty()) View.GONE else View.VISIBLE
        remainCouponsGo?.visibility =
            if (VipCouponList.getVipCouponList().couponList.isEmpty()) View.GONE else View.VISIBLE
        remainCouponsText?.setOnClickListener {
            RedeemCouponsHelper.showCoupons(this@SettingsActivity)
        }

        // Without external storage the cache is cleared at once. Otherwise a storage permission is
        // requested, and clearCache runs from onRequestPermissionsResult only if it is granted.
        tvClearCache.setOnClickListener {
            if (!FeatureFlags.usesExternalStorage()) {
                clearCache()
                return@setOnClickListener
            }
            PermissionActivity.requestStoragePermission(this@SettingsActivity)
        }

        tvRateUs.setOnClickListener {
            // In debug builds every tap returns before the rate dialog. Taps one to four do
            // nothing, the fifth opens DeveloperActivity, and taps six and later do nothing again.
            counter += 1
            if (BuildConfig.DEBUG) {
                if (counter == 5) {
                    val intent = Intent(this@SettingsActivity, DeveloperActivity::class.java)
                    startActivity(intent)
                }
                return@setOnClickListener
            }
            RateUsHelper.showRateUs(this)
        }

        tvContactUs.setOnClickListener {
            ContactUsHelper.contactUs(this)
        }

        tvPrivatePolicy.setOnClickListener {
            WebViewUtil.openPrivacyPolicy(this)
        }

        tvTermsOfService.setOnClickListener {
            WebViewUtil.openTermsOfService(this)
        }

        tvVersion.setOnClickListener {
            DebugHelper.onVersionClicked(this)
        }
        tvLogOut.setOnClickListener {
            LoginHelper.logOut(this)
        }

        try {
            // If the package info lookup throws for any reason, the version label is hidden
            // instead of showing partial text.
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            tvVersion.text = getString(R.string.version_n, version)
        } catch (e: Exception) {
            tvVersion.visibility = View.GONE
        }

        (findViewById<BannerAdView>(R.id.ad_view))?.let {
            // The banner, when the layout has one, follows the activity lifecycle as an observer.
            lifecycle.addObserver(it)
        }

        // The widget entry follows a feature flag, while its tip follows the view model. The tip
        // is checked again in onResume, so it can change after the user returns from the widget
        // guide.
        widgetText?.visibility = if (FeatureFlags.isWidgetEnabled()) View.VISIBLE else View.GONE
        widgetTips?.apply {
            visibility = if (settingsViewModel.shouldShowWidgetTips(this@SettingsActivity)) View.VISIBLE else View.GONE
        }
        widgetText?.setOnClickListener {
            WidgetHelper.showWidgetGuide(this@SettingsActivity)
        }


        // This block can make the store text and arrow visible again even after the earlier checks
        // hid them. For example, with disableIAB set, enableNewEventTab set and showStore true,
        // the text reappears. The VIP badge is not touched here.
        if (AppConfig.enableNewEventTab) {
            // The event store shows when remote config enables it and either this is a first
            // install or remote config opens it to all users.
            val showStore = FirebaseRemoteConfigManager.getInstance(this).isEventStoreEnabled() &&
                (PaintingApplication.isFirstInstall || FirebaseRemoteConfigManager.getInstance(
                    this
                ).isEventStoreForAllUsers())
            removeAdsText?.visibility = if (showStore) View.VISIBLE else View.GONE
            removeAdsGo?.visibility = if (showStore) View.VISIBLE else View.GONE
        }

        // The event is logged only after all the decisions about the store text are made, so it
        // reflects what the user actually sees.
        if (removeAdsText?.visibility == View.VISIBLE) {
            Analytics.logEvent("setting_store_onCreate")
        }

        // The arrow is hidden last, after every other decision, so these flags win over the
        // event-tab result.
        if (FeatureFlags.hidesStoreArrow() || FeatureFlags.usesMinimalStoreEntry() || FeatureFlags.usesCompactStoreEntry()) {
            removeAdsGo?.visibility = View.GONE
        }

        run {
            val sharedPref = applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE)
            // prefsListener is kept in a field so it stays reachable while registered; onDestroy
            // removes it from the same preferences file.
            sharedPref.registerOnSharedPreferenceChangeListener(prefsListener)
        }
        Analytics.logEvent("Settings_onCreate")
    }

    /**
     * Unregistering stops preference changes from updating views after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()

        val sharedPref = applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE)
        sharedPref.unregisterOnSharedPreferenceChangeListener(prefsListener)
    }

    /**
     * Only the storage request is handled. An empty grantResults, as after a cancelled dialog, or
     * a denial leaves the cache untouched.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    clearCache()
                }
                return
            }
        }
    }

    /**
     * Widget tips and the logout entry are recomputed on every resume, because sign-in and widget
     * state can change while another screen is open.
     */
    override fun onResume() {
        super.onResume()
        widgetTips?.apply {
            visibility = if (settingsViewModel.shouldShowWidgetTips(this@SettingsActivity)) View.VISIBLE else View.GONE
        }
        // Logout is hidden whenever login is disabled. Otherwise it shows only when the tracker is
        // enabled and a session is signed in.
        tvLogOut.visibility =
            if (FeatureFlags.isLoginDisabled()) View.GONE else if (AnalyticsTracker.isEnabled() && SessionManager.isSignedIn(
                    this
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Collects per-task files under the task root plus the app cache directory, deletes them
     * recursively on the IO dispatcher, and adds up the freed size in kilobytes for a toast on the
     * main dispatcher. It is called on the UI thread, either from the click handler or from the
     * permission result.
     */
    fun clearCache() {
        // Kilobytes are truncated per queued entry, not for the total. A 1,500 byte preview adds 1
        // and a 600 byte content.zip adds 0, giving 1.
        var clearSize = 0
        val cacheDirName = TaskPaths.getRootPath(this)
        val file = File(cacheDirName)
        CoroutineLauncher.start(CoroutineScopeFactory.create(Logger2.newJob()), CoroutineDispatchers.io) {
            try {
                // Only the grouped style takes ids from TaskPoster's Done states. The other
                // branches produce an empty list, so in those styles no preview or executed
                // entries are queued.
                val finishedUuidList: List<String> = if (FeatureFlags.isGroupedStyle()) {
                    TaskPoster.getStatesByStatus(ExecuteStatus.Done).map { it.taskId }
                } else if (FeatureFlags.usesExternalStorage()) {
                    Collections.emptyList<ExecuteState>().filter {
                        it.status == "Done"
                    }.map { it.taskId }
                } else emptyList()
                val cacheDirList: MutableList<File> = mutableListOf()
                // listFiles returns null when the root is missing or is not a directory, and then
                // only the cache directory is cleared.
                val fileList = file.listFiles()
                if (fileList != null) {
                    for (f in fileList) {
                        if (f.isDirectory) {
                            // A task directory counts as finished when its name equals one of the
                            // finished task ids.
                            val isFinished = finishedUuidList.contains(f.name)
                            val taskFileList = f.listFiles()
                            if (taskFileList != null) {
                                for (ff in taskFileList) {
                                    // Six named render outputs are removed only for finished
                                    // tasks. They may be files or folders, which
                                    // deleteFolderAndMeasure handles alike.
                                    if (isFinished && (ff.name == "preview" || ff.name == "previewWithThumbnail" || ff.name == "previewTmp" || ff.name == "executed" || ff.name == "executed565" || ff.name == "executedTmp")) {
                                        cacheDirList.add(ff)
                                    }
                                    // Downloaded content archives are removed for every task
                                    if (ff.name == "content.zip") {
                                        cacheDirList.add(ff)
                                    }
                                }
                            }
                        }
                    }
                }
                // The activity's cacheDir is always queued, even when no task entries were found.
                cacheDirList.add(cacheDir)
                for (f in cacheDirList) {
                    if (f.exists()) {
                        // Entries already gone are skipped, so a missing file adds nothing to the
                        // total.
                        val count = (deleteFolderAndMeasure(f) / 1024).toInt()
                        clearSize += count
                    }
                }
                // The toast is posted on the main dispatcher because it touches the UI. It is
                // reached only if no IOException was thrown.
                CoroutineLauncher.start(CoroutineScopeFactory.create(Logger2.newJob()), CoroutineDispatchers.main) {
                    val msg = resources.getString(R.string.settings_clear_cache_message, clearSize)
                    ToastHelper.makeText(
                        this@SettingsActivity, msg, Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: IOException) {
                // An IOException ends the whole run with no toast, and entries not yet reached
                // stay on disk.
                val remoteConfig = FirebaseRemoteConfigManager.getInstance()
                // The report ratio comes from remote config, falling back to its registered
                // default value.
                val ratio = remoteConfig.getLong(
                    "non_fatal_report_ratio",
                    remoteConfig.defaults["non_fatal_report_ratio"] as Long
                )
                // A ratio of zero or below is treated as 100, which always reports.
                val realRatio = if (ratio <= 0) 100L else ratio
                val random = RandomUtil.instance.nextInt(0, 100)
                // The exception is reported when the ratio exceeds a random value in 0..99. A
                // ratio of 30 therefore reports for random values 0 to 29, which is 30 out of 100
                // draws.
                if (realRatio.toInt() > random) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     * Recursively deletes the files under a path and returns the bytes they held. Folders are
     * walked but not deleted themselves, so the directory tree stays in place.
     */
    private fun deleteFolderAndMeasure(file: File): Long {
        var size: Long = 0
        if (file.isFile) {
            Logger2.debug("SettingsActivity", "deleteFile ${file.name}")
            // A freshly opened stream's available() gives the file's remaining bytes, which here
            // is its full length. The size is counted whether or not the delete below succeeds.
            size += FileInputStream(file).use { it.available() }
            file.delete()
        } else {
            // A folder that cannot be listed adds 0.
            file.listFiles()?.forEach {
                size += deleteFolderAndMeasure(it)
            }
        }
        return size
    }

    /**
     * The stored effect preference, defaulting to AppConfig.paintAnimEffect, chooses between the
     * on and off Lottie assets named in string resources, and the chosen one plays at once.
     */
    private fun initEffectView() {
        effectText?.setOnClickListener {
            SettingAnimEffectHelper.showEffectDialog(this)
        }

        val assetFolderName = resources.getString(R.string.settings_asset_folder_name)
        val sharedPref = applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE)
        val animEffectEnabled = sharedPref.getBoolean("prefAnimEffectThumbnail", AppConfig.paintAnimEffect)
        val assetName = if (animEffectEnabled) {
            resources.getString(R.string.settings_effect_on_file)
        } else {
            resources.getString(R.string.settings_effect_off_file)
        }

        effectThumb?.apply {
            setAnimation(assetName)
            setImageAssetsFolder(assetFolderName)
            playAnimation()
        }

        if (!paintAnimEffectDone) {
            paintAnimEffectDone = true
            Analytics.logEvent("SettingsPaintAnimEffect_onCreate")
        }
    }

    /**
     * Every touch is first reported to the touch-detection utility, then dispatched normally.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Every way of leaving the screen, including the back paths, returns RESULT_OK to the caller.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    /**
     * Maps the stored highlight pattern to an icon: 1 is gray, 3 is blue grid and 4 is pink grid.
     * Any other value, such as 2, is written back as 3 and no icon is set on that pass. An unset
     * key reads as 3. prefsListener also calls this method, and each call sets the click listener
     * again.
     */
    private fun updateHighlightAreaIcon() {
        highlightAreasText?.setOnClickListener {
            SettingHighlightAreasHelper.showHighlightAreasDialog(this)
        }

        val context = applicationContext
        when (PrefsUtil.getInt(context, 3, "prefHighlightAreaPattern")) {
            1 -> {
                highlightAreasThumb?.setImageResource(R.drawable.icon_settings_highlight_area_gray)
            }

            3 -> {
                highlightAreasThumb?.setImageResource(R.drawable.icon_settings_highlight_area_grid_blue)
            }

            4 -> {
                highlightAreasThumb?.setImageResource(R.drawable.icon_settings_highlight_area_grid_pink)
            }

            else -> {
                PrefsUtil.putInt(
                    context,
                    3,
                    "prefHighlightAreaPattern"
                )
            }
        }
    }

    /**
     * Vibration on finish defaults to off.
     */
    private fun setupVibrationSwitch() {
        val sharedPref = applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE)
        val vibrationEnabled = sharedPref.getBoolean("prefFinishedVibration", false)
        vibrationSwitch?.apply {
            isChecked = vibrationEnabled
            setOnCheckedChangeListener { _, isChecked ->
                PrefsUtil.putBoolean(
                    applicationContext, "prefFinishedVibration", isChecked
                )
            }
        }
    }

    /**
     * The auto-change-color row exists only when AppConfig enables it, and its preference defaults
     * to on.
     */
    private fun updateAutoChangeColor() {
        val switchAutoChangeColor = AppConfig.switchAutoChangeColor
        if (switchAutoChangeColor) {
            autoChangeColorText?.visibility = View.VISIBLE
            autoChangeColorSwitch?.visibility = View.VISIBLE
            val sharedPref = applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE)
            autoChangeColorSwitch?.apply {
                isChecked = sharedPref.getBoolean("prefAutoChangeColor", true)
                setOnCheckedChangeListener { _, isChecked ->
                    PrefsUtil.putBoolean(this@SettingsActivity, "prefAutoChangeColor", isChecked)
                }
            }
        } else {
            autoChangeColorText?.visibility = View.GONE
            autoChangeColorSwitch?.visibility = View.GONE
        }
    }

    /**
     * The double-hints row depends on AppConfig.doubleHints, and its preference defaults to on.
     */
    private fun updateDoubleHints() {
        if (AppConfig.doubleHints) {
            doubleHintsSwitch?.visibility = View.VISIBLE
            doubleHintsText?.visibility = View.VISIBLE
            val sharedPref = applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE)
            doubleHintsSwitch?.apply {
                isChecked = sharedPref.getBoolean("prefShowDoubleHints", true)
                setOnCheckedChangeListener { _, isChecked ->
                    PrefsUtil.putBoolean(
                        applicationContext, "prefShowDoubleHints", isChecked
                    )
                }
            }
        } else {
            doubleHintsSwitch?.visibility = View.GONE
            doubleHintsText?.visibility = View.GONE
        }
    }

    /**
     * Showing completed pictures in the library defaults to off.
     */
    private fun setupShowCompleteSwitch() {
        val sharedPref = applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE)
        val showComplete = sharedPref.getBoolean("prefShowCompleteInLibrary", false)
        showCompleteSwitch?.apply {
            isChecked = showComplete
            setOnCheckedChangeListener { _, isChecked ->
                PrefsUtil.putBoolean(applicationContext, "prefShowCompleteInLibrary", isChecked)
            }
        }
    }

    /**
     * The stars animation row is tied to AppConfig.enableTreasureChest, and its preference
     * defaults to on.
     */
    private fun setupStarsAnimation() {
        val enableTreasureChest = AppConfig.enableTreasureChest
        if (enableTreasureChest) {
            starsSwitch?.visibility = View.VISIBLE
            starsText?.visibility = View.VISIBLE
            val sharedPref = applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE)
            starsSwitch?.apply {
                isChecked = sharedPref.getBoolean("prefShowStarsAnimation", true)
                setOnCheckedChangeListener { _, isChecked ->
                    PrefsUtil.putBoolean(
                        applicationContext, "prefShowStarsAnimation", isChecked
                    )
                }
            }
        } else {
            starsSwitch?.visibility = View.GONE
            starsText?.visibility = View.GONE
        }
    }

    /**
     * This property initializer runs during construction, before onCreate, so the listener already
     * exists when it is registered even though it is declared below. Keys other than these three
     * are ignored.
     */
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "prefSkin") {
            skinThumb?.apply {
                when (PrefsUtil.getInt(applicationContext, 0, "prefSkin")) {
                    0 -> setImageResource(R.drawable.img_settings_skin_default)
                    1 -> setImageResource(R.drawable.img_settings_skin_halloween)
                    else -> PrefsUtil.putInt(applicationContext, 0, "prefSkin")
                }
            }
        } else if (key == "prefHighlightAreaPattern") {
            updateHighlightAreaIcon()
        } else if (key == "premium") {
            remainCouponsText?.visibility =
                if (VipCouponList.getVipCouponList().couponList.isEmpty()) View.GONE else View.VISIBLE
            remainCouponsGo?.visibility =
                if (VipCouponList.getVipCouponList().couponList.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * JvmField exposes the listener as a plain field rather than a getter. Only a successful
     * result is reported, tagged as coming from settings.
     */
    @JvmField
    val settingsListener = object : ResultFragment.Listener {
        override fun onResult(success: Boolean) {
            if (success) {
                AnalyticsTracker.report(
                    this@SettingsActivity, "type_settings"
                )
            }
        }
    }
}
