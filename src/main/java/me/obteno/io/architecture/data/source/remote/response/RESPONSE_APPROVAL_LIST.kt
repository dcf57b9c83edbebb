/*
 * Maps a response whose "BODY" object carries a pageable list of ApprovalLegacy items under
 * "CONTENT". Gson fills the fields by their serialized names, and the outer toString embeds the
 * body's own text.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.net.data.PageableList
import me.obteno.io.net.data.baseHead
import java.io.Serializable

class RESPONSE_APPROVAL_LIST : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: BODY? = null

    inner class BODY : PageableList() {
        @SerializedName("CONTENT")
        @JvmField
        var CONTENT: ArrayList<ApprovalLegacy>? = null

        override fun toString(): String {
            return "BODY{" +
                    "CONTENT=" + CONTENT +
                    '}'
        }
    }

    override fun toString(): String {
        return "RESPONSE_APPROVAL_LIST{" +
                "HEADER=" + header +
                "BODY=" + body +
                "}"
    }

    companion object {
        /**
         * Pins the Java serialization version of this class, so changing it stops previously
         * serialized copies from deserializing.
         */
        private const val serialVersionUID = -7302289551653733493L
    }
}
