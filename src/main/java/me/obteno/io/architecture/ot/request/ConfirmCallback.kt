/*
 * Event listener that submits the dialog's request through its view model on each event.
 */
package me.obteno.io.architecture.ot.request

import app.callbacks.EventListener

class ConfirmCallback(private val fragment: OTRequestDialogFragment) : EventListener {

    override fun onStart() {}

    override fun onEvent(data: Any?) {
        fragment.viewModel.submitRequest()
    }
}
