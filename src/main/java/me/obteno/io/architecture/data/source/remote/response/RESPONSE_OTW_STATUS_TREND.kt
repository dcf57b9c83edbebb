/*
 * Gson model whose "BODY" array is read into OTW_STATUS_TREND entries next to the header fields
 * inherited from baseHead.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.architecture.data.ot.OTW_STATUS_TREND
import me.obteno.io.net.data.baseHead
import java.io.Serializable

class RESPONSE_OTW_STATUS_TREND : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: List<OTW_STATUS_TREND>? = null
    /**
     * Header values are not included, and a missing body prints as body=null.
     */
    override fun toString(): String {
        return "RESPONSE_OTW_STATUS_TREND(body=$body)"
    }

    companion object {
        private const val serialVersionUID = -115L
    }
}
