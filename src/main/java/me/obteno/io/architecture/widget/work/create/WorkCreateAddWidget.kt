/*
 * Add-row widget whose onClickAdd forwards an isEtc flag, false by default, to the callback, and
 * does nothing when none is set.
 */
package me.obteno.io.architecture.widget.work.create

import me.obteno.io.architecture.widget.utils.Widget

class WorkCreateAddWidget: Widget() {

    var addLabel: String? = null

    var visibleAddEtc: Boolean = false

    var onClickAdd: ((Boolean) -> Unit)? = null

    fun onClickAdd(isEtc: Boolean = false) {
        onClickAdd?.invoke(isEtc)
    }
}
