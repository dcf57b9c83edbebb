/*
 * Gson response model for a page of Comment items: body maps to a BODY that inherits PageableList
 * and adds a content list.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.comment.Comment
import me.obteno.io.architecture.data.common.PageableList
import me.obteno.io.net.data.baseHead

class ResponseTodoCommentTask : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -27136L
    }

    @SerializedName("body")
    @JvmField
    var body: BODY? = null

    override fun toString(): String = "ResponseTodoCommentTask(body=$body)"

    /**
     * Same shape as ResponseTodoAnswer.BODY; only the item type differs.
     */
    class BODY : PageableList() {
        @SerializedName("content")
        @JvmField
        var content: List<Comment>? = null
    }
}
