package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.common.PageableList
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.net.data.baseHead

class ResponseTodoTaskResults : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: BODY? = null

    override fun toString(): String {
        return "ResponseTodoWorks(body=$body)"
    }

    /**
     * Inherits its other JSON fields from PageableList, so Gson fills those and content from the
     * same "body" object.
     */
    class BODY : PageableList() {
        @SerializedName("content")
        @JvmField
        var content: List<TodoTaskResult>? = null
    }

    companion object {
        private const val serialVersionUID = -27136L
    }
}
