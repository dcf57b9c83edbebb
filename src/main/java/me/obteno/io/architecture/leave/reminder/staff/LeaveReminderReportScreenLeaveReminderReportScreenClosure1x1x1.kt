/*
 * Loads the report view model's plans, then collects the view model's events for as long as this
 * coroutine runs. Plans given to the constructor come first. Otherwise it takes the current plans
 * and signature from the main view model's detail. Loading comes before collect because collect
 * suspends while the events flow is collected.
 */
package me.obteno.io.architecture.leave.reminder.staff

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.shared.leave.LeaveReminderDetail
import me.obteno.io.shared.leave.LeaveReminderPlan

internal class LeaveReminderReportScreenLeaveReminderReportScreenClosure1x1x1(
    private val updatedPlans: ArrayList<LeaveReminderPlan>?,
    private val mainViewModel: LeaveReminderMainViewModel,
    private val viewModel: LeaveReminderReportViewModel,
    private val context: Context,
    private val back: (Boolean) -> Unit,
    private val reminderDetail: State<LeaveReminderDetail?>,
    private val showProgress: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any non-null list wins, even an empty one, and in that case no signature is passed on.
        if (updatedPlans != null) {
            viewModel.initPlans(updatedPlans)
        } else {
            // This reads the detail flow's value once and does not observe it. If the detail or
            // its plan list is null, nothing is loaded.
            mainViewModel.getDetailFlow().value?.let { detail ->
                detail.planInfo?.planItemList?.let { plans ->
                    val signature = detail.planInfo?.signature
                    // When the plan has a signature, plans and signature are set together; without
                    // one, only the plans are set.
                    if (signature != null) {
                        viewModel.updatePlansAndSignature(
                            plans = plans,
                            signature = signature
                        )
                    } else {
                        viewModel.initPlans(plans = plans)
                    }
                }
            }
        }
        // The collector gets the captured coroutineScope, not the scope argument passed to this
        // call.
        viewModel.events.collect(
            ReportEventCollector(
                context = context,
                back = back,
                reminderDetail = reminderDetail,
                showProgress = showProgress,
                mainViewModel = mainViewModel,
                coroutineScope = coroutineScope
            )
        )
    }
}
