/*
 * Wraps a plain Kotlin function as a LiveData Observer whose equality and hash follow the wrapped
 * function object.
 */
package me.obteno.io.architecture.approvalV2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Any Observer that is also a FunctionAdapter around the same function object compares equal,
     * which keeps equals consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter)
            return false

        return getFunctionDelegate() == other.getFunctionDelegate()
    }


    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
