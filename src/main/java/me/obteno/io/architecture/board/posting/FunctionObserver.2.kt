package me.obteno.io.architecture.board.posting

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData Observe Kotlin Function 컨버팅 Adapter
 * @property f Observe 되는 LiveData 에 Notice 시 실행되는 Kotlin Function Object
 */
class FunctionObserver<T>(private val f: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) = f(t)
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            // Equality follows the wrapped function, so two wrappers of the same lambda count as
            // one observer and removeObserver can match a fresh wrapper.
            functionDelegate == other.functionDelegate
        } else {
            false
        }

    /**
     * Kept consistent with equals: equal delegates give equal hashes.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
    override val functionDelegate = f
}
