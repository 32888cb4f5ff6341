/*
 * Presents exhibition items as an endless list: a non-empty list reports Integer.MAX_VALUE rows,
 * and each position wraps onto the real items with modulo. Each item's type chooses one of two
 * layouts. convert loads the cover with Glide from a finished preview, an in-progress preview file
 * or a fallback mask drawable.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefKt;

import org.jetbrains.annotations.NotNull;

public final class ExhibitionAdapter extends ItemListAdapter<ItemExhibitionInfo> implements ItemConverter<ItemExhibitionInfo> {
    public ExhibitionAdapter() {
        super(0);
        // The keys 0 and 1 must match the values returned by ItemExhibitionInfo.getItemType,
        // because getItemViewType passes that type straight through.
        this.layoutMap.getValue().put(0, R.layout.discover_item_exhibition_layout);
        this.layoutMap.getValue().put(1, R.layout.discover_item_exhibition_wallpaper_layout);
    }

    @Override
    public final int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    @NotNull
    public final ItemExhibitionInfo getItem(int i) {
        // An empty list returns a blank item, which also avoids taking a modulo by zero.
        if (this.items.isEmpty()) {
            return new ItemExhibitionInfo();
        }
        // Positions wrap around the list: with 3 items, position 7 maps to 7 % 3 = 1.
        return super.getItem(i % this.items.size());
    }

    @Override
    public final int getItemCount() {
        // The XOR with true negates isEmpty, so any non-empty list yields an effectively endless
        // count and an empty list yields 0.
        return this.items.isEmpty() ^ true ? Integer.MAX_VALUE : 0;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, ItemExhibitionInfo itemExhibitionInfo) {
        ItemExhibitionInfo item = itemExhibitionInfo;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((ImageView) baseViewHolder.getView(R.id.v_foreground)).setBackgroundResource(item.getForegroundResId());
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_cover);
        // No image load starts when the view's activity is no longer alive.
        if (ContextUtils.isActivityAlive(imageView.getContext())) {
            PaintingTaskBrief taskInfo = item.getTaskInfo();
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            String previewPath = PaintingTaskBriefKt.getPreviewPath(taskInfo, context);
            // A finished task shows previewFinish, with null passed to Glide as an empty string;
            // otherwise a non-blank preview path is used, and failing both, a mask drawable.
            if (item.getTaskInfo().getExecuteStatus() == ExecuteStatus.Done) {
                RequestManager manager = Glide.with(imageView.getContext());
                String previewFinish = item.getTaskInfo().getPreviewFinish();
                manager.load(previewFinish == null ? "" : previewFinish).into(imageView);
            } else if (previewPath != null && !StringUtils.isBlank(previewPath)) {
                // Memory and disk caching are both skipped, so each bind reads the file at
                // previewPath again.
                Glide.with(imageView.getContext()).load(previewPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            } else {
                // Type 1 (wallpaper) items get the wallpaper mask; every other type gets the plain
                // mask.
                Glide.with(imageView.getContext()).load(item.getItemType() == 1 ? Integer.valueOf((int) R.drawable.img_exhibition_wallpaper_mask) : Integer.valueOf((int) R.drawable.img_exhibition_mask)).into(imageView);
            }
        }
    }
}
