/*
 * Posts the given string, possibly null, to a SingleLiveEvent receiver; only the SingleLiveEvent
 * class is checked, not its type argument.
 */
package me.obteno.io.architecture.todo

import me.obteno.io.architecture.kotlin.SingleLiveEvent

internal class TodoComponentsViewModelCreateSignatureWidgetClosure1x3(private val receiver: Any) : (String?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(s: String?) {
        (receiver as SingleLiveEvent<String?>).setValue(s)
    }
}
