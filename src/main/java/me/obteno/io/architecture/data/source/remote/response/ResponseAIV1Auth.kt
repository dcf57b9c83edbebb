/*
 * Gson response model that adds one accessToken string to what baseHead carries.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.net.data.baseHead

class ResponseAIV1Auth : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -5559250L
    }

    /**
     * Null when the accessToken key is absent.
     */
    @JvmField
    @SerializedName("accessToken")
    var accessToken: String? = null
}
