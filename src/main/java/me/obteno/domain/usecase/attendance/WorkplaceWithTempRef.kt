package me.obteno.domain.usecase.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * Same JSON keys as WorkplaceWithTemp, with the temp description as WorkplaceTemp.
 */
data class WorkplaceWithTempRef(
    @Expose @SerializedName("id") @JvmField val id: String?,
    @Expose @SerializedName("temp") @JvmField val temp: WorkplaceTemp?
) {
    override fun toString(): String = "Workplace(id=$id, temp=$temp)"
}
