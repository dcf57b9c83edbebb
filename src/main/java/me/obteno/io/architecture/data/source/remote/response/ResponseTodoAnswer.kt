package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.common.PageableList
import me.obteno.io.architecture.data.todo.TodoAnswer
import me.obteno.io.net.data.baseHead

class ResponseTodoAnswer : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -7571950L
    }

    @SerializedName("body")
    @JvmField
    var body: BODY? = null

    override fun toString(): String {
        return "ResponseTodoAnswer(body=$body)"
    }

    /**
     * Fields inherited from PageableList are read from the same body object as content.
     */
    class BODY : PageableList() {
        @SerializedName("content")
        @JvmField
        var content: List<TodoAnswer>? = null
    }
}
