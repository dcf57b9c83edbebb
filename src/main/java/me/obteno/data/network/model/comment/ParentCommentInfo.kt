/*
 * Carries the parent comment that a comment points to, as Gson reads it from JSON, and gives it
 * value equality, a matching hash and a readable toString. Five fields are lateinit and must
 * arrive in the JSON, because equals, hashCode and toString read all of them and throw on any left
 * unset. Comment, modDt and delDt may be null.
 */
package me.obteno.data.network.model.comment

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.user.UserInfoDto

class ParentCommentInfo {
    @SerializedName("commentId")
    lateinit var commentId: String

    @SerializedName("comment")
    var comment: String? = null

    /**
     * These flags are kept as Strings, so equality compares their exact text rather than a boolean
     * meaning.
     */
    @SerializedName("isAttach")
    lateinit var isAttach: String

    @SerializedName("isDelete")
    lateinit var isDelete: String

    @SerializedName("regUserInfo")
    lateinit var regUserInfo: UserInfoDto.Simple

    @SerializedName("regDt")
    lateinit var regDt: String

    @SerializedName("modDt")
    var modDt: String? = null

    @SerializedName("delDt")
    var delDt: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ParentCommentInfo) {
            return false
        }
        val that = other
        if (commentId != that.commentId) {
            return false
        }
        if (comment != that.comment) {
            return false
        }
        if (isAttach != that.isAttach) {
            return false
        }
        if (isDelete != that.isDelete) {
            return false
        }
        // Delegates to UserInfoDto.Simple's own equals, so what counts as the same author is
        // decided there.
        if (regUserInfo != that.regUserInfo) {
            return false
        }
        if (regDt != that.regDt) {
            return false
        }
        if (modDt != that.modDt) {
            return false
        }
        if (delDt != that.delDt) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = commentId.hashCode()
        // A null comment, modDt or delDt adds 0, so two parents that both lack a value hash and
        // compare alike.
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + isAttach.hashCode()
        result = 31 * result + isDelete.hashCode()
        result = 31 * result + regUserInfo.hashCode()
        result = 31 * result + regDt.hashCode()
        result = 31 * result + (modDt?.hashCode() ?: 0)
        result = 31 * result + (delDt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ParentCommentInfo(commentId=$commentId, comment=$comment, isAttach=$isAttach, isDelete=$isDelete, regUserInfo=$regUserInfo, regDt=$regDt, modDt=$modDt, delDt=$delDt)"
    }
}
