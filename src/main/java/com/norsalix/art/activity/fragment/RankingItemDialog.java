package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ClickDispatcher;
import com.norsalix.art.model.RankingItem;

/**
 * The ranking's entries: each row holds one RankingItem, and a tap on it goes to the listener.
 */
public final class RankingItemDialog {

    public interface ItemListener {
        void onItemClick(@NonNull RankingItem item, boolean fromList);
    }

    /** One row of the ranking list. */
    public static final class Holder extends RecyclerView.ViewHolder {

        @Nullable
        public RankingItem item;

        @Nullable
        public final ItemListener listener;

        public Holder(@NonNull View itemView, @Nullable ItemListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(new ClickDispatcher(this, 22));
        }
    }
}
