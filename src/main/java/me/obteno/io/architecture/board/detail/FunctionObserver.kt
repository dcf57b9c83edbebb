package me.obteno.io.architecture.board.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to an Observer
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    /**
     * Equality and hashing both go through the wrapped function, so two observers wrapping the
     * same function match when LiveData looks one up for removal.
     */
    override val functionDelegate = function

    override fun equals(other: Any?): Boolean {
        // Only another function-adapting Observer can match; plain observers never compare equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        return function.invoke(value)
    }
}
