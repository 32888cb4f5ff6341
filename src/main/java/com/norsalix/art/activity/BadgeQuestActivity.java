/*
 * Sets up a two-page pager of badge lists and fills the collected page once from the stored reward
 * ids. On every resume it reloads the badge quest pictures on one background thread, groups them
 * by theme key and posts the result to the UI thread. showQuests keeps that grouping in questTasks
 * and turns each group into a badge with its finished and total counts. openQuest reads
 * questTasks, so a tap finds its quest only after a load has finished. Hint and ticket counts come
 * from their view models.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.BadgeItem;
import com.ixvonix.lib.BadgeQuestTicketUpdater;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.HintViewModel;
import com.ixvonix.lib.HintViewModelFactory;
import com.ixvonix.lib.ObserverDispatcher;
import com.ixvonix.lib.ScreenUpdateObserver;
import com.ixvonix.lib.TaskBriefRepository;
import com.ixvonix.lib.TaskStore;
import com.ixvonix.lib.TicketCountUpdater;
import com.ixvonix.lib.ViewClickHandler;
import com.norsalix.art.activity.fragment.BadgeListFragment;
import com.norsalix.art.activity.fragment.FunctionObserver;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.tasklist.LibraryTaskData;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The badge quests, on two pages: the quests (page 0: the pictures of the library's badge quest
 * list, one quest per theme, each with how many of its pictures are finished) and the badges the
 * user has collected (page 1, those whose reward was granted: "prefBadgeQuestRewardedIds"). The
 * top shows the user's hints and ad tickets, each with the infinite badge when it never runs out.
 */
public final class BadgeQuestActivity extends BaseActivity {
    private static final String EXTRA_SHOW_COLLECTED = "show_collected";
    /**
     * Static and single-threaded, so loads from successive resumes of any instance run one after
     * another.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static final Companion Companion = new Companion();

    public ViewPager pager;
    public AppCompatTextView tvHintCount;
    public TextView tvAdTicketCount;
    /**
     * The quests page: showQuests refills its adapter, and its listener opens a quest.
     */
    public final BadgeListFragment quests = new BadgeListFragment();
    /** The pictures of each quest, by the quest's key. */
    public final Map<String, List<PaintingTaskBrief>> questTasks = new LinkedHashMap<>();

    public static final class Companion {
        private Companion() {
        }

        /** Opens the badge quests, on the collected badges when showCollected is true. */
        @NonNull
        public Intent newIntent(@NonNull Context context, boolean showCollected) {
            return new Intent(context, BadgeQuestActivity.class).putExtra(EXTRA_SHOW_COLLECTED, showCollected);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_quest);
        pager = findViewById(R.id.view_pager);
        tvHintCount = findViewById(R.id.tv_hint_count);
        tvAdTicketCount = findViewById(R.id.tv_ad_ticket_count);
        findViewById(R.id.iv_close).setOnClickListener(new ViewClickHandler(this, 2));
        findViewById(R.id.tv_tab_quest).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.tv_tab_collected).setOnClickListener(new ClickRouter(this, 5));

