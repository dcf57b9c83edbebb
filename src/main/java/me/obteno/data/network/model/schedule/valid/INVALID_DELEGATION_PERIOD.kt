package me.obteno.data.network.model.schedule.valid

/**
 * Not Serializable and has no annotations; Gson matches the property names directly.
 */
data class INVALID_DELEGATION_PERIOD(
    val START_DATE: String? = null,
    val END_DATE: String? = null
)
