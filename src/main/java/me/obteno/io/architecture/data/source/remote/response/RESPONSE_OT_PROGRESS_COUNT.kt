/*
 * Holds one decoded server reply whose BODY member carries a ProgressCount, next to the header
 * inherited from baseHead.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.architecture.data.common.ProgressCount
import me.obteno.io.net.data.baseHead

class RESPONSE_OT_PROGRESS_COUNT : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: ProgressCount? = null

    /**
     * Prints the inherited header, then the body, each through its own toString, in the form
     * RESPONSE_OT_PROGRESS_COUNT{HEADER=<header>BODY=<body>}.
     */
    override fun toString(): String {
        return "RESPONSE_OT_PROGRESS_COUNT{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}'
    }

    companion object {
        private const val serialVersionUID = -84L
    }
}
