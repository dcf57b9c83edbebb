/*
 * Declares the serializable routes of the punch-out request flow: a request route carrying a date
 * and an optional early reason, and a select route.
 */
package me.obteno.io.feature.attendance.request.punchout

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

sealed interface RequestPunchOutDestination {
    @Serializable
    @StabilityInferred(parameters = 0)
    data class Request(val date: String, val earlyReason: String? = null): RequestPunchOutDestination
    
    @Serializable
    @StabilityInferred(parameters = 0)
    data object Select: RequestPunchOutDestination
}
