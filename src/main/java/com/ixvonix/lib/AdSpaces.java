/*
 * Holds the app's ad-space providers behind LazyFactory.lazy wrappers and exposes two of them as
 * AdSpace through typed getters. The static initializer names every provider's INSTANCE in a fixed
 * order and stores twelve wrappers in public fields. Each getter reads its field's getValue() and
 * casts the result, which holds because every provider here returns an AdSpace from invoke().
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class AdSpaces {
    /**
     * Wraps EnterDetailUnlockAdSpace. Its space is named "ad_space_unlock", like the ones from
     * unlockSpace, unlockRewardSpace and unlockNoConfigSpace, so the name alone does not tell
     * these apart.
     */
    @NotNull
    public static final Lazy enterDetailUnlockSpace;
    @NotNull
    public static final Lazy unlockSpace;
    /**
     * continueNoConfigSpace and continueSpace both build "ad_space_continue". The NoConfig one
     * fixes the cap at 1 instead of reading remote config.
     */
    @NotNull
    public static final Lazy continueNoConfigSpace;
    @NotNull
    public static final Lazy unlockRewardSpace;
    @NotNull
    public static final Lazy unlockNoConfigSpace;
    @NotNull
    public static final Lazy hintSpace;
    @NotNull
    public static final Lazy continueSpace;
    @NotNull
    public static final Lazy eventSpace;
    @NotNull
    public static final Lazy halfProgressSpace;
    @NotNull
    public static final Lazy exitDetailSpace;
    @NotNull
    public static final Lazy finishDetailSpace;
    @NotNull
    public static final Lazy discoverSpace;

    // Every ad space is wrapped lazily; only some of the wrappers are kept.
    static {
        // Naming each INSTANCE, even for wrappers that are not stored, runs that provider class's
        // static initializer here.
        LazyFactory.lazy(NullUnlockAdSpace.INSTANCE);
        LazyFactory.lazy(FallbackUnlockAdSpace.INSTANCE);
        enterDetailUnlockSpace = LazyFactory.lazy(EnterDetailUnlockAdSpace.INSTANCE);
        unlockSpace = LazyFactory.lazy(UnlockAdSpace.INSTANCE);
        continueNoConfigSpace = LazyFactory.lazy(ContinueNoConfigAdSpace.INSTANCE);
        unlockRewardSpace = LazyFactory.lazy(UnlockRewardAdSpace.INSTANCE);
        unlockNoConfigSpace = LazyFactory.lazy(UnlockNoConfigAdSpace.INSTANCE);
        LazyFactory.lazy(UnlockInterAdSpace.INSTANCE);
        LazyFactory.lazy(UnlockAnimAdSpace.INSTANCE);
        hintSpace = LazyFactory.lazy(HintAdSpace.INSTANCE);
        LazyFactory.lazy(AchievementAdSpace.INSTANCE);
        continueSpace = LazyFactory.lazy(ContinueAdSpace.INSTANCE);
        LazyFactory.lazy(ThemeAdSpace.INSTANCE);
        eventSpace = LazyFactory.lazy(EventAdSpace.INSTANCE);
        LazyFactory.lazy(MyWorkContinueAdSpace.INSTANCE);
        LazyFactory.lazy(PreviewAdSpace.INSTANCE);
        LazyFactory.lazy(FinishSectionAdSpace.INSTANCE);
        LazyFactory.lazy(PlayingTimeAdSpace.INSTANCE);
        LazyFactory.lazy(CoinBonusAdSpace.INSTANCE);
        halfProgressSpace = LazyFactory.lazy(HalfProgressAdSpace.INSTANCE);
        LazyFactory.lazy(RemoveWatermarkAdSpace.INSTANCE);
        LazyFactory.lazy(DailyQuestAdSpace.INSTANCE);
        exitDetailSpace = LazyFactory.lazy(ExitDetailAdSpace.INSTANCE);
        finishDetailSpace = LazyFactory.lazy(FinishDetailAdSpace.INSTANCE);
        discoverSpace = LazyFactory.lazy(DiscoverAdSpace.INSTANCE);
    }

    /**
     * The cast succeeds because HintAdSpace.invoke() returns an AdSpace.
     */
    @NotNull
    public static AdSpace getHintAdSpace() {
        return (AdSpace) hintSpace.getValue();
    }

    /**
     * Returns the space built by EnterDetailUnlockAdSpace, named "ad_space_unlock", with a fixed
     * cap of 1 and no remote switch.
     */
    @NotNull
    public static AdSpace getEnterDetailUnlockAdSpace() {
        return (AdSpace) enterDetailUnlockSpace.getValue();
    }
}
