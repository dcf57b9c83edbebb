package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.common.PageableList
import me.obteno.io.net.data.baseHead
import me.obteno.io.shared.todo.TodoWork

class ResponseTodoWorks : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: BODY? = null

    override fun toString(): String {
        return "ResponseTodoWorks(body=$body)"
    }

    class BODY : PageableList() {
        @SerializedName("content")
        @JvmField
        var content: List<TodoWork>? = null
    }

    companion object {
        /**
         * Same value as ResponseTodoTaskResults.
         */
        private const val serialVersionUID = -27136L
    }
}
