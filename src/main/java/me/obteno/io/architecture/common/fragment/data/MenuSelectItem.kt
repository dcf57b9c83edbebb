/*
 * Serializable menu entry with an integer type and two mutable new-content flags.
 */
package me.obteno.io.architecture.common.fragment.data

import java.io.Serializable

data class MenuSelectItem(
    val type: Int,
    var hasNew: Boolean = false,
    var hasDirectGroupNew: Boolean = false
) : Serializable
