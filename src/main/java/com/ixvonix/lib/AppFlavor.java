/*
 * Every check asks FeatureFlags at call time and keeps no result here. The colour checks pass one
 * fixed lowercase flavor name to FeatureFlags.isFlavor. The last two checks instead ask
 * hasFeature, so they follow which features a flavor lists, not its name. Adding a colour flavor
 * means adding another method in the same form.
 */
package com.ixvonix.lib;

/**
 * Flavor checks of the theme screens: whether this build is one of the named colour flavors, and
 * whether its flavor opens a task through a preview first or paints in a standalone screen.
 */
public final class AppFlavor {
    /**
     * Static checks only; never instantiated.
     */
    private AppFlavor() {
    }

    /**
     * Each colour check like this one passes its own name, here "amber", to isFlavor.
     */
    public static boolean isAmberFlavor() {
        return FeatureFlags.isFlavor("amber");
    }

    public static boolean isAzureFlavor() {
        return FeatureFlags.isFlavor("azure");
    }

    public static boolean isCoralFlavor() {
        return FeatureFlags.isFlavor("coral");
    }

    public static boolean isCrimsonFlavor() {
        return FeatureFlags.isFlavor("crimson");
    }

    public static boolean isEbonyFlavor() {
        return FeatureFlags.isFlavor("ebony");
    }

    public static boolean isEmeraldFlavor() {
        return FeatureFlags.isFlavor("emerald");
    }

    public static boolean isIndigoFlavor() {
        return FeatureFlags.isFlavor("indigo");
    }

    public static boolean isIvoryFlavor() {
        return FeatureFlags.isFlavor("ivory");
    }

    public static boolean isJadeFlavor() {
        return FeatureFlags.isFlavor("jade");
    }

    public static boolean isLilacFlavor() {
        return FeatureFlags.isFlavor("lilac");
    }

    public static boolean isMauveFlavor() {
        return FeatureFlags.isFlavor("mauve");
    }

    public static boolean isOchreFlavor() {
        return FeatureFlags.isFlavor("ochre");
    }

    public static boolean isOnyxFlavor() {
        return FeatureFlags.isFlavor("onyx");
    }

    public static boolean isPearlFlavor() {
        return FeatureFlags.isFlavor("pearl");
    }

    public static boolean isRubyFlavor() {
        return FeatureFlags.isFlavor("ruby");
    }

    public static boolean isSableFlavor() {
        return FeatureFlags.isFlavor("sable");
    }

    public static boolean isSlateFlavor() {
        return FeatureFlags.isFlavor("slate");
    }

    public static boolean isTopazFlavor() {
        return FeatureFlags.isFlavor("topaz");
    }

    public static boolean isVioletFlavor() {
        return FeatureFlags.isFlavor("violet");
    }

    /**
     * True when the flavor lists the "task_preview" feature, whatever its colour name.
     */
    public static boolean isTaskPreviewFlavor() {
        return FeatureFlags.hasFeature("task_preview");
    }

    /**
     * True when the flavor lists "standalone_paint". Nothing here ties it to isTaskPreviewFlavor,
     * so both may hold together.
     */
    public static boolean isStandalonePaintFlavor() {
        return FeatureFlags.hasFeature("standalone_paint");
    }
}
