package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;

import kotlin.Unit;

/**
 * Keeps the lucky-flop list's count of free flips in step with the count store.
 */
public final class FlopCountHandler extends Lambda<Unit> implements UnaryFunction<Long, Unit> {
    public final DiscoverFragment owner;

    public FlopCountHandler(DiscoverFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Long count) {
        owner.getLuckyFlopAdapter().flopCount = count != null ? count : 0L;
        return Unit.INSTANCE;
    }
}
