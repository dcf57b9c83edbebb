/*
 * Models the three attendance tabs as sealed states. Each state has two checkbox flags, one per
 * step, and a form for each step. isValid decides whether a tab is complete with one shared rule:
 * at least one step must be checked, and every checked step's form must itself be valid. Unchecked
 * forms are ignored entirely. tabNameResId holds the string resource id used for the tab's label,
 * with a default per state.
 */
package attendance.mapping

import androidx.annotation.StringRes
import app.resources2.StringIds
import me.obteno.io.cps.R

sealed interface AttendanceTabState {

    @get:StringRes
    val tabNameResId: Int

    /**
     * is tab complete
     */
    fun isValid(): Boolean

    /**
     * 출 / 퇴근 상태
     */
    data class Attendance(
        override val tabNameResId: Int = R.string.tab_attendance,
        val punchInChecked: Boolean = false,
        val punchOutChecked: Boolean = false,
        val punchInForm: FormUiState.WorkplaceForm,
        val punchOutForm: FormUiState.WorkplaceForm,
    ) : AttendanceTabState {
        override fun isValid(): Boolean {
            // With nothing checked the tab is incomplete, even if both forms happen to be filled
            // in.
            if (!punchInChecked && !punchOutChecked) {
                return false
            }

            // For example, if punch-in is checked and valid and punch-out is unchecked, the result
            // is true. If punch-out is also checked but its form is invalid, the result becomes
            // false.
            var isValid = if (punchInChecked) punchInForm.isValid() else true
            if (punchOutChecked) {
                isValid = isValid && punchOutForm.isValid()
            }

            return isValid
        }
    }

    /**
     * Away pairs a reason-based start form with a workplace form for returning to work.
     */
    data class Away(
        override val tabNameResId: Int = R.string.tab_away,
        val awayChecked: Boolean = false,
        val returnChecked: Boolean = false,
        val awayForm: FormUiState.ReasonForm,
        val returnForm: FormUiState.WorkplaceForm,
    ) : AttendanceTabState {
        override fun isValid(): Boolean {
            if (!awayChecked && !returnChecked) {
                return false
            }
            // Same rule as Attendance: an unchecked step contributes true, and a checked one must
            // pass its own validation.
            var isValid = if (awayChecked) awayForm.isValid() else true
            if (returnChecked) {
                isValid = isValid && returnForm.isValid()
            }
            return isValid
        }
    }

    /**
     * Move pairs a basic departure form with a workplace form for arrival.
     */
    data class Move(
        override val tabNameResId: Int = R.string.tab_move,
        val moveToOtherWorkplaceChecked: Boolean = false,
        val arriveChecked: Boolean = false,
        val moveToOtherWorkplaceForm: FormUiState.BasicForm,
        val arriveForm: FormUiState.WorkplaceForm,
    ) : AttendanceTabState {
        override fun isValid(): Boolean {
            if (!moveToOtherWorkplaceChecked && !arriveChecked) {
                return false
            }

            var isValid = if (moveToOtherWorkplaceChecked) moveToOtherWorkplaceForm.isValid() else true
            if (arriveChecked) {
                isValid = isValid && arriveForm.isValid()
            }
            return isValid
        }
    }
}
