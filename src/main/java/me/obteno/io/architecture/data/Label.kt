/*
 * Describes a label that Gson parses from LABEL_* keys and also accepts STATUS_* keys as
 * alternates. It also carries a mutable selection state that is not part of the JSON.
 */
package me.obteno.io.architecture.data

import app.resources2.StringIds
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.io.IOApp
import me.obteno.io.cps.R

data class Label(
        @SerializedName(value = "LABEL_ID", alternate = ["STATUS_ID"])
        val labelId: String,
        @SerializedName(value = "LABEL_NAME", alternate = ["STATUS_NAME"])
        val labelName: String,
        @SerializedName(value = "LABEL_COLOR", alternate = ["STATUS_COLOR"])
        val labelColor: String
): Serializable{
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var state: LabelState = LabelState.INIT

    companion object{
        /**
         * Builds a label with an empty id, the localized default name and a grey color.
         */
        fun createDefault(): Label {
            val context = IOApp.getLocalizedContext()
            val labelName = context.getString(R.string.default_label_name)
            return Label("", labelName, "#555555")
        }
    }

    enum class LabelState { INIT, SELECTED, UNSELECTED }
}
