/*
 * Renders a lazy-list item that wraps TaskCard in a Balloon built from the given builder, with
 * StaffHomeComposables.footerLambda as the balloon content. taskBalloonVisibility both keys the
 * effect that shows the balloon and sets the card's isFocus flag. Task models and load status come
 * from the two state holders. A card click sends SelectTaskTypeAction with the clicked task type
 * to the home view model.
 */
package me.obteno.io.architecture.staff.home.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.skydoves.balloon.compose.Balloon
import kotlinx.coroutines.delay
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.home.StaffHomeViewModel
import me.obteno.io.architecture.staff.home.compose.card.TaskCard
import me.obteno.io.architecture.staff.home.compose.card.TaskModelList
import me.obteno.io.shared.task.TaskType

internal class StaffHomeScreenStaffHomeScreenClosure4x1x1x6(
    private val builder: com.skydoves.balloon.Balloon.Builder,
    private val homeViewModel: StaffHomeViewModel,
    private val taskBalloonVisibility: MutableState<Boolean>,
    private val taskCardState: State<TaskModelList>,
    private val taskCardUiState: State<StaffViewModel.LoadStatus>,
): @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        renderTaskBalloonContainer(p1)
    }

    @Composable
    fun renderTaskBalloonContainer(itemScope: LazyItemScope) {
        Balloon(
            builder = builder,
            balloonContent = StaffHomeComposables.footerLambda
        ) { balloonWindow ->
            val showBalloon = taskBalloonVisibility.value
            // A key change cancels the running effect. If visibility turns true and then false
            // within 500 ms, the delay is cancelled and showAlignTop never runs.
            LaunchedEffect(showBalloon) {
                if (taskBalloonVisibility.value) {
                    delay(500)
                    balloonWindow.showAlignTop()
                }
            }
            TaskCard(
                taskModelList = taskCardState.value,
                cardState = taskCardUiState.value,
                isFocus = taskBalloonVisibility.value,
                onCardClick = { taskType ->
                             dispatchTaskSelection(homeViewModel, taskType)
                }
            )
        }
    }

    private fun dispatchTaskSelection(homeViewModel: StaffHomeViewModel, taskType: TaskType) {
        homeViewModel.dispatch(StaffHomeViewModel.StaffHomeAction.SelectTaskTypeAction(taskType))
    }
}
