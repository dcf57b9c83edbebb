/*
 * Wraps the invite target dialog's content as a composable function object, so the dialog body can
 * be held as a value and run by Compose later. Calling invoke delegates to invokeAction, which
 * forwards the paging items and the confirm callback to InviteTargetDialogContent.
 */
package me.obteno.io.architecture.users.invite.dialog.invite.target.compose

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import me.obteno.io.architecture.users.invite.UserInviteViewModel
import me.obteno.io.shared.user.User

// Body of the invite target dialog; the group list is only passed on for the specific-users option.
class InviteTargetDialogBodyLambda(
    private val option: UserInviteViewModel.InviteOption,
    private val groupList: List<User>?,
    private val items: LazyPagingItems<User>,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    fun invokeAction() {

                InviteTargetDialogContent(
                    users = if(option == UserInviteViewModel.InviteOption.SpecificUsersOption){
                        // A null groupList is passed through as is, so the content also receives
                        // null for the specific-users option when no group list was given.
                        groupList
                    }else{
                        null
                    },
                    pagingItems = items,
                    onClickConfirm = { onClick() }
                )
    }

    @Composable
    override fun invoke() {
        invokeAction()
    }
}
