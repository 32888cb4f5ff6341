/*
 * Inflates the redeem layout, hands taps on tv_redeem to a ClickHandler built with this fragment
 * and 24, and lets redeem start a purchase of a given product id through a BillingViewModel that
 * is shared at activity scope.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.ClickHandler;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Offers items to redeem; the button buys the wallpapers (ClickHandler kind 24).
 */
public class RedeemFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_redeem, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_redeem).setOnClickListener(new ClickHandler(this, 24));
    }

    /** Buys the item to redeem through the activity's billing. */
    public void redeem(String productId) {
        // With the activity as owner, every fragment asking this way gets the same
        // BillingViewModel instance. requireActivity throws if the fragment is not attached, so
        // redeem must only be called while it is attached.
        BillingViewModel viewModel = new ViewModelProvider(requireActivity()).get(BillingViewModel.class);
        BillingViewModel.purchase(viewModel, requireActivity(), productId, "inapp", null, 56);
    }
}
