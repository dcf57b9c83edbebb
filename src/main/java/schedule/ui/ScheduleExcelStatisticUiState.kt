/*
 * Holds the selected SCHTempletData template, if any; empty() starts with none selected.
 */
package schedule.ui

import me.obteno.io.shared.schedule.SCHTempletData

data class ScheduleExcelStatisticUiState(
    val selectedTemplate: SCHTempletData? = null
) {

    companion object {
        fun empty() = ScheduleExcelStatisticUiState()
    }

}
