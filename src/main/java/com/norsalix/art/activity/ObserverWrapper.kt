package com.norsalix.art.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] that forwards each value to [function]; equal to any adapter wrapping the same function.
 */
internal class ObserverWrapper<T>(
        private val function: (T) -> Unit) : Observer<T>,
        FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality goes by the wrapped function, so two wrappers around one function are equal.
     * hashCode uses the same function to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        val observer = other as? Observer<*> ?: return false
        return observer is FunctionAdapter && function == observer.functionDelegate
    }

    override fun hashCode(): Int = function.hashCode()
}
