package com.ixvonix.lib;

/**
 * One row of an {@link ItemListView}: the text it shows and the value it stands for.
 */
public final class ItemRow {
    public final String label;
    public final String value;

    public ItemRow(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
