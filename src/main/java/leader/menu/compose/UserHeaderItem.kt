package leader.menu.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.l1_2
import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import staff.menu.compose2.UserInfo

/**
 * Header row for the current user, read from state.user each time the row composes.
 */
class UserHeaderItem(
    val model: LeaderMenuViewModel,
    val state: l1_2
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) = p1.composeItem()

    /**
     * The image click passes userRegImg into GoProfileEdit, while the edit click goes to GoProfile
     * without data.
     */
    @Composable
    fun LazyItemScope.composeItem() = UserInfo(
        user = state.user,
        onImageClick = {
            model.emitViewEvent(
                LeaderMenuViewModel.ViewEvent.GoProfileEdit(
                    state.user.userRegImg
                )
            )
        },
        onEditClick = {
            model.emitViewEvent(
                LeaderMenuViewModel.ViewEvent.GoProfile
            )
        }
    )
}
