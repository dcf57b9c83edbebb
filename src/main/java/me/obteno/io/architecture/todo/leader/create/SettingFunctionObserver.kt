/*
 * Wraps a lambda as a LiveData Observer that passes each changed value to it; equality and hash
 * code come from the wrapped function, so two wrappers around the same function compare equal.
 */
package me.obteno.io.architecture.todo.leader.create

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class SettingFunctionObserver (val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisFunction = functionDelegate
        return when {
            other is Observer<*> && other is FunctionAdapter -> thisFunction == other.functionDelegate
            else -> false
        }
    }

    override fun hashCode() = functionDelegate.hashCode()
}
