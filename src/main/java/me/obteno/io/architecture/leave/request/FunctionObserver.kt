/*
 * Adapts a function into a LiveData Observer that passes each value straight to it. Equality and
 * hash follow the wrapped function, so any Observer FunctionAdapter around the same function
 * equals this one.
 */
package me.obteno.io.architecture.leave.request

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>
            && other is FunctionAdapter
            && getFunctionDelegate() == other.getFunctionDelegate())
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
