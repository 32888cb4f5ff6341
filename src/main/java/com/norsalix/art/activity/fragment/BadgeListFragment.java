/*
 * Shows badges in a three-column grid whose adapter is created with the fragment, so badges can be
 * handed to it before the view exists. Each row is a padded text view built in code, and each bind
 * attaches a click handler that holds the adapter and that row's badge.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvonix.lib.BadgeItem;
import com.ixvonix.lib.ClickHandler2;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's badges in a grid; tapping one tells the listener (ClickHandler2 kind 1).
 */
public class BadgeListFragment extends Fragment {
    /** Told which badge was tapped. */
    public interface OnBadgeClickListener {
        void onBadgeClick(BadgeItem badge);
    }

    public final BadgeAdapter adapter = new BadgeAdapter();

    /** The badges, each shown by its name. */
    public static final class BadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<BadgeItem> badges = new ArrayList<>();
        @Nullable
        public OnBadgeClickListener listener;

        /**
         * Copies the given list into the adapter's own list, so later changes to the caller's list
         * do not reach the grid; an empty list clears the grid.
         */
        public void setBadges(List<BadgeItem> list) {
            badges.clear();
            badges.addAll(list);
            // Every row is rebound, with no item-level change events.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AppCompatTextView view = new AppCompatTextView(parent.getContext());
            // Twelve density-independent pixels are turned into pixels and cut down to an int:
            // density 1.5 gives 18, and 2.75 gives 33.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            // An empty anonymous subclass is needed, since the base view holder class is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BadgeItem badge = badges.get(position);
            ((AppCompatTextView) holder.itemView).setText(badge.name);
            // A fresh handler is made on every bind, so a recycled row points at the badge it
            // shows now.
            holder.itemView.setOnClickListener(new ClickHandler2(1, this, badge));
        }

        @Override
        public int getItemCount() {
            return badges.size();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_badge_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.rv_badge_list);
        list.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        list.setAdapter(adapter);
    }
}
