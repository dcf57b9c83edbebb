/*
 * Suspend lambda object run after a profile change: it reloads user info through the fragment's
 * view model, then fires the optional refresh callback.
 */
package me.obteno.io.architecture.staff.menu.myprofile

import kotlinx.coroutines.CoroutineScope

/**
 * 重新获取个人信息，然后调用刷新回调。
 * */
internal class MyProfileDialogFragmentProfileChangeLauncherClosure1x1(
    private val fragment: MyProfileDialogFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.viewModel).let { viewModel ->
            viewModel.getUserInfo()
            // Invoked only after getUserInfo returns; nothing happens when refreshCallback is
            // null.
            fragment.refreshCallback?.invoke()
        }
    }
}
