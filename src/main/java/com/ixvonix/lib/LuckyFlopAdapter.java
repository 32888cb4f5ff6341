package com.ixvonix.lib;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;

/**
 * The lucky-flop cards of the Discover tab. A card shows its back until it has been flipped,
 * then the task's preview. flopCount and ticketCount are the flips the user has left.
 */
public final class LuckyFlopAdapter extends ItemListAdapter<PaintingTaskBrief> {
    public long flopCount;
    public long ticketCount;

    public LuckyFlopAdapter() {
        super(R.layout.discover_item_lucky_flop_layout);
    }

    /** Whether the user may flip another card. */
    public final boolean canFlop() {
        return flopCount + ticketCount > 0;
    }

    @Override
    public final void convert(@NotNull BaseViewHolder holder, @NotNull PaintingTaskBrief item) {
        ImageView cover = holder.getView(R.id.iv_cover);
        if (!ContextUtils.isActivityAlive(cover.getContext())) {
            return;
        }
        if (item.isFlipped()) {
            Glide.with(cover).load(item.getPreview(false, false)).into(cover);
        } else {
            Glide.with(cover).load(R.drawable.img_lucky_flop_card_back).into(cover);
        }
        holder.setVisible(R.id.iv_rare_tag, item.isFlipped() && item.isRare());
    }
}
