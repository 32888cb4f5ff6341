/*
 * Shows the tasks of one module in a list or grid, built from the intent extras that IntentFactory
 * writes: type, key, title and an optional theme key. onCreate picks the layout from the module
 * type, sends the adapter's clicks to ThemeItemListener and attaches observers for the module's
 * load status and other view models. A click either opens a GpAppDialog built from the item (type
 * 8) or opens a detail screen. When ads are enabled and one is ready on the "continue" placement,
 * the ad is shown first. Lifecycle callbacks keep isResumed current so dialogs appear only while
 * the activity is resumed, and onResume reloads the model when shouldRefresh is set.
 */
package com.norsalix.art.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.DebugFlags;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.GpAppDialog;
import com.ixvonix.lib.LiveDataObserver;
import com.ixvonix.lib.LiveDataViewModel;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.ModuleDialogListener;
import com.ixvonix.lib.ModuleLoadObserver;
import com.ixvonix.lib.ModuleThemeViewModel;
import com.ixvonix.lib.ModuleThemeViewModelFactory;
import com.ixvonix.lib.ObserverDispatcher2;
import com.ixvonix.lib.RefreshListenerDispatcher;
import com.ixvonix.lib.SpacingItemDecoration;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.activity.fragment.NotificationPermissionDialog;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.ModuleThemeListAdapter;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.LinkedHashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Expects the intent built by IntentFactory; a missing module type reads as -1 and a missing
 * module key as the literal "Null".
 */
public final class ModuleThemeActivity extends BaseActivity {
    public static final int DEFAULT_TYPE = 0;
    public RecyclerView rvTaskList;

    /**
     * Set in onResume and cleared in onPause; showTaskDialog shows nothing while this is false.
     */
    public boolean isResumed;

    public boolean isRefreshing;
    /**
     * When true, each onResume calls reload(false) on the model.
     */
    public boolean shouldRefresh;
    public SwipeRefreshLayout swipeLayout;
    public boolean hasLoaded;
    public LoadingView loadingView;
    public View emptyView;

    public ModuleThemeViewModel model;
    /**
     * Stays -1 if the extra is absent, which gives the one-column list and, on click, the
     * ModuleDetailActivity branch.
     */
    public int moduleType = -1;
    @NotNull
    public final LinkedHashSet itemSet = new LinkedHashSet<>();
    public ModuleThemeListAdapter moduleThemeListAdapter;
    @NotNull
    public final ThemeItemListener itemListener = new ThemeItemListener();

    /**
     * At most one dialog is kept: showTaskDialog dismisses the previous one, and onPause dismisses
     * and clears it.
     */
    @Nullable
    public GpAppDialog currentDialog;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moduleType = getIntent().getIntExtra("extra_module_type", -1);
        var moduleId = getIntent().getStringExtra("extra_module_key");
        // Substituting "Null" means the view model factory and the load observer always receive a
        // non-null id.
        if (moduleId == null) {
            moduleId = "Null";
        }
        var moduleTitle = getIntent().getStringExtra("extra_module_title");
        // May be null, because IntentFactory only adds this extra when a group id was given.
        var groupKey = getIntent().getStringExtra("extra_theme_key");
        setContentView(R.layout.activity_module_theme);
        var clContainer = (ConstraintLayout) findViewById(R.id.cl_container);
        var tvTitle = (AppCompatTextView) findViewById(R.id.tv_title);
        tvTitle.setText(moduleTitle);

        View taskList = findViewById(R.id.task_list);
        rvTaskList = (RecyclerView) taskList;
        moduleThemeListAdapter = new ModuleThemeListAdapter(this, moduleType);
        moduleThemeListAdapter.listener = itemListener;
        // Module types 1, 6, 8, 9 and 10000 are shown in a two-column grid.
        boolean useGridLayout = moduleType == 1 ||
                moduleType == 6 ||
                moduleType == 10000 ||
                moduleType == 8 ||
                moduleType == 9;
        // Example: type 6 gives two columns, while type 2 gives one column, so the
        // GridLayoutManager then acts as a plain vertical list.
        int spanCount = useGridLayout ? 2 : 1;
        var layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTaskList.setLayoutManager(layoutManager);
        // Only types 2 and 10, both single-column, get vertical spacing between rows.
        if (moduleType == 2 || moduleType == 10) {
            rvTaskList.addItemDecoration(new SpacingItemDecoration(1,
                    getResources().getDimensionPixelSize(R.dimen.module_theme_item_vertical_margin), 0));
        }
        rvTaskList.setAdapter(moduleThemeListAdapter);
        var factory1 = new ModuleThemeViewModelFactory(getApplication(), moduleId, moduleType);
        // Going through the activity's ViewModelStore keeps the same model across configuration
        // changes, so the factory's moduleId and moduleType only matter when the model is first
        // created.
        model = new ViewModelProvider(getViewModelStore(), factory1).get(ModuleThemeViewModel.class);
        // Each observer is bound to this activity as lifecycle owner, so it receives updates only
        // while the activity is started and is removed when the activity is destroyed.
        model.getLoadStatus().observe(this, new ModuleLoadObserver(this, groupKey, 0, moduleId));

