/*
 * Gson model of a response whose "BODY" is a JSON array of approval step entries; the body stays
 * null when the key is absent.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.architecture.data.ot.APRV_STEP_INFO
import me.obteno.io.net.data.baseHead
import java.io.Serializable

class RESPONSE_APPROVER_LIST : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: List<APRV_STEP_INFO>? = null

    /**
     * The header comes from baseHead, and the two parts are joined with no separator between them.
     */
    override fun toString(): String {
        return "RESPONSE_APPROVER_LIST{" +
                "HEADER=" + header +
                "BODY=" + body +
                "}"
    }

    companion object {
        private const val serialVersionUID = -108L
    }
}
