package me.obteno.io.architecture.data.todo

import com.google.gson.annotations.SerializedName
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.city.City
import me.obteno.io.architecture.data.state.State
import me.obteno.io.architecture.ext.orIfEmpty
import me.obteno.io.data.G
import me.obteno.io.cps.R

/**
 * One row of a to-do work's statistics by section (state or city), as the state statistics
 * request returns it: how many of the assigned finished and at what rate.
 */
data class TodoSectionStatistics(
    @SerializedName("assignTotalCnt") private val assignTotalCnt: Int,
    @SerializedName("collectValue") val collectValue: Int,
    @SerializedName("collectRate") val collectRate: Double,
    @SerializedName("stateInfo") private val stateInfo: State?,
    @SerializedName("cityInfo") private val cityInfo: City?
) : TodoBaseStatistics {

    override val rate: Double
        get() = collectRate

    override val value: Int
        get() = collectValue

    /**
     * The section's name for the statistics type; a missing section falls back to the generic
     * label.
     */
    override fun formatStatistic(type: G.TODO.STATISTICS): String {
        return when (type) {
            G.TODO.STATISTICS.STATE -> stateInfo?.stateName.orIfEmpty(IOApp.getLocalizedContext().getString(R.string.fallbackLabel))
            G.TODO.STATISTICS.CITY -> cityInfo?.cityName.orIfEmpty(IOApp.getLocalizedContext().getString(R.string.fallbackLabel))
            else -> IOApp.getLocalizedContext().getString(R.string.fallbackLabel)
        }
    }
}
