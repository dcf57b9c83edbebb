/*
 * Wraps an optional check item as a checkbox with a value, a label and an enabled flag, and
 * forwards check changes to a callback.
 */
package me.obteno.io.architecture.widget.common

import android.text.Spannable
import app.text.StyledTextBuilder
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.shared.todo.CheckItem

/**
 * Only item is in the constructor, so generated equals and hashCode compare item alone and ignore
 * value, label and callbacks.
 */
data class SimpleCheckWidget(val item: CheckItem? = null) : Widget() {
    var value: String? = null

    // The check item's name takes precedence over an explicitly set label
    var label: Spannable? = null
        get() = item?.cklName?.run {
            // Builds a new styled label on every read. The assigned label is returned only when
            // item or its cklName is null.
            StyledTextBuilder(IOApp.getAppContext(), this)
        } ?: field
    var enabled = true

    var onChecked: ((Boolean) -> Unit)? = null
    fun onChecked(value: Boolean) {
        onChecked?.invoke(value)
    }
}
