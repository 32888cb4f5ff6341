/*
 * Fills the achievement list from the badge view model, counts the achievements with a collected
 * level above zero, and passes that count on through its own LiveData. The achievement view model
 * feeds the return-day data. Billing state sets the adapter's premium flag: the subscription
 * observer ORs isSubscribed with whatever hasPremiumSku holds at that moment. A tap on a ready
 * achievement opens the collect dialog; a tap on any other row toasts its progress.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.AchievementDialog;
import com.ixvonix.lib.AchievementViewModel;
import com.ixvonix.lib.AchievementViewModelFactory;
import com.ixvonix.lib.BadgeViewModel;
import com.ixvonix.lib.BadgeViewModelFactory;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.ObserverDispatcher;
import com.ixvonix.lib.ObserverDispatcher2;
import com.ixvonix.lib.ScreenUpdateObserver;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.view.AchievementAdapter;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.List;

/**
 * The user's achievements: how many are collected, then one row per achievement with its level;
 * a ready one can be collected, the others show their progress. The top line welcomes the user
 * back after days away.
 */
public final class AchievementActivity extends BaseActivity {

    /**
     * Replaced rows and the premium flag reach this adapter only through the observers set up in
     * onCreate.
     */
    public AchievementAdapter achievementAdapter;
    /** The days the user stayed away before this visit. */
    public int currentValue;
    /**
     * Mirrors the billing LiveData; a null value counts as not subscribed.
     */
    public boolean isSubscribed;
    public boolean hasPremiumSku;

    private TextView tvReturnDays;
    /**
     * Local to this screen; it is recomputed from scratch each time a new achievement list
     * arrives.
     */
    private final MutableLiveData<Integer> collectedCount = new MutableLiveData<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        tvReturnDays = findViewById(R.id.tv_return_days);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        achievementAdapter = new AchievementAdapter();
        achievementAdapter.listener = new AchievementAdapter.Listener() {
            @Override
            public void onCollect(Achievement achievement) {
                AchievementDialog dialog = new AchievementDialog();
                dialog.achievement = achievement;
                // The callback ignores its argument and dismisses while allowing state loss, so a
                // callback that arrives after the state is saved does not throw.
                dialog.listener = shown -> dialog.dismissAllowingStateLoss();
                dialog.show(getSupportFragmentManager(), "achievement_dialog");
            }

            @Override
            public void onShowProgress(Achievement achievement) {
                // The string is filled with the collected level first and the target level second.
                // For example, levels 2 and 5 give a progress of 2 out of 5.
                Toast.makeText(AchievementActivity.this, getString(R.string.achievement_progress,
                        achievement.getCollectedLevel(), achievement.getAchieveLevel()), Toast.LENGTH_SHORT).show();
            }
        };
        RecyclerView list = findViewById(R.id.rv_achievement);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(achievementAdapter);

        // The badge LiveData's value is itself a LiveData of the list, so it is cast and observed
        // directly. That value has to be set already when onCreate runs.
        BadgeViewModel badgeViewModel = new ViewModelProvider(this, new BadgeViewModelFactory(getApplication())).get(BadgeViewModel.class);
        ((LiveData<List<Achievement>>) badgeViewModel.badges.getValue()).observe(this, achievements -> {
            achievementAdapter.setAchievements(achievements);
            // Counts achievements, not levels: a list with levels 0, 1 and 3 gives 2.
            int collected = 0;
            for (Achievement achievement : achievements) {
                if (achievement.getCollectedLevel() > 0) {
                    collected++;
                }
            }
            collectedCount.setValue(collected);
        });
        collectedCount.observe(this, new ObserverDispatcher(this, 0));

        AchievementViewModel returnDays = new ViewModelProvider(this, new AchievementViewModelFactory(getApplication())).get(AchievementViewModel.class);
        // refreshViews shows whatever currentValue holds at the moment it runs.
        returnDays.getReturnDayData().observe(this, new ScreenUpdateObserver(this, 0));

        BillingViewModel billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        billingViewModel.subscribed.observe(this, subscribed -> {
            // Boolean.TRUE.equals turns a null value into false.
            isSubscribed = Boolean.TRUE.equals(subscribed);
            achievementAdapter.isPremium = isSubscribed || hasPremiumSku;
            // Every row is redrawn, because the premium flag can change how any row looks.
            achievementAdapter.notifyDataSetChanged();
        });
        billingViewModel.ownedSkus.observe(this, new ObserverDispatcher2(this, 0));
    }

    /** Shows the welcome-back line for currentValue days away; none on a visit the same day. */
    public final void refreshViews() {
        // A value of 0 hides the line, but the text is still set. The quantity picks the plural
        // form, and the number fills it: 3 days picks the form for 3 and shows 3.
        tvReturnDays.setVisibility(currentValue > 0 ? View.VISIBLE : View.GONE);
        tvReturnDays.setText(getResources().getQuantityString(R.plurals.achievement_return_days, currentValue, currentValue));
    }
}
