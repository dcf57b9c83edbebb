/*
 * Maps a reply whose BODY is a JSON array of MaternityInfo records, held as a mutable ArrayList
 * that is null when BODY is absent.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.net.data.baseHead
import me.obteno.io.shared.maternity.MaternityInfo

class RESPONSE_USER_MATERNITY_LIST : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: ArrayList<MaternityInfo>? = null

    companion object {
        private const val serialVersionUID = -7790808L
    }
}
