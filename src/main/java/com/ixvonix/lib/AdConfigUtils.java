package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.ad.AdManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class AdConfigUtils {
    private AdConfigUtils() {
    }

    /**
     * Reads a banner's ad sources from its remote config value: entries separated by commas, in
     * the order they are tried, each "type:idKey" or "type:idKey:buttonType", where idKey is the
     * key of the ad unit id (AdManager.getAdId), e.g.
     * "admob_native_ad:admob_native_ad_detail_banner_1:circle,admob_native_ad:admob_native_ad_detail_banner_2".
     * Malformed entries are skipped; null when no entry is usable.
     */
    @Nullable
    public static List<AdInfo> parseAdList(@NotNull Context context, @Nullable String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            return null;
        }
        List<AdInfo> list = new ArrayList<>();
        for (String entry : raw.split(",")) {
            String[] parts = entry.trim().split(":");
            if (parts.length < 2 || parts[0].isEmpty() || parts[1].isEmpty()) {
                continue;
            }
            String adId = AdManager.getAdId(parts[1]);
            if (adId.isEmpty()) {
                continue;
            }
            AdStyle style = parts.length > 2 && !parts[2].isEmpty() ? new AdStyle(parts[2]) : null;
            list.add(new AdInfo(parts[0], adId, style));
        }
        return list.isEmpty() ? null : list;
    }
}
