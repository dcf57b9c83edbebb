package me.obteno.io.architecture.attendance.sub

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import me.obteno.io.cps.R

/** Help for the attendance-rate section: who counts as a worker and how the rate is taken. */
@Composable
fun AttendanceRateHelpSheet() {
    HelpSheet(R.string.attendance_sub_help_rate_title, R.string.attendance_sub_help_rate_message)
}

/** Help for today's live status section: working, away, moved and left shares. */
@Composable
fun AttendanceLiveStatusHelpSheet() {
    HelpSheet(R.string.attendance_sub_help_live_title, R.string.attendance_sub_help_live_message)
}

/** Help for the abnormal-attendance section's five counts. */
@Composable
fun AttendanceAbnormalHelpSheet() {
    HelpSheet(R.string.attendance_sub_help_abnormal_title, R.string.attendance_sub_help_abnormal_message)
}

@Composable
private fun HelpSheet(title: Int, message: Int) {
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
        Text(text = stringResource(title), style = MaterialTheme.typography.titleMedium)
        Spacer(modifier = Modifier.height(12.dp))
        Text(text = stringResource(message), style = MaterialTheme.typography.bodyMedium)
    }
}
