/*
 * Bundles a punch-out request's time, target workplace, user coordinate, schedule and the
 * reference visibility flag.
 */
package attendance.punch

data class PunchOutCreationRequestInfo(
    val requestPunchOutTime: String,
    val requestWorkplace: WorkplaceLocation,
    val requestUserCoordinate: GeoLocation,
    val scheduleInfo: ScheduleInfo,
    val isReferenceVisible: Boolean
)
