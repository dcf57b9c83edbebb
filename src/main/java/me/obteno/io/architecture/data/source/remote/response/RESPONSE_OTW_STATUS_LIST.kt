/*
 * Gson model whose "BODY" array deserializes into OTW_STATUS entries; the header fields come from
 * baseHead.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.architecture.data.ot.OTW_STATUS
import me.obteno.io.net.data.baseHead
import java.io.Serializable

class RESPONSE_OTW_STATUS_LIST : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: List<OTW_STATUS>? = null
    /**
     * Prints only the body list, for example "RESPONSE_OTW_STATUS_LIST(body=null)" when the key
     * was absent.
     */
    override fun toString(): String {
        return "RESPONSE_OTW_STATUS_LIST(body=$body)"
    }

    companion object {
        private const val serialVersionUID = -849713331L
    }
}
