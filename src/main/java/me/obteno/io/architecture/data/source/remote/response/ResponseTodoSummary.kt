package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.todo.TodoSummary
import me.obteno.io.net.data.baseHead

class ResponseTodoSummary : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: TodoSummary? = null

    override fun toString(): String {
        return "ResponseTodoSummary(body=$body)"
    }

    companion object {
        /**
         * Keep stable so serialized instances still deserialize.
         */
        private const val serialVersionUID = -22L
    }
}
