/*
 * Acts as the body of a two-argument suspend lambda that reacts to one ad load event for a native
 * ad view. invoke builds a fresh instance through create, which copies the captured callbacks and
 * index and stores the event in state. It then runs invokeSuspend on that instance at once.
 * invokeSuspend maps the event to a callback and returns UnitValue without suspending.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuspendDebugInfo(c = "com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeMediumVideoAdViewProvider$createNativeAdView$1", f = "NativeMediumVideoAdViewProvider.kt", l = {}, m = "invokeSuspend")
public final class NativeAdViewCoroutine extends SuspendBlock implements BinaryFunction
{
    // Holds the event given to create; invokeSuspend reads it, so it must be set first.
    public Object state;
    public final BinaryFunction<AdErrorType, Integer, UnitValue> content;
    public final int index;
    public final UnaryFunction<Boolean, UnitValue> onVisibilityChanged;
    
    @Override()
    public final Object invoke(Object event, Object completion)
    {
        return (((NativeAdViewCoroutine)(Object)create(event, (Continuation<?>)completion)).invokeSuspend(UnitValue.INSTANCE));
    }
    
    @Nullable()
    @Override()
    public final Object invokeSuspend(@NotNull()
    java.lang.Object result)
    {
        // Rethrows if the incoming result carries a failure, before any callback runs.
        ResultChecks.throwOnFailure(result);
        AdLoadEvent current = (AdLoadEvent) state;
        // Any Failed event reports the VAST asset load error along with this view's index. Hidden
        // and Shown are singletons compared by equality. Other events trigger no callback.
        if ((current instanceof AdLoadEvent.Failed)) {
            content.invoke(NativeAdErrorType.NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR, new Integer(index));
        } else if (Intrinsics.areEqual((Object)current, (Object)AdLoadEvent.Hidden.INSTANCE)) {
            onVisibilityChanged.invoke(Boolean.FALSE);
        } else if (Intrinsics.areEqual((Object)current, (Object)AdLoadEvent.Shown.INSTANCE)) {
            onVisibilityChanged.invoke(Boolean.TRUE);
        }
        return (UnitValue.INSTANCE);
    }
    
    public NativeAdViewCoroutine(BinaryFunction<? super AdErrorType, ? super Integer, UnitValue> content, int index, UnaryFunction<? super Boolean, UnitValue> onVisibilityChanged, Continuation<? super NativeAdViewCoroutine> completion)
    {
        // Arity 2 matches invoke's event and completion arguments.
        super(2, (Continuation)completion);
        this.content = (BinaryFunction<AdErrorType, Integer, UnitValue>)content;
        this.index = index;
        this.onVisibilityChanged = (UnaryFunction<Boolean, UnitValue>)onVisibilityChanged;
    }
    
    @NotNull()
    @Override()
    public final Continuation<UnitValue> create(@Nullable()
    java.lang.Object value, @NotNull()
    Continuation<?> completion)
    {
        // A new instance per call leaves this instance's state untouched.
        NativeAdViewCoroutine coroutine = new NativeAdViewCoroutine(content, index, onVisibilityChanged, (Continuation)completion);
        coroutine.state = value;
        return ((Continuation<UnitValue>)(Continuation)coroutine);
    }
    
}
