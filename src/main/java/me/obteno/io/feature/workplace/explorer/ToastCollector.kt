/*
 * Turns each toast event from the workplaces view model into a shown toast, using the Context to
 * resolve and format the string resource.
 */
package me.obteno.io.feature.workplace.explorer

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.util.IOToast

class ToastCollector(private val context: Context) : FlowCollector<BaseViewModel.ToastEvent> {
    override suspend fun emit(value: BaseViewModel.ToastEvent) = when (value) {
        is BaseViewModel.ToastEvent.ResToast -> {
            // getString fills arg1 into the resource's format placeholders, and a resource with no
            // placeholder ignores it.
            val text = context.getString(value.resId, value.arg1)
            IOToast.makeFromText(context, text).show()
        }
    }
}
