package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

import me.obteno.io.architecture.data.common.PageableList
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.net.data.baseHead

class ResponseWorkplaceTodo : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: BODY? = null

    override fun toString(): String {
        return "ResponseWorkplaceTodo(body=$body)"
    }

    /**
     * content is typed as ArrayList rather than List, so Gson builds an ArrayList and callers can
     * add, remove or sort entries in place without copying.
     */
    class BODY : PageableList() {
        @SerializedName("content")
        @JvmField
        var content: ArrayList<TodoTaskResult>? = null
    }

    companion object {
        private const val serialVersionUID = -43L
    }
}
