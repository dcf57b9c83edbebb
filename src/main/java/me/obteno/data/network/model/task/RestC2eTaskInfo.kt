/*
 * Carries one task entry that Gson reads from upper-case JSON keys; every field is an optional
 * string, so absent keys stay null.
 */
package me.obteno.data.network.model.task

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RestC2eTaskInfo(
        @SerializedName("C2E_ID")
        val c2eId: String? = null,

        @SerializedName("C2E_TYPE")
        val c2eType: String? = null,

        @SerializedName("TITLE")
        val title: String? = null,

        @SerializedName("STATE")
        val state: String? = null,

        @SerializedName("SEND_DT")
        val sendDt: String? = null,

        @SerializedName("DEADLINE_DT")
        val deadlineDt: String? = null,

        @SerializedName("NOW_DT")
        val nowDt: String? = null,

        @SerializedName("C2E_CATEGORY_NAME")
        val c2eCategoryName: String? = null
) : Serializable {

    companion object {
        /**
         * Java serialization checks this value when reading, so changing it makes stored instances
         * unreadable.
         */
        private const val serialVersionUID = -30411L
    }
}
