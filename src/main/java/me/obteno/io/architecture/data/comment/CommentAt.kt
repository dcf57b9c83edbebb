/*
 * Mention entry that turns nullable JSON fields into the non-null strings CommentAtData requires.
 */
package me.obteno.io.architecture.data.comment

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.io.shared.comment.CommentAtData

class CommentAt(
    @SerializedName("userId") var _userId: String? = null,
    @SerializedName("userName") var _userName: String? = null
) : CommentAtData, Serializable {
    companion object {
        private const val serialVersionUID: Long = -33
    }

    override fun getUserId(): String {
        // A missing user id becomes an empty string rather than null.
        return _userId.let { it ?: "" }
    }

    override fun getUserName(): String {
        return _userName.let { it ?: "" }
    }
}
