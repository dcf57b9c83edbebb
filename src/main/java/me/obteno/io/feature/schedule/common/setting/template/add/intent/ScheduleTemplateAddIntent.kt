/*
 * Defines the closed set of events for adding a schedule template: a loaded state, clicks, chosen
 * values, edited text and a failed confirmation. Because the interface is sealed, a `when` over it
 * can cover every case without an else branch. Variants with no payload are data objects; the rest
 * are data classes that compare equal by their fields.
 */
package me.obteno.io.feature.schedule.common.setting.template.add.intent

import app.setting.state.ScheduleUiState
import me.obteno.io.shared.group.Group
import model.DuplicatedScheduleItem
import org.joda.time.DateTime

sealed interface ScheduleTemplateAddIntent {
    /**
     * Delivers a whole ScheduleUiState in one event rather than field by field.
     */
    data class Loaded(
        val uiState: ScheduleUiState
    ) : ScheduleTemplateAddIntent

    data object ClickConfirm: ScheduleTemplateAddIntent
    /**
     * Pairs the failure kind with the duplicated items behind it; the list type allows it to be
     * empty.
     */
    data class ConfirmFailed(
        val type: ConfirmFailedType,
        val failedList: List<DuplicatedScheduleItem>
    ) : ScheduleTemplateAddIntent

    data object ClickClose : ScheduleTemplateAddIntent
    data class SelectScheduleType(
        val scheduleType: String
    ) : ScheduleTemplateAddIntent

    /**
     * Carries both ends of the range in one event, so start and end are replaced together; no
     * order between them is enforced here.
     */
    data class SelectWorkTime(
        val attendanceTime: DateTime,
        val quittingTime: DateTime,
    ) : ScheduleTemplateAddIntent
    data object ClickResetWorkTime : ScheduleTemplateAddIntent
    data class ClickWorkTime(
        val isClickStart: Boolean,
    ) : ScheduleTemplateAddIntent

    data class SelectTrainingTime(
        val startTime: DateTime,
        val endTime: DateTime,
    ) : ScheduleTemplateAddIntent
    data object ClickResetTrainingTime : ScheduleTemplateAddIntent
    data class ClickTrainingTime(
        val isClickStart: Boolean,
    ) : ScheduleTemplateAddIntent

    /**
     * Keeps the id alongside the display name, so both arrive from a single event.
     */
    data class SelectDayOffType(
        val typeId: String,
        val typeName: String
    ) : ScheduleTemplateAddIntent
    data object ClickDayOffType : ScheduleTemplateAddIntent

    data class SelectLeaveType(
        val typeId: String,
        val typeName: String
    ) : ScheduleTemplateAddIntent
    data object ClickLeaveType : ScheduleTemplateAddIntent

    data class SelectBreakTime(
        val breakTime: DateTime
    ) : ScheduleTemplateAddIntent
    data object ClickResetBreakTime : ScheduleTemplateAddIntent
    data object ClickBreakTime : ScheduleTemplateAddIntent

    data class SelectTemplateColor(
        val color: String,
    ) : ScheduleTemplateAddIntent

    data object ClickUsageGroups : ScheduleTemplateAddIntent
    data class SelectGroups(
        val selectedGroups: List<Group>
    ) : ScheduleTemplateAddIntent

    data class CheckTemplateNameAssignWorkTime(
        val isChecked: Boolean
    ) : ScheduleTemplateAddIntent

    data object DeleteTemplate : ScheduleTemplateAddIntent
    data object ClickDelete : ScheduleTemplateAddIntent

    data class ChangeWorkMemo(
        val memo: String
    ) : ScheduleTemplateAddIntent
    data class ChangeTrainingMemo(
        val memo: String
    ) : ScheduleTemplateAddIntent
    data class ChangeEtcMemo(
        val memo: String
    ) : ScheduleTemplateAddIntent

    data class ChangeTemplateName(
        val name: String
    ) : ScheduleTemplateAddIntent

    /**
     * NAME and CONTENT are the only two failure kinds a ConfirmFailed can report.
     */
    enum class ConfirmFailedType {
        NAME,
        CONTENT;
    }
}
