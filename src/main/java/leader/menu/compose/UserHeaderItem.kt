/*
 * Shows the current user's info as a lazy-list row. Avatar taps emit GoProfileEdit with the user's
 * userRegImg, and profile taps emit GoProfile.
 */
package leader.menu.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import me.obteno.io.shared.user.User
import staff.menu.compose2.UserInfo

class UserHeaderItem(
    val model: LeaderMenuViewModel,
    val state: State<*>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) = p1.composeItem()

    /**
     * state is typed State<*>, so its value must be a User, or the cast throws while composing.
     * The avatar lambda re-reads state.value when tapped, so it sends the image of the user held
     * at that moment.
     */
    @Composable
    fun LazyItemScope.composeItem() = UserInfo(
        user = state.value as User,
        onAvatarClick = {
            model.emitViewEvent(
                LeaderMenuViewModel.ViewEvent.GoProfileEdit(
                    (state.value as User).userRegImg
                )
            )
        },
        onProfileClick = {
            model.emitViewEvent(
                LeaderMenuViewModel.ViewEvent.GoProfile
            )
        }
    )
}
