/*
 * Shows the add-widget instructions screen: it fills the step texts and widget title from
 * resources, recolors them under the alternate theme, and binds two view model LiveData flags,
 * loaded from the "misc_prefs" store, to the selected state of the ad view and hint view.
 * onAdRewardClick opens a reward dialog only while the ad view is selected. A reward grants
 * tickets through AdTicketViewModel, clears the stored ad flag and sets the LiveData to false,
 * which deselects the ad view. onCreate must run before onAdRewardClick, because it binds the
 * views that method reads and creates the LiveData the reward callback updates.
 */
package com.norsalix.art.activity;

import kotlin.Unit;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.AddWidgetViewModel;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.DateMonthItem;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.PrefsUtil;
import com.ixvonix.lib.Provider;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.ScrollChangeDispatcher;
import com.ixvonix.lib.UnaryFunction;
import com.norsalix.art.activity.fragment.RewardAdDialogFragment;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class AddWidgetActivity extends BaseActivity {
    public static final int STABILITY = 0;

    @Nullable
    public AppCompatTextView stepTwoTextView;

    @Nullable
    public AppCompatTextView stepThreeTextView;

    @Nullable
    public AppCompatTextView widgetNameTextView;

    @Nullable
    public AppCompatImageView backImageView;

    @Nullable
    public AppCompatImageView adImageView;

    @Nullable
    public View adView;

    @Nullable
    public View hintView;

    public boolean flag;

    @NotNull
    public final ViewModelLazy viewModelLazy;

    public AddWidgetActivity() {
        Provider factoryProvider = new DefaultViewModelFactoryProvider(this);
        // Scopes AddWidgetViewModel to this activity's ViewModelStore, using the activity's
        // default factory and creation extras. The three providers run only on the first getValue,
        // so nothing is read from the activity while it is being constructed.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AddWidgetViewModel.class), new ViewModelStoreProvider(this), factoryProvider, new CreationExtrasProvider(this));
    }

    /**
     * Creates the view model on the first call; later calls return the same instance from this
     * activity's store.
     */
    public final AddWidgetViewModel getViewModel() {
        return (AddWidgetViewModel) this.viewModelLazy.getValue();
    }

    /**
     * The dialog opens only when adView exists and is selected, and that selection mirrors
     * adRewardEnabled. A null adView counts as not selected. The analytics event at the end is
     * logged in every case, even when no dialog appears.
     */
    public final void onAdRewardClick() {
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.getInstance();
        DateMonthItem rewardConfig = FirebaseRemoteConfigManager.Companion.getInstance().getWidgetAdRewardConfig();
        View view = this.adView;
        boolean selected = view != null && view.isSelected();
        if (selected) {
            // The second component of the remote reward config is handed to the dialog as an int,
            // so it must be numeric or the cast throws.
            int intValue = ((Number) rewardConfig.second).intValue();
            RewardAdDialogFragment.RewardListener listener = new RewardAdDialogFragment.RewardListener() {
                // Grants rewardValue tickets, then turns the ad reward off both on disk and in the
                // LiveData. The LiveData update deselects adView through the observer set up in
                // onCreate, so a later click opens no dialog.
                @Override
                public final void onRewarded(int rewardValue, @NotNull String rewardType) {
                    Intrinsics.checkNotNullParameter(rewardType, "rewardType");
                    AddWidgetActivity activity = AddWidgetActivity.this;
                    Application application = AddWidgetActivity.this.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "application");
                    AdTicketViewModelFactory factory = new AdTicketViewModelFactory(application);
                    // The provider is scoped to this activity, so repeated gets return the same
                    // AdTicketViewModel.
                    new ViewModelProvider(activity, factory).get(AdTicketViewModel.class).addTickets(rewardValue);
                    AddWidgetViewModel viewModel = AddWidgetActivity.this.getViewModel();
                    Context context = AddWidgetActivity.this;
                    Intrinsics.checkNotNullParameter(context, "activity");
                    // Below API 26 the flag is written through PrefsUtil, otherwise straight to
                    // "misc_prefs". Both paths use the same key and must stay in step.
                    if (Build.VERSION.SDK_INT < 26) {
                        PrefsUtil.putBoolean("prefAddWidgetAdReward", false);
                    } else {
                        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte…ME, Context.MODE_PRIVATE)");
                        sharedPreferences.edit().putBoolean("prefAddWidgetAdReward", false).apply();
                    }
                    MutableLiveData<Boolean> adRewardEnabled = viewModel.adRewardEnabled;
                    // adRewardEnabled is assigned only in onCreate. If it was never set, the null
                    // check skips the UI update and only the stored flag changes.
                    if (adRewardEnabled != null) {
                        adRewardEnabled.setValue(Boolean.FALSE);
                    }
                }
            };
            RewardAdDialogFragment rewardAdDialogFragment = new RewardAdDialogFragment("ad", intValue, listener);
            rewardAdDialogFragment.setCancelable(false);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            rewardAdDialogFragment.show(supportFragmentManager, "widget_ad_reward");
        }
        Context appContext = Analytics.appContext;
        Bundle bundle = BundleUtils.bundleOf("Button", "ad");
        Unit unit = Unit.INSTANCE;
        Analytics.logEvent(bundle, "AddWidget_Reward_onClick");
    }

    /**
     * Views are looked up before the observers are attached, because the observers write into
     * adView and hintView as soon as the LiveData delivers its first value.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.paint.by.numbers.coloring.pages.blend.coloring.R.layout.activity_add_widget);
        this.stepTwoTextView = (AppCompatTextView) findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.tv_step2);
        this.stepThreeTextView = (AppCompatTextView) findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.tv_step3);
        this.widgetNameTextView = (AppCompatTextView) findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.tv_widget_name);
        this.backImageView = (AppCompatImageView) findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_back);
        this.adView = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.view_ad);
        this.hintView = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.view_hint);
        this.adImageView = (AppCompatImageView) findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_ad);
        this.hintView = findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_hint);
        NestedScrollView nestedScrollView = (NestedScrollView) findViewById(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.view_scroll);
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new ScrollChangeDispatcher(this, 7));
        }
        String string = getResources().getString(com.paint.by.numbers.coloring.pages.blend.coloring.R.string.add_widget_step2_content);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…add_widget_step2_content)");
        String string2 = getResources().getString(com.paint.by.numbers.coloring.pages.blend.coloring.R.string.add_widget_step2_content1);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st…dd_widget_step2_content1)");
        // Under the alternate theme, the highlight color is swapped in the HTML source before
        // parsing. After fromHtml the color lives in spans and can no longer be replaced as text.
        // The match is case-sensitive, so a lowercase "#d4448d" would be left unchanged.
        if (FeatureFlags.isAlternateTheme()) {
            string = StringsKt.replace(string, "#D4448D", "#A64E4E", false);
            string2 = StringsKt.replace(string2, "#D4448D", "#A64E4E", false);
            // getIdentifier returns 0 when no drawable named ic_widget_back exists, and in that
            // case the layout's own back icon stays.
            int identifier = getResources().getIdentifier("ic_widget_back", "drawable", getPackageName());
            if (identifier != 0) {
                AppCompatImageView appCompatImageView = this.backImageView;
                if (appCompatImageView != null) {
                    appCompatImageView.setImageResource(identifier);
                }
            }
        }
        // FROM_HTML_MODE_LEGACY separates block-level elements with blank lines, which matches the
        // existing line breaks in the step texts.
        Spanned stepTwoText = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(stepTwoText, "fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)");
        Spanned stepThreeText = HtmlCompat.fromHtml(string2, HtmlCompat.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(stepThreeText, "fromHtml(source2, HtmlCo…at.FROM_HTML_MODE_LEGACY)");
        AppCompatTextView appCompatTextView = this.stepTwoTextView;
        if (appCompatTextView != null) {
            appCompatTextView.setText(stepTwoText);
        }
        AppCompatTextView appCompatTextView2 = this.stepThreeTextView;
        if (appCompatTextView2 != null) {
            appCompatTextView2.setText(stepThreeText);
        }
        String string3 = getResources().getString(com.paint.by.numbers.coloring.pages.blend.coloring.R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.app_name)");
        AppCompatTextView appCompatTextView3 = this.widgetNameTextView;
        if (appCompatTextView3 != null) {
            // The title is the app name with " Widget" appended, so an app name "Demo" shows as
            // "Demo Widget".
            appCompatTextView3.setText(new StringBuilder(string3).append(" Widget"));
        }
        AppCompatImageView appCompatImageView2 = this.backImageView;
        if (appCompatImageView2 != null) {
            appCompatImageView2.setOnClickListener(new ActivityClickListener(this, 4));
        }
        AddWidgetViewModel viewModel = getViewModel();
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte…ME, Context.MODE_PRIVATE)");
        // Reads the stored ad reward flag once, defaulting to false if it was never written. It
        // replaces any LiveData already on the view model, so a recreated activity starts from the
        // stored value and not from the old in-memory one.
        MutableLiveData<Boolean> adRewardData = viewModel.adRewardEnabled = new MutableLiveData<>(Boolean.valueOf(sharedPreferences.getBoolean("prefAddWidgetAdReward", false)));

        // Mirrors the ad reward state onto the ad button's selection.
        final class AdRewardObserver extends Lambda implements UnaryFunction {
            AdRewardObserver() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Boolean enabled = (Boolean) o;
                View view = AddWidgetActivity.this.adView;
                if (view != null) {
                    Intrinsics.checkNotNullExpressionValue(enabled, "it");
                    view.setSelected(enabled);
                }
                return Unit.INSTANCE;
            }
        }
        // With this activity as lifecycle owner, the current value is delivered once the activity
        // starts, so adView's selection matches the stored flag on first display. Updates stop
        // after the activity is destroyed.
        adRewardData.observe(this, new FunctionObserver(new AdRewardObserver()));
        AddWidgetViewModel viewModel2 = getViewModel();
        SharedPreferences sharedPreferences2 = getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.applicationConte…ME, Context.MODE_PRIVATE)");
        // Uses the same pattern for the hint flag, stored under "prefAddWidgetHintReward" with a
        // default of false.
        MutableLiveData<Boolean> hintRewardData = viewModel2.hintRewardEnabled = new MutableLiveData<>(Boolean.valueOf(sharedPreferences2.getBoolean("prefAddWidgetHintReward", false)));

        // Mirrors the hint reward state onto the hint view's selection.
        final class HintRewardObserver extends Lambda implements UnaryFunction {
            HintRewardObserver() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Boolean enabled = (Boolean) o;
                View view = AddWidgetActivity.this.hintView;
                if (view != null) {
                    Intrinsics.checkNotNullExpressionValue(enabled, "it");
                    view.setSelected(enabled);
                }
                return Unit.INSTANCE;
            }
        }
        hintRewardData.observe(this, new FunctionObserver(new HintRewardObserver()));
        View view = this.adView;
        if (view != null) {
            // adView and adImageView get the same handler type with the same arguments, so taps on
            // either are handled alike.
            view.setOnClickListener(new ClickHandler(this, 4));
        }
        View view2 = this.hintView;
        if (view2 != null) {
            view2.setOnClickListener(new ClickRouter(this, 4));
        }
        AppCompatImageView appCompatImageView3 = this.adImageView;
        if (appCompatImageView3 != null) {
            appCompatImageView3.setOnClickListener(new ClickHandler(this, 4));
        }
        // Records that the widget page has been opened. As in the reward callback, the write goes
        // through PrefsUtil below API 26 and straight to "misc_prefs" otherwise.
        if (Build.VERSION.SDK_INT < 26) {
            PrefsUtil.putBoolean("prefIsOpenWidgetPage", true);
        } else {
            SharedPreferences sharedPreferences3 = getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences3, "context.applicationConte…ME, Context.MODE_PRIVATE)");
            sharedPreferences3.edit().putBoolean("prefIsOpenWidgetPage", true).apply();
        }
        Context appContext = Analytics.appContext;
        Analytics.logEvent("AddWidget_Show");
    }

    /**
     * Reports each touch to DetectTouchUtils before normal dispatch and returns super's result, so
     * event handling itself is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
