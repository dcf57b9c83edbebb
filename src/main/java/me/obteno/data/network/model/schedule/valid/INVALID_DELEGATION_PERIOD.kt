package me.obteno.data.network.model.schedule.valid

import java.io.Serializable

/**
 * Serializable like the body that holds it; it has no annotations, so Gson matches the property
 * names directly.
 */
data class INVALID_DELEGATION_PERIOD(
    val START_DATE: String? = null,
    val END_DATE: String? = null
) : Serializable
