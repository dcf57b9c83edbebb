/*
 * Event listener that ignores the start call and every event.
 */
package me.obteno.io.architecture.ot.request

import app.callbacks.EventListener

class EmptyCallback : EventListener {

    override fun onStart() {}

    override fun onEvent(data: Any?) {}
}