        var liveDataViewModel = new ViewModelProvider(this).get(LiveDataViewModel.class);
        liveDataViewModel.liveData.observe(this, new ObserverDispatcher2(this, 3));
        var viewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        viewModel.subscribed.observe(this, new LiveDataObserver(this, 2));
        var imageView = (AppCompatImageView) findViewById(R.id.iv_back);
        imageView.setOnClickListener(new ActionClickListener(this, 15));
        loadingView = findViewById(R.id.loading);
        emptyView = findViewById(R.id.empty);
        swipeLayout = findViewById(R.id.refresh_layout);
        swipeLayout.setOnRefreshListener(new RefreshListenerDispatcher(this, 12));
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public final void onPause() {
        super.onPause();
        isResumed = false;
        // Dismissing here stops a dialog from outliving the visible screen, and the null reset
        // lets showTaskDialog start fresh when the activity returns.
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        currentDialog = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        if (shouldRefresh) {
            model.reload(false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Preloads the "continue" ad only when ads are enabled and none is ready yet. It chooses
        // the placement manager or AdManager's location list by the same test canShowAd uses.
        if (DebugFlags.enabled) {
            if (!canShowAd()) {
                if (AdManager.isMaxMediation("continue")) {
                    AdPlacementManager.INSTANCE.loadPlace(this, "continue", false, false);
                } else {
                    AdManager.preLoadAd(this, "continue", TaskFinishedWithRecommendListActivity.continueAdLocations, false);
                }
            }
        }

    }

    /**
     * Asks AdPlacementManager when isMaxMediation is true for "continue", and otherwise checks
     * whether any of the shared continueAdLocations has an ad ready.
     */
    public final boolean canShowAd() {
        boolean ready = false;
        if (AdManager.isMaxMediation("continue")) {
            ready = AdPlacementManager.isPlaceReady("continue");
        } else {
            ready = AdManager.isAnyAdReady(this, TaskFinishedWithRecommendListActivity.continueAdLocations);
        }
        return ready;
    }


    /**
     * Returns early unless the activity is resumed and both the URL and the banner image are
     * non-empty; an empty title, brief or detail is passed through unchanged.
     */
    public final void showTaskDialog(String title, String gpUrl, String bannerImg, String brief, String detail, int downloadCount) {
        var isPlayStore = !(gpUrl == null || gpUrl.length() == 0);
        var isBanner = !(bannerImg == null || bannerImg.length() == 0);
        if (!isResumed || !isPlayStore || !isBanner) {
            return;
        }
        // The old dialog is dismissed first so two dialogs never stack.
        if (this.currentDialog != null) {
            this.currentDialog.dismiss();
        }
        var dialog = new GpAppDialog(this, title, downloadCount,
                gpUrl, bannerImg, brief, detail, "module");
        dialog.listener = new ModuleDialogListener(this);
        // dialog.dialog may be null; nothing is shown then, but the GpAppDialog is still stored so
        // the next call or onPause dismisses it.
        Dialog shownDialog = dialog.dialog;
        if (shownDialog != null) {
            shownDialog.show();
        }
        this.currentDialog = dialog;
    }


    /**
     * Receives item clicks and notification prompts from the adapter; as an inner class it reads
     * moduleType and the intent of the enclosing activity.
     */
    private final class ThemeItemListener implements ModuleThemeListAdapter.ItemListener {

        @Override
        public final void onItemClick(@NotNull PaintingTaskBrief item) {
            // Type 8 items open a dialog instead of a screen, so no ad is shown for them.
            if (moduleType == 8) {
                var title = item.getTitle();
                var downloadCount = item.getDownloadNum();
                showTaskDialog(title, item.getGpUrl(),
                        item.getBannerImg(),
                        item.getBrief(),
                        item.getDescription(), downloadCount);
            } else {
                // Type 10 opens the event detail screen; every other type except 8 opens the
                // module detail screen, which also receives the module type.
                if (moduleType == 10) {
                    var moduleKey = getIntent().getStringExtra("extra_module_key");
                    if (moduleKey == null) {
                        moduleKey = "Null";
                    }
                    // The ad path needs three things: ads enabled, an ad ready, and the "ad_theme"
                    // flag on (true when never stored). On that path the action's onComplete opens
                    // the screen; otherwise the screen opens directly.
                    if (DebugFlags.enabled && canShowAd() && FlagStore.getBoolean(ModuleThemeActivity.this, "ad_theme", true)) {
                        var action = new OpenEventDetailAction(ModuleThemeActivity.this, moduleKey, item);
                        if (AdManager.isMaxMediation("continue")) {
                            AdPlacementManager.INSTANCE.showPlace(action, "continue", false);
                        } else {
                            AdManager.showAd(ModuleThemeActivity.this, "continue", TaskFinishedWithRecommendListActivity.continueAdLocations, action);
                        }
                    } else {
                        var intent = ModuleEventDetailActivity.IntentFactory.createIntent(ModuleThemeActivity.this, moduleKey, item);
                        trackedStartActivity(ModuleThemeActivity.this, intent);
                    }
                } else {
                    var moduleKey = getIntent().getStringExtra("extra_module_key");
                    if (moduleKey == null) {
                        moduleKey = "Null";
                    }
                    // Same gating as the type 10 branch, but it uses OpenDetailAction and
                    // ModuleDetailActivity.
                    if (DebugFlags.enabled && canShowAd() && FlagStore.getBoolean(ModuleThemeActivity.this, "ad_theme", true)) {
                        var action = new OpenDetailAction(ModuleThemeActivity.this, moduleKey, item);
                        if (AdManager.isMaxMediation("continue")) {
                            AdPlacementManager.INSTANCE.showPlace(action, "continue", false);
                        } else {
                            AdManager.showAd(ModuleThemeActivity.this, "continue", TaskFinishedWithRecommendListActivity.continueAdLocations, action);
                        }
                    } else {
                        // The type is read again from the intent with the same -1 default, so it
                        // always equals moduleType.
                        var intent = ModuleDetailActivity.IntentFactory.createIntent(ModuleThemeActivity.this,
                                getIntent().getIntExtra("extra_module_type", -1), moduleKey, item);
                        trackedStartActivity(ModuleThemeActivity.this, intent);
                    }
                }
            }


            {
                Context context = Analytics.context;
                var bundle = new Bundle();
                // The click is logged with the item id under "themeName" for every type, including
                // the type 8 dialog case.
                bundle.putString("themeName", item.getId());
                Analytics.logEvent(bundle, "Explorer_Theme_onClick");
            }

        }

        @Override
        public final void showNotificationPrompt() {
            var fm = getSupportFragmentManager();
            var dialog = new NotificationPermissionDialog();
            // Not cancelable, so back presses and outside touches cannot dismiss it; the
            // "receive_notification" tag identifies it in the fragment manager.
            dialog.setCancelable(false);
            dialog.show(fm, "receive_notification");
        }

        // Reports the intent to SafeDK brand safety before starting the activity.
        public static void trackedStartActivity(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            // A null intent is dropped after the log line, so nothing is reported or started.
            if (intent == null) {
                return;
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            context.startActivity(intent);
        }
    }

    /**
     * Writes every extra that onCreate reads; the theme key is left out when groupId is null, so
     * it reads back as null.
     */
    public static final class IntentFactory {

        @NotNull
        public static Intent createIntent(@NotNull FragmentActivity context, @NotNull com.norsalix.art.model.Module module, @Nullable String groupId) {
            var intent = new Intent(context, ModuleThemeActivity.class);
            intent.putExtra("extra_module_type", module.getModuleType());
            intent.putExtra("extra_module_key", module.getId());
            intent.putExtra("extra_module_title", module.getTitle());
            intent.putExtra("extra_module_image", module.getModuleImage());
            if (groupId != null) {
                intent.putExtra("extra_theme_key", groupId);
            }
            return intent;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch is passed to DetectTouchUtils before normal dispatch, and the result of the
        // normal dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
