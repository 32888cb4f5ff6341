package com.ixvonix.lib;

import java.util.List;

/**
 * What the achievements screen learns from billing: the SKUs the user owns.
 */
public final class AchievementResult {
    public final List<String> skus;

    public AchievementResult(List<String> skus) {
        this.skus = skus;
    }
}
