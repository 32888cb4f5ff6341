package com.norsalix.art.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.DispatchingClickListener;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's list: the tasks found for the keywords, then, under a title, the tasks
 * recommended beside them. A tap on a task tells {@link #actionListener} with "search" or
 * "recommend" (through {@link DispatchingClickListener}'s default branch).
 */
public final class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** A task found by the search. */
    public static final int TYPE_SEARCH = 7;
    /** The title above the recommended tasks. */
    public static final int TYPE_REC_TITLE = 0;
    /** A recommended task. */
    public static final int TYPE_RECOMMEND = 9;

    /** Told which task was tapped, and whether it was found ("search") or recommended. */
    public interface TaskActionListener {
        void onTaskClick(PaintingTaskBrief brief, String source);
    }

    @Nullable
    public TaskActionListener actionListener;

    @Nullable
    private String keywords;
    private final List<PaintingTaskBrief> searchList = new ArrayList<>();
    private final List<PaintingTaskBrief> recList = new ArrayList<>();

    /** Shows the tasks found for keywords and those recommended; a null list shows none. */
    public void updateResults(@Nullable String keywords, @Nullable List<PaintingTaskBrief> search,
                              @Nullable List<PaintingTaskBrief> related) {
        this.keywords = keywords;
        searchList.clear();
        if (search != null) {
            searchList.addAll(search);
        }
        recList.clear();
        if (related != null) {
            recList.addAll(related);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return searchList.size() + (recList.isEmpty() ? 0 : recList.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < searchList.size()) {
            return TYPE_SEARCH;
        }
        return position == searchList.size() ? TYPE_REC_TITLE : TYPE_RECOMMEND;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_REC_TITLE) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_search_rec_title, parent, false)) {
            };
        }
        return new PreviewHolder(inflater.inflate(R.layout.item_search_task, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof PreviewHolder)) {
            return;
        }
        PaintingTaskBrief brief = position < searchList.size()
                ? searchList.get(position) : recList.get(position - searchList.size() - 1);
        PreviewHolder previewHolder = (PreviewHolder) holder;
        Glide.with(previewHolder.previewImage).load(brief.getPreview(false, false))
                .override(PreviewHolder.SIZE, PreviewHolder.SIZE).into(previewHolder.previewImage);
        holder.itemView.setOnClickListener(new DispatchingClickListener(4, holder, this, brief));
    }

    /** A task's preview; type is the row's view type. */
    public static final class PreviewHolder extends RecyclerView.ViewHolder {
        /** The largest side, in pixels, a preview is decoded at. */
        public static final int SIZE = 512;

        public final int type;
        public final ImageView previewImage;

        public PreviewHolder(@NonNull View itemView, int type) {
            super(itemView);
            this.type = type;
            this.previewImage = itemView.findViewById(R.id.iv_preview);
        }
    }

    /** A row that shows one task and tells its listener when it is tapped. */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        public interface OnTaskClickListener {
            void onTaskClick(PaintingTaskBrief brief);
        }

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** A task row of the brief layout. */
    public static final class TaskBriefViewHolder extends TaskViewHolder {

        @Nullable
        public OnTaskClickListener onTaskClickListener;

        public TaskBriefViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
