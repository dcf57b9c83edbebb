/*
 * Collects toast events from a flow and shows each ResToast as a toast.
 */
package me.obteno.io.feature.workplace.detail

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.util.IOToast

class ToastEventCollector(private val context: Context) : FlowCollector<BaseViewModel.ToastEvent> {

    override suspend fun emit(value: BaseViewModel.ToastEvent) {
        when (value) {
            is BaseViewModel.ToastEvent.ResToast -> {
                // The resource string is formatted with arg1 as its single format argument before
                // the toast is created.
                IOToast.makeFromText(context, context.getString(value.resId, value.arg1)).show()
            }
        }
    }
}
