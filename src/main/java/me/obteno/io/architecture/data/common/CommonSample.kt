/*
 * Serializable wrapper that maps the JSON key SAMPLE to sample.
 */
package me.obteno.io.architecture.data.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommonSample(
    @SerializedName("SAMPLE") var sample: String? = null,
): Serializable
