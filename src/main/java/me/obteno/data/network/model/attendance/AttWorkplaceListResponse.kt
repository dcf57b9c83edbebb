/*
 * Models the workplace-list response that Gson reads from JSON: workplaces found within a radius,
 * split into not-allocated, allocated and temporary entries, and the workplaces allocated to the
 * user, grouped as fixed, managing, scheduled and journey-plan.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

data class AttWorkplaceListResponse(
    @SerializedName("workplacesWithInRadius")
    val workplacesWithInRadius: WorkplacesWithInRadius,
    @SerializedName("allocatedWorkplace")
    val allocatedWorkplace: AllocatedWorkplace
) {
    /**
     * fix and schedule hold at most one workplace each and may be null; managingTotalCount is read
     * from its own key and is not computed from the size of managing.
     */
    data class AllocatedWorkplace(
        @SerializedName("fix")
        val fix: Workplace?,
        @SerializedName("managing")
        val managing: List<Workplace>,
        @SerializedName("managingTotalCount")
        val managingTotalCount: Int,
        @SerializedName("schedule")
        val schedule: Workplace?,
        @SerializedName("journeyPlan")
        val journeyPlan: List<Workplace>
    )

    /**
     * ZallaLin has no code, address or attAuthType, so it cannot be passed where a Workplace
     * is expected.
     */
    data class ZallaLin(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("reason")
        val reason: String?,
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double,
        @SerializedName("distance")
        val distance: Double
    )

    /**
     * These classes have no no-argument constructor, so Gson builds them without running Kotlin's
     * null checks, and a missing key can leave a non-null property such as code or attAuthType
     * null at runtime.
     */
    data class Workplace(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("code")
        val code: String,
        @SerializedName("address")
        val address: String,
        @SerializedName("addressDetail")
        val addressDetail: String?,
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double,
        @SerializedName("distance")
        val distance: Double,
        @SerializedName("attAuthType")
        val attAuthType: String
    )

    data class WorkplacesWithInRadius(
        @SerializedName("notAllocated")
        val notAllocated: List<Workplace>,
        @SerializedName("allocated")
        val allocated: List<Workplace>,
        @SerializedName("temp")
        val temp: List<ZallaLin>
    )
}
