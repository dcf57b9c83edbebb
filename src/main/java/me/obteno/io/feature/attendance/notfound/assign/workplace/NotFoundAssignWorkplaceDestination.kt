/*
 * Defines the typed navigation routes of the workplace-assignment flow. Select carries authType,
 * schedule date, location fix and QR flag as serializable route arguments.
 */
package me.obteno.io.feature.attendance.notfound.assign.workplace

import kotlinx.serialization.Serializable
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AuthType

sealed interface NotFoundAssignWorkplaceDestination {
    @Serializable
    data class Select(
        val authType: AuthType,
        val schDate: String,
        val latitude: Double,
        val longitude: Double,
        val accuracy: Float,
        val isQR: Boolean,
    ) : NotFoundAssignWorkplaceDestination
}
