/*
 * Collects unit signals from a flow and, on each one, decides whether to call focusTaskCard with
 * the screen's view models, scope, list state and balloon visibility. emit only forwards to
 * onAttendanceChanged. When FuncSet.useAtt() is false, every signal leads to focusTaskCard. When
 * it is true, the current user state gates the call.
 */
package me.obteno.io.architecture.staff.home.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.home.StaffHomeViewModel
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.util.FuncSet

class AttendanceCollector(
    private val viewModel: StaffViewModel,
    private val scope: CoroutineScope,
    private val homeViewModel: StaffHomeViewModel,
    private val listState: LazyListState,
    private val balloonVisibility: MutableState<Boolean>,
    private val userState: State<UserState?>
): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        onAttendanceChanged(value)
    }

    suspend fun onAttendanceChanged(unit: Unit) {
        if (!FuncSet.useAtt()) {
            focusTaskCard(
                viewModel, scope, homeViewModel, listState, balloonVisibility
            )
        } else if (FuncSet.useAtt()) {
            val currentUserState = userState.value
            // An inoutType of 2 suppresses focusing. A null state or, for example, inoutType 1
            // still calls focusTaskCard.
            if (currentUserState == null || currentUserState.inoutType != 2) {
                focusTaskCard(viewModel, scope, homeViewModel, listState, balloonVisibility)
            }
        }
    }
}
