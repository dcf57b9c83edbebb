/*
 * Holds the tabs offered when creating an attendance card and which one is selected. The default
 * offers one attendance tab, with an hour-minute punch-in form and a dated punch-out form.
 */
package attendance.mapping

import app.datetime.DateTimeUtils

data class CreateCardUiState(
    val enableTabs: List<AttendanceTabState>,
    val selectedTap: AttendanceTabState
) {
    fun selectedIndex(): Int {
        // Tabs are matched by their name resource id rather than by equality, so a selected tab
        // whose form contents were edited still finds its slot. Gives -1 when no enabled tab
        // shares that id.
        return enableTabs.indexOfFirst { it.tabNameResId == selectedTap.tabNameResId }
    }

    companion object {
        /**
         * The selected tab is a separate instance built with the same arguments as the only
         * enabled tab.
         */
        fun createDefault(): CreateCardUiState = CreateCardUiState(
            enableTabs = listOf(
                AttendanceTabState.Attendance(
                    punchInForm = FormUiState.WorkplaceForm(DateTimeUtils.HOUR_MINUTE, null, null, null, null, null),
                    punchOutForm = FormUiState.WorkplaceForm(DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE, null, null, null, null, null)
                )
            ),
            selectedTap = AttendanceTabState.Attendance(
                punchInForm = FormUiState.WorkplaceForm(DateTimeUtils.HOUR_MINUTE, null, null, null, null, null),
                punchOutForm = FormUiState.WorkplaceForm(DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE, null, null, null, null, null)
            )
        )
    }
}