        // Badge keys are theme keys, because showQuests builds each badge from a quest key; the
        // tap looks up that theme's pictures.
        quests.adapter.listener = badge -> openQuest(badge.key);
        BadgeListFragment collected = new BadgeListFragment();
        List<BadgeItem> collectedBadges = new ArrayList<>();
        // Read once, at creation, so ids rewarded later appear only after the screen is recreated.
        // With no stored set, the page is empty. Each id serves as both the key and the title.
        Set<String> rewardedIds = getSharedPreferences("misc_prefs", MODE_PRIVATE)
                .getStringSet("prefBadgeQuestRewardedIds", null);
        if (rewardedIds != null) {
            for (String id : rewardedIds) {
                collectedBadges.add(new BadgeItem(id, id));
            }
        }
        collected.adapter.setBadges(collectedBadges);
        // After recreation the fragment manager restores the old list fragments. The pager adapter
        // finds fragments by tag and would reuse those restored ones, so they are removed at once
        // with commitNow. The pager then adds the new instances whose adapters this screen fills.
        if (savedInstanceState != null) {
            FragmentTransaction removal = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof BadgeListFragment) {
                    removal.remove(restored);
                }
            }
            removal.commitNow();
        }
        // Position 0 holds the quests and position 1 the collected badges; getCount returns 2.
        Fragment[] pages = {quests, collected};
        // With this behavior only the visible page reaches the resumed state.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        if (getIntent().getBooleanExtra(EXTRA_SHOW_COLLECTED, false)) {
            // false jumps straight to the collected page with no scroll animation.
            pager.setCurrentItem(1, false);
        }

        HintViewModel hintViewModel = new ViewModelProvider(this, new HintViewModelFactory(getApplication())).get(HintViewModel.class);
        hintViewModel.hintCount.observe(this, new ScreenUpdateObserver(this, 1));
        hintViewModel.unlimitedHints.observe(this, new ObserverDispatcher(this, 2));

        AdTicketViewModel adTicketViewModel = new ViewModelProvider(this, new AdTicketViewModelFactory(getApplication())).get(AdTicketViewModel.class);
        adTicketViewModel.adTicketCount.observe(this, new FunctionObserver(new TicketCountUpdater(this)));
        adTicketViewModel.isInfinite.observe(this, new FunctionObserver(new BadgeQuestTicketUpdater(this)));
    }

    /** Reads the quests again, so that pictures finished meanwhile count. */
    @Override
    protected void onResume() {
        super.onResume();
        // The load runs off the UI thread. Its result reaches questTasks only through
        // runOnUiThread, so the map is changed only on the UI thread.
        executor.execute(() -> {
            // The list key comes from the library's badge quest data, which must hold a value by
            // now.
            List<PaintingTaskBrief> pictures = TaskBriefRepository.loader(TaskBriefRepository.categoryLists,
                    LibraryTaskData.badgeQuestTaskData.getValue().getKey()).load(false);
            // If no list loads, the quests on screen stay as they were.
            if (pictures == null) {
                return;
            }
            Map<String, List<PaintingTaskBrief>> byQuest = new LinkedHashMap<>();
            for (PaintingTaskBrief picture : pictures) {
                // When a stored brief exists, its execute status replaces the loaded one, so
                // pictures finished elsewhere count as done.
                PaintingTaskBrief stored = TaskStore.findBrief(picture.getId());
                if (stored != null) {
                    picture.setExecuteStatus(stored.getExecuteStatus());
                }
                // The LinkedHashMap keeps themes in the order their first picture appears. For
                // example, pictures of themes A, B, A give A with two pictures, then B.
                byQuest.computeIfAbsent(picture.getThemeKey(), key -> new ArrayList<>()).add(picture);
            }
            runOnUiThread(() -> showQuests(byQuest));
        });
    }

    private void showQuests(Map<String, List<PaintingTaskBrief>> byQuest) {
        // The whole map is replaced, so quests missing from the new load no longer open.
        questTasks.clear();
        questTasks.putAll(byQuest);
        List<BadgeItem> items = new ArrayList<>();
        for (Map.Entry<String, List<PaintingTaskBrief>> quest : byQuest.entrySet()) {
            int finished = 0;
            for (PaintingTaskBrief picture : quest.getValue()) {
                // Only Done counts as finished; every other status counts as not finished.
                if (picture.getExecuteStatus() == ExecuteStatus.Done) {
                    finished++;
                }
            }
            // The title is the theme name of the group's first picture over a progress line; 2 of
            // 5 finished fills the progress string with 2 and 5. A group is made only when a
            // picture is added, so get(0) always has an entry.
            items.add(new BadgeItem(quest.getKey(), quest.getValue().get(0).getThemeName() + "\n"
                    + getString(R.string.badge_quest_progress, finished, quest.getValue().size())));
        }
        quests.adapter.setBadges(items);
    }

    /** Opens the quest's first picture that is not finished yet, or its first when all are. */
    public void openQuest(String key) {
        List<PaintingTaskBrief> pictures = questTasks.get(key);
        // Starts with the first picture, which stays the choice when every picture is Done.
        PaintingTaskBrief next = pictures.get(0);
        // The first picture that is not Done wins. For example, Done, Done, open, open opens the
        // third.
        for (PaintingTaskBrief picture : pictures) {
            if (picture.getExecuteStatus() != ExecuteStatus.Done) {
                next = picture;
                break;
            }
        }
        // The painting opens with the same badge quest list key that onResume used to load the
        // pictures.
        startActivity(PaintingTaskActivity.createIntent(this, next.getId(), LibraryTaskData.badgeQuestTaskData.getValue().getKey()));
    }
}
