/*
 * Serializable base for layout widgets: holds optional id, sizing, margin, padding, background and
 * payload fields plus a click callback; isValidate defaults to true for subclasses to override.
 */
package me.obteno.io.architecture.widget.utils

import java.io.Serializable

open class Widget: Serializable {

    var id: String? = null

    var groupId: String? = null

    var type: Int? = null

    var width: Int? = null

    var height: Int? = null

    var margin: Array<Int?>? = null

    var padding: Array<Int?>? = null

    var marginStart: Int? = null
    var marginTop: Int? = null
    var marginEnd: Int? = null
    var marginBottom: Int? = null

    var background: Int? = null

    var backgroundColor: Int? = null

    var data: Any? = null

    var onClickWidget: ((widget: Widget) -> Unit)? = null

    /**
     * Does nothing when no callback is set.
     */
    fun onClickWidget(widget: Widget) {
        onClickWidget?.invoke(widget)
    }

    open fun isValidate() = true
}
