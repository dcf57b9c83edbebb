/*
 * Holds one history entry that Gson reads from JSON, matching each field to the key in its
 * @SerializedName. All values stay raw nullable strings. The class can also be passed on through
 * Java serialization.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.joda.time.DateTime

class HistoryData : Serializable {
    @SerializedName("REG_DT")
    var REG_DT: String? = null
    @SerializedName("COLLECT_MEMO")
    var COLLECT_MEMO: String? = null
    @SerializedName("REG_USER_NAME")
    var REG_USER_NAME: String? = null
    @SerializedName("REG_USER_IMG")
    var REG_USER_IMG: String? = null
    @SerializedName("REG_USER_ID")
    var REG_USER_ID: String? = null
    @SerializedName("EVENT_TYPE")
    var EVENT_TYPE: String? = null
    @SerializedName("COLLECT_IMG")
    var COLLECT_IMG: String? = null

    @SerializedName("MOD_USER_ID")
    var MOD_USER_ID: String? = null
    @SerializedName("MOD_USER_NAME")
    var MOD_USER_NAME: String? = null
    @SerializedName("MOD_USER_IMG")
    var MOD_USER_IMG: String? = null

    @SerializedName("COLLECT_VAL")
    var COLLECT_VAL: String? = null

    var date: DateTime? = null
    var isNewDay = false

    companion object {
        /**
         * Pins the serialization version rather than letting the JVM derive one from the class
         * shape.
         */
        private const val serialVersionUID = -3786L
    }
}
