/*
 * Renders the abnormal-reason screen from AbnormalReasonViewModel. Each state flow is collected
 * with lifecycle awareness, and the fixed type, workplace and punch values are read directly. All
 * of it goes to AbnormalReasonScreen along with the current server time. Text edits and option
 * toggles go back to the view model, and the confirm tap calls confirmClick or submitReason by
 * type, passing onConfirmClick to either as its callback.
 */
package me.obteno.io.architecture.staff.home.abnormal.reason.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.datetime.ServerTimeSync
import me.obteno.io.architecture.staff.home.abnormal.reason.AbnormalReasonViewModel
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType
import org.joda.time.DateTime

@Composable
fun AbnormalReasonRoute(viewModel: AbnormalReasonViewModel, onConfirmClick: () -> Unit) {
    // items comes from the options flow and options from the reasons flow, so mind the swap when
    // changing the screen arguments.
    val items = viewModel.options.collectAsStateWithLifecycle().value
    val reasonInput: String = viewModel.reasonInput.collectAsStateWithLifecycle().value
    val options = viewModel.reasons.collectAsStateWithLifecycle().value
    val scheduleList = viewModel.scheduleList.collectAsStateWithLifecycle().value
    val isConfirmEnabled: Boolean = viewModel.isConfirmBtnEnable.collectAsStateWithLifecycle().value
    val abnormalType: AbnormalType = viewModel.type
    val scheduleWorkplaceName: String? = viewModel.scheduleWorkplaceName
    val workplaceName: String? = viewModel.workplaceName
    val punchDate: DateTime? = viewModel.punchDate
    val punchTime: DateTime? = viewModel.punchTime
    // This value is not remembered and is read on each recomposition, so now only advances when
    // collected state changes.
    val now: DateTime = ServerTimeSync.getNow()
    // onReasonInputChanged is passed twice, so the typed text and a tapped recent reason update the
    // same reason text.
    AbnormalReasonScreen(abnormalType, scheduleWorkplaceName, workplaceName, punchDate, punchTime, now, items, reasonInput, options, scheduleList, isConfirmEnabled, viewModel::onReasonInputChanged, viewModel::onReasonInputChanged, viewModel::toggleOption, {
        // Auto punch-out and not-attended records are submitted, every other type is confirmed
        val type: AbnormalType = viewModel.type
        if (type != AbnormalType.AutoPunchOut && type != AbnormalType.NotAttendance) {
            viewModel.confirmClick { onConfirmClick() }
        } else {
            viewModel.submitReason { onConfirmClick() }
        }
    })
}
