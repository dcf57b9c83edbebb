package me.obteno.io.architecture.board.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T : Any>(val function: (T) -> Unit,
) : Observer<T?>, FunctionAdapter {
    /**
     * The view model's one-shot events hold their value as nullable (SingleLiveEvent); a null
     * carries nothing to handle and is skipped.
     */
    override fun onChanged(value: T?) {
        value?.let { function.invoke(it) }
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two observers compare equal when both wrap the same function, so the same lambda cannot be
     * registered twice as distinct observers.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
