/*
 * Lists the attendance button kinds, each tied to the string resource used as its button title.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.annotation.StringRes
import me.obteno.io.cps.R

internal enum class AttendanceButtonType(@StringRes val titleResId: Int) {
    PUNCH_IN(R.string.staff_main_btn_punchin),
    PUNCH_OUT(R.string.staff_main_btn_punchout),
    MOVE(R.string.move),
    AWAY(R.string.trace_away),
    RETURN(R.string.trace_return),
    ARRIVE(R.string.trace_arrive)
    ;
}
