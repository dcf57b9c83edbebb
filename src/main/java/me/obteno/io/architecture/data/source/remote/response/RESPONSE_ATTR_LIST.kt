/*
 * Gson model of a response whose "BODY" array is read into a list of Attr items, with the header
 * fields inherited from baseHead.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.architecture.data.attr.Attr
import me.obteno.io.net.data.baseHead
import java.io.Serializable

class RESPONSE_ATTR_LIST : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: List<Attr>? = null

    companion object {
        private const val serialVersionUID = -9142L
    }
}
