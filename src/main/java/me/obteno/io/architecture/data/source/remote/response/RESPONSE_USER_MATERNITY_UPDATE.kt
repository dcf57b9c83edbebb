/*
 * Maps a reply whose BODY wraps the MaternityInfo records one level down under LIST, unlike
 * RESPONSE_USER_MATERNITY_LIST, whose BODY is the array itself.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.net.data.baseHead
import me.obteno.io.shared.maternity.MaternityInfo

class RESPONSE_USER_MATERNITY_UPDATE : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: BODY? = null

    class BODY {
        @SerializedName("LIST")
        @JvmField
        var LIST: ArrayList<MaternityInfo>? = null
    }

    companion object {
        private const val serialVersionUID = -71L
    }
}
