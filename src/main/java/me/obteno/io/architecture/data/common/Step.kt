/*
 * Holds one step record that Gson reads from JSON, with each property bound to its exact JSON key.
 */
package me.obteno.io.architecture.data.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so a no-argument constructor also exists.
 */
data class Step(
    @SerializedName("stepIdx") var stepIdx: Int = 0,
    @SerializedName("stepId") var stepId: String = "",
    @SerializedName("stepName") var stepName: String = "",
    @SerializedName("stepColor") var stepColor: String = "",
    @SerializedName("contentsCnt") var contentsCnt: Int = 0,
) : Serializable
