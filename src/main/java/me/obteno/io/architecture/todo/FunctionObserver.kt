/*
 * Adapts a Kotlin function into a lifecycle Observer. Equality and hash come from the wrapped
 * function, so two wrappers around the same function compare equal.
 */
package me.obteno.io.architecture.todo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) =
        ((other is Observer<*>) && (other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()))

    override fun hashCode() = getFunctionDelegate().hashCode()
}
