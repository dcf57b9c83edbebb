package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.todo.TodoAnswer
import me.obteno.io.net.data.baseHead

class ResponseTodoAnswerChoice : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -3528900L
    }

    /**
     * Null when the key is absent or sent as null.
     */
    @SerializedName("body")
    @JvmField
    var body: List<TodoAnswer>? = null

    override fun toString(): String {
        return "ResponseTodoAnswerChoice(body=$body)"
    }
}
