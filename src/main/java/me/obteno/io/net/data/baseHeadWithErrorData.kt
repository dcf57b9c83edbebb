/*
 * Extends baseHead with an optional BODY whose ERROR_DATA Gson fills from the matching JSON key.
 * @JvmField exposes both as plain Java fields.
 */
package me.obteno.io.net.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.shared.schedule.valid.ERROR_DATA

class baseHeadWithErrorData : baseHead(), Serializable {

    @SerializedName("BODY")
    @JvmField
    var body: BODY? = null

    class BODY : Serializable {

        @SerializedName("ERROR_DATA")
        @JvmField
        var ERROR_DATA: ERROR_DATA? = null

        companion object {
            private const val serialVersionUID = -25L
        }
    }
}
