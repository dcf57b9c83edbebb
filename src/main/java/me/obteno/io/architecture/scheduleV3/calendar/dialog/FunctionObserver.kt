/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each change to it, with equality
 * and hash code taken from the wrapped function so separate wrappers of one function match.
 */
package me.obteno.io.architecture.scheduleV3.calendar.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Equal only to another Observer that is also a FunctionAdapter with an equal delegate, which
     * lets removeObserver find a wrapper that was added earlier.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
