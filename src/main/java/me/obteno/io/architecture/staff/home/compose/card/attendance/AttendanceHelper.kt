/*
 * Converts workplace records into TEMP_WORKPLACE and WifiData holders, reads a workplaceId query
 * parameter from a scanned string, decides whether a reason prompt applies, and checks whether the
 * stored attendance time is from an earlier day.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import android.net.Uri
import app.util.ServerClock
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.ext.isSameDay
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.WifiData
import me.obteno.io.shared.workplace.Workplace
import util2.parseDateTime

internal fun toZallaLinData(workplace: ZallaLin): TEMP_WORKPLACE {
    return TEMP_WORKPLACE().apply {
        TEMP_WORKPLACE_NAME = workplace.workplaceName
        TEMP_WORKPLACE_ID = workplace.workplaceId
        // Missing coordinates become 0.0 and are stored as the text "0.0" rather than null, while
        // a missing radius on the next line stays null.
        TEMP_WORKPLACE_LAT = (workplace.workplaceLat ?: 0.0).toString()
        TEMP_WORKPLACE_LNG = (workplace.workplaceLng ?: 0.0).toString()
        TEMP_WORKPLACE_RADIUS = workplace.zallaLinRadius?.toString()
        TEMP_WORKPLACE_REASON = workplace.zallaLinReason
        DISTANCE = workplace.distance
    }
}

internal fun toWifiData(workplace: Workplace): WifiData {
    return WifiData().apply {
        WORKPLACE_NAME = workplace.workplaceName
        WORKPLACE_ID = workplace.workplaceId
        WORKPLACE_CODE = workplace.workplaceCode
        WORKPLACE_ADDR = workplace.workplaceAddr
        // Unlike toZallaLinData, coordinates stay numeric here, with 0.0 in place of a missing
        // value.
        WORKPLACE_LAT = workplace.workplaceLat ?: 0.0
        WORKPLACE_LNG = workplace.workplaceLng ?: 0.0
        DISTANCE = workplace.distance
    }
}

internal fun extractWorkplaceId(s: String): String? {
    // A string whose query holds workplaceId=12 yields "12"; a string without that parameter
    // yields null.
    return Uri.parse(s).getQueryParameter("workplaceId")
}

internal fun shouldShowAttendanceWriteReason(config: ClientConfig): Boolean {
    // This is a master switch: when detailed settings are off, the per-case flag below is never
    // consulted.
    if (!config.isUseAttWriteReasonDetailedSettings) return false

    // A null anywhere along the chain gives false, since only an exact true passes the comparison.
    return config.attWriteReasonDetailedSettings
        ?.punchedInUnassignedWorkplace
        ?.isActive == true
}

// True when there is no parsable attendance time or it is not on the same day as the server's current time.
fun UserState.isAttendanceTimeStale(): Boolean {
    val userSignedInTime = attendanceTime ?: return true
    val parsedTime = userSignedInTime.parseDateTime() ?: return true
    return !parsedTime.isSameDay(ServerClock.now())
}
