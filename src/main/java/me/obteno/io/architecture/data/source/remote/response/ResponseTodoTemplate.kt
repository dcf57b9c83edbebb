package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.net.data.baseHead

class ResponseTodoTemplate : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: TodoTemplate? = null

    override fun toString(): String {
        return "ResponseTodoTemplate(body=$body)"
    }

    companion object {
        /**
         * Keep stable so serialized instances still deserialize.
         */
        private const val serialVersionUID = -1804060308L
    }
}
