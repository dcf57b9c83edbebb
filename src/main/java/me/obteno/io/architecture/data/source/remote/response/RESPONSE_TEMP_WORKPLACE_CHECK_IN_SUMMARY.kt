/*
 * Maps a reply whose BODY is one temporary workplace record, extended with that workplace's list
 * of check-ins.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE_CHECK_IN
import me.obteno.io.net.data.baseHead

class RESPONSE_TEMP_WORKPLACE_CHECK_IN_SUMMARY : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: BODY? = null

    /**
     * Inheriting TEMP_WORKPLACE means Gson reads the inherited workplace fields and CHECK_IN_LIST
     * from the same flat BODY object, and open allows further subclasses.
     */
    open class BODY : TEMP_WORKPLACE() {
        @SerializedName("CHECK_IN_LIST")
        @JvmField
        var CHECK_IN_LIST: List<TEMP_WORKPLACE_CHECK_IN>? = null
    }

    companion object {
        private const val serialVersionUID = -29438L
    }
}
