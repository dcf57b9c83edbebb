/*
 * Gson response model that adds a USER_TOKEN_INFO, read from the uppercase BODY key, to what
 * baseHead carries.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.user.USER_TOKEN_INFO
import me.obteno.io.net.data.baseHead

class RESPONSE_USER_REFRESH_TOKEN : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -19646L
    }

    @SerializedName("BODY")
    @JvmField
    var body: USER_TOKEN_INFO? = null

    override fun toString(): String = "RESPONSE_USER_REFRESH_TOKEN(body=$body)"
}
