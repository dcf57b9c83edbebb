/*
 * Serializable per-date statistics that pair collected and accumulated values and rates, mapped
 * from JSON. collectDate has no default, so Kotlin generates no no-arg constructor.
 */
package me.obteno.io.architecture.data.todo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TodoDateStatistics(
    @SerializedName("accumulateRate") val accumulateRate: Double = 0.toDouble(),
    @SerializedName("accumulateValue") val accumulateValue: Int = 0,
    @SerializedName("collectDate") val collectDate: String?,
    @SerializedName("collectRate") val collectRate: Double = 0.toDouble(),
    @SerializedName("collectValue") val collectValue: Int = 0
) : Serializable
