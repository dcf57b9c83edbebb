/*
 * Holds a workplace's identifier and display name as plain strings.
 */
package app.checkin.workplace

data class WorkplaceInfo(
	val workplaceId: String,
	val workplaceName: String
)
