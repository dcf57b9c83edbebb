/*
 * Forwards edit and copy clicks to optional callbacks with the widget's id, which may be null;
 * unset callbacks do nothing.
 */
package me.obteno.io.architecture.widget.work.direction

import me.obteno.io.architecture.widget.utils.Widget

class WorkDirectionBottomWidget : Widget() {

    var onClickEdit: ((String?) -> Unit)? = null
    var onClickCopy: ((String?) -> Unit)? = null

    fun onClickEdit() {
        onClickEdit?.invoke(this.id)
    }

    fun onClickCopy() {
        onClickCopy?.invoke(this.id)
    }

}
