/*
 * Container grouping a titled, identified list of share categories; every field may be null.
 */
package me.obteno.io.architecture.share

data class ShareDiv(
    val title: String?,
    val id: String?,
    val categories: List<ShareCategory>?
)
