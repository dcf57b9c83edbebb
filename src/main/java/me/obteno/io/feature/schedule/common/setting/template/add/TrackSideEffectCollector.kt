/*
 * Connects the add-template view model's side-effect flow to the screen. Collecting the flow with
 * this object turns each emitted effect into one call on the callback given for it, and the
 * effect's payload becomes the callback's arguments. The class holds no state besides its
 * callbacks, so what each effect actually does depends entirely on the callbacks passed in.
 */
package me.obteno.io.feature.schedule.common.setting.template.add

import kotlinx.coroutines.flow.FlowCollector
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.leave.LEAVE_TYPE
import model.DuplicatedScheduleItem

/**
 * Forwards each side effect of [ScheduleTemplateAddViewModel] to the matching route callback.
 */
class TrackSideEffectCollector(
    val onCloseScreen: (Boolean) -> Unit,
    val onOpenUsageGroupSelect: (List<Group>) -> Unit,
    val onOpenBreakTimeSelect: (String?) -> Unit,
    val onOpenWorkTimeSelect: (String?, String?, Boolean) -> Unit,
    val onOpenDayOffTypeSelect: (String?, List<DayOffType>) -> Unit,
    val onOpenLeaveTypeSelect: (String?, List<LEAVE_TYPE>) -> Unit,
    val onOpenTrainingTimeSelect: (String?, String?, Boolean) -> Unit,
    val onOpenTemplateNameDuplicated: (List<DuplicatedScheduleItem>) -> Unit,
    val onOpenTemplateContentDuplicated: (List<DuplicatedScheduleItem>) -> Unit,
    val onOpenDeleteConfirm: () -> Unit,
    val onOpenInvalidBreakTime: () -> Unit
) : FlowCollector<ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect> {

    /**
     * Called once for each emitted value. handleEffect is not a suspend function and calls the
     * callback directly, so collection continues only after the callback returns, and a slow
     * callback delays the next effect.
     */
    override suspend fun emit(value: ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect) =
        handleEffect(value)

    /**
     * Because this function is not suspend, every callback is a plain function that must return
     * without suspending.
     */
    private fun handleEffect(effect: ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect) {
        // The work-time and training-time branches pass two nullable times and then the
        // isClickStart flag in the same order. If the field order of either effect changes, the
        // arguments here must be kept in line with it.
        when (effect) {
            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.Close ->
                onCloseScreen(effect.refresh)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenUsageGroupSelect ->
                onOpenUsageGroupSelect(effect.currentGroups)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenBreakTimeSelect ->
                onOpenBreakTimeSelect(effect.currentBreakTime)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenWorkTimeSelect ->
                onOpenWorkTimeSelect(effect.currentAttendanceTime, effect.currentQuittingTime, effect.isClickStart)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenDayOffTypeSelect ->
                onOpenDayOffTypeSelect(effect.currentTypeId, effect.dayOffTypes)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenLeaveTypeSelect ->
                onOpenLeaveTypeSelect(effect.currentTypeId, effect.leaveTypes)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenTrainingTimeSelect ->
                onOpenTrainingTimeSelect(effect.currentStartTime, effect.currentEndTime, effect.isClickStart)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenTemplateNameDuplicated ->
                onOpenTemplateNameDuplicated(effect.result)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenTemplateContentDuplicated ->
                onOpenTemplateContentDuplicated(effect.result)

            // These two cases are matched by equality rather than an is-check, because they are
            // single objects that carry no payload, so their callbacks take no arguments.
            ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenDeleteConfirm ->
                onOpenDeleteConfirm()

            ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenInvalidBreakTime ->
                onOpenInvalidBreakTime()
        }
    }
}
