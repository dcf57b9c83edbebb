/*
 * Adapts a single-argument function into a LiveData Observer that passes each changed value
 * straight to it. Equality and hash code come from the wrapped function, so observers built around
 * the same function compare equal to each other and to any Observer that is also a
 * FunctionAdapter.
 */
package me.obteno.io.architecture.approvalV2.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// class name: me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveDialogObserver
class ApprovalLeaveDialogObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
