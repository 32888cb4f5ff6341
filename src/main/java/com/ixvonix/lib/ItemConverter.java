package com.ixvonix.lib;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Fills one row of an ItemListAdapter with its item.
 */
public interface ItemConverter<T> {
    void convert(BaseViewHolder holder, T item);
}
