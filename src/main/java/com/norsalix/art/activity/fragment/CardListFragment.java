/*
 * Shows the card event list from a CardListViewModel scoped to this fragment. onViewCreated
 * attaches the adapter, wires the retry view, observes model.cards and then calls refresh(false).
 * Each update that carries data replaces the adapter's rows and clears refreshRequested.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvonix.lib.CardListViewModel;
import com.ixvonix.lib.ViewClickListener;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The list of the card events: tapping the retry text asks the model to load them again
 * (ViewClickListener kind 18); the model's list is shown as it arrives.
 */
public class CardListFragment extends Fragment {

    /**
     * Cleared whenever the model delivers data; nothing in this class sets it to true.
     */
    public boolean refreshRequested;
    public CardListViewModel model;
    /**
     * Created with the fragment, not with its view, so the same adapter and its rows are attached
     * again if the view is re-created.
     */
    private final EventListAdapter adapter = new EventListAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        model = new ViewModelProvider(this).get(CardListViewModel.class);
        RecyclerView list = view.findViewById(R.id.rv_card_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        view.findViewById(R.id.tv_retry).setOnClickListener(new ViewClickListener(this, 18));
        model.cards.observe(getViewLifecycleOwner(), resource -> {
            // An update without data, such as a null resource, leaves both the rows and the flag
            // as they were.
            if (resource != null && resource.data != null) {
                adapter.setData(resource.data.getCardEventList());
                refreshRequested = false;
            }
        });
        model.refresh(false);
    }
}
