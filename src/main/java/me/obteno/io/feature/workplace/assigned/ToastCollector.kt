/*
 * Turns each collected toast event into a toast whose text is a string resource formatted with the
 * event's one argument.
 */
package me.obteno.io.feature.workplace.assigned

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.util.IOToast

class ToastCollector(private val context: Context) : FlowCollector<BaseViewModel.ToastEvent> {
    suspend fun showToast(event: BaseViewModel.ToastEvent) = when (event) {
        is BaseViewModel.ToastEvent.ResToast -> IOToast.makeFromText(
            context,
            context.getString(event.resId, event.arg1)
        ).show()
    }

    /**
     * Each emitted event is shown at once, so collecting a flow with this shows toasts in emission
     * order.
     */
    override suspend fun emit(value: BaseViewModel.ToastEvent) {
        showToast(value)
    }
}
