/*
 * Reduces a legacy overtime validity response to an OverTimeValidCheckResult whose validity rests
 * only on the header status code.
 */
package app.schedule.mapping

import me.obteno.data.network.model.schedule.valid.CheckValidOverTimeLegacyResponse
import me.obteno.io.shared.schedule.valid.OverTimeValidCheckResult

fun CheckValidOverTimeLegacyResponse.toOverTimeValidCheckResult(): OverTimeValidCheckResult {
    // Header and body may both be null; a missing header makes statusCode null, so the result is
    // invalid with an empty status string.
    val statusCode = header?.statusCode
    val bodyData = body

    // Only the exact string "20000" is valid; "40000" or null gives false, and both limit fields
    // stay null when body is absent.
    return OverTimeValidCheckResult(
        isValid = statusCode == "20000",
        statusCode = statusCode ?: "",
        maxDailyOverTimeWorkHours = bodyData?.getMaxDailyOtwMinutes(),
        maxOverTimeWorkHoursInPostpartumPeriod = bodyData?.getMaxOtwHoursInPostpartumPeriod()
    )
}
