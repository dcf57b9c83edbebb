package attendance.mapping2

import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * typeName is the server status string; labelRes and the start and end colour values drive how the
 * state is displayed.
 */
sealed class AttendanceState(
    val typeName: String,
    val labelRes: Int,
    val startMillis: Long,
    val endMillis: Long,
) {

    /**
     * Coming back from away is shown with the same label and colours as Working.
     */
    data object AwayBackToWork : AttendanceState(
        typeName = "AWAY_BACK_TO_WORK",
        labelRes = R.string.workingLabel,
        startMillis = ColorPalette.workStartMillis,
        endMillis = ColorPalette.workEndMillis
    )

    data object AwayStart : AttendanceState(
        typeName = "AWAY_START",
        labelRes = R.string.awayLabel,
        startMillis = ColorPalette.awayStartMillis,
        endMillis = ColorPalette.awayEndMillis
    )

    data object BeforePunchIn : AttendanceState(
        typeName = "BEFORE_PUNCH_IN",
        labelRes = R.string.beforePunchInLabel,
        startMillis = ColorPalette.punchStartMillis,
        endMillis = ColorPalette.punchEndMillis
    )

    /**
     * Arrival after a move is shown as working as well.
     */
    data object MoveArrival : AttendanceState(
        typeName = "MOVE_ARRIVAL",
        labelRes = R.string.workingLabel,
        startMillis = ColorPalette.workStartMillis,
        endMillis = ColorPalette.workEndMillis
    )

    data object NoShow : AttendanceState(
        typeName = "NO_SHOW",
        labelRes = R.string.noShowLabel,
        startMillis = ColorPalette.noShowStartMillis,
        endMillis = ColorPalette.noShowEndMillis
    )


    /**
     * The type name is MOVE_DEPARTURE while the object is called OnTheWay, and it borrows the away
     * colours.
     */
    data object OnTheWay : AttendanceState(
        typeName = "MOVE_DEPARTURE",
        labelRes = R.string.onTheWayLabel,
        startMillis = ColorPalette.awayStartMillis,
        endMillis = ColorPalette.awayEndMillis
    )

    /**
     * PunchedOut shares the punch colours with BeforePunchIn.
     */
    data object PunchedOut : AttendanceState(
        typeName = "ATT_PUNCH_OUT",
        labelRes = R.string.punchedOutLabel,
        startMillis = ColorPalette.punchStartMillis,
        endMillis = ColorPalette.punchEndMillis
    )

    data object Working : AttendanceState(
        typeName = "ATT_PUNCH_IN",
        labelRes = R.string.workingLabel,
        startMillis = ColorPalette.workStartMillis,
        endMillis = ColorPalette.workEndMillis
    )

}
