package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.todo.TodoStatistics
import me.obteno.io.net.data.baseHead

class ResponseTodoStatistics : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: TodoStatistics? = null

    override fun toString(): String {
        return "ResponseTodoStatistics(body=$body)"
    }

    companion object {
        /**
         * Changing this breaks reading previously serialized instances.
         */
        private const val serialVersionUID = -253951L
    }
}
