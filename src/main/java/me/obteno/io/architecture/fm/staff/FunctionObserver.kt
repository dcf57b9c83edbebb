package me.obteno.io.architecture.fm.staff

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every value to the wrapped function.
 * Equality and hash code are based on the wrapped function.
 */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Exposing the wrapped function lets equality work across observers that wrap the same lambda.
     */
    override val functionDelegate: Function<*> get() = function
    /**
     * Equal only to another function-adapting observer whose delegate equals this function, so
     * removing an observer by a fresh wrapper of the same lambda works.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    override fun hashCode(): Int = function.hashCode()
    override fun onChanged(value: Any?) = function.invoke(value)
}
