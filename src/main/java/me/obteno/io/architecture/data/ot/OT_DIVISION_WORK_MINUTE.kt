/*
 * Four Gson-mapped minute counts, each 0 unless set, carried inside OTW_SUMMARY and serialized
 * along with it.
 */
package me.obteno.io.architecture.data.ot

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OT_DIVISION_WORK_MINUTE(
    @SerializedName("WORK")
    var WORK: Int = 0,

    @SerializedName("REQUEST_AVAILABLE")
    var REQUEST_AVAILABLE: Int = 0,

    @SerializedName("ASSIGNMENT")
    var ASSIGNMENT: Int = 0,

    @SerializedName("WAIT")
    var WAIT: Int = 0
) : Serializable
