/*
 * Immutable pairing of a display title with an identifying id string.
 */
package me.obteno.io.architecture.share

data class ShareCategory(
    val title: String,
    val id: String
)
