/*
 * Has the same reason, time and workplaceId JSON fields as WorkplaceForm, except that workplaceId
 * may be null.
 */
package me.obteno.domain.usecase.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WorkplaceRequestForm(
    @Expose @SerializedName("reason") val reason: String,
    @Expose @SerializedName("time") val time: String,
    @Expose @SerializedName("workplaceId") val workplaceId: String?
) {
    /**
     * Prints under the name WorkplaceForm, and a null id shows as null.
     */
    override fun toString(): String = "WorkplaceForm(reason=$reason, time=$time, workplaceId=$workplaceId)"
}
