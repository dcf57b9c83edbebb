package me.obteno.io.shared.history

import me.obteno.io.shared.user.User
import org.joda.time.DateTime

/**
 * One entry of a user's schedule/attendance change history; which detail is set follows
 * historyType.featureType, and processor is absent when nobody processed the change.
 */
data class ChangeHistory(
    val historyType: HistoryType,
    val processor: User?,
    val attHistoryDetail: FeatureHistory.AttendanceRecord?,
    val schHistoryDetail: FeatureHistory.Schedule?,
    val requestedDateTime: DateTime?,
    val requestedReason: String?,
    val processedAt: DateTime,
) {
    /**
     * label is the server's short name of the change type.
     */
    data class HistoryType(
        val featureType: FeatureType,
        val changeType: String,
        val label: String,
    )
}
