/*
 * Groups a notice's contents id, ticket, writer information and contents information as read-only
 * values, compared and hashed across all four fields.
 */
package app.board2

import app.model2.ContentsInfoEntity
import app.model2.UserInfo2

class BoardNoticeEntity(
    val contentsId: String,
    val ticket: String,

    val writerInfo: UserInfo2,

    val contentsInfo: ContentsInfoEntity
) {
    override fun toString(): String {
        return "BoardNoticeEntity(contentsId=$contentsId, ticket=$ticket, writerInfo=$writerInfo, contentsInfo=$contentsInfo)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardNoticeEntity) return false

        if (contentsId != other.contentsId) return false
        if (ticket != other.ticket) return false
        if (writerInfo != other.writerInfo) return false
        if (contentsInfo != other.contentsInfo) return false

        return true
    }

    /**
     * Folds each field into the running result with multiplier 31, in the same order that equals
     * checks them, so equal notices give equal hash codes.
     */
    override fun hashCode(): Int {
        var result = contentsId.hashCode()
        result = 31 * result + ticket.hashCode()
        result = 31 * result + writerInfo.hashCode()
        result = 31 * result + contentsInfo.hashCode()
        return result
    }
}
