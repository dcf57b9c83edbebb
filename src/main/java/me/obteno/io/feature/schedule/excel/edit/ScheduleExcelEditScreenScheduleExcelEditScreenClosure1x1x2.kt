/*
 * Handles each ScheduleExcelEvent collected from the view model by changing screen state. Show and
 * hide events move the bottom sheet. A successful validation, validation or rule failures, leave
 * failures and attendance-close data are written into the MutableState holders passed in. A
 * successful update shows a toast.
 */
package me.obteno.io.feature.schedule.excel.edit

import android.content.Context
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R

internal class ScheduleExcelEditScreenScheduleExcelEditScreenClosure1x1x2(
    private val scope: CoroutineScope,
    private val context: Context,
    private val scaffoldState: BottomSheetScaffoldState,
    private val showValidState: MutableState<Boolean>,
    private val editVisibility: MutableState<ScheduleEditVisibility>,
    private val confirmList: MutableState<List<ScheduleData>>,
    private val selectedUser: MutableState<Pair<User?, ScheduleData>?>,
    private val attendanceCloseList: MutableState<List<AttendanceClose>?>
) : FlowCollector<ScheduleExcelViewModel.ScheduleExcelEvent> {
    override suspend fun emit(value: ScheduleExcelViewModel.ScheduleExcelEvent) {
        // Each event takes exactly one branch. ShowEditFailLeave combines the event's user and
        // schedule into one Pair before storing it as the selected user.
        when (value) {
            // Sheet moves are launched on scope rather than awaited. This lets emit return at
            // once, so the next event can be collected while the sheet is still animating.
            ScheduleExcelViewModel.ScheduleExcelEvent.ShowBottomSheet ->
                scope.launch { scaffoldState.bottomSheetState.expand() }
            ScheduleExcelViewModel.ScheduleExcelEvent.HideBottomSheet ->
                scope.launch { scaffoldState.bottomSheetState.hide() }
            ScheduleExcelViewModel.ScheduleExcelEvent.ScheduleValidSuccess ->
                updateBooleanState(showValidState, true)
            is ScheduleExcelViewModel.ScheduleExcelEvent.ShowScheduleValidFail ->
                updateValidationState(editVisibility, ScheduleEditVisibility.Visible(value.user, value.result))
            is ScheduleExcelViewModel.ScheduleExcelEvent.ShowScheduleRuleFail ->
                updateConfirmUsers(confirmList, value.result)
            // This is the only branch that uses context. The message comes from a string resource,
            // and no state holder is changed.
            ScheduleExcelViewModel.ScheduleExcelEvent.ScheduleUpdateSuccess ->
                IOToast.makeFromResource(context, R.string.schedule_update_success).show()
            is ScheduleExcelViewModel.ScheduleExcelEvent.ShowEditFailLeave ->
                setSelectedUser(selectedUser, value.user to value.schedule)
            is ScheduleExcelViewModel.ScheduleExcelEvent.ShowAttendanceClosePopup ->
                updateAttendanceCloseList(attendanceCloseList, value.executions)
        }
    }
}
