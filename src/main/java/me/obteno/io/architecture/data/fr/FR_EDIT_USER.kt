/*
 * Extends UserLegacy with three history fields that Gson fills from the JSON keys HISTORY_ID,
 * HIST_DT and HIST_TYPE; each stays null when its key is absent.
 */
package me.obteno.io.architecture.data.fr

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.shared.user.UserLegacy

class FR_EDIT_USER : UserLegacy() {

    @SerializedName("HISTORY_ID")
    @JvmField
    var HISTORY_ID: String? = null

    @SerializedName("HIST_DT")
    @JvmField
    var HIST_DT: String? = null

    @SerializedName("HIST_TYPE")
    @JvmField
    var HIST_TYPE: String? = null

    companion object {
        private const val serialVersionUID = -1887972L
    }
}
