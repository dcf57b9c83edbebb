package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.todo.TodoWorkRepetition
import me.obteno.io.net.data.baseHead

class ResponseTodoWorkRepetition : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: List<TodoWorkRepetition>? = null

    override fun toString(): String {
        return "ResponseTodoWorkRepetition(body=$body)"
    }

    companion object {
        /**
         * Pinned so that serialized instances still deserialize while the class keeps this shape.
         */
        private const val serialVersionUID = 6854484475259151734L
    }
}
