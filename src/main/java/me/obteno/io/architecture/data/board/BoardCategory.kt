/*
 * Holds one board category's settings as a mutable, serializable Category; with no arguments it is
 * an enabled post category for users writing to users, with albums allowed.
 */
package me.obteno.io.architecture.data.board

import java.io.Serializable
import me.obteno.io.data.G.BOARD.CategoryType
import me.obteno.io.data.G.BOARD.RecipientType
import me.obteno.io.data.G.BOARD.WriterType
import me.obteno.io.shared.common.category.Category

/**
 * The generated equals, hashCode, toString and copy use only these constructor properties, not any
 * state inherited from Category.
 */
data class BoardCategory (
    var categoryType: CategoryType? = CategoryType.POST,
    var writerType: WriterType? = WriterType.USERS,
    var recipientType: RecipientType? = RecipientType.USERS,
    var isDisable: Boolean = false,
    var isNoticeUse: String = "",
    var locationType :String = "",
    var isAllowAlbum :Boolean = true,
    var guideDesc: String? = null,
    var isWritePermit: Boolean? = null,
    var isSelected: Boolean? = null) : Category(), Serializable
