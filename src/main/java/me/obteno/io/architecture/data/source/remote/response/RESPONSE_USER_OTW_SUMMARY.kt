/*
 * Gson response model that adds an OTW_SUMMARY, read from the uppercase BODY key, to what baseHead
 * carries.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.ot.OTW_SUMMARY
import me.obteno.io.net.data.baseHead

class RESPONSE_USER_OTW_SUMMARY : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -87L
    }

    /**
     * Stays null when the response has no BODY key or sends null.
     */
    @JvmField
    @SerializedName("BODY")
    var body: OTW_SUMMARY? = null

    override fun toString(): String {
        return "RESPONSE_USER_OTW_SUMMARY(body=$body)"
    }
}
