/*
 * Maps a reply whose BODY is a JSON array of USER_OTW records, read into a List that stays null
 * when BODY is missing, and its toString prints only the body.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.architecture.data.ot.USER_OTW
import me.obteno.io.net.data.baseHead

class RESPONSE_USER_OTW_LIST : baseHead(), Serializable {

    @SerializedName("BODY")
    @JvmField
    var body: List<USER_OTW>? = null

    override fun toString(): String {
        return "RESPONSE_USER_OTW_LIST(body=$body)"
    }

    companion object {
        private const val serialVersionUID = -31L
    }
}
