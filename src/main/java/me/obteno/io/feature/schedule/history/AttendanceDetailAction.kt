/*
 * A no-argument click action that, when invoked, passes the stored record's abnormalAttendance
 * value and the shared selection state to setSelectedAttendanceState.
 */
package me.obteno.io.feature.schedule.history

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import me.obteno.io.shared.history.FeatureHistory

class AttendanceDetailAction(
    private val record: FeatureHistory.AttendanceRecord,
    private val selectedState: MutableState<FeatureHistory.AttendanceRecord?>
) : Function0<Unit> {
    override fun invoke() {
        return setSelectedAttendanceState(selectedState, record.abnormalAttendance)
    }
}
