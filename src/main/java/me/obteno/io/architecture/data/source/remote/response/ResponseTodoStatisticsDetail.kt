package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.todo.TodoStatisticsDetail
import me.obteno.io.net.data.baseHead

class ResponseTodoStatisticsDetail : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: List<TodoStatisticsDetail>? = null

    /**
     * Label reads ResponseTodoStatistics, not this class name.
     */
    override fun toString(): String {
        return "ResponseTodoStatistics(body=$body)"
    }

    companion object {
        private const val serialVersionUID = -12250L
    }
}
