/*
 * Adapts a one-argument lambda into a LiveData Observer that forwards each change to it. Equality
 * and hash come from the wrapped function, so two observers around the same lambda compare equal.
 */
package me.obteno.io.architecture.todo.leader.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit ):Observer<Any?>, FunctionAdapter{
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if(other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
