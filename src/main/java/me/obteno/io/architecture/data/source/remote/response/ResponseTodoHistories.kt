package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.todo.TodoHistory
import me.obteno.io.net.data.baseHead

class ResponseTodoHistories : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -76L
    }

    /**
     * An empty array gives an empty list; a missing key leaves null.
     */
    @SerializedName("body")
    @JvmField
    var body: List<TodoHistory>? = null

    override fun toString(): String {
        return "ResponseTodoHistories(body=$body)"
    }
}
