/*
 * Sends dayoff type ids as one non-null list, serialized in the order given.
 */
package me.obteno.data.network.model.common

data class DayoffTypeReorderRequest(
    val dayoffTypeIdList: List<String>
)
