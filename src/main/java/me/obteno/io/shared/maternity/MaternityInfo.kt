/*
 * A Gson-mapped, serializable record of a maternity period with dates, elapsed days, status and a
 * memo. Every field is nullable and defaults to null, so a no-argument constructor exists.
 */
package me.obteno.io.shared.maternity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

open class MaternityInfo(
        @SerializedName("MATERNITY_ID")
        @JvmField
        var MATERNITY_ID: String? = null,

        @SerializedName("START_DATE")
        @JvmField
        var START_DATE: String? = null,

        @SerializedName("END_DATE")
        @JvmField
        var END_DATE: String? = null,

        @SerializedName("ELAPSED_DAYS")
        @JvmField
        var ELAPSED_DAYS: Int? = null,

        @SerializedName("MATERNITY_STATUS")
        @JvmField
        var MATERNITY_STATUS: String? = null,

        @SerializedName("MEMO")
        @JvmField
        var MEMO: String? = null,

        @SerializedName("MATERNITY_POST_PERIOD_OVER_TIME")
        @JvmField
        var MATERNITY_POST_PERIOD_OVER_TIME: Int? = null): Serializable {

    companion object {
        /**
         * Because the value is const, it compiles to a static field on MaternityInfo itself, which
         * is where Java serialization looks for it.
         */
        private const val serialVersionUID: Long = -2677642
    }
}
