/*
 * Shows the campaign list's pictures as a paged grid. The repository's PagedList comes in through
 * updateList, and DIFF decides which rows changed. Each bound row hands its image work to the
 * image view's message queue and sends taps to listener, which is read at tap time.
 */
package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The pictures of the campaign list; tapping one opens it through {@link #listener}. Each picture
 * is loaded once its view is laid out, at the view's size.
 */
public final class FbEventListAdapter extends PagedListAdapter<PaintingTaskBrief, FbEventListAdapter.ViewHolder> {

    /** Told which picture was tapped. */
    public interface OnTaskClickListener {
        void onTaskClick(PaintingTaskBrief task);
    }

    /**
     * Two rows are the same picture when their ids match, and unchanged when the briefs are equal.
     * A resubmitted list therefore rebinds only the briefs whose fields differ.
     */
    private static final DiffUtil.ItemCallback<PaintingTaskBrief> DIFF = new DiffUtil.ItemCallback<PaintingTaskBrief>() {
        @Override
        public boolean areItemsTheSame(@NonNull PaintingTaskBrief oldItem, @NonNull PaintingTaskBrief newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull PaintingTaskBrief oldItem, @NonNull PaintingTaskBrief newItem) {
            return oldItem.equals(newItem);
        }
    };

    public OnTaskClickListener listener;

    public FbEventListAdapter() {
        super(DIFF);
    }

    public void updateList(PagedList<PaintingTaskBrief> list) {
        submitList(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fb_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaintingTaskBrief task = getItem(position);
        // getItem can give null for a slot with no loaded brief; the row then keeps whatever it
        // was bound to before.
        if (task == null) {
            return;
        }
        // Posting defers the work to the image view's message queue rather than running it during
        // binding. The work gets the holder and the preview path, asked for with both flags false.
        holder.ivImage.post(new androidx.profileinstaller.a(29, holder, task.getPreview(false, false)));
        // The listener is looked up when the tap happens, so one set after binding still applies;
        // a tap with no listener does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTaskClick(task);
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
        }
    }
}
