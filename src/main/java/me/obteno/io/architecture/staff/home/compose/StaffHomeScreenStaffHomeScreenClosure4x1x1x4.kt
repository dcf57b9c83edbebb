/*
 * Renders a lazy-list item that wraps AbnormalReasonCard in a Balloon built from the given
 * builder, with StaffHomeComposables.headerLambda as the balloon content. The abnormalVisibility
 * value read during composition keys a LaunchedEffect. Each time it becomes true, the balloon is
 * shown above the card. A card click goes to dispatchAttendanceAction, which sends
 * SubmitAttendanceAction to the home view model.
 */
package me.obteno.io.architecture.staff.home.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.skydoves.balloon.compose.Balloon
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.home.StaffHomeViewModel
import me.obteno.io.architecture.staff.home.compose.card.AbnormalReasonCard

class StaffHomeScreenStaffHomeScreenClosure4x1x1x4(
    private val builder: com.skydoves.balloon.Balloon.Builder,
    private val homeViewModel: StaffHomeViewModel,
    private val staffViewModel: StaffViewModel,
    private val abnormalVisibility: MutableState<Boolean>,
    private val cardVisibleState: State<Boolean>,
    private val announcementVisibleState: State<Boolean>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        renderAbnormalBalloonContainer( p1)
    }

    @Composable
    fun renderAbnormalBalloonContainer(
        itemScope: LazyItemScope
    ) {
        Balloon(
            builder = builder,
            balloonContent = StaffHomeComposables.headerLambda
        ) { balloonWindow ->
            val showBalloon = abnormalVisibility.value
            // The key change restarts the effect on every flip of the value. Only the true case
            // calls showAlignTop, and false does nothing here.
            LaunchedEffect(showBalloon) {
                if (abnormalVisibility.value) {
                    balloonWindow.showAlignTop()
                }
            }
            // The announcement state feeds isLate, and the card state feeds isNoShow.
            AbnormalReasonCard(
                isLate = announcementVisibleState.value,
                isNoShow = cardVisibleState.value,
                onClickCard = { dispatchAttendanceAction(homeViewModel, staffViewModel) }
            )
        }
    }

    /**
     * Both punch-out flags are read when the card is clicked, not during composition, so the
     * action carries their values at click time, in enabled-then-available order.
     */
    private fun dispatchAttendanceAction(homeViewModel: StaffHomeViewModel, staffViewModel: StaffViewModel) {
        homeViewModel.dispatch(
            StaffHomeViewModel.StaffHomeAction.SubmitAttendanceAction(
                staffViewModel.autoPunchOutEnabled,
                staffViewModel.autoPunchOutAvailable
            )
        )
    }
}
