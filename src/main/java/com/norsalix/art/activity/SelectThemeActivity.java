/*
 * Shows a theme selection screen for the theme named by the "extra_theme_type" intent extra,
 * defaulting to "Mystic Bloom". onCreate inflates the layout and resolves six required child views
 * by hand, failing with the missing view's resource name if any is absent. It then builds a
 * LayoutBinding and sets the root as the content view. The title view matching the theme type is
 * made visible, the close and choose views get listeners carrying the theme type, and an event
 * logs the type. The theme view model is declared lazily in the constructor and first resolved in
 * onCreate.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.EventLogger;
import com.ixvonix.lib.LayoutBinding;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.ThemeChooseListener;
import com.ixvonix.lib.ThemeCloseListener;
import com.ixvonix.lib.ThemeManager;
import com.ixvonix.lib.ThemeViewModel;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.fragment.SkinThemeData;
import com.norsalix.art.view.RobotoMediumTextView;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

public final class SelectThemeActivity extends HideNavigationBarActivity {
    public static final int DEFAULT_CODE;
    /**
     * Assigned only after all six lookups succeed; every later use checks it and throws naming
     * "binding" if it is still null.
     */
    public LayoutBinding binding;
    /**
     * Lazy holder; the ThemeViewModel is created or fetched on the first getValue() call, not when
     * the holder is built.
     */
    public final ViewModelLazy themeViewModel;

    static {
        DEFAULT_CODE = 0;
    }

    public SelectThemeActivity() {
        super();
        // The store, factory and creation-extras providers all receive this activity. Nothing is
        // resolved until getValue() in onCreate, after the activity is attached.
        DefaultViewModelFactoryProvider factoryProducer = new DefaultViewModelFactoryProvider(this);
        this.themeViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ThemeViewModel.class), new ViewModelStoreProvider(this), factoryProducer, new CreationExtrasProvider(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and attachToRoot false; the root itself becomes the content view
        // once it is cast to ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_select_theme, null, false);
        // iv_close is reused to hold the ID of the view being looked up, so after a failed lookup
        // it still names that view for the exception at the end. A missing tv_choose, for example,
        // yields "Missing required view with ID: " followed by its full resource name.
        int iv_close = R.id.iv_close;
        AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, iv_close);
        if (ivClose != null) {
            iv_close = R.id.iv_title_aurora_plume;
            AppCompatImageView ivTitleAuroraPlume = (AppCompatImageView) ViewBindings.findChildViewById(view, iv_close);
            if (ivTitleAuroraPlume != null) {
                iv_close = R.id.iv_title_grove;
                AppCompatImageView ivTitleGrove = (AppCompatImageView) ViewBindings.findChildViewById(view, iv_close);
                if (ivTitleGrove != null) {
                    iv_close = R.id.iv_title_sky;
                    AppCompatImageView ivTitleSky = (AppCompatImageView) ViewBindings.findChildViewById(view, iv_close);
                    if (ivTitleSky != null) {
                        // The same root is passed twice to LayoutBinding, as the root and as its
                        // layout field.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        iv_close = R.id.tv_choose;
                        RobotoMediumTextView tvChoose = (RobotoMediumTextView) ViewBindings.findChildViewById(view, iv_close);
                        if (tvChoose != null) {
                            iv_close = R.id.tv_title_beach;
                            AppCompatTextView tvTitleBeach = (AppCompatTextView) ViewBindings.findChildViewById(view, iv_close);
                            if (tvTitleBeach != null) {
                                this.binding = new LayoutBinding(layout, ivClose, ivTitleAuroraPlume, ivTitleGrove, ivTitleSky, layout, tvChoose, tvTitleBeach);
                                setContentView(layout);

                                // A missing extra falls back to "Mystic Bloom", which matches none
                                // of the four checks below, so no title view is turned on for it.
                                String themeType = getIntent().getStringExtra("extra_theme_type");
                                if (themeType == null) {
                                    themeType = "Mystic Bloom";
                                }

                                ThemeManager themeManager = ThemeManager.Companion.getInstance();
                                // getValue() here is the first access, which creates or fetches
                                // the theme view model.
                                ThemeViewModel value = (ThemeViewModel) this.themeViewModel.getValue();
                                // Theme data is loaded once here and later handed to the choose
                                // listener, together with the ThemeManager instance and the theme
                                // type.
                                SkinThemeData themeData = ThemeViewModel.loadThemeData(this);
                                themeType.equals("Mystic Bloom");

                                // The four checks compare against distinct names, so at most one
                                // title view is made visible; unmatched views keep the visibility
                                // set in the layout.
                                if ("Beach".equals(themeType)) {
                                    LayoutBinding themeBinding = this.binding;
                                    if (themeBinding != null) {
                                        ((AppCompatTextView) themeBinding.tvTitleBeach).setVisibility(View.VISIBLE);
                                    } else {
                                        NullChecks.throwUninitialized("binding");
                                        throw null;
                                    }
                                }
                                if ("Elven Grove".equals(themeType)) {
                                    LayoutBinding themeBinding = this.binding;
                                    if (themeBinding != null) {
                                        ((AppCompatImageView) themeBinding.ivTitleGrove).setVisibility(View.VISIBLE);
                                    } else {
                                        NullChecks.throwUninitialized("binding");
                                        throw null;
                                    }
                                }
                                if ("Starry Sky".equals(themeType)) {
                                    LayoutBinding themeBinding = this.binding;
                                    if (themeBinding != null) {
                                        ((AppCompatImageView) themeBinding.ivTitleSky).setVisibility(View.VISIBLE);
                                    } else {
                                        NullChecks.throwUninitialized("binding");
                                        throw null;
                                    }
                                }
                                if ("Aurora Plume".equals(themeType)) {
                                    LayoutBinding themeBinding = this.binding;
                                    if (themeBinding != null) {
                                        ((AppCompatImageView) themeBinding.ivTitleAuroraPlume).setVisibility(View.VISIBLE);
                                    } else {
                                        NullChecks.throwUninitialized("binding");
                                        throw null;
                                    }
                                }

                                // The close listener gets the fixed 7, the theme type and this
                                // activity; the choose listener gets the theme type, theme data,
                                // manager and activity.
                                LayoutBinding closeBinding = this.binding;
                                if (closeBinding != null) {
                                    ((AppCompatImageView) closeBinding.ivClose).setOnClickListener(new ThemeCloseListener(7, themeType, this));
                                    LayoutBinding chooseBinding = this.binding;
                                    if (chooseBinding != null) {
                                        ((RobotoMediumTextView) chooseBinding.tvChoose).setOnClickListener(new ThemeChooseListener(themeType, themeData, themeManager, this));
                                        Analytics tracker = Analytics.logger;
                                        // The open event carries the theme type, for example
                                        // {type: "Beach"} under "Theme_Module_UI_onCreate".
                                        EventLogger.logEvent(BundleKt.bundleOf(new Pair<>("type", themeType)), "Theme_Module_UI_onCreate");
                                        return;
                                    }
                                }
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the ID left in iv_close into
        // its full package:id/name form for the message.
        String resourceName = view.getResources().getResourceName(iv_close);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
