/*
 * Punch-out step that hands the workplace, auth type and the abnormal reasons captured at
 * construction straight to the view model's punch-out, with no checks.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import me.obteno.io.shared.terms.Punch

internal class AttendanceCardViewModelTryPunchOutProcessPunchOutClosure1x1x2(
    private val viewModel: AttendanceCardViewModel,
    private val abnormalReasons: List<Punch.AbnormalReason>?,
) : suspend (WorkplaceSource, AttendanceAuthType) -> Unit {

    override suspend fun invoke(workplaceSource: WorkplaceSource, authType: AttendanceAuthType) =
        viewModel.doPunchOut(workplaceSource, authType, abnormalReasons)
}
