/*
 * Renders the attendance card as a lazy list item from the user state, time line, checked flag and
 * task load status, all read on each composition. Each click handler is built with remember and
 * forwards to a view model, the workplace callback or the sheet flag, so AttendanceCard receives
 * stable lambdas.
 */
package me.obteno.io.architecture.staff.home.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.home.StaffHomeViewModel
import me.obteno.io.architecture.staff.home.compose.card.attendance.AttendanceCard
import me.obteno.io.shared.attendance.UserState

class AttendanceCardContent(
    private val userState: State<UserState?>,
    private val onWorkplaceSelected: (String) -> Unit,
    private val viewModel: StaffHomeViewModel,
    private val staffViewModel: StaffViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val onAction: () -> Unit,
    // The staff view model holds the day's time line as List<Any>; its entries are AttendanceItems.
    private val attendanceList: State<List<Any>>,
    private val attendanceChecked: State<Boolean>,
    private val taskCardUiState: State<StaffViewModel.LoadStatus>,
    private val taskFocused: MutableState<Boolean>,
    private val sheetVisible: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val userStateValue = userState.value
        // While the user state is null nothing is emitted, so the card takes no space until that
        // state loads.
        if (userStateValue == null) {
            return
        } else {
            // Keeps only the AttendanceItem entries and drops entries of any other type.
            val attendanceListValue = attendanceList.value.filterIsInstance<AttendanceItem>()
            // Holds the negation of the checked flag, as the attendanceNotChecked parameter below
            // expects.
            val attendanceCheckedValue = !attendanceChecked.value
            val loadingTasks = taskCardUiState.value
            // Keyed on the State holder, not its value, so the workplace id is read when the click
            // happens. A null user state or a null workplaceId makes the click do nothing.
            val openWorkplace = remember(userState, onWorkplaceSelected) {
                {
                    userState.value?.workplaceId?.let { ref ->
                        onWorkplaceSelected.invoke(ref)
                    }
                    // Makes the lambda return Unit rather than the nullable result of the let
                    // chain.
                    Unit
                }
            }
            val openAttend = remember(viewModel) {
                { viewModel.dispatch(StaffHomeViewModel.StaffHomeAction.OpenAttendance) }
            }
            val refresh = remember(staffViewModel, scope, viewModel, listState) {
                {
                    focusTaskCard(staffViewModel, scope, viewModel, listState, taskFocused)
                }
            }
            val reload = remember(staffViewModel) { { staffViewModel.requestLoadUserState() } }
            val clockIn = remember(staffViewModel) { { staffViewModel.applyDefaultFilterSettings() } }
            // Only sets the shared sheetVisible flag to true; nothing in this class sets it back
            // to false.
            val showSheet = remember { {
                sheetVisible.value = true
                Unit
            } }

            AttendanceCard(
                userState = userStateValue,
                attendanceList = attendanceListValue,
                attendanceNotChecked = attendanceCheckedValue,
                openWorkplace = openWorkplace,
                openAttendance = openAttend,
                taskFailed = loadingTasks,
                refresh = refresh,
                reload = reload,
                clockIn = clockIn,
                onStatusAction = showSheet,
                onAction = onAction
            )
        }
    }
}
