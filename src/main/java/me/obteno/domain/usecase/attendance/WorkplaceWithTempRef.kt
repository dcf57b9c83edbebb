package me.obteno.domain.usecase.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * Same JSON keys as WorkplaceWithTemp, but temp holds a WorkplaceTemp2.
 */
data class WorkplaceWithTempRef(
    @Expose @SerializedName("id") @JvmField val id: String?,
    @Expose @SerializedName("temp") @JvmField val temp: WorkplaceTemp2?
) {
    override fun toString(): String = "Workplace(id=$id, temp=$temp)"
}
