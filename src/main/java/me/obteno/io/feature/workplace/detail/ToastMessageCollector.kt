/*
 * Collects toast events from a flow and shows each one as a toast. The text comes from the event's
 * string resource, formatted with its single argument through the given Context.
 */
package me.obteno.io.feature.workplace.detail

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.util.IOToast

class ToastMessageCollector(private val context: Context) : FlowCollector<BaseViewModel.ToastEvent> {
    private fun showMessage(toastEvent: BaseViewModel.ToastEvent) {
        when (toastEvent) {
            is BaseViewModel.ToastEvent.ResToast -> {
                // arg1 is supplied as the only format argument when resolving resId.
                val text = context.getString(toastEvent.resId, toastEvent.arg1)
                IOToast.makeFromText(context, text).show()
            }
        }
    }

    override suspend fun emit(value: BaseViewModel.ToastEvent) {
        showMessage(value)
    }
}
