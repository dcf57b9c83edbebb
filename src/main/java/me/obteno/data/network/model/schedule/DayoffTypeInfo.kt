/*
 * Carries a dayoff type's id, index and name as a Serializable data class value.
 */
package me.obteno.data.network.model.schedule

import java.io.Serializable

class DayoffTypeInfo {
    data class Simple(
            val dayoffTypeId: String,
            val dayoffTypeIdx: Int,
            val dayoffTypeName: String
    ) : Serializable
}
