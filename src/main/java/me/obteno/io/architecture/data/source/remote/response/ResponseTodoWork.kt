package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.net.data.baseHead
import me.obteno.io.shared.todo.TodoWork

class ResponseTodoWork : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: TodoWork? = null

    override fun toString(): String {
        return "ResponseTodoWork(body=$body)"
    }

    companion object {
        /**
         * Keep stable so serialized instances still deserialize.
         */
        private const val serialVersionUID = -22728L
    }
}
