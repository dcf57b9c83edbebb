/*
 * Models one day's schedule entry as a closed set of variants: no schedule, day off, leave,
 * training, work and other. Every variant exposes a display string resource plus an optional
 * template name and colour, and adds its own detail fields. Because the interface is sealed, a
 * `when` over it can cover every variant without an else branch.
 */
package app.schedule.calendar

import app.resources2.StringIds
import me.obteno.io.cps.R

sealed interface TelnoLorRepository {
    val stringResId: Int
    /**
     * Only NoSchedule defaults the template fields to null; every other variant must be given
     * them, even if the value is null.
     */
    val templateName: String?
    val templateColor: String?


    data class NoSchedule(
        override val stringResId: Int = R.string.scheduleNone,
        override val templateName: String? = null,
        override val templateColor: String? = null,
    ) : TelnoLorRepository

    /**
     * A day off must always carry a non-null dayOffType.
     */
    data class DayOff(
        override val stringResId: Int = R.string.scheduleDayOff,
        override val templateName: String?,
        override val templateColor: String?,
        val dayOffType: String,
    ) : TelnoLorRepository

    data class Leave(
        override val stringResId: Int = R.string.miveZo,
        override val templateName: String?,
        override val templateColor: String?,
        val leaveTypeName: String?,
    ) : TelnoLorRepository

    data class Training(
        override val stringResId: Int = R.string.scheduleTraining,
        override val templateName: String?,
        override val templateColor: String?,
        val startTime: String?,
        val endTime: String?,
        val totalTrainingTimeMin: Int?,
        val memo: String?,
    ) : TelnoLorRepository

    /**
     * Unlike Training, a work entry needs non-null start and end times, kept as raw strings.
     */
    data class Work(
        override val stringResId: Int = R.string.scheduleWork,
        override val templateName: String?,
        override val templateColor: String?,
        val startTime: String,
        val endTime: String,
        val restTimeMin: Int?,
        val totalWorkTimeMin: Int?,
        val workplaceName: String?,
        val workplaceCode: String?,
        val memo: String?,
    ) : TelnoLorRepository {
        // "name(code)" when both are set, the name alone when there is no code
        val workplaceLabel: String?
            get() = when {
                // For example, name "Main" and code "A1" give "Main(A1)".
                workplaceName != null && workplaceCode != null -> "${workplaceName}(${workplaceCode})"
                // A code without a name falls to the else branch and yields null.
                workplaceName != null && workplaceCode == null -> workplaceName
                else -> null
            }
    }
    
    data class Etc(
        override val stringResId: Int = R.string.scheduleEtc,
        override val templateName: String?,
        override val templateColor: String?,
        val memo: String?,
    ) : TelnoLorRepository
}
