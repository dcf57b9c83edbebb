/*
 * Has the same four JSON fields as ReasonForm, with etcReason likewise nullable.
 */
package me.obteno.domain.usecase.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReasonRequestForm(
    @Expose @SerializedName("reason") val reason: String,
    @Expose @SerializedName("time") val time: String,
    @Expose @SerializedName("type") val type: String,
    @Expose @SerializedName("etcReason") val etcReason: String?
) {
    /**
     * Prints under the name ReasonForm, and a null etcReason appears as the text null.
     */
    override fun toString(): String =
        "ReasonForm(reason=$reason, time=$time, type=$type, etcReason=$etcReason)"
}
