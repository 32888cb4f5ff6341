/*
 * Shows a feedback form that lets the user pick from a list of problem options and then send an
 * email. A static block runs once per class load and chooses both the contact address and the
 * option list by checking build-flavor flags in `FeatureFlags`. `onCreate` hands that shared list
 * to a `FeedbackAdapter` in a vertical `RecyclerView`, clears the adapter's selection, and starts
 * the submit button disabled. `sendFeedbackEmail` builds a send intent restricted to mail apps and
 * launches it through `startActivityWithAdCheck`, which reports the intent before starting it.
 * Every touch is passed to `DetectTouchUtils` before normal dispatch.
 */
package com.norsalix.art.activity;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FeedbackAdapter;
import com.ixvonix.lib.FeedbackItemListener;
import com.ixvonix.lib.FeedbackOption;
import com.ixvonix.lib.FormatUtils;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.LazyFactory;
import com.ixvonix.lib.Provider;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.view.RewardNotifyView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Single screen class; its static fields are shared by every instance and are fixed for the life
 * of the process once the static block has run.
 */
public final class FeedbackActivity extends BaseActivity {
    /**
     * Set exactly once in the static block. The branches are tested top to bottom, so the first
     * matching flavor decides the address; if no flavor matches, the address is an empty string.
     */
    @NotNull
    public static final String feedbackEmail;
    /**
     * Every list built below starts with `feedback_pics_not_enough` and ends with
     * `feedback_others`. Every list also puts all its false-flagged options before the
     * true-flagged ones. `onCreate` passes this same list object to each adapter.
     */
    @NotNull
    public static final List<FeedbackOption> feedbackOptions;
    public RecyclerView rvList;
    public FeedbackAdapter adapter;
    public AppCompatTextView tvSubmit;
    public RewardNotifyView rewardNotifyView;
    public AppCompatTextView tvRewardTotalCoinCount;
    /**
     * Holds the supplier built in the constructor, so the subject text is only produced when the
     * supplier is invoked, not when the activity is created.
     */
    @NotNull
    public final Lazy appTitle;

