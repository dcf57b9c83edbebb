/*
 * Maps a response whose "BODY" object extends PageableList and carries LEAVE_USAGE entries under
 * "CONTENT", alongside the inherited header fields.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.architecture.data.leave.LEAVE_USAGE
import me.obteno.io.net.data.PageableList
import me.obteno.io.net.data.baseHead
import java.io.Serializable

class RESPONSE_LEAVE_USAGE_LIST : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: BODY? = null

    inner class BODY : PageableList() {
        @SerializedName("CONTENT")
        @JvmField
        var CONTENT: ArrayList<LEAVE_USAGE>? = null
    }

    /**
     * The header is left out, and BODY has no toString override here, so how the body prints
     * depends on PageableList or the default.
     */
    override fun toString(): String {
        return "RESPONSE_LEAVE_USAGE_LIST(body=" + body + ")"
    }

    companion object {
        private const val serialVersionUID = -28829L
    }
}
