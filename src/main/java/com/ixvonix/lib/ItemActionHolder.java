package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row with one action button; tapping it tells the action listener (ClickHandler kind 18).
 */
public class ItemActionHolder extends RecyclerView.ViewHolder {

    /** Told when the row's action is tapped. */
    public interface ActionListener {
        void onAction();
    }

    public final ActionListener actionListener;

    public ItemActionHolder(@NonNull View itemView, @NonNull View actionView, ActionListener actionListener) {
        super(itemView);
        this.actionListener = actionListener;
        actionView.setOnClickListener(new ClickHandler(this, 18));
    }
}
