package com.ixvonix.lib

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlin.coroutines.Continuation
import kotlin.Function1
import kotlin.Function2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts coroutines for Java and Kotlin code, as kotlinx.coroutines' launch and withContext do.
 * Java callers pass the suspend block as a Function2 (a SuspendLambda taking the scope and the
 * completion), and pass launch's defaulted arguments with a mask: bit 1 means "no context given",
 * bit 2 "no start given". Also builds a class serial descriptor for a Java serializer.
 */
object CoroutineLauncher {

    /** launch(scope, context, start, block) with the defaults the mask asks for. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        defaults: Int
    ): Job {
        val useContext = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        val useStart = if (defaults and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start]
        @Suppress("UNCHECKED_CAST")
        return scope.launch(useContext, useStart, block as suspend CoroutineScope.() -> Unit)
    }

    /** launch with a start given as a CoroutineStart (or null for the default). */
    @JvmStatic
    fun launchDefault(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        defaults: Int
    ): Job {
        val useContext = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        val useStart = if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        @Suppress("UNCHECKED_CAST")
        return scope.launch(useContext, useStart, block as suspend CoroutineScope.() -> Unit)
    }

    /** Launches the block on the main thread, in a scope of its own. */
    @JvmStatic
    fun launch(block: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job =
        launch(CoroutineScope(Dispatchers.Main), null, 0, block, 3)

    fun launch(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, block = block)

    fun start(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        launch(scope, context, block)

    private suspend fun runWithContext(
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Any?
    ): Any? = kotlinx.coroutines.withContext(context, block)

    /**
     * withContext(context, block) for a Java suspend function: returns the block's result, or
     * COROUTINE_SUSPENDED when it suspends and will resume the continuation later.
     */
    @JvmStatic
    fun withContext(
        continuation: Continuation<Any?>,
        context: CoroutineContext,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>
    ): Any? {
        @Suppress("UNCHECKED_CAST")
        val call = (::runWithContext as Function3<CoroutineContext, Any, Continuation<Any?>, Any?>)
        return call.invoke(context, block, continuation)
    }

    @JvmStatic
    fun buildDescriptor(
        serialName: String,
        typeParameters: Array<SerialDescriptor>,
        builderAction: Function1<ClassSerialDescriptorBuilder, Unit>
    ): SerialDescriptor = buildClassSerialDescriptor(serialName, *typeParameters) { builderAction.invoke(this) }
}
