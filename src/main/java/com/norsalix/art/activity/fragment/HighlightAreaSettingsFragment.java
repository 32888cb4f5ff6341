/*
 * Builds the selector from two items, giving each item its index as its pattern number, and
 * preselects the one whose number is stored under prefHighlightAreaPattern in misc_prefs. Taps go
 * to MultiClickListener kind 10 with this fragment and its activity. settingsChanged is not
 * touched in this class.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.ixvonix.lib.MultiClickListener;
import com.norsalix.art.view.SettingsHighlightAreaItem;
import com.norsalix.art.view.SettingsItemSelector;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The highlight setting: the patterns that mark the areas of the chosen number; choosing one
 * stores it and marks the settings changed (MultiClickListener kind 10).
 */
public class HighlightAreaSettingsFragment extends Fragment {

    public final SettingsItemSelector<SettingsHighlightAreaItem> highlightAreaSelector = new SettingsItemSelector<>();
    public boolean settingsChanged;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_highlight_area_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing key gives 0, so the first pattern is selected on first use.
        int current = requireContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getInt("prefHighlightAreaPattern", 0);
        int[] ids = {R.id.item_highlight_0, R.id.item_highlight_1};
        for (int i = 0; i < ids.length; i++) {
            SettingsHighlightAreaItem item = view.findViewById(ids[i]);
            // The pattern number equals the item's position in ids, so the stored value indexes
            // ids directly: a stored 1 selects item_highlight_1.
            item.setHighlightPattern(i);
            highlightAreaSelector.add(item);
            item.setOnClickListener(new MultiClickListener(10, this, requireActivity()));
            // A stored value outside 0 to 1 matches no item, and nothing is preselected.
            if (i == current) {
                highlightAreaSelector.select(item);
            }
        }
    }
}
