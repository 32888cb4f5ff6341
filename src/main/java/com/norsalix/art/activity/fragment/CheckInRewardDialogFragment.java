/*
 * Shows a non-cancelable check-in reward dialog whose layout depends on an integer reward id and
 * an optional preview string, both passed in arguments by Factory.newInstance. onViewCreated binds
 * the views, sets text and visibility for the chosen reward, starts a Glide preview load for the
 * picture rewards, attaches click listeners and logs an analytics event labelled by getRewardType.
 * Each dialog owns one hint ad space: it is shown only for the single-hint reward, marked active
 * between onResume and onPause, and destroyed with the view. Arguments must be set before the view
 * is created, and loadPreview runs only after the views it uses are bound.
 */
package com.norsalix.art.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.AdSpace;
import com.ixvonix.lib.AdSpaces;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.ContextUtil;
import com.ixvonix.lib.ViewClickListener;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.view.ItemLoadingView;
import com.norsalix.art.view.LoadingView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckInRewardDialogFragment extends BaseDialogFragment {

    /**
     * Public and nullable through the callback field, so any caller has to null-check it before
     * invoking either method.
     */
    public interface Callback2 {
        void onResult(boolean result);

        void onDismiss();
    }

    /**
     * Shares the value 0 with REWARD_7_DAYS, so a dialog with no arguments reads the same id as
     * the 7-day reward.
     */
    public static final int NO_REWARD = 0;

    /**
     * Reward ids 0 to 5 are the values stored under "key_reward"; onViewCreated and getRewardType
     * each switch on them, so a new id must be added to both.
     */
    private static final int REWARD_7_DAYS = 0;
    private static final int REWARD_15_DAYS = 1;
    private static final int REWARD_25_DAYS = 2;
    private static final int REWARD_HINT = 3;
    private static final int REWARD_PIC = 4;
    private static final int REWARD_3_HINT = 5;

    @NotNull
    public AdSpace adHelper = AdSpaces.getHintAdSpace();

    @Nullable
    public Callback2 callback;

    /** Told when the user picks "colour it" on the reward. */
    public interface RewardCallback {
        void onColor();
    }

    @Nullable
    public RewardCallback rewardCallback;

    /**
     * Every view field stays null until onViewCreated binds it, and nothing may touch these fields
     * before then.
     */
    public AppCompatTextView tvTitle;
    public AppCompatTextView tvSubtitle;
    public AppCompatImageView ivRewardHint, ivReward3Hint;
    public ConstraintLayout clRewardWeek;
    public CardView cardPreviewContainer;
    public ItemLoadingView itemLoadingView;
    public AppCompatImageView ivPreview;
    public ConstraintLayout clDoubleReward;
    public AppCompatTextView tvClaim, tvClaimUnderline;
    public AppCompatTextView tvColorIt;
    public AppCompatTextView tvRewardPicDescription;
    public LoadingView loadingView;

    /**
     * Maps the reward id to the analytics label logged in onViewCreated, for example id 1 gives
     * "10hint". Missing arguments and a missing key both read as 0, which gives "5hint", and any
     * id outside 0 to 5 gives an empty string.
     */
    public String getRewardType() {
        int rewardID = getArguments() != null ? getArguments().getInt("key_reward") : NO_REWARD;
        switch (rewardID) {
            case REWARD_7_DAYS:
                return "5hint";
            case REWARD_15_DAYS:
                return "10hint";
            case REWARD_25_DAYS:
                return "VIP";
            case REWARD_HINT:
                return "hint";
            case REWARD_PIC:
                return "picture";
            case REWARD_3_HINT:
                return "special";
            default:
                return "";
        }
    }

    public void loadPreview() {
        // Stops here whenever ContextUtil.isValid reports false, so Glide.with never receives a
        // fragment it rejects.
        if (!ContextUtil.isValid(this)) {
            return;
        }
        // Returning false from both listener methods lets Glide carry on with its normal handling,
        // so the drawable is still set into ivPreview. On failure itemLoadingView is never hidden
        // and stays visible.
        RequestBuilder<Drawable> builder = Glide.with(this).load(getArguments() != null ? getArguments().getString("key_preview") : null).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                itemLoadingView.setVisibility(View.GONE);
                return false;
            }
        });
        // Before layout the view reports a size of 0, so the request falls back to 512 by 512
        // pixels. A laid-out view 800 wide and 300 high requests 800 by 512, so neither side drops
        // below 512.
        builder.override(Math.max(ivPreview.getWidth(), 512), Math.max(ivPreview.getHeight(), 512)).into(ivPreview);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs to run in onCreate, before the dialog is built, or the no-title style and
        // transparent theme are not applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_check_in_reward, container);
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            // The window is adjusted only when both the dialog and its window exist; a fragment
            // hosted without a dialog skips this step.
            final Window window = dialog.getWindow();
            if (window != null) {
                WindowUtils.setupDialogWindow(0, window, 1);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears the ad space down with the view, which matches the show call made in
        // onViewCreated.
        adHelper.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared when the dialog leaves the foreground and set again in onResume, so the ad
        // space's flag follows visibility.
        adHelper.active = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        adHelper.active = true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a host activity, nothing is bound, so every view field stays null and no
        // listener or analytics event is set up.
        final Context context = getActivity();
        if (context == null) {
            return;
        }
        tvTitle = view.findViewById(R.id.tv_title);
        tvSubtitle = view.findViewById(R.id.tv_subtitle);
        ivRewardHint = view.findViewById(R.id.iv_reward_hint);
        clRewardWeek = view.findViewById(R.id.cl_reward_week);
        cardPreviewContainer = view.findViewById(R.id.card_preview_container);
        itemLoadingView = view.findViewById(R.id.item_loading);
        ivPreview = view.findViewById(R.id.iv_preview);
        ivReward3Hint = view.findViewById(R.id.iv_3_hints);
        tvClaim = view.findViewById(R.id.tv_claim);
        clDoubleReward = view.findViewById(R.id.cl_double_reward);
        tvColorIt = view.findViewById(R.id.tv_color_it);
        tvClaimUnderline = view.findViewById(R.id.tv_claim_underline);
        tvRewardPicDescription = view.findViewById(R.id.tv_reward_pic_description);

        loadingView = view.findViewById(R.id.loading_view);

        // Posting defers the runnable until tvTitle's message queue runs it, after this method
        // returns.
        tvTitle.post(new androidx.profileinstaller.a(27, this, context));

        // Reads the same argument as getRewardType; with no arguments the id is 0 and the 7-day
        // layout is shown.
        final int rewardID = getArguments() != null ? getArguments().getInt("key_reward") : NO_REWARD;
        switch (rewardID) {
            // Each case sets every toggled view explicitly, so the layout file's default
            // visibilities do not leak through; an unknown id reaches default and keeps those
            // defaults.
            case REWARD_7_DAYS:
                tvSubtitle.setText(getString(R.string.check_in_reward_7_days_subtitle));
                ivRewardHint.setImageResource(R.drawable.img_reward_7days);
                ivRewardHint.setVisibility(View.VISIBLE);
                clRewardWeek.setVisibility(View.GONE);
                cardPreviewContainer.setVisibility(View.GONE);
                ivReward3Hint.setVisibility(View.GONE);
                tvClaim.setVisibility(View.VISIBLE);
                tvClaim.setText(getString(R.string.daily_rewards_claim));
                clDoubleReward.setVisibility(View.GONE);
                tvColorIt.setVisibility(View.GONE);
                tvClaimUnderline.setVisibility(View.GONE);
                tvRewardPicDescription.setVisibility(View.VISIBLE);
                break;
            case REWARD_15_DAYS:
                tvSubtitle.setText(getString(R.string.check_in_reward_15_days_subtitle));
                ivRewardHint.setImageResource(R.drawable.img_reward_15days);
                ivRewardHint.setVisibility(View.VISIBLE);
                clRewardWeek.setVisibility(View.GONE);
                cardPreviewContainer.setVisibility(View.GONE);
                ivReward3Hint.setVisibility(View.GONE);
                tvClaim.setVisibility(View.VISIBLE);
                tvClaim.setText(getString(R.string.daily_rewards_claim));
                clDoubleReward.setVisibility(View.GONE);
                tvColorIt.setVisibility(View.GONE);
                tvClaimUnderline.setVisibility(View.GONE);
                tvRewardPicDescription.setVisibility(View.VISIBLE);
                break;
            case REWARD_25_DAYS:
                tvSubtitle.setText(getString(R.string.check_in_reward_25_days_subtitle));
                ivRewardHint.setVisibility(View.GONE);
                clRewardWeek.setVisibility(View.VISIBLE);
                cardPreviewContainer.setVisibility(View.GONE);
                ivReward3Hint.setVisibility(View.GONE);
                tvClaim.setVisibility(View.VISIBLE);
                tvClaim.setText(getString(R.string.check_in_reward_activate));
                clDoubleReward.setVisibility(View.GONE);
                tvColorIt.setVisibility(View.GONE);
                tvClaimUnderline.setVisibility(View.GONE);
                tvRewardPicDescription.setVisibility(View.VISIBLE);
                break;
            case REWARD_PIC:
                tvSubtitle.setText(getString(R.string.check_in_reward_1_pic));
                ivRewardHint.setVisibility(View.GONE);
                clRewardWeek.setVisibility(View.GONE);
                cardPreviewContainer.setVisibility(View.VISIBLE);
                ivReward3Hint.setVisibility(View.GONE);
                tvClaim.setVisibility(View.GONE);
                clDoubleReward.setVisibility(View.GONE);
                tvColorIt.setVisibility(View.VISIBLE);
                tvClaimUnderline.setVisibility(View.VISIBLE);
                tvRewardPicDescription.setVisibility(View.VISIBLE);
                tvRewardPicDescription.setText(HtmlCompat.fromHtml(context.getResources().getString(R.string.check_in_reward_pic_description), HtmlCompat.FROM_HTML_MODE_LEGACY));
                // Called only after ivPreview and itemLoadingView are bound above, because
                // loadPreview reads both.
                loadPreview();
                break;
            case REWARD_HINT:
                tvSubtitle.setText(getString(R.string.check_in_reward_1_hint));
                ivRewardHint.setImageResource(R.drawable.img_reward_1hint);
                ivRewardHint.setVisibility(View.VISIBLE);
                clRewardWeek.setVisibility(View.GONE);
                cardPreviewContainer.setVisibility(View.GONE);
                ivReward3Hint.setVisibility(View.GONE);
                tvClaim.setVisibility(View.GONE);
                clDoubleReward.setVisibility(View.VISIBLE);
                tvColorIt.setVisibility(View.GONE);
                tvClaimUnderline.setVisibility(View.VISIBLE);
                tvRewardPicDescription.setVisibility(View.VISIBLE);
                break;
            // Shows the picture preview and the three-hint image together, sharing the description
            // text and preview load with REWARD_PIC.
            case REWARD_3_HINT:
                tvSubtitle.setText(getString(R.string.check_in_reward_1_pic_3_hint));
                ivRewardHint.setVisibility(View.GONE);
                clRewardWeek.setVisibility(View.GONE);
                cardPreviewContainer.setVisibility(View.VISIBLE);
                ivReward3Hint.setVisibility(View.VISIBLE);
                tvClaim.setVisibility(View.GONE);
                clDoubleReward.setVisibility(View.GONE);
                tvColorIt.setVisibility(View.VISIBLE);
                tvClaimUnderline.setVisibility(View.VISIBLE);
                tvRewardPicDescription.setVisibility(View.VISIBLE);
                tvRewardPicDescription.setText(HtmlCompat.fromHtml(context.getResources().getString(R.string.check_in_reward_pic_description), HtmlCompat.FROM_HTML_MODE_LEGACY));
                loadPreview();
                break;
            default:
                break;
        }
        // Both claim views get listeners of the same kind with the same code, so either one
        // triggers the same handling.
        tvClaim.setOnClickListener(new ActivityClickListener(this, 22));
        tvClaimUnderline.setOnClickListener(new ActivityClickListener(this, 22));
        clDoubleReward.setOnClickListener(new ClickHandler(this, 19));
        tvColorIt.setOnClickListener(new ViewClickListener(this, 14));
        // The ad is shown only for the single-hint reward, the one case where clDoubleReward is
        // made visible.
        if (rewardID == REWARD_HINT) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                adHelper.show(activity, null);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("type", getRewardType());
        // Logged on every view creation, so a recreated view logs the event a second time.
        Analytics.logEvent(bundle, "CheckinEvent_DailyReward_onCreate");
    }

    public static final class Factory {
        @NotNull
        public static CheckInRewardDialogFragment newInstance(int rewardID, @Nullable String preview) {
            final CheckInRewardDialogFragment fragment = new CheckInRewardDialogFragment();
            // With cancelable false, back presses and outside touches do not dismiss the dialog,
            // and it must be closed from code.
            fragment.setCancelable(false);
            final Bundle bundle = new Bundle();
            bundle.putInt("key_reward", rewardID);
            bundle.putString("key_preview", preview);
            // Stored as arguments so the reward id and preview survive fragment recreation, which
            // plain fields would not.
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
