package me.obteno.io.feature.approval.attendance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.attendance.trace2.AttendanceModificationRequest
import app.attendance.trace2.AttendanceTraceRecordInfo
import app.graphics.palette.ColorPalette
import app.util.format
import jalderia.IOText
import androidx.compose.ui.unit.dp
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestStatus
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestType
import me.obteno.io.cps.R
import me.obteno.io.feature.approval.delegate.DelegateUserRow
import me.obteno.io.shared.user.User

/**
 * A label above its value, as the approval detail screens show each field.
 */
@Composable
internal fun AttendanceDetailRow(label: String, value: String) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        IOText(label, color = ColorPalette.textSecondary, fontSize = 13.sp)
        IOText(value, fontSize = 15.sp)
    }
}

internal fun AttendanceTraceModificationRequestType.labelRid(): Int = when (this) {
    AttendanceTraceModificationRequestType.PUNCH_IN_MOD -> R.string.apprnav_type_punch_in_mod
    AttendanceTraceModificationRequestType.PUNCH_OUT_MOD -> R.string.apprnav_type_punch_out_mod
    AttendanceTraceModificationRequestType.AWAY_START_MOD -> R.string.apprnav_type_away_start_mod
    AttendanceTraceModificationRequestType.AWAY_BACK_TO_WORK_MOD -> R.string.apprnav_type_away_back_to_work_mod
    AttendanceTraceModificationRequestType.MOVE_DEPARTURE_MOD -> R.string.apprnav_type_move_departure_mod
    AttendanceTraceModificationRequestType.MOVE_ARRIVAL_MOD -> R.string.apprnav_type_move_arrival_mod
    AttendanceTraceModificationRequestType.PUNCH_OUT_CREATION -> R.string.apprnav_type_punch_out_creation
}

internal fun AttendanceTraceModificationRequestStatus.labelRid(): Int = when (this) {
    AttendanceTraceModificationRequestStatus.WAIT -> R.string.apprnav_status_wait
    AttendanceTraceModificationRequestStatus.APPROVE -> R.string.apprnav_status_approve
    AttendanceTraceModificationRequestStatus.REJECT -> R.string.apprnav_status_reject
    AttendanceTraceModificationRequestStatus.CANCEL -> R.string.apprnav_status_cancel
}

/**
 * A record as one line: its time, then the workplace name when it has one.
 */
internal fun AttendanceTraceRecordInfo.describe(): String =
    listOfNotNull(
        time?.format(DateTimePrintFormat.yyyyMMddEEEHHmm),
        workplace?.workplaceName
    ).joinToString(" ")

/**
 * The parts every attendance request detail shows: who asked (not in history mode, where the
 * viewer is the requester), when, the status and, once processed, who processed it and why.
 */
@Composable
internal fun AttendanceRequestHeader(
    request: AttendanceModificationRequest,
    isUserHistoryMode: Boolean,
    showUserProfile: (User) -> Unit,
) {
    if (!isUserHistoryMode) {
        request.user?.let { DelegateUserRow(stringResource(R.string.applicant), it, showUserProfile) }
    }
    AttendanceDetailRow(stringResource(R.string.requestDateLabel), request.requestDt.format(DateTimePrintFormat.yyyyMMddEEEHHmm))
    AttendanceDetailRow(stringResource(R.string.apprnav_request_type), stringResource(request.requestType.labelRid()))
    AttendanceDetailRow(stringResource(R.string.approval_status), stringResource(request.status.labelRid()))
    request.reason?.takeIf { it.isNotBlank() }?.let { AttendanceDetailRow(stringResource(R.string.reason), it) }
    request.process?.let { process ->
        AttendanceDetailRow(
            stringResource(R.string.approval_processor),
            listOfNotNull(process.user.userName, process.time.format(DateTimePrintFormat.yyyyMMddEEEHHmm)).joinToString(" ")
        )
        process.processedRecord?.let { AttendanceDetailRow(stringResource(R.string.apprnav_processed_record), it.describe()) }
        process.reason?.takeIf { it.isNotBlank() }?.let { AttendanceDetailRow(stringResource(R.string.apprnav_process_reason), it) }
    }
}

/**
 * Shown in place of a detail until its request has been loaded; the top bar stays usable.
 */
@Composable
internal fun AttendanceLoading(modifier: Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
