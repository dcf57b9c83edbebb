/*
 * Pairs an optional workplace id with an optional WorkplaceTemp, under the JSON keys id and temp.
 */
package me.obteno.domain.usecase.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class WorkplaceWithTemp(
    @Expose @SerializedName("id") @JvmField val id: String?,
    @Expose @SerializedName("temp") @JvmField val temp: WorkplaceTemp?
) {
    /**
     * Prints under the name Workplace.
     */
    override fun toString(): String = "Workplace(id=$id, temp=$temp)"
}
