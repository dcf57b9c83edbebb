package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.net.data.baseHead
import me.obteno.io.shared.todo.TodoTask

class ResponseTodoTask : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: TodoTask? = null

    override fun toString(): String {
        return "ResponseTodoTask(body=$body)"
    }

    companion object {
        /**
         * Same value as the two report responses.
         */
        private const val serialVersionUID = -38L
    }
}
