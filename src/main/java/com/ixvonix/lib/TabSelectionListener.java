package com.ixvonix.lib;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.view.GradientTextView;

/**
 * Keeps the library tabs' custom views in step with the selection: the selected tab's title
 * runs its gradient and shows its "indicator" child, an unselected one stops the gradient and
 * hides the indicator (INVISIBLE, so the tab keeps its size).
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final FragmentActivity activity;
    public final PaintingTaskListContainerFragment fragment;

    public TabSelectionListener(FragmentActivity activity, PaintingTaskListContainerFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setSelected(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setSelected(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void setSelected(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView textView = customView.findViewById(android.R.id.text1);
        if (textView instanceof GradientTextView) {
            if (selected) {
                ((GradientTextView) textView).showGradient();
            } else {
                ((GradientTextView) textView).hideGradient();
            }
        }
        View indicator = BundleUtils.getViewPhonology(activity, fragment.getResources(), "indicator", "id", customView);
        if (indicator != null) {
            indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
