/*
 * Predicate over a BannerInfo that returns boxed Boolean.TRUE only when its type is 16; INSTANCE
 * offers one shared copy.
 */
package com.ixvonix.lib;

import com.norsalix.art.banner.BannerInfo;

public final class Banner16Filter extends Lambda implements UnaryFunction {

    public static final Banner16Filter INSTANCE = new Banner16Filter();

    public Banner16Filter() { super(1); }

    public Object invoke(Object bannerInfo) {
        Intrinsics.checkNotNullParameter(bannerInfo, "bannerInfo");
        if (((BannerInfo) bannerInfo).type == 16) { return Boolean.TRUE; } else { return Boolean.FALSE; }
    }
}
