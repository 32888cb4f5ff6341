/*
 * Callers submit lists, and DIFF_CALLBACK decides which rows changed: it matches posts by id and
 * rebinds those whose NewsInfo is no longer equal. Each bound row shows the post's reference key
 * in tv_news and hands taps to a ClickHandler2 of kind 16, which is given the item and this
 * adapter.
 */
package com.norsalix.art.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ClickHandler2;
import com.norsalix.art.model.NewsInfo;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The posts of the news page; tapping one tells the listener the key of what it refers to
 * (ClickHandler2 kind 16).
 */
public final class NewsAdapter extends ListAdapter<NewsInfo, RecyclerView.ViewHolder> {

    public static final DiffUtil.ItemCallback<NewsInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback<NewsInfo>() {
        @Override
        public boolean areItemsTheSame(@NonNull NewsInfo oldItem, @NonNull NewsInfo newItem) {
            // Posts with equal ids count as the same entry, so the row stays in place and is
            // treated as changed rather than removed and inserted.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull NewsInfo oldItem, @NonNull NewsInfo newItem) {
            // Relies on NewsInfo.equals. When it returns false for a post with a matching id, that
            // row is bound again.
            return oldItem.equals(newItem);
        }
    };

    /** Told which post was tapped, by the key of what it refers to. */
    public interface Listener {
        void onPostClick(String referenceKey);
    }

    public final Listener listener;

    public NewsAdapter(Listener listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row. The text view is looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsInfo item = getItem(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_news)).setText(item.getReferenceKey());
        // A new click handler is set on each bind, so a recycled row never keeps the previous
        // post's item.
        holder.itemView.setOnClickListener(new ClickHandler2(16, item, this));
    }
}
