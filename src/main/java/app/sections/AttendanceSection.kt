/*
 * Immutable expandable list section carrying an AttendanceState; toggling expansion returns a copy
 * that must replace the old entry.
 */
package app.sections

import app.attendance4.AttendanceState
import app.resources2.StringIds
import me.obteno.io.cps.R

data class AttendanceSection(
    override val id: String,
    override val isVisible: Boolean,
    val titleRes: Int = R.string.attendanceTitle,
    val uiState: AttendanceState,
    override val isExpanded: Boolean
) : ListEntry, ExpandableItem {
    /**
     * Type equals titleRes, which defaults to the attendance title string id.
     */
    override val itemType: Int
        get() = titleRes

    override fun setExpanded(isExpanded: Boolean): AttendanceSection {
        return this.copy(isExpanded = isExpanded)
    }
}
