/*
 * Supplies the body of the user detail screen through a class that is itself a composable function
 * and is built around the hosting UserDetailActivity. Invoking it renders UserDetailHeader with
 * the activity's view model and nine callbacks. Each callback forwards one action (edit, call,
 * message, delete, block, refresh, report, share or retry) to the matching activity method.
 * Callbacks that take a user pass on the User that the header supplies, while refresh and retry
 * take no argument.
 */
package me.obteno.io.architecture.users.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import me.obteno.io.shared.user.User

class UserDetailContent(
    private val activity: UserDetailActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        renderContent()
    }

    /**
     * These private helpers are the only path from the remembered lambdas to the activity, so each
     * lambda stays a one-line forward.
     */
    private fun onEditClicked(activity: UserDetailActivity, user: User) {
        activity.editUser(user)
    }

    private fun onRefreshRequested(activity: UserDetailActivity) {
        activity.refreshUser()
    }

    private fun onDeleteClicked(activity: UserDetailActivity, user: User) {
        activity.deleteUser(user)
    }

    private fun onBlockClicked(activity: UserDetailActivity, user: User) {
        activity.blockUser(user)
    }

    private fun onCallClicked(activity: UserDetailActivity, user: User) {
        activity.callUser(user)
    }

    private fun onMessageClicked(activity: UserDetailActivity, user: User) {
        activity.messageUser(user)
    }

    private fun onReportClicked(activity: UserDetailActivity, user: User) {
        activity.reportUser(user)
    }

    private fun onShareClicked(activity: UserDetailActivity, user: User) {
        activity.shareUser(user)
    }

    private fun onRetryRequested(activity: UserDetailActivity) {
        activity.retryLoading()
    }

    @Composable
    @Suppress("ComposableNaming")
    fun renderContent() {
        // Every lambda is remembered with the activity as key, so recomposition gives the header
        // the same instances while the activity stays the same. The arguments are passed by
        // position, so their order must match UserDetailHeader's parameter order.
        UserDetailHeader(
            activity.viewModel,
            remember(activity) {
                { user: User ->
                    onEditClicked(activity, user)
                }
            },
            remember(activity) {
                { user: User ->
                    onCallClicked(activity, user)
                }
            },
            remember(activity) {
                { user: User ->
                    onMessageClicked(activity, user)
                }
            },
            remember(activity) {
                { user: User ->
                    onDeleteClicked(activity, user)
                }
            },
            remember(activity) {
                { user: User ->
                    onBlockClicked(activity, user)
                }
            },
            remember(activity) {
                {
                    onRefreshRequested(activity)
                }
            },
            remember(activity) {
                { user: User ->
                    onReportClicked(activity, user)
                }
            },
            remember(activity) {
                { user: User ->
                    onShareClicked(activity, user)
                }
            },
            remember(activity) {
                {
                    onRetryRequested(activity)
                }
            }
        )
    }
}
