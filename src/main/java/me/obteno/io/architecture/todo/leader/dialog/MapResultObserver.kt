package me.obteno.io.architecture.todo.leader.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [MapResultObserver] <br></br>
 * observer that forwards each value to [function]; two observers are equal when they wrap the same function
 */
class MapResultObserver<In>(val function: (In) -> Unit) : Observer<In>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality rests only on the wrapped function, so two observers built from the same lambda
        // instance count as one observer.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    /**
     * The hash comes from the same function as equals, so equal observers always hash alike.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: In) {
        function(value)
    }
}
