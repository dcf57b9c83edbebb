/*
 * Maps a password policy read from JSON through Gson's SerializedName keys. The expiry date and
 * last update stay raw strings, and the change rules sit in a nested Policy.
 */
package me.obteno.domain.ext.me.obteno.io.shared.account

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

class PasswordPolicy : Serializable {
    @JvmField
    @SerializedName("PWD_EXPIRED_DATE")
    var expiredDate: String? = null

    @JvmField
    @SerializedName("PWD_UPDATE_DT")
    var updateDt: String? = null

    @JvmField
    @SerializedName("POLICY")
    var policy: Policy? = null

    class Policy : Serializable {
        /**
         * Each flag starts false or 0, but the types are nullable, so callers must still handle
         * null.
         */
        @JvmField
        @SerializedName("PWD_CHANGE_ENABLED")
        var enabled: Boolean? = false
        @JvmField
        @SerializedName("PWD_CHANGE_INTERVAL")
        var interval: Int? = 0
        @JvmField
        @SerializedName("PWD_FORCE_CHANGE_ENABLED")
        var forceChange: Boolean? = false
    }
}
