/*
 * Gson model whose "BODY" array deserializes into CodeData entries next to the inherited header
 * fields.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.net.data.CodeData
import me.obteno.io.net.data.baseHead
import java.io.Serializable

class RESPONSE_CODE : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: List<CodeData>? = null
    /**
     * Prints only the body, so header values never appear in this text.
     */
    override fun toString(): String {
        return "RESPONSE_CODE(body=$body)"
    }

    companion object {
        private const val serialVersionUID = -13190L
    }
}
