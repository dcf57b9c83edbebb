/*
 * Shows each string-resource toast event from the collected flow as a toast, formatting the
 * resource with the event's argument.
 */
package me.obteno.io.feature.workplace.explorer

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.util.IOToast

class BookmarkMessageCollector(private val context: Context) : FlowCollector<BaseViewModel.ToastEvent> {
    /**
     * Because this when is used as an expression it must be exhaustive, so any new ToastEvent
     * subtype needs its own branch here.
     */
    override suspend fun emit(value: BaseViewModel.ToastEvent) = when (value) {
        is BaseViewModel.ToastEvent.ResToast -> {
            val text = context.getString(value.resId, value.arg1)
            IOToast.makeFromText(context, text).show()
        }
    }
}
