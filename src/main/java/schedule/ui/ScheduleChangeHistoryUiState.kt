/*
 * Holds a user's change histories for display: groupHistoriesByDate drops entries by feature type
 * and buckets the rest under a formatted processedAt day, and isEmptyView uses the same flags to
 * decide whether nothing would be shown.
 */
package schedule.ui

import app.util.format
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.shared.history.ChangeHistory
import me.obteno.io.shared.history.FeatureType
import me.obteno.io.shared.user.User

data class ScheduleChangeHistoryUiState(
    val user: User,
    val histories: List<ChangeHistory>,
    val firstLoad: Boolean = true
) {

    companion object {
        fun empty() = ScheduleChangeHistoryUiState(
            user = User(),
            histories = emptyList()
        )
    }

    fun groupHistoriesByDate(
        showSechdule: Boolean,
        showAttendance: Boolean
    ): Map<String, List<ChangeHistory>> {
        return histories.filterNot {
            if (!showSechdule) {
                it.historyType.featureType == FeatureType.SCHEDULE
            } else if (!showAttendance) {
                it.historyType.featureType == FeatureType.ATTENDANCE_RECORD
            } else {
                false
            }
        }.groupBy {
            // groupBy keeps first-seen order, so days and their entries follow the order of
            // histories.
            it.processedAt.format(DateTimePrintFormat.yyyyMMddEEE)
        }
    }

    fun isEmptyView(
        showSechdule: Boolean,
        showAttendance: Boolean
    ): Boolean {
        // While firstLoad is true the view never counts as empty; after that, e.g. only attendance
        // records with showAttendance false gives true.
        if (firstLoad) return false
        return if (showSechdule && histories.any { it.historyType.featureType == FeatureType.SCHEDULE }) {
            false
        } else if (showAttendance && histories.any { it.historyType.featureType == FeatureType.ATTENDANCE_RECORD }) {
            false
        } else {
            true
        }
    }

}
