/*
 * Turns a plain function into an Observer whose equals and hashCode follow the wrapped function,
 * so two wrappers of the same function instance compare equal.
 */
package me.obteno.io.architecture.todo.leader

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean = (other is Observer<*>) && (other is FunctionAdapter) && functionDelegate == other.functionDelegate

    /**
     * Hashes the delegate so that the hash agrees with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
