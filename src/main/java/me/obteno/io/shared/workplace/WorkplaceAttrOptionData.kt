/*
 * Describes one option of an attribute by id, position index and display name, each nullable and
 * mutable.
 */
package me.obteno.io.shared.workplace

import java.io.Serializable

data class WorkplaceAttrOptionData(
        var attrInfo: WorkplaceAttr? = null,
        var optionId: String? = null,
        var optionIdx: Int? = null,
        var optionName: String? = null
) : Serializable
