package me.obteno.io.architecture.data.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

/**
 * Serializable holder for a user's token record; each field maps to an upper-case JSON key of the
 * same name.
 */
class USER_TOKEN_INFO : Serializable {

    @SerializedName("USER_ID")
    @JvmField
    var USER_ID: String? = null

    @SerializedName("REG_DT")
    @JvmField
    var REG_DT: String? = null

    @SerializedName("USER_TOKEN")
    @JvmField
    var USER_TOKEN: String? = null

    @SerializedName("EXPIRE_DT")
    @JvmField
    var EXPIRE_DT: String? = null

    companion object {
        /**
         * Fixed serialVersionUID, so Java deserialization accepts stored instances only while this
         * value stays unchanged.
         */
        private const val serialVersionUID = -103L
    }
}
