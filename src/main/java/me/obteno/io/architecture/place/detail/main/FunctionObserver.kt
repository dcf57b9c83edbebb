/*
 * Adapts a Kotlin function to a lifecycle Observer, so two wrappers of the same function compare
 * equal and hash alike.
 */
package me.obteno.io.architecture.place.detail.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to another observer that is also a FunctionAdapter with an equal delegate, which
     * keeps it consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(param: T) {
        function.invoke(param)
    }
}
