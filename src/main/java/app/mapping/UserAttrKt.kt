/*
 * Copies a network-model user attribute's id, name and value onto a new shared-model UserAttr.
 */
package app.mapping

import me.obteno.data.network.model.legacy.UserAttr

fun UserAttr.toUserAttr(): me.obteno.io.shared.attribute.UserAttr {
    return me.obteno.io.shared.attribute.UserAttr().also {
        it.ATTR_ID = ATTR_ID
        it.ATTR_NAME = ATTR_NAME
        it.VALUE = VALUE
    }
}
