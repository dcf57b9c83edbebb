/*
 * Pairs an attribute definition with the option selected for it; both fields are nullable and
 * mutable.
 */
package me.obteno.io.shared.workplace

import java.io.Serializable

data class WorkplaceAttrOption(
        var workplaceAttrInfo: WorkplaceAttr? = null,
        var selectedWorkplaceAttrOption: WorkplaceAttrOptionData? = null
) : Serializable
