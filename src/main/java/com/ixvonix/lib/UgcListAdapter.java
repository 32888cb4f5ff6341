package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures users uploaded, each as its preview; a tap tells {@link #listener}. A picture that
 * needs the unlock ad shows the ad mark unless the user is subscribed.
 */
public final class UgcListAdapter extends RecyclerView.Adapter<UgcListAdapter.ViewHolder> {
    /** Told which picture was tapped. */
    public interface Listener {
        void onTaskClick(PaintingTaskBrief brief);
    }

    private final List<PaintingTaskBrief> tasks = new ArrayList<>();
    /** Which pictures ask for the unlock ad; null when none does. */
    @Nullable
    public LockChecker lockChecker;
    @Nullable
    public Listener listener;
    /** A subscriber paints every picture without the ad, so the ad marks are hidden. */
    public boolean isSubscribed;

    /** Whether a picture opens only after the unlock ad. */
    public interface LockChecker {
        boolean isLocked(PaintingTaskBrief brief);
    }

    public void setTasks(@Nullable List<PaintingTaskBrief> list) {
        tasks.clear();
        if (list != null) {
            tasks.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ugc_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaintingTaskBrief brief = tasks.get(position);
        Glide.with(holder.preview).load(brief.getPreview(false, false)).into(holder.preview);
        boolean locked = !isSubscribed && lockChecker != null && lockChecker.isLocked(brief);
        holder.adMark.setVisibility(locked ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTaskClick(brief);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final View adMark;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.iv_preview);
            adMark = itemView.findViewById(R.id.iv_ad_mark);
        }
    }
}
