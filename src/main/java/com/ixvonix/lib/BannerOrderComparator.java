package com.ixvonix.lib;

import java.util.Comparator;

/**
 * Orders the library's banners by their priority, low first; the app's own banner (index -1)
 * comes before the server's.
 */
public final class BannerOrderComparator<T extends BannerItem> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        boolean ownA = a.getInfo().index == -1;
        boolean ownB = b.getInfo().index == -1;
        if (ownA != ownB) {
            return ownA ? -1 : 1;
        }
        return Integer.compare(a.getInfo().priority, b.getInfo().priority);
    }
}
