package me.obteno.io.architecture.board.stats

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as an Observer. Equality and hash follow the wrapped function, so separate
 * wrappers of the same function instance are treated as equal.
 */
class FunctionObserver<T : Any>(val function: (T) -> Unit) : Observer<T?>, FunctionAdapter {
    /**
     * One-shot events hold their value as nullable (SingleLiveEvent); a null carries nothing to
     * handle and is skipped.
     */
    override fun onChanged(value: T?) {
        value?.let { function(it) }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
