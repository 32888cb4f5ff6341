/*
 * Each button calls one listener method and then dismisses, so onUseCoupon and onPay each run only
 * for their own button, and neither runs when the dialog is closed any other way. The price text
 * is filled in onStart from the "price" argument, so it is set again every time the dialog starts.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Asks whether to use a coupon instead of paying the price passed in "price".
 */
public final class UseCouponDialog extends BaseDialogFragment {
    public static final int REQUEST_CODE = 0;

    /**
     * A plain field set by the host; null-checked on each tap, so with none set both buttons just
     * close the dialog.
     */
    public com.ixvonix.lib.UseCouponListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_use_coupon, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_use_coupon).setOnClickListener(v -> { if (listener != null) { listener.onUseCoupon(); } dismissAllowingStateLoss(); });
        view.findViewById(R.id.tv_pay).setOnClickListener(v -> { if (listener != null) { listener.onPay(); } dismissAllowingStateLoss(); });
    }

    @Override
    public void onStart() {
        // Runs on every start, so the price is rewritten each time the dialog becomes visible;
        // without arguments the layout's own text stays.
        super.onStart();
        View view = getView();
        // A missing price key gives null, which the TextView shows as empty text.
        if (view != null && getArguments() != null) {
            ((android.widget.TextView) view.findViewById(R.id.tv_price)).setText(getArguments().getString("price"));
        }
    }
}
