package attendance.mapping2

import app.graphics.palette.ColorPalette
import app.resources2.StringIds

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
        labelRes = StringIds.workingLabel,
        startMillis = ColorPalette.workStartMillis,
        endMillis = ColorPalette.workEndMillis
    )

    data object AwayStart : AttendanceState(
        typeName = "AWAY_START",
        labelRes = StringIds.awayLabel,
        startMillis = ColorPalette.awayStartMillis,
        endMillis = ColorPalette.awayEndMillis
    )

    data object BeforePunchIn : AttendanceState(
        typeName = "BEFORE_PUNCH_IN",
        labelRes = StringIds.beforePunchInLabel,
        startMillis = ColorPalette.punchStartMillis,
        endMillis = ColorPalette.punchEndMillis
    )

    /**
     * Arrival after a move is shown as working as well.
     */
    data object MoveArrival : AttendanceState(
        typeName = "MOVE_ARRIVAL",
        labelRes = StringIds.workingLabel,
        startMillis = ColorPalette.workStartMillis,
        endMillis = ColorPalette.workEndMillis
    )

    data object NoShow : AttendanceState(
        typeName = "NO_SHOW",
        labelRes = StringIds.noShowLabel,
        startMillis = ColorPalette.noShowStartMillis,
        endMillis = ColorPalette.noShowEndMillis
    )


    /**
     * The type name is MOVE_DEPARTURE while the object is called OnTheWay, and it borrows the away
     * colours.
     */
    data object OnTheWay : AttendanceState(
        typeName = "MOVE_DEPARTURE",
        labelRes = StringIds.onTheWayLabel,
        startMillis = ColorPalette.awayStartMillis,
        endMillis = ColorPalette.awayEndMillis
    )

    /**
     * PunchedOut shares the punch colours with BeforePunchIn.
     */
    data object PunchedOut : AttendanceState(
        typeName = "ATT_PUNCH_OUT",
        labelRes = StringIds.punchedOutLabel,
        startMillis = ColorPalette.punchStartMillis,
        endMillis = ColorPalette.punchEndMillis
    )

    data object Working : AttendanceState(
        typeName = "ATT_PUNCH_IN",
        labelRes = StringIds.workingLabel,
        startMillis = ColorPalette.workStartMillis,
        endMillis = ColorPalette.workEndMillis
    )

}
