package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.model.Achievement;

import java.util.List;

/**
 * Shows the user's achievement badges in the My Works badge row whenever they change.
 */
public final class ValueObserver implements Observer<List<Achievement>> {
    public final MyWorksFragment fragment;

    public ValueObserver(MyWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<Achievement> achievements) {
        AchievementBadgeAdapter adapter = fragment.achievementAdapter;
        if (adapter != null && achievements != null) {
            adapter.setItems(achievements);
        }
    }
}
