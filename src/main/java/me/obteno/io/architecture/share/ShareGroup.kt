/*
 * Titled share group holding optional divs; visibleShare defaults to true when omitted.
 */
package me.obteno.io.architecture.share

data class ShareGroup(
    val title: String,
    val id: String,
    val divs: List<ShareDiv>?,
    val visibleShare: Boolean = true
)
