/*
 * Wraps a function as a LiveData observer whose equality and hash follow the wrapped function, so
 * two wrappers around the same function instance compare equal.
 */
package me.obteno.io.architecture.todo.staff

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }

        return function == other.getFunctionDelegate()
    }

    override fun hashCode() = function.hashCode()

    override fun onChanged(o: Any?) {
        function(o)
    }
}
