/*
 * Base for workplace widgets that holds code, name and user. It forwards profile clicks to an
 * optional callback and ignores them while that callback is unset.
 */
package me.obteno.io.architecture.widget.common

import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.shared.user.User

open class WorkplaceWidget : Widget() {
    open var code : String? = null
    open var name : String? = null
    var user : User?= null

    var onProfileClicked : ((Unit) -> Unit)?= null

    fun onProfileClick() {
        onProfileClicked?.invoke(Unit)
    }

}
