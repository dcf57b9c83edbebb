package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.common.PageableList
import me.obteno.io.net.data.baseHead
import me.obteno.io.shared.todo.TodoTask

class ResponseTodoUserTasks : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: BODY? = null

    override fun toString(): String {
        return "ResponseTodoUserTasks(body=$body)"
    }

    /**
     * Paging fields come from PageableList, so this class only declares the item list.
     */
    class BODY : PageableList() {
        @SerializedName("content")
        @JvmField
        var content: List<TodoTask>? = null
    }

    companion object {
        private const val serialVersionUID = -22734L
    }
}
