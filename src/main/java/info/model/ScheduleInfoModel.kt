package info.model

import androidx.compose.ui.graphics.Color

/**
 * Holds a schedule type name with a display label and its colors.
 */
data class ScheduleInfoModel(
    val scheduleTypeName: String,
    val label: String,
    val labelColor: Color,
    val backgroundColor: Color
)
