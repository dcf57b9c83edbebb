/*
 * Gson model whose "BODY" is a single ApprovalLegacy object rather than a list, next to the
 * inherited header.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.net.data.baseHead
import java.io.Serializable

class RESPONSE_OT_INFO : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: ApprovalLegacy? = null

    /**
     * Output reads like "RESPONSE_OT_INFO{HEADER=...BODY=...}", with no separator between the two
     * parts.
     */
    override fun toString(): String {
        return "RESPONSE_OT_INFO{" +
                "HEADER=" + header +
                "BODY=" + body +
                "}"
    }

    companion object {
        private const val serialVersionUID = -84L
    }
}
