/*
 * Shows how many coupons the shared VipCouponList holds, in a plural-aware sentence, and closes
 * when tv_ok is tapped.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalix.art.model.VipCouponList;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tells how many VIP coupons are left.
 */
public final class RemainCouponsDialog extends BaseDialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_remain_coupons, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The count is read once, when the view is built; coupons that change while the dialog is
        // open are not shown.
        int count = VipCouponList.getVipCouponList().couponList.size();
        TextView countText = view.findViewById(R.id.tv_coupon_count);
        // count goes in twice: first to pick the plural form, then as the format argument. For
        // example, 1 selects the singular wording and 3 the plural, each with the number filled
        // in.
        countText.setText(getResources().getQuantityString(R.plurals.remain_coupons_count, count, count));
        // dismissAllowingStateLoss still closes after the activity has saved its state, where a
        // plain dismiss would throw.
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
