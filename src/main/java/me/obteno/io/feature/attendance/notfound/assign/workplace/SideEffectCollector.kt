/*
 * Routes each side effect the view model emits to the matching callback given at construction, so
 * the screen decides what a popup, navigation, punch-out or close actually does. Because it is a
 * FlowCollector, passing it to collect on the side-effect flow is enough to wire every effect up.
 */
package me.obteno.io.feature.attendance.notfound.assign.workplace

import kotlinx.coroutines.flow.FlowCollector

internal class SideEffectCollector(
    private val onCheckInZallaLin: () -> Unit,
    private val onClose: () -> Unit,
    private val onShowPageInfoPopup: () -> Unit,
    private val onShowFixInfoPopup: () -> Unit,
    private val onManagingInfoPopup: () -> Unit,
    private val onScheduleInfoPopup: () -> Unit,
    private val onJourneyPlanInfoPopup: () -> Unit,
    private val onNavigateToWorkplaceDetail: (workplaceId: String) -> Unit,
    private val onNavigateToManagingWorkplaces: () -> Unit,
    private val onNavigateToJourneyPlan: (schDate: String) -> Unit,
    private val onNavigateToLocationCheck: () -> Unit,
    private val onRequestPunchOut: () -> Unit
) : FlowCollector<NotFoundAssignWorkplaceViewModel.SideEffect> {

    /**
     * Runs the callback directly inside the collecting coroutine; the callbacks do not suspend, so
     * the next effect is handled only after this one's callback returns.
     */
    override suspend fun emit(value: NotFoundAssignWorkplaceViewModel.SideEffect) {
        // Effects without data are matched by equality, while NavigateToWorkplaceDetail and
        // NavigateToJourneyPlan are matched with is, which smart-casts them so their workplaceId
        // or schDate can be forwarded.
        when (value) {
            NotFoundAssignWorkplaceViewModel.SideEffect.CheckInZallaLin -> onCheckInZallaLin()
            NotFoundAssignWorkplaceViewModel.SideEffect.Close -> onClose()
            NotFoundAssignWorkplaceViewModel.SideEffect.ShowPageInfoPopup -> onShowPageInfoPopup()
            NotFoundAssignWorkplaceViewModel.SideEffect.ShowFixInfoPopup -> onShowFixInfoPopup()
            NotFoundAssignWorkplaceViewModel.SideEffect.ManagingInfoPopup -> onManagingInfoPopup()
            NotFoundAssignWorkplaceViewModel.SideEffect.ScheduleInfoPopup -> onScheduleInfoPopup()
            NotFoundAssignWorkplaceViewModel.SideEffect.JourneyPlanInfoPopup -> onJourneyPlanInfoPopup()
            is NotFoundAssignWorkplaceViewModel.SideEffect.NavigateToWorkplaceDetail -> onNavigateToWorkplaceDetail(value.workplaceId)
            NotFoundAssignWorkplaceViewModel.SideEffect.NavigateToManagingWorkplaces -> onNavigateToManagingWorkplaces()
            is NotFoundAssignWorkplaceViewModel.SideEffect.NavigateToJourneyPlan -> onNavigateToJourneyPlan(value.schDate)
            NotFoundAssignWorkplaceViewModel.SideEffect.NavigateToLocationCheck -> onNavigateToLocationCheck()
            NotFoundAssignWorkplaceViewModel.SideEffect.RequestPunchOut -> onRequestPunchOut()
        }
    }
}
