/*
 * Wraps a function as a LiveData Observer that passes every value straight through, null included.
 * Equality and hash come from the wrapped function, so two wrappers around one function compare
 * equal.
 */
package me.obteno.io.architecture.board.select

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
