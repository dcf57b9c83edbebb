/*
 * Comment model filled from JSON and passed around as CommentData, adapting its raw fields to that
 * interface. User-related getters read through the nested userInfo, so each returns null when
 * userInfo is absent.
 */
package me.obteno.io.architecture.data.comment

import com.google.gson.annotations.SerializedName
import app.datetime.DateTimeUtils
import java.io.Serializable
import me.obteno.io.shared.comment.CommentAtData
import me.obteno.io.shared.comment.CommentData
import me.obteno.io.shared.user.User

class Comment(
    @SerializedName("commentId") var _commentId: String? = null,
    @SerializedName("userInfo") var userInfo: User? = null,
    @SerializedName("comment") var _comment: String? = null,
    @SerializedName("imgPath") var imgPath: String? = null,
    @SerializedName("regDt") var regDt: String? = null,
    @SerializedName("taskCommentAtList") var taskCommentAtList: MutableList<CommentAt>? = null
) : CommentData, Serializable {
    companion object {
        /**
         * Pins the serialized form so Java serialization of stored instances does not depend on a
         * generated UID.
         */
        private const val serialVersionUID: Long = -26557
    }
    // 별도로 사용하는 변수들
    override var isVisibleMore = false
    override fun getUserId(): String? {
        return userInfo?.userId
    }

    override fun getComment(): String? {
        return _comment
    }

    override fun getCommentId(): String? {
        return _commentId
    }

    override fun getCommentDate(): String? {
        // Reformats the server timestamp from ISO date-time into the dotted
        // date-with-weekday-and-minute form; a null regDt gives null.
        return regDt?.let { DateTimeUtils.convertDateString(it, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE) }
    }

    override fun getUserName(): String? {
        return userInfo?.userName
    }

    override fun getProfileImage(): String? {
        return userInfo?.userRegImg
    }

    /**
     * Hands out the backing list itself, so a caller that changes it changes this comment.
     */
    override fun getAtList(): MutableList<out CommentAtData>? {
        return taskCommentAtList
    }

    override fun getImagePath(): String? {
        return imgPath
    }

    override fun isLeader(): String? {
        return userInfo?.isLeader
    }
}
