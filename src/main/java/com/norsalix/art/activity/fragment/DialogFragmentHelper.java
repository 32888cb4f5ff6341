package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.RecommendItem;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.ViewClickListener;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers one item of a given type ("dialog_type"): an unlocked item is applied at once, a locked
 * one is unlocked by a rewarded ad first ("from" tells where the dialog was opened).
 */
public final class DialogFragmentHelper extends BaseDialogFragment {
    public static final int DEFAULT_INDEX = 0;

    public interface Listener {
        void onApply();
    }

    @Nullable
    public Listener listener;
    public boolean isUnlocked;
    public int dialogType;
    @Nullable
    public String from;
    public List<RecommendItem> adItems = new ArrayList<>();
    @Nullable
    private View loadingView;
    @Nullable
    private TextView applyView;

    /** The event of this dialog type: its click event, or its show event. */
    public static String getEventName(int dialogType, boolean click) {
        return "UnlockDialog_" + dialogType + (click ? "_onClick" : "_show");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
        Bundle args = getArguments();
        if (args != null) {
            dialogType = args.getInt("dialog_type", DEFAULT_INDEX);
            isUnlocked = args.getBoolean("unlocked", false);
            from = args.getString("from");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_unlock_apply, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(R.id.pb_loading);
        applyView = view.findViewById(R.id.tv_apply);
        applyView.setText(isUnlocked ? R.string.unlock_dialog_apply : R.string.unlock_dialog_watch_ad);
        applyView.setOnClickListener(new ViewClickHandler(this, 11));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ViewClickListener(this, 9));
    }

    /** Shows the loading indicator while a rewarded ad loads, and hides it after. */
    public void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (applyView != null) {
            applyView.setText(isUnlocked ? R.string.unlock_dialog_apply : R.string.unlock_dialog_watch_ad);
        }
    }
}
