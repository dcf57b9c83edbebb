/*
 * Gson response model whose body is a single number rather than an object, beside what baseHead
 * carries.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.net.data.baseHead

class ResponseTodoAnswerStatisticsGuide : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -823011L
    }

    /**
     * Boxed Double, so a missing value stays null.
     */
    @SerializedName("body")
    @JvmField
    var body: Double? = null

    override fun toString(): String {
        return "ResponseTodoAnswerStatisticsGuide(body=$body)"
    }
}
