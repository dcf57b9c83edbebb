/*
 * Pairs an attribute definition with a free-text value; both default to null.
 */
package me.obteno.io.shared.workplace

import java.io.Serializable

data class WorkplaceAttrText(
        var workplaceAttrInfo: WorkplaceAttr? = null,
        var value: String? = null
) : Serializable
