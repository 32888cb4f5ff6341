package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.List;

/**
 * The ad types of an ad wrapper (RecommendItem.type) and their names in remote config. The codes
 * are those AdLocationProvider gives its ad units (2 app open, 3 native, 4 interstitial, 6 reward).
 */
public final class AdTypes {
    public static final int APP_OPEN = 2;
    public static final int NATIVE = 3;
    public static final int INTERSTITIAL = 4;
    public static final int BANNER = 5;
    public static final int REWARD_VIDEO = 6;

    private AdTypes() {
    }

    @NotNull
    public static List<Integer> allTypes() {
        return Arrays.asList(APP_OPEN, BANNER, INTERSTITIAL, REWARD_VIDEO, NATIVE);
    }

    @Nullable
    public static String getTypeName(int type) {
        switch (type) {
            case APP_OPEN:
                return "admob_app_open_ad";
            case BANNER:
                return "admob_banner_ad";
            case INTERSTITIAL:
                return "admob_ins_ad";
            case REWARD_VIDEO:
                return "admob_reward_ad";
            case NATIVE:
                return "admob_native_ad";
            default:
                return null;
        }
    }
}
