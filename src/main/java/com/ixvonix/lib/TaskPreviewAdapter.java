/*
 * Adapter over its own copy of the briefs given to the constructor, with one item_task_preview row
 * each. Later changes to the caller's list do not reach it, and nothing here changes the copy
 * after construction. Binding does not load anything directly; it posts work to the row's image
 * view.
 */
package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the finished previews of a list of tasks. Each preview is loaded once its view has been
 * laid out, at the view's size.
 */
public final class TaskPreviewAdapter extends RecyclerView.Adapter<TaskPreviewAdapter.ViewHolder> {
    private final List<PaintingTaskBrief> tasks = new ArrayList<>();

    public TaskPreviewAdapter(List<PaintingTaskBrief> tasks) {
        this.tasks.addAll(tasks);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Posted to the image view, so it runs on the main thread after this bind has returned
        // instead of during it.
        holder.ivPreview.post(new androidx.profileinstaller.a(28, holder, tasks.get(position)));
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivPreview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.iv_preview);
        }
    }
}
