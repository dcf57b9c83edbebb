/*
 * Type-safe navigation destinations for attendance approval screens; each serializable data class
 * carries its screen's arguments, which Navigation encodes from the instance's fields.
 */
package me.obteno.io.feature.approval.attendance

import kotlinx.serialization.Serializable

interface AttendanceApprovalDestination {
	@Serializable
	data class AttendanceRequestDetail(
		val requestId: Int,
		val isUserHistoryMode: Boolean
	) : AttendanceApprovalDestination

	@Serializable
	data class PunchOutCreationRequestDetail(
		val requestId: Int,
		val isUserHistoryMode: Boolean,
		val schDate: String
	) : AttendanceApprovalDestination

	/**
	 * Unlike both detail destinations, rejection carries no history-mode flag.
	 */
	@Serializable
	data class PunchOutCreationReject(
		val requestId: Int,
		val schDate: String
	) : AttendanceApprovalDestination
}
