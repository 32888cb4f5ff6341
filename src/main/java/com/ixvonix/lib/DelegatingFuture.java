/*
 * Implements Future by forwarding cancel, isCancelled, isDone and both get overloads to a delegate
 * future. Each call casts this to DelegatingListenableFuture.Simple to reach its delegate field.
 * Every instance must therefore be that subclass, or a ClassCastException follows.
 */
package com.ixvonix.lib;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class DelegatingFuture<V> extends DelegatingObject implements Future<V>
{
	@Override()
	public boolean cancel(boolean mayInterruptIfRunning)
	{
		return ((DelegatingListenableFuture.Simple)this).delegate.cancel(mayInterruptIfRunning);
	}
	
	@Override()
	public final V get()
												throws InterruptedException, ExecutionException
	{
		// The result is cast to V unchecked, so a type mismatch shows up only where the caller
		// uses the value.
		return (V) ((DelegatingListenableFuture.Simple)this).delegate.get();
	}
	
	@Override()
	public final boolean isCancelled()
	{
		return ((DelegatingListenableFuture.Simple)this).delegate.isCancelled();
	}
	
	@Override()
	public final boolean isDone()
	{
		return ((DelegatingListenableFuture.Simple)this).delegate.isDone();
	}
	
	@Override    public final V get(long timeout, TimeUnit unit)
																				throws InterruptedException, ExecutionException, TimeoutException
	{
		return (V) ((DelegatingListenableFuture.Simple)this).delegate.get(timeout, unit);
	}
	
}
