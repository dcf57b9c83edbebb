/*
 * One emoji with its count and whether it is selected.
 */
package me.obteno.io.architecture.data.common

import java.io.Serializable

data class Emoji(
    var emoji: String,
    var selected: Boolean = false,
    var count: Int
) : Serializable
