/*
 * Maps a reply whose BODY is one maternity record, extended with its history entries, its attached
 * files and the related user record.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.architecture.data.maternity.MATERNITY_HISTORY
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.net.data.baseHead
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.shared.user.UserLegacy

class RESPONSE_USER_MATERNITY_DETAIL : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: BODY? = null

    /**
     * Extending MaternityInfo means Gson reads the inherited fields and the three extra keys from
     * the same BODY object, and each extra field stays null when its key is missing.
     */
    class BODY : MaternityInfo() {
        @SerializedName("HISTORY_LIST")
        @JvmField
        var HISTORY_LIST: ArrayList<MATERNITY_HISTORY>? = null

        @SerializedName("FILE_LIST")
        @JvmField
        var FILE_LIST: ArrayList<AttachFileData>? = null

        @SerializedName("USER_INFO")
        @JvmField
        var USER_INFO: UserLegacy? = null
    }

    companion object {
        private const val serialVersionUID = -23L
    }
}
