/*
 * Shows the daily cards in a vertical list, and a header button brings the list back to its start.
 * The list view is found and given a linear layout manager in onViewCreated. Until then the public
 * list field is null, so code that reaches it from outside has to wait for the view.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvonix.lib.ClickHandler;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The daily cards in a list, with a button back to the top (ClickHandler kind 23).
 */
public class DailyCardListFragment extends Fragment {

    public RecyclerView list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_card_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.rv_daily_card_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.findViewById(R.id.tv_top).setOnClickListener(new ClickHandler(this, 23));
    }

    /**
     * Animates back to position 0 instead of jumping there. The null check turns a call made
     * before the view exists into a no-op.
     */
    public void scrollToTop() {
        if (list != null) {
            list.smoothScrollToPosition(0);
        }
    }
}
