/*
 * Opens the punch-out creation rejection screen for a request and schedule date.
 */
package me.obteno.io.feature.approval.attendance

import androidx.navigation.NavHostController

fun NavHostController.navigateToPunchOutCreationReject(requestId: Int, schDate: String) {
	navigate(AttendanceApprovalDestination.PunchOutCreationReject(requestId, schDate))
}
