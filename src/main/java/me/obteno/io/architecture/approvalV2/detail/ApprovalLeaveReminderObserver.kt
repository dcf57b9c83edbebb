/*
 * Wraps a single-argument function as a LiveData Observer that forwards every changed value.
 * Equality and hash code follow the wrapped function, just as in ApprovalLeaveDialogObserver.
 */
package me.obteno.io.architecture.approvalV2.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ApprovalLeaveReminderObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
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
