/*
 * Turns approval categories into menu entries for display. Each subclass fixes a title string
 * resource, an icon resource and a tint colour. Callers supply only whether the entry is new and
 * its pending count. The tint is read from ColorPalette.instance whenever an entry is constructed.
 */
package app.approval3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

sealed class MenuItem(
    @field:StringRes val titleRes: Int,
    @field:DrawableRes val iconRes: Int,
    val tint: Color,
    private val hasNew: Boolean,
    private val itemCount: Int,
) {
    /**
     * Each subclass supplies isNew and count as data class constructor properties, so they take
     * part in equals, hashCode and copy.
     */
    abstract val isNew: Boolean
    abstract val count: Int

    data class AttendanceRecord(override val isNew: Boolean, override val count: Int) :
        MenuItem(
            R.string.attendanceRecord,
            R.drawable.icAttendanceRecord,
            ColorPalette.instance.attendanceColor(),
            isNew,
            count
        )

    /**
     * Schedule, LeaveReminder and Leave use their palette colour at alpha 0.1f, while the other
     * entries use the palette colour unchanged.
     */
    data class Schedule(override val isNew: Boolean, override val count: Int) :
        MenuItem(
            R.string.schedule,
            R.drawable.icSchedule,
            ColorPalette.instance.scheduleColor().copy(alpha = 0.1f),
            isNew,
            count
        )

    data class LeaveReminder(override val isNew: Boolean, override val count: Int) :
        MenuItem(
            R.string.leaveReminder,
            R.drawable.icLeaveReminder,
            ColorPalette.instance.leaveReminderColor().copy(alpha = 0.1f),
            isNew,
            count
        )

    data class Leave(override val isNew: Boolean, override val count: Int) :
        MenuItem(
            R.string.leave,
            R.drawable.icLeave,
            ColorPalette.instance.leaveColor().copy(alpha = 0.1f),
            isNew,
            count
        )

    data class OverTime(override val isNew: Boolean, override val count: Int) :
        MenuItem(
            R.string.overTime,
            R.drawable.icOverTime,
            ColorPalette.instance.overTimeColor(),
            isNew,
            count
        )

    data class WorkplaceLocation(override val isNew: Boolean, override val count: Int) :
        MenuItem(
            R.string.workplaceLocation,
            R.drawable.icWorkplaceLocation,
            ColorPalette.instance.workplaceColor(),
            isNew,
            count
        )
}
