package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.common.PageableList
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.net.data.baseHead

class ResponseTodoTemplates : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: BODY? = null

    override fun toString(): String {
        return "ResponseTodoTemplates(body=$body)"
    }

    /**
     * Paging fields come from PageableList; "content" may be null when missing.
     */
    class BODY : PageableList() {
        @SerializedName("content")
        @JvmField
        var content: List<TodoTemplate>? = null
    }

    companion object {
        private const val serialVersionUID = -837345448L
    }
}
