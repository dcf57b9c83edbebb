/*
 * Gson response model that adds an OTW_REQUEST_INFO, read from the uppercase BODY key, to what
 * baseHead carries.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.ot.OTW_REQUEST_INFO
import me.obteno.io.net.data.baseHead

class RESPONSE_USER_OTW_REQUEST_INFO : baseHead(), Serializable {


    companion object {
        private const val serialVersionUID = -3L
    }


    @JvmField
    @SerializedName("BODY")
    var body: OTW_REQUEST_INFO? = null

    /**
     * Prints only body; fields inherited from baseHead are left out.
     */
    override fun toString(): String {
        return "RESPONSE_USER_OTW_REQUEST_INFO(body=$body)"
    }
}
