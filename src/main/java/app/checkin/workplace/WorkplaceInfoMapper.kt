/*
 * Maps a shared Workplace onto the app's WorkplaceInfo.
 */
package app.checkin.workplace

import me.obteno.io.shared.workplace.Workplace

/**
 * A null id or name becomes an empty string, never null.
 */
fun Workplace.toWorkplaceInfo2(): WorkplaceInfo = WorkplaceInfo(
	workplaceId = workplaceId ?: "",
	workplaceName = workplaceName ?: ""
)
