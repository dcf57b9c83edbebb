/*
 * Wraps a lambda as a LiveData observer whose equality and hash code follow the wrapped function,
 * so two wrappers around the same function instance count as one observer.
 */
package me.obteno.io.architecture.common.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CategoryObserver<T> constructor(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter
{

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function(t)
    }

    // Equal to any Observer of any class that also exposes a function delegate equal to this one;
    // hashCode below uses the same delegate, so equal wrappers hash alike.
    override fun equals(other: Any?): Boolean {
        val thisFun = this.getFunctionDelegate()
        if (other is Observer<*> && other is FunctionAdapter) {
            val thatFun = other.getFunctionDelegate()
            return thisFun == thatFun
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
