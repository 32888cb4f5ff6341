/*
 * Shows events of the events page in a vertical list. onViewCreated finds the loading and empty
 * views and installs a CardEventListAdapter. Its taps go to the parent EventFragment's
 * showEventWithAd with the string "more". It also observes the event list of this fragment's
 * EventViewModel through a ScreenUpdateObserver built with this fragment. showEmptyView swaps the
 * loading view for the empty view.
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
import com.ixvonix.lib.EventViewModel;
import com.ixvonix.lib.EventViewModelFactory;
import com.ixvonix.lib.ScreenUpdateObserver;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import java.util.HashSet;
import java.util.Set;

/**
 * All the puzzle events of the events page, in a list: the event list is observed through
 * ScreenUpdateObserver (kind 5); tapping an event opens it.
 */
public class CardEventListFragment extends Fragment {
    public static final String TAG = "CardEventListFragment";

    /** The tasks being prepared for painting. */
    public final Set<String> processingTaskIds = new HashSet<>();
    public CardEventListAdapter cardEventListAdapter;
    /**
     * loadingView and emptyView are assigned in onViewCreated, so showEmptyView must not be called
     * before that.
     */
    public View loadingView;
    public View emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_event_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(R.id.loading_view);
        emptyView = view.findViewById(R.id.tv_empty);
        RecyclerView list = view.findViewById(R.id.rv_event_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        cardEventListAdapter = new CardEventListAdapter(requireActivity());
        list.setAdapter(cardEventListAdapter);
        cardEventListAdapter.onEventClickListener = item -> {
            // The parent is checked on each tap; with no EventFragment parent, taps do nothing.
            if (getParentFragment() instanceof EventFragment) {
                ((EventFragment) getParentFragment()).showEventWithAd(item, "more");
            }
        };
        // The provider is scoped to this fragment, so this model belongs to this fragment's own
        // ViewModelStore, not to the parent page's.
        EventViewModel model = new ViewModelProvider(this, new EventViewModelFactory(requireActivity().getApplication())).get(EventViewModel.class);
        // Tied to the view's lifecycle, so delivery ends when the view is destroyed, and each new
        // view registers its own observer.
        model.getEventList().observe(getViewLifecycleOwner(), new ScreenUpdateObserver(this, 5));
    }

    public void showEmptyView() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
