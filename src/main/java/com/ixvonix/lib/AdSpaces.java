package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/**
 * Holds lazy wrappers for the ad space providers. Each getter returns the AdSpace built by a
 * provider, cast from the wrapper's value.
 */
public final class AdSpaces {
    @NotNull
    public static final LazyValue enterDetailUnlockSpace;
    @NotNull
    public static final LazyValue unlockSpace;
    @NotNull
    public static final LazyValue continueNoConfigSpace;
    @NotNull
    public static final LazyValue unlockRewardSpace;
    @NotNull
    public static final LazyValue unlockNoConfigSpace;
    @NotNull
    public static final LazyValue hintSpace;
    @NotNull
    public static final LazyValue continueSpace;
    @NotNull
    public static final LazyValue eventSpace;
    @NotNull
    public static final LazyValue halfProgressSpace;
    @NotNull
    public static final LazyValue exitDetailSpace;
    @NotNull
    public static final LazyValue finishDetailSpace;
    @NotNull
    public static final LazyValue discoverSpace;

    // Every ad space is wrapped lazily; only some of the wrappers are kept.
    static {
        // These two results are not stored, so nothing in this class can reach the null or
        // fallback unlock spaces.
        LazyUtils.lazy(NullUnlockAdSpace.INSTANCE);
        LazyUtils.lazy(FallbackUnlockAdSpace.INSTANCE);
        // Each static final field must be assigned exactly once in this block. Dropping or
        // repeating an assignment stops compilation.
        enterDetailUnlockSpace = LazyUtils.lazy(EnterDetailUnlockAdSpace.INSTANCE);
        unlockSpace = LazyUtils.lazy(UnlockAdSpace.INSTANCE);
        continueNoConfigSpace = LazyUtils.lazy(ContinueNoConfigAdSpace.INSTANCE);
        unlockRewardSpace = LazyUtils.lazy(UnlockRewardAdSpace.INSTANCE);
        unlockNoConfigSpace = LazyUtils.lazy(UnlockNoConfigAdSpace.INSTANCE);
        LazyUtils.lazy(UnlockInterAdSpace.INSTANCE);
        LazyUtils.lazy(UnlockAnimAdSpace.INSTANCE);
        hintSpace = LazyUtils.lazy(HintAdSpace.INSTANCE);
        LazyUtils.lazy(AchievementAdSpace.INSTANCE);
        continueSpace = LazyUtils.lazy(ContinueAdSpace.INSTANCE);
        LazyUtils.lazy(ThemeAdSpace.INSTANCE);
        eventSpace = LazyUtils.lazy(EventAdSpace.INSTANCE);
        LazyUtils.lazy(MyWorkContinueAdSpace.INSTANCE);
        LazyUtils.lazy(PreviewAdSpace.INSTANCE);
        LazyUtils.lazy(FinishSectionAdSpace.INSTANCE);
        LazyUtils.lazy(PlayingTimeAdSpace.INSTANCE);
        LazyUtils.lazy(CoinBonusAdSpace.INSTANCE);
        halfProgressSpace = LazyUtils.lazy(HalfProgressAdSpace.INSTANCE);
        LazyUtils.lazy(RemoveWatermarkAdSpace.INSTANCE);
        LazyUtils.lazy(DailyQuestAdSpace.INSTANCE);
        exitDetailSpace = LazyUtils.lazy(ExitDetailAdSpace.INSTANCE);
        finishDetailSpace = LazyUtils.lazy(FinishDetailAdSpace.INSTANCE);
        discoverSpace = LazyUtils.lazy(DiscoverAdSpace.INSTANCE);
    }

    /**
     * The cast holds only while hintSpace wraps a provider whose invoke() returns an AdSpace.
     */
    @NotNull
    public static AdSpace getHintAdSpace() {
        return (AdSpace) hintSpace.getValue();
    }

    /**
     * Returns a space named "ad_space_unlock", the same name that several other unlock providers
     * build.
     */
    @NotNull
    public static AdSpace getEnterDetailUnlockAdSpace() {
        return (AdSpace) enterDetailUnlockSpace.getValue();
    }
}
