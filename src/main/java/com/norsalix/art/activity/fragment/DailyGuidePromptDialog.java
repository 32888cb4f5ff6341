/*
 * Shows a one-time prompt on the daily tab. On confirm it records in shared preferences that the
 * prompt was shown, hands control to the optional listener, then closes. The listener exists only
 * on the instance it was passed to. A copy rebuilt by the framework through the no-argument
 * constructor has no listener, so confirming that copy only writes the flag and closes.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvonix.lib.GuideActionListener;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The first-visit prompt of the daily tab, which points the user to the calendar. It shows once:
 * confirming it records "prefAlreadyShowDailyGuide" and hands over to the listener.
 */
public final class DailyGuidePromptDialog extends BaseDialogFragment {
    @Nullable
    public final GuideActionListener listener;

    public DailyGuidePromptDialog() {
        this(null);
    }

    public DailyGuidePromptDialog(@Nullable GuideActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_daily_guide_prompt, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. The flag is stored through the application context, and apply()
        // writes it in the background. Next the listener runs. Last, dismissAllowingStateLoss
        // closes the dialog even if the host's state was already saved.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            requireContext().getApplicationContext()
                    .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    .edit().putBoolean("prefAlreadyShowDailyGuide", true).apply();
            if (listener != null) {
                listener.onConfirm();
            }
            dismissAllowingStateLoss();
        });
    }
}
