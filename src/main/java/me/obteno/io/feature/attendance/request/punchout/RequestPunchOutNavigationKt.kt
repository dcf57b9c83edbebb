/*
 * Opens the request route for a date, leaving earlyReason null.
 */
package me.obteno.io.feature.attendance.request.punchout

import androidx.navigation.NavController

fun NavController.navigateToRequest(date: String) {
    navigate(RequestPunchOutDestination.Request(date))
}
