/*
 * Shows the prompt to color the next task of a module event, and opens that task. onCreate needs
 * both the module key and the next task id extras, and finishes at once if either is missing. With
 * both, it binds the views, colors the text for the current theme and wires the button and close
 * handlers. It then observes the next task's data, preloads the unlock ad and the optional
 * continue ad, and logs the screen. gotoDetail either launches GotoDetailSuspend in jigsaw mode,
 * or marks the task opened, hands its preview data to the application, starts PaintingTaskActivity
 * and finishes.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.AdLocationProvider;
import com.ixvonix.lib.AdSettings;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AnalyticsTracker;
import com.ixvonix.lib.ApplicationViewModelFactory;
import com.ixvonix.lib.BundleFactory2;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.Dispatchers;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.NextTaskUpdateFunction;
import com.ixvonix.lib.AppViewModel;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.PrefsUtil;
import com.ixvonix.lib.RecommendItem;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ModuleEventColorNextActivity extends BaseActivity {
    public static final int ZERO_FLAG = 0;
    /**
     * Ad locations for the continue placement, fetched once when the activity is constructed;
     * onCreate uses them only for the non-MAX preload, and only when the ad_continue flag is on.
     */
    @NotNull
    public final List<RecommendItem> continueAdLocations = AdLocationProvider.getAdsForLocation("ad_location_continue");
    /**
     * These four views stay null until onCreate binds them; each read there checks for null and
     * throws an uninitialized-property error instead of going on.
     */
    public AppCompatImageView previewImage;
    public AppCompatTextView subtitleView;
    public AppCompatTextView titleView;
    public AppCompatTextView colorNextView;
    /**
     * Brief of the task to open; when present, gotoDetail passes its preview data to the
     * application before starting the painting screen, and when null that step is skipped.
     */
    @Nullable
    public PaintingTaskBrief taskBrief;

    // Remembers that the enter ad was already shown for this task.
    public static final void recordShownEnterAd(ModuleEventColorNextActivity activity, String taskId) {
        // Does nothing unless AdSettings.trackEnterAdShown is set. The stored set is read,
        // extended and written back whole under one preference key, so adding an id already
        // present leaves it unchanged. The tracker is then told that a shared preference changed.
        if (AdSettings.trackEnterAdShown) {
            HashSet<String> shownEnterAdIds = PrefsUtil.getStringSet(activity, "prefTaskIdSetShownEnterAd");
            shownEnterAdIds.add(taskId);
            PrefsUtil.putStringSet(activity, "prefTaskIdSetShownEnterAd", shownEnterAdIds);
            AnalyticsTracker.notifyDataChanged(activity, "type_shared_preference");
        }
    }

    public static String getUnlockAdLocation() {
        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();
        // Picks the unlock ad location from remote config: ad_unlock_inter while interstitials are
        // enabled, otherwise ad_special_card.
        return FirebaseRemoteConfigManager.getInstance().isInterstitialEnabled() ? "ad_unlock_inter" : "ad_special_card";
    }

    public final void gotoDetail(String taskId) {
        // In jigsaw mode the work moves to a coroutine on the lifecycle scope, which is cancelled
        // when the activity is destroyed, and this method returns without finishing the screen.
        if (FeatureFlags.isJigsawMode()) {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.c, 0, new GotoDetailSuspend(taskId, this, null), 2);
            return;
        }
        String stringExtra = getIntent().getStringExtra("extra_module_key");
        // A missing module key becomes an empty string, so markTaskOpened always gets a non-null
        // key.
        String moduleKey = stringExtra == null ? "" : stringExtra;
        PaintingTaskRepository.Companion.markTaskOpened(taskId, moduleKey, true, 0, false);
        PaintingTaskBrief paintingTaskBrief = this.taskBrief;
        if (paintingTaskBrief != null) {
            String gifPreview = paintingTaskBrief.getGifPreview();
            String preview = paintingTaskBrief.getPreview(false, false);
            String designerName2 = paintingTaskBrief.getDesignerName();
            // True when getPreview gives different values for its second flag false and true;
            // equal values give false.
            boolean mayHaveNewVersion = !Intrinsics.areEqual(paintingTaskBrief.getPreview(false, false), paintingTaskBrief.getPreview(false, true));
            // A null gif preview or designer name is replaced with an empty string before it
            // reaches setPreloadItem.
            if (gifPreview == null) {
                gifPreview = "";
            }
            if (designerName2 == null) {
                designerName2 = "";
            }
            PaintingApplication.Companion.setPreloadItem(gifPreview, preview, designerName2, mayHaveNewVersion, "", false);
            if (FeatureFlags.isPaintingDisabled()) {
                throw new RuntimeException("Should not be here");
            }
            // Opens the painting screen with origin "module" through the SafeDK wrapper, then
            // finishes this screen so it leaves the back stack.
            safedkContextStartActivity(this, PaintingTaskActivity.createIntent(this, taskId, "module", null, null, null, null, null, null));
            finish();
            return;
        }
        if (FeatureFlags.isPaintingDisabled()) {
            throw new RuntimeException("Should not be here");
        }
        // Without a brief, the painting screen is opened directly and no preload data is stored.
        safedkContextStartActivity(this, PaintingTaskActivity.createIntent(this, taskId, "module", null, null, null, null, null, null));
        finish();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the module key and the next task id extras are required; if either is null, the
        // activity finishes before any layout is set.
        String moduleKey = getIntent().getStringExtra("extra_module_key");
        if (moduleKey != null) {
            String nextTaskId = getIntent().getStringExtra("extra_next_task_id");
            if (nextTaskId != null) {
                setContentView(R.layout.activity_module_event_color_next);
                View findViewById = findViewById(R.id.tv_title);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_title)");
                this.titleView = (AppCompatTextView) findViewById;
                View findViewById2 = findViewById(R.id.tv_subtitle);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_subtitle)");
                this.subtitleView = (AppCompatTextView) findViewById2;
                View findViewById3 = findViewById(R.id.iv_preview);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.iv_preview)");
                this.previewImage = (AppCompatImageView) findViewById3;
                View findViewById4 = findViewById(R.id.tv_color_next);
                Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.tv_color_next)");
                this.colorNextView = (AppCompatTextView) findViewById4;
                View findViewById5 = findViewById(R.id.loading);
                Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.loading)");
                LoadingView loadingView = (LoadingView) findViewById5;
                // Jigsaw mode swaps the button label for the jigsaw template text.
                if (FeatureFlags.isJigsawMode()) {
                    TextView textView = this.colorNextView;
                    if (textView != null) {
                        textView.setText(getResources().getText(R.string.jigsaw_choose_template_dialog_button));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvColorNext");
                        throw null;
                    }
                }
                // The dark theme gives a white title (-1 is 0xFFFFFFFF) and a white subtitle at
                // alpha 0x99, which is 153 of 255 or about 60 percent. The light theme uses the
                // same scheme in black, -16777216 being 0xFF000000.
                if (ThemeDetailActivity.isDarkTheme) {
                    TextView textView2 = this.titleView;
                    if (textView2 != null) {
                        textView2.setTextColor(-1);
                        TextView textView3 = this.subtitleView;
                        if (textView3 != null) {
                            textView3.setTextColor(Color.parseColor("#99FFFFFF"));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                        throw null;
                    }
                } else {
                    TextView textView4 = this.titleView;
                    if (textView4 != null) {
                        textView4.setTextColor(-16777216);
                        TextView textView5 = this.subtitleView;
                        if (textView5 != null) {
                            textView5.setTextColor(Color.parseColor("#99000000"));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                        throw null;
                    }
                }
                TextView textView6 = this.colorNextView;
                if (textView6 != null) {
                    // The color-next button always gets a click handler; the close view gets one
                    // only when the layout contains it.
                    textView6.setOnClickListener(new ActionClickListener(this, 14));
                    View closeView = findViewById(R.id.iv_close);
                    if (closeView != null) {
                        closeView.setOnClickListener(new ClickRouter(this, 19));
                    }
                    getIntent().getStringExtra("extra_group_name");
                    // Missing counts default to 1 finished out of 6, so the subtitle is formatted
                    // from 1 and 6 when the caller passes neither.
                    int groupFinishCount = getIntent().getIntExtra("extra_group_finish_count", 1);
                    int groupTaskCount = getIntent().getIntExtra("extra_group_task_count", 6);
                    TextView textView7 = this.subtitleView;
                    if (textView7 != null) {
                        textView7.setVisibility(View.VISIBLE);
                        TextView textView8 = this.subtitleView;
                        if (textView8 != null) {
                            textView8.setText(getString(R.string.module_event_color_next_subtitle, Integer.valueOf(groupFinishCount), Integer.valueOf(groupTaskCount)));
                            // The view model is created through a factory that holds the next task
                            // id and is scoped to this activity, so it survives configuration
                            // changes. NextTaskUpdateFunction is registered on its task data with
                            // this activity as the lifecycle owner.
                            String taskId = getIntent().getStringExtra("extra_next_task_id");
                            if (taskId != null) {
                                Application application = getApplication();
                                Intrinsics.checkNotNullExpressionValue(application, "application");
                                ApplicationViewModelFactory facotry = new ApplicationViewModelFactory(application, taskId);
                                new ViewModelProvider(this, facotry).get(AppViewModel.class).taskData.observe(this, new FunctionObserver(new NextTaskUpdateFunction(this, taskId)));
                            }
                            // The unlock placement is always preloaded: through AdPlacementManager
                            // when it uses MAX mediation, otherwise through AdManager with the
                            // list fragment's unlock locations.
                            if (AdManager.isMaxMediation("unlock")) {
                                AdPlacementManager.INSTANCE.loadPlace(this, "unlock", false, false);
                            } else {
                                AdManager.preLoadAd(this, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
                            }
                            // The continue placement is preloaded only when the ad_continue flag
                            // is true; the flag defaults to false.
                            if (FlagStore.getBoolean(this, "ad_continue", false)) {
                                if (AdManager.isMaxMediation("continue")) {
                                    AdPlacementManager.INSTANCE.loadPlace(this, "continue", false, false);
                                } else {
                                    AdManager.preLoadAd(this, "continue", this.continueAdLocations, false);
                                }
                            }
                            // Logged only on this full path, with the module key as themeKey and
                            // the next task id as cardName.
                            Analytics.logEvent(BundleFactory2.bundleOf("themeKey", moduleKey, "cardName", nextTaskId), "Theme_Guide_onCreate");
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvColorNext");
                throw null;
            }
            finish();
            return;
        }
        finish();
    }

    // Starts an activity through SafeDK's ad click detection.
    public static void safedkContextStartActivity(Context context, Intent intent) {
        // Logs the call and ignores a null intent; otherwise BrandSafetyUtils inspects the intent
        // before the context starts it.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch event is first reported to DetectTouchUtils, then dispatched as usual.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }
}
