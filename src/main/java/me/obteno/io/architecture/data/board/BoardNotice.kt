/*
 * Bundles a notice's content id, ticket, writer and content.
 */
package me.obteno.io.architecture.data.board

import me.obteno.io.architecture.data.common.content.Content
import me.obteno.io.shared.user.User

data class BoardNotice(
    val contentsId: String,
    val ticket: String,
    val writerInfo: User,
    val contentsInfo: Content
) {
    /**
     * Outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isSelected = false
}
