/*
 * The ranking page: it lays out its list vertically and holds the count label for outside code to
 * fill. A scroll-to-top button sends its tap to a ClickDispatcher given this fragment and code 8,
 * and scrollToTop animates the list back to position 0. Both view fields stay null until
 * onViewCreated runs.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ClickDispatcher;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The ranking page: its list, the count shown above it, and a button that scrolls back to the
 * top. itemSet holds the ids of the entries already handled on this page.
 */
public final class RankingFragment extends Fragment {

    /**
     * A LinkedHashSet, so every id appears at most once and the ids iterate in the order they were
     * first added.
     */
    public final Set<String> itemSet = new LinkedHashSet<>();

    /**
     * Public and null until onViewCreated, so outside code must check it before setting the count
     * text.
     */
    @Nullable
    public TextView tvCount;

    @Nullable
    private RecyclerView rvRanking;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ranking, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCount = view.findViewById(R.id.tv_count);
        rvRanking = view.findViewById(R.id.rv_ranking);
        // A LinearLayoutManager with its defaults lays the entries out in a single vertical
        // column.
        rvRanking.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The dispatcher holds this fragment, so it can reach scrollToTop on the same instance.
        view.findViewById(R.id.iv_scroll_top).setOnClickListener(new ClickDispatcher(this, 8));
    }

    public void scrollToTop() {
        // Guards calls made before the view exists, when rvRanking has not been assigned yet.
        if (rvRanking != null) {
            rvRanking.smoothScrollToPosition(0);
        }
    }
}
