package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.net.data.baseHead

class ResponseTodoTaskResult : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: TodoTaskResult? = null

    override fun toString(): String {
        return "ResponseTodoTaskResult(body=$body)"
    }

    companion object {
        /**
         * Keep stable so serialized instances still deserialize.
         */
        private const val serialVersionUID = -7178225L
    }
}
