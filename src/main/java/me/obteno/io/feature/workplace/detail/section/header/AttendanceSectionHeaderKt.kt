/*
 * Renders the attendance section header, titled from the section's string resource. An
 * AttendanceSuccessState shows an expandable header card with a detail action, and any other state
 * shows an error card with that title. The caller owns both the expanded flag and the work-status
 * popup; this code only forwards their callbacks.
 */
package me.obteno.io.feature.workplace.detail.section.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.attendance4.AttendanceState.AttendanceSuccessState
import app.sections.AttendanceSection
import app.sections.ExpandableItem
import me.obteno.io.feature.workplace.detail.card.ErrorCard
import me.obteno.io.feature.workplace.detail.card.ExpandableSectionHeaderCard

@Composable
fun AttendanceSectionHeader(
    attendanceSection: AttendanceSection, expanded: Boolean, onExpandToggle: (Boolean) -> Unit, onShowWorkStatusPopup: () -> Unit
) {
    val attendanceTitle = stringResource(attendanceSection.itemType)

    when (val state = attendanceSection.uiState){
        is AttendanceSuccessState -> AttendanceSectionContent(
            title = attendanceTitle, item = attendanceSection, state = state, expanded = expanded, onExpandToggle = onExpandToggle, onShowWorkStatusPopup = onShowWorkStatusPopup
        )
        else -> ErrorCard(title = attendanceTitle)
    }
}

@Composable
fun AttendanceSectionContent(
    title: String,
    item: ExpandableItem,
    state: AttendanceSuccessState,
    expanded: Boolean,
    onExpandToggle: (Boolean) -> Unit,
    onShowWorkStatusPopup: () -> Unit
) {

    ExpandableSectionHeaderCard(
        section = item,
        uiState = state,
        title = title,
        onDetailAction = onShowWorkStatusPopup,
        expanded = expanded,
        onExpandToggle = { onExpandToggle(!expanded) }
    )

}
