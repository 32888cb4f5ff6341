package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * A dialog that gives free hints: "claim" tells the listener, the close button only closes.
 * Subclasses give the layout (with iv_close and tv_claim) and fill it in onSetup; source names
 * where the dialog was shown from in its events.
 */
public abstract class BaseHintDialog extends BaseDialogFragment {

    public interface Listener {
        void onClaim();
    }

    @Nullable
    public Listener listener;

    @Nullable
    public String source;

    public abstract int getLayoutResId();

    /** Fills the subclass's views once the layout is shown. */
    public abstract void onSetup();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_claim).setOnClickListener(new ClickDispatcher(this, 1));
        view.findViewById(R.id.iv_close).setOnClickListener(new ViewClickHandler(this, 21));
        onSetup();
    }

    /** Logs a tap on one of the dialog's buttons, with where the dialog was shown from. */
    public void logButtonClick(String button) {
        Bundle bundle = BundleUtils.bundleOf("button", button);
        bundle.putString("source", source);
        Analytics.logEvent(bundle, "HintDialog_onClick");
    }
}
