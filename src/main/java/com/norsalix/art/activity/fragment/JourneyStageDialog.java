/*
 * Builds its stage view from stageRewards as the list stands when the view is created, one stage
 * per entry in list order. Each stage's child view gets a tap that shows its bubble, and taps on
 * the root layout go to ViewClickHandler kind 23 with this fragment.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.WindowUtils;
import com.norsalix.art.view.JourneyStageView;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The stages of a journey and what each gives: tapping a stage shows its bubble, tapping
 * elsewhere hides the bubbles (ViewClickHandler kind 23).
 */
public final class JourneyStageDialog extends BaseDialogFragment {
    /** The reward text of each stage, set before the dialog is shown. */
    public final List<CharSequence> stageRewards = new ArrayList<>();
    /**
     * Assigned in onViewCreated; the stage tap lambdas read it from there.
     */
    public JourneyStageView journeyStageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_journey_stage, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        journeyStageView = view.findViewById(R.id.journey_stage_view);
        // An empty list gives no stages, and entries added after this point are not shown.
        for (int i = 0; i < stageRewards.size(); i++) {
            journeyStageView.addStage(stageRewards.get(i));
            final int index = i;
            // Child i is taken to be the stage just added, which holds while each addStage adds
            // exactly one child in order. index is a final copy of i for the lambda, so tapping
            // the third stage calls showPop(2).
            journeyStageView.getChildAt(i).setOnClickListener(v -> journeyStageView.showPop(index));
        }
        // Stage children have their own listeners and take their own taps, so only taps elsewhere
        // reach the root.
        view.findViewById(R.id.fl_root).setOnClickListener(new ViewClickHandler(this, 23));
    }
}
