package me.obteno.io.feature.schedule.common.setting.template.add

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each side effect of [ScheduleTemplateAddViewModel] to the matching route callback.
 */
class TrackSideEffectCollector(
    val onCloseScreen: (Boolean) -> Unit,
    val onOpenUsageGroupSelect: (String?) -> Unit,
    val onOpenBreakTimeSelect: (Int?) -> Unit,
    val onOpenWorkTimeSelect: (Int?, Int?, Boolean) -> Unit,
    val onOpenDayOffTypeSelect: (String, String) -> Unit,
    val onOpenLeaveTypeSelect: (String, String) -> Unit,
    val onOpenTrainingTimeSelect: (String, String, Boolean) -> Unit,
    val onOpenTemplateNameDuplicated: (List<String?>) -> Unit,
    val onOpenTemplateContentDuplicated: (List<String?>) -> Unit,
    val onOpenDeleteConfirm: () -> Unit,
    val onOpenInvalidBreakTime: () -> Unit
) : FlowCollector<ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect> {

    override suspend fun emit(value: ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect) =
        handleEffect(value)

    /**
     * The when is exhaustive over the sealed effect type, so adding an effect without a branch
     * fails to compile.
     */
    private suspend fun handleEffect(effect: ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect) {
        when (effect) {
            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.CloseScreen ->
                onCloseScreen(effect.reload)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenUsageGroupSelect ->
                onOpenUsageGroupSelect(effect.id)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenBreakTimeSelect ->
                onOpenBreakTimeSelect(effect.time)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenWorkTimeSelect ->
                onOpenWorkTimeSelect(effect.day, effect.week, effect.start)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenDayOffTypeSelect ->
                onOpenDayOffTypeSelect(effect.day, effect.week)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenLeaveTypeSelect ->
                onOpenLeaveTypeSelect(effect.week, effect.day)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenTrainingTimeSelect ->
                onOpenTrainingTimeSelect(effect.week, effect.day, effect.isStart)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenTemplateNameDuplicated ->
                onOpenTemplateNameDuplicated(effect.list)

            is ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenTemplateContentDuplicated ->
                onOpenTemplateContentDuplicated(effect.list)

            // These two effects are singletons and are matched by equality rather than by type
            // check.
            ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenDeleteConfirm ->
                onOpenDeleteConfirm()

            ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect.OpenInvalidBreakTime ->
                onOpenInvalidBreakTime()
        }
    }
}
