/*
 * Adapts a one-argument function into a LiveData Observer that passes each value to it. Equality
 * and hash code follow the wrapped function, so two wrappers of one function count as one
 * observer.
 */
package me.obteno.io.architecture.board.posting

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<Any?,Unit>): Observer<Any?>, FunctionAdapter {
    override fun equals(otherObserver: Any?): Boolean {
        // Both types are required, since only a FunctionAdapter exposes a delegate that can be
        // compared.
        if(otherObserver is Observer<*> && otherObserver is FunctionAdapter) {
            return functionDelegate == otherObserver.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
