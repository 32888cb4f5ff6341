/*
 * Reads owner.host.binding.source on every invoke and returns the Boolean value of its flag state,
 * or null when the source or that state is missing.
 */
package com.ixvonix.lib;

public final class BooleanStateSupplier extends Lambda implements Provider {
    public final StateOwner owner;

    public BooleanStateSupplier(StateOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        StateSource source = this.owner.host.binding.source;
        if (source != null) {
            ValueState<Boolean> state = source.getFlagState();
            if (state != null) {
                return (Boolean) state.getValue();
            }
        }
        return null;
    }
}
