/*
 * Gson response model that adds one similarity value to what baseHead carries.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.net.data.baseHead

class ResponseAIVisionSimilarity : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -21L
    }

    /**
     * Typed as String, so Gson stores a JSON number here as its text.
     */
    @SerializedName("similarity")
    @JvmField
    var similarity: String? = null
}
