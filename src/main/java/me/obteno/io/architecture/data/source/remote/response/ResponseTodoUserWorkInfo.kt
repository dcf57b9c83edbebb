package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.todo.TodoWorkRepetition
import me.obteno.io.net.data.baseHead

class ResponseTodoUserWorkInfo : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: List<TodoWorkRepetition>? = null

    override fun toString(): String {
        // Label reads ResponseTodoWorkRepetition, not this class name.
        return "ResponseTodoWorkRepetition(body=$body)"
    }

    companion object {
        private const val serialVersionUID = -1166253795L
    }
}
