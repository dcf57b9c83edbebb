/*
 * Sends dayoff type fields that all default to null, so a caller sets only the ones it needs.
 */
package me.obteno.data.network.model.common

data class DayoffTypeRequest(
    val dayoffTypeId: String? = null,
    val dayoffTypeName: String? = null,
    val memo: String? = null,
    val disable: Boolean? = null
)