    static {
        // The feedback address depends on the build flavor.
        String str;
        // Order matters: the Jigsaw check comes first, so a build that also matches a later flavor
        // still gets the Jigsaw address. Delta and Echo share one branch, as do Juliett and Kilo.
        // `isBasicFeedbackFlavor` is only reached if none of the twenty-odd flavors before it
        // match.
        if (FeatureFlags.isJigsawFlavor())
            str = "contact.one@mail.example";
        else if (FeatureFlags.isFlavorAlpha())
            str = "contact.three@mail.example";
        else if (FeatureFlags.isFlavorBravo())
            str = "contact.four@mail.example";
        else if (FeatureFlags.isFlavorCharlie())
            str = "contact.five@mail.example";
        else if (FeatureFlags.isFlavorDelta() || FeatureFlags.isFlavorEcho())
            str = "contact.two@mail.example";
        else if (FeatureFlags.isFlavorFoxtrot())
            str = "contact.three@mail.example";
        else if (FeatureFlags.isFlavorGolf())
            str = "contact.four@mail.example";
        else if (FeatureFlags.isFlavorHotel())
            str = "contact.six@mail.example";
        else if (FeatureFlags.isFlavorIndia())
            str = "contact.six@mail.example";
        else if (FeatureFlags.isFlavorJuliett() || FeatureFlags.isFlavorKilo())
            str = "contact.four@mail.example";
        else if (FeatureFlags.isFlavorLima())
            str = "contact.six@mail.example";
        else if (FeatureFlags.isFlavorMike())
            str = "contact.four@mail.example";
        else if (FeatureFlags.isFlavorNovember())
            str = "contact.five@mail.example";
        else if (FeatureFlags.isFlavorOscar())
            str = "contact.five@mail.example";
        else if (FeatureFlags.isFlavorPapa())
            str = "contact.five@mail.example";
        else if (FeatureFlags.isFlavorQuebec())
            str = "contact.three@mail.example";
        else if (FeatureFlags.isFlavorRomeo())
            str = "contact.three@mail.example";
        else if (FeatureFlags.isFlavorSierra())
            str = "contact.five@mail.example";
        else if (FeatureFlags.isFlavorTango())
            str = "contact.three@mail.example";
        else if (FeatureFlags.isFlavorUniform())
            str = "contact.three@mail.example";
        else if (FeatureFlags.isFlavorVictor())
            str = "contact.four@mail.example";
        else if (FeatureFlags.isFlavorWhiskey())
            str = "contact.four@mail.example";
        else if (FeatureFlags.isBasicFeedbackFlavor())
            str = "";
        else if (FeatureFlags.isFlavorXray())
            str = "contact.five@mail.example";
        else if (FeatureFlags.isFlavorYankee())
            str = "contact.five@mail.example";
        else if (FeatureFlags.isFlavorZulu())
            str = "contact.four@mail.example";
        else if (FeatureFlags.isFlavorOmega())
            str = "contact.four@mail.example";
        else
            str = "";
        // Every branch above assigns `str`, which is what lets the final static field be assigned
        // definitely, exactly once.
        feedbackEmail = str;
        // The option list uses its own check order: the basic-feedback flag comes first here but
        // after most flavors in the address chain. A build flagged both basic and Jigsaw therefore
        // gets the Jigsaw address but the five-item basic list.
        List<FeedbackOption> list;
        // Basic lists hold five options: three false-flagged and two true-flagged, one of them the
        // closing `feedback_others`.
        if (FeatureFlags.isBasicFeedbackFlavor())
            list = CollectionsKt.listOf(new FeedbackOption[]{
                    new FeedbackOption(R.string.feedback_pics_not_enough, false),
                    new FeedbackOption(R.string.feedback_pics_not_attractive, false),
                    new FeedbackOption(R.string.feedback_too_many_ads, false),
                    new FeedbackOption(R.string.feedback_crash_anr, true),
                    new FeedbackOption(R.string.feedback_others, true)
            });
        else if (FeatureFlags.isJigsawFlavor()) {
            // This Jigsaw variant drops the two subscription-related options, giving 7 items
            // instead of the 9 in the other Jigsaw branch.
            if (FeatureFlags.isJigsawNoSubscriptionFlavor()) {
                // Seven options, including `feedback_jigsaw_pieces_missing`, which appears only in
                // the Jigsaw lists.
                list = CollectionsKt.listOf(new FeedbackOption[]{
                        new FeedbackOption(R.string.feedback_pics_not_enough, false),
                        new FeedbackOption(R.string.feedback_pics_not_attractive, false),
                        new FeedbackOption(R.string.feedback_too_many_ads, false),
                        new FeedbackOption(R.string.feedback_ad_not_reward, true),
                        new FeedbackOption(R.string.feedback_crash_anr, true),
                        new FeedbackOption(R.string.feedback_jigsaw_pieces_missing, true),
                        new FeedbackOption(R.string.feedback_others, true)
                });
            } else {
                // Nine options: the no-subscription set plus
                // `feedback_subscription_price_too_high` and `feedback_have_ad_after_subscribe`.
                list = CollectionsKt.listOf(new FeedbackOption[]{
                        new FeedbackOption(R.string.feedback_pics_not_enough, false),
                        new FeedbackOption(R.string.feedback_pics_not_attractive, false),
                        new FeedbackOption(R.string.feedback_too_many_ads, false),
                        new FeedbackOption(R.string.feedback_subscription_price_too_high, false),
                        new FeedbackOption(R.string.feedback_ad_not_reward, true),
                        new FeedbackOption(R.string.feedback_have_ad_after_subscribe, true),
                        new FeedbackOption(R.string.feedback_crash_anr, true),
                        new FeedbackOption(R.string.feedback_jigsaw_pieces_missing, true),
                        new FeedbackOption(R.string.feedback_others, true)
                });
            }
        } else if (FeatureFlags.isFlavorEcho() || FeatureFlags.isFlavorFoxtrot() || FeatureFlags.isFlavorGolf() || FeatureFlags.isFlavorJuliett() ||
                FeatureFlags.isFlavorKilo() || FeatureFlags.isFlavorLima() || FeatureFlags.isFlavorIndia() || FeatureFlags.isFlavorHotel() ||
                FeatureFlags.isFlavorNovember() || FeatureFlags.isFlavorMike() || FeatureFlags.isFlavorRomeo()) {
            // Eight options with no subscription entries. This group uses
            // `feedback_ad_not_reward_hint` where the other lists use `feedback_ad_not_reward`.
            list = CollectionsKt.listOf(new FeedbackOption[]{
                    new FeedbackOption(R.string.feedback_pics_not_enough, false),
                    new FeedbackOption(R.string.feedback_pics_not_attractive, false),
                    new FeedbackOption(R.string.feedback_too_many_ads, false),
                    new FeedbackOption(R.string.feedback_no_promotional_pics, true),
                    new FeedbackOption(R.string.feedback_ad_not_reward_hint, true),
                    new FeedbackOption(R.string.feedback_crash_anr, true),
                    new FeedbackOption(R.string.feedback_progress_cannot_save, true),
                    new FeedbackOption(R.string.feedback_others, true)
            });
        } else {
            // Fallback for any flavor not matched above; at ten options it is the largest list.
            list = CollectionsKt.listOf(new FeedbackOption[]{
                    new FeedbackOption(R.string.feedback_pics_not_enough, false),
                    new FeedbackOption(R.string.feedback_pics_not_attractive, false),
                    new FeedbackOption(R.string.feedback_too_many_ads, false),
                    new FeedbackOption(R.string.feedback_subscription_price_too_high, false),
                    new FeedbackOption(R.string.feedback_no_promotional_pics, true),
                    new FeedbackOption(R.string.feedback_ad_not_reward, true),
                    new FeedbackOption(R.string.feedback_have_ad_after_subscribe, true),
                    new FeedbackOption(R.string.feedback_crash_anr, true),
                    new FeedbackOption(R.string.feedback_progress_cannot_save, true),
                    new FeedbackOption(R.string.feedback_others, true)
            });
        }
        // Assigned once whichever branch ran, mirroring `feedbackEmail`.
        feedbackOptions = list;
    }

