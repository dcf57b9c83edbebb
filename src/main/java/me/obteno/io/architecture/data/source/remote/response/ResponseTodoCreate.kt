/*
 * Gson response model whose body is a single string value rather than an object, beside what
 * baseHead carries.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.net.data.baseHead

class ResponseTodoCreate : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -60L
    }

    /**
     * Typed String, so a numeric body arrives as its text.
     */
    @SerializedName("body")
    @JvmField
    var body: String? = null

    override fun toString(): String {
        return "ResponseTodoCreate(body=$body)"
    }
}
