/*
 * Runs a step whose outcome is decided once across threads. perform asks tryResume for a
 * candidate, stores it in _consensus by compare-and-set only while no decision exists, and hands
 * whichever decision won to completeResume. Once a decision is stored, later calls reuse it
 * without calling tryResume.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ConsensusSelect<T> extends AtomicStep
{
	@NotNull
	public static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(ConsensusSelect.class, java.lang.Object.class, "_consensus");
	@Nullable
	private volatile java.lang.Object _consensus = ConsensusMarkers.NO_DECISION;
	
	@Override
	@Nullable    public final java.lang.Object perform(@Nullable    java.lang.Object affected)
	{
		AtomicReferenceFieldUpdater updater = consensusUpdater;
		java.lang.Object decision = updater.get(this);
		NamedMarker noDecision = ConsensusMarkers.NO_DECISION;
		if (decision == noDecision)
		{
			// Several threads may run tryResume at once; only one result is kept.
			NamedMarker prepared = tryResume(affected);
			// Re-read, because another thread may have decided while tryResume ran.
			decision = updater.get(this);
			if (decision == noDecision)
			{
				boolean z = false;
				// Only the first swap away from NO_DECISION decides the outcome
				while (true)
				{
					if (updater.compareAndSet(this, noDecision, prepared))
					{
						z = true;
						break;
					}
					if (updater.get(this) != noDecision)
					{
						break;
					}
				}
				if (!z)
				{
					// Losing the race means another thread stored its candidate, and that value
					// replaces this thread's own.
					decision = consensusUpdater.get(this);
				}
				else
				{
					decision = prepared;
				}
			}
		}
		// Runs on every path, including the fast path, so repeated perform calls pass the same
		// decision each time.
		this.completeResume((T) affected, decision);
		return decision;
	}
	
	public abstract void completeResume(T affected, @Nullable    java.lang.Object decision);
					@Nullable    public abstract NamedMarker tryResume(Object affected);
	
}