    /**
     * Only wires up the lazy subject; no resources are touched during construction.
     */
    public FeedbackActivity() {
        // Builds the "<app name> Feedback" subject from the English app name.
        final class TitleSupplier extends Lambda implements Provider {
            @Override
            public final Object invoke() {
                // Forcing English means the subject uses the English `app_name` whatever language
                // the device is set to.
                Locale locale = Locale.ENGLISH;
                LocaleList localeList = new LocaleList(locale);
                // The current configuration is copied so that changing its locale does not alter
                // the activity's own resources.
                Configuration configuration = new Configuration(getResources().getConfiguration());
                configuration.setLocales(localeList);
                // `createConfigurationContext` returns a separate context bound to the English
                // configuration. Only that context's `getString` is affected, and the app name
                // fills the single `%s` placeholder.
                return FormatUtils.format(new Object[]{createConfigurationContext(configuration)
                        .getString(R.string.app_name)}, 1, "%s Feedback", "format(this, *args)");
            }

            public TitleSupplier() {
                super(0);
            }
        }

        this.appTitle = LazyFactory.lazy(new TitleSupplier());
    }

    /**
     * Callers supply the address, subject and body. Any exception while starting the mail app is
     * turned into a toast rather than propagating.
     */
    public final void sendFeedbackEmail(String address, String subject, String text) {
        // The `SENDTO` intent with a bare `mailto:` URI serves only as a selector, limiting the
        // chooser to apps that handle mail links.
        Intent intenta = new Intent();
        intenta.setAction("android.intent.action.SENDTO");
        intenta.setData(Uri.parse("mailto:"));
        // The `SEND` intent carries the content; `EXTRA_EMAIL` must be a String array, which is
        // why one address is wrapped in an array.
        Intent intentb = new Intent();
        intentb.setAction("android.intent.action.SEND");
        intentb.putExtra("android.intent.extra.EMAIL", new String[]{address});
        intentb.putExtra("android.intent.extra.SUBJECT", subject);
        intentb.putExtra("android.intent.extra.TEXT", text);
        // With the selector set, the system resolves apps using the `mailto` intent but delivers
        // this one with its extras.
        intentb.setSelector(intenta);
        try {
            // If no app can handle the intent, `startActivity` throws `ActivityNotFoundException`,
            // which lands in the catch below.
            startActivityWithAdCheck(this, intentb);
        } catch (Exception e) {
            ToastHelper.Companion.makeText(this, R.string.toast_message_no_email_app, 0).show();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any `findViewById`, or every lookup below returns null.
        this.setContentView(R.layout.activity_feedback);
        this.findViewById(R.id.iv_close).setOnClickListener(new ActionClickListener(this, 10));
        View view = this.findViewById(R.id.rv_item_list);
        // Throws with this message if the layout has no list view, instead of failing later on a
        // null.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.rv_item_list)");
        this.rvList = (RecyclerView) view;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.rvList.setLayoutManager(layoutManager);
        // The adapter and its item listener are attached before the adapter is given to the list.
        this.adapter = new FeedbackAdapter(this);
        this.adapter.listener = new FeedbackItemListener(this);
        this.rvList.setAdapter(this.adapter);
        FeedbackAdapter feedbackAdapter = this.adapter;
        List<FeedbackOption> options = feedbackOptions;
        // The selection is cleared before the items are swapped, so no selected entries carry over
        // from an earlier list; `notifyDataSetChanged` then redraws every row.
        feedbackAdapter.selectedItems.clear();
        feedbackAdapter.items = options;
        feedbackAdapter.notifyDataSetChanged();
        this.tvSubmit = this.findViewById(R.id.tv_submit);
        // Submit starts disabled; this method never enables it.
        this.tvSubmit.setEnabled(false);
        this.tvSubmit.setOnClickListener(new ClickRouter(this, 15));

        // These two lookups are cast directly with no null check, unlike the list view above.
        view = this.findViewById(R.id.reward_notify);
        this.rewardNotifyView = (RewardNotifyView) view;
        view = this.findViewById(R.id.tv_reward_total_coin_count);
        this.tvRewardTotalCoinCount = (AppCompatTextView) view;
    }

    /**
     * Writes a fixed log line and returns without doing anything when the intent is null.
     * Otherwise it reports the intent to `BrandSafetyUtils` and starts it. Exceptions from
     * `startActivity` propagate to the caller.
     */
    public static void startActivityWithAdCheck(Context context, Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        Logger.d(sb.toString());
        if (intent == null) {
            return;
        }
        // The intent is reported before it is started, so the report is made even if starting then
        // throws.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("bolts",ev);
        return super.dispatchTouchEvent(ev);
    }
}
