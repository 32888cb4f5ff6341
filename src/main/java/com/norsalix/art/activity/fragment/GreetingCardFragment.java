/*
 * Inflates the greeting-card offer and sends the buy button's taps to ViewClickListener kind 19
 * with this fragment; purchase starts billing for a given product id.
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
import com.ixvonix.lib.ViewClickListener;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Offers the greeting cards; the button buys them (ViewClickListener kind 19).
 */
public class GreetingCardFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_greeting_card, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_buy).setOnClickListener(new ViewClickListener(this, 19));
    }

    /** Buys the given product through the activity's billing. */
    public void purchase(String productId) {
        // A ViewModelProvider scoped to the activity returns the same BillingViewModel to every
        // fragment of that activity, so billing state outlives this fragment's view.
        BillingViewModel viewModel = new ViewModelProvider(requireActivity()).get(BillingViewModel.class);
        // The product goes in as type "inapp" with no extra value; requireActivity throws if the
        // fragment is detached.
        BillingViewModel.purchase(viewModel, requireActivity(), productId, "inapp", null, 56);
    }
}
