/*
 * Extends OTW with the fields of a request for it: id, reason, request time, approval progress
 * text, pending days and approval step, each mapped by Gson to its same-named JSON key.
 */
package me.obteno.io.shared.otw

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

open class OTW_REQUEST  () : OTW() {

    @JvmField @SerializedName("REQUEST_ID")
    var REQUEST_ID: String? = null

    @JvmField @SerializedName("REQUEST_REASON")
    var REQUEST_REASON: String? = null

    @JvmField @SerializedName("REQUEST_DT")
    var REQUEST_DT: String? = null

    @JvmField @SerializedName("APRV_PROGRESS")
    var APRV_PROGRESS: String? = null

    @JvmField @SerializedName("PENDING_DAY")
    var PENDING_DAY: Int? = null

    /**
     * Defaults to 0 and cannot be null, while PENDING_DAY stays null when unset.
     */
    @JvmField @SerializedName("APRV_STEP")
    var APRV_STEP: Int = 0

    /**
     * Leaves out APRV_STEP and every inherited OTW field.
     */
    override fun toString() = "OTW_REQUEST(REQUEST_ID=$REQUEST_ID, REQUEST_REASON=$REQUEST_REASON, REQUEST_DT=$REQUEST_DT, APRV_PROGRESS=$APRV_PROGRESS, PENDING_DAY=$PENDING_DAY)"

    companion object {
        @SuppressWarnings("unused")
        private val serialVersionUID = -26312L
    }
}
