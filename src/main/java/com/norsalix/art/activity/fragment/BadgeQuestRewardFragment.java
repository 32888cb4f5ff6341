/*
 * Shows a badge-quest reward dialog and grants the reward as soon as its view is built. The "type"
 * argument picks the hint (0) or ad-ticket (1) artwork and text, and "count" fills the amount
 * line. When an activity and a "badgeId" are present, the same count is added through a view model
 * scoped to this fragment. A HintRewardAction for that badge is then launched on the fragment's
 * lifecycle scope. The four view fields are bound in onViewCreated and must not be read before it.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.Dispatchers;
import com.ixvonix.lib.HintRewardAction;
import com.ixvonix.lib.HintViewModel;
import com.ixvonix.lib.HintViewModelFactory;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.RewardClickListener;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BadgeQuestRewardFragment extends BaseDialogFragment {
    public AppCompatImageView ivReward;
    public AppCompatTextView tvRewardCount;
    public AppCompatTextView tvDescription;
    public ConstraintLayout clContainer;
    /**
     * Argument value for a hint reward. A value of 1 means ad tickets, and any other value leaves
     * the layout's own image and text in place.
     */
    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(1, R.style.TransparentTheme);
        this.initDialog();
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_badge_quest_reward, container, false);
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View found = view.findViewById(R.id.cl_container);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.cl_container)");
        this.clContainer = (ConstraintLayout)found;
        found = view.findViewById(R.id.iv_reward);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_reward)");
        this.ivReward = (AppCompatImageView)found;
        found = view.findViewById(R.id.tv_reward_count);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_reward_count)");
        this.tvRewardCount = (AppCompatTextView)found;
        found = view.findViewById(R.id.tv_description);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_description)");
        this.tvDescription = (AppCompatTextView)found;
        Bundle typeArguments = this.getArguments();
        // Bundle.getInt returns 0 for a missing key, so arguments without "type" act as a hint
        // reward; rewardType is null only when there are no arguments at all.
        Integer rewardType = typeArguments != null ? Integer.valueOf(typeArguments.getInt("type")) : null;
        // A null type, or any type other than 0 and 1, reaches this branch and changes nothing, so
        // the layout defaults stay.
        if (rewardType == null || rewardType.intValue() != DEFAULT_TYPE) {
            if (rewardType != null && rewardType.intValue() == 1) {
                AppCompatImageView rewardImage = this.ivReward;
                if (rewardImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivReward");
                    throw (RuntimeException)null;
                }

                rewardImage.setImageResource(R.drawable.img_badge_quest_reward_ad_ticket);
                TextView description = this.tvDescription;
                if (description == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                    throw (RuntimeException)null;
                }

                description.setText((CharSequence)this.getString(R.string.badge_quest_reward_ad_ticket));
            }
        } else {
            AppCompatImageView rewardImage = this.ivReward;
            if (rewardImage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivReward");
                throw (RuntimeException)null;
            }

            rewardImage.setImageResource(R.drawable.img_badge_quest_reward_hint);
            TextView description = this.tvDescription;
            if (description == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                throw (RuntimeException)null;
            }

            description.setText((CharSequence)this.getString(R.string.badge_quest_reward_hint));
        }

        // The amount line is set only when arguments exist, and a missing "count" shows 0. For
        // example, count 3 formats achievement_finish_get_hint_animation with 3.
        Bundle countArguments = this.getArguments();
        if (countArguments != null) {
            int rewardCount = countArguments.getInt("count");
            TextView rewardCountText = this.tvRewardCount;
            if (rewardCountText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvRewardCount");
                throw (RuntimeException)null;
            }

            rewardCountText.setText((CharSequence)this.getString(R.string.achievement_finish_get_hint_animation, new Object[]{rewardCount}));
        }

        ConstraintLayout container = this.clContainer;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
            throw (RuntimeException)null;
        }

        // A tap anywhere in the container goes to RewardClickListener, which is built with this
        // fragment.
        container.setOnClickListener((View.OnClickListener)(new RewardClickListener(this, 18)));
        // The reward is granted here during view creation, not on a click. It is skipped when
        // there is no attached activity or no "badgeId".
        Activity parentActivity = this.getActivity();
        if (parentActivity != null) {
            Bundle amountArguments = this.getArguments();
            int count;
            if (amountArguments != null) {
                count = amountArguments.getInt("count");
            } else {
                count = 0;
            }

            Bundle badgeArguments = this.getArguments();
            if (badgeArguments != null) {
                String badgeId = badgeArguments.getString("badgeId");
                if (badgeId != null) {
                    Bundle rewardArguments = this.getArguments();
                    // Type is read again from the same arguments, so it matches the value used for
                    // the artwork above.
                    rewardType = rewardArguments != null ? Integer.valueOf(rewardArguments.getInt("type")) : null;
                    if (rewardType != null && rewardType.intValue() == DEFAULT_TYPE) {
                        Application application = parentActivity.getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
                        HintViewModelFactory factory = new HintViewModelFactory(application);
                        // With this fragment as the owner, ViewModelProvider returns the same
                        // HintViewModel for every call made from this fragment.
                        HintViewModel viewModel = new ViewModelProvider(this, factory).get(HintViewModel.class);
                        viewModel.addHints(count);
                        // Example: type 0, count 3 and badgeId "b1" call addHints(3), then launch
                        // HintRewardAction("b1", null) on Dispatchers.c. The return keeps the
                        // ad-ticket path below from also running.
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.c, 0, new HintRewardAction(badgeId, null), 2);
                        return;
                    }

                    // Types other than 0 and 1 grant nothing and launch no action.
                    if (!(rewardType != null && rewardType.intValue() == 1)) {
                        return;
                    }

                    Application application = parentActivity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
                    AdTicketViewModelFactory factory = new AdTicketViewModelFactory(application);
                    AdTicketViewModel viewModel = new ViewModelProvider(this, factory).get(AdTicketViewModel.class);
                    // The ad-ticket path launches the same HintRewardAction as the hint path, so
                    // the badge is handled the same way whichever reward was given.
                    viewModel.addTickets(count);
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.c, 0, new HintRewardAction(badgeId, null), 2);
                }
            }
        }

    }
}
