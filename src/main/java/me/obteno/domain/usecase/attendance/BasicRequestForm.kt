/*
 * Has the same reason and time JSON fields as BasicForm.
 */
package me.obteno.domain.usecase.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BasicRequestForm(
    @Expose @SerializedName("reason") val reason: String,
    @Expose @SerializedName("time") val time: String
) {
    /**
     * Prints under the name BasicForm, so its log output matches a BasicForm with equal fields.
     */
    override fun toString(): String = "BasicForm(reason=$reason, time=$time)"
}
