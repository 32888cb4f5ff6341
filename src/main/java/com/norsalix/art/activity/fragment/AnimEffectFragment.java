/*
 * Builds the animation setting from two items in its layout, marks the stored choice as selected,
 * and gives each item a click dispatcher that holds this fragment and its activity; the selector
 * keeps the two items together so one can be chosen over the other.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import com.ixvonix.lib.ViewClickDispatcher;
import com.norsalix.art.view.SettingsAnimEffectItem;
import com.norsalix.art.view.SettingsItemSelector;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The painting animation setting: two options, on and off; choosing one stores it and marks the
 * settings changed (ViewClickDispatcher kind 12, MultiClickListener kind 6).
 */
public class AnimEffectFragment extends DialogFragment {

    public final SettingsItemSelector<SettingsAnimEffectItem> effectSelector = new SettingsItemSelector<>();
    public boolean settingsChanged;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_anim_effect, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An unset preference reads as true, so a fresh install shows the "on" item selected.
        boolean current = requireContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean("prefAnimEffectThumbnail", true);
        int[] ids = {R.id.item_anim_effect_on, R.id.item_anim_effect_off};
        // Index 0 becomes the "on" item and index 1 the "off" item; only the one whose value
        // equals the stored setting is selected, so a stored false selects the second.
        for (int i = 0; i < ids.length; i++) {
            SettingsAnimEffectItem item = view.findViewById(ids[i]);
            item.setAnimEffect(i == 0);
            effectSelector.add(item);
            item.setOnClickListener(new ViewClickDispatcher(12, this, requireActivity()));
            if (item.getAnimEffect() == current) {
                effectSelector.select(item);
            }
        }
    }
}
