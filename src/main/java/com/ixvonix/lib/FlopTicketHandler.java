package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;

import kotlin.Unit;

/**
 * Keeps the lucky-flop list's count of flop tickets in step with the ticket store.
 */
public final class FlopTicketHandler extends Lambda<Unit> implements UnaryFunction<Long, Unit> {
    public final DiscoverFragment owner;

    public FlopTicketHandler(DiscoverFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Long count) {
        owner.getLuckyFlopAdapter().ticketCount = count != null ? count : 0L;
        return Unit.INSTANCE;
    }
}
