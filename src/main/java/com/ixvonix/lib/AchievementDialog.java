/*
 * A dialog fragment that shows dialog_achievement for its achievement field and wires up the
 * tv_open button. onCreate applies the base dialog style through initStyle before any view exists.
 * onCreateView then sets up the dialog window, and onViewCreated attaches the click handler. The
 * achievement must therefore be set before the view is created.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixvonix.lib.WindowUtils;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.model.Achievement;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Shows one achievement; tapping it tells the listener (ViewClickDispatcher kind 17).
 */
public final class AchievementDialog extends BaseDialogFragment {
    /** Told what the user chose in the dialog. */
    public interface Listener {
        void onAchievementClick(Achievement achievement);
    }

    /**
     * Null until the caller sets it.
     */
    @Nullable
    public Listener listener;
    public Achievement achievement;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_achievement, container, false);
        // When there is no dialog or no window, the window setup is skipped and the inflated view
        // is still returned.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler receives the achievement's value at this moment, so a later change to the
        // field does not reach it.
        view.findViewById(R.id.tv_open).setOnClickListener(new ViewClickDispatcher(17, this, achievement));
    }
}
