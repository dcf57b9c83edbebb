/*
 * Maps a response whose "BODY" object holds a page of FR_EDIT_USER entries under "LIST" plus an
 * "IS_LAST" string. Gson fills them by serialized name, and the nested toString output is embedded
 * in the outer one.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.architecture.data.fr.FR_EDIT_USER
import me.obteno.io.net.data.baseHead
import java.io.Serializable

class RESPONSE_FR_EDIT_USER_LIST : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: BODY? = null

    inner class BODY {
        @SerializedName("LIST")
        @JvmField
        var LIST: ArrayList<FR_EDIT_USER>? = null

        /**
         * Kept as the raw JSON string; this class does not interpret it as a boolean.
         */
        @SerializedName("IS_LAST")
        @JvmField
        var IS_LAST: String? = null

        override fun toString(): String {
            return "BODY(LIST=$LIST, IS_LAST=$IS_LAST)"
        }
    }

    override fun toString(): String {
        return "RESPONSE_FR_EDIT_USER_LIST{" +
                "HEADER=" + header +
                "BODY=" + body +
                "}"
    }

    companion object {
        private const val serialVersionUID = -196079309L
    }
}
