/*
 * Gson model whose "BODY" array is read into an ArrayList of StaffLegacy entries together with the
 * inherited header fields.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.net.data.baseHead
import java.io.Serializable

class RESPONSE_GROUP_LEADER_LIST : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: ArrayList<StaffLegacy>? = null
    /**
     * Omits the header, so only the body appears.
     */
    override fun toString(): String {
        return "RESPONSE_GROUP_LEADER_LIST(body=$body)"
    }

    companion object {
        private const val serialVersionUID = -27L
    }
}
