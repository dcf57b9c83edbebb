package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.todo.TodoTaskReport
import me.obteno.io.net.data.baseHead

class ResponseTodoUserReports : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: List<TodoTaskReport>? = null

    override fun toString(): String {
        // Label reads ResponseTodoTask, not this class name.
        return "ResponseTodoTask(body=$body)"
    }

    companion object {
        private const val serialVersionUID = -38L
    }
}
