/*
 * Differs from the other closures by calling getUserProfile rather than getUserInfo; the passed
 * scope is unused, and the callback runs after that call returns.
 */
package me.obteno.io.architecture.staff.menu.myprofile

import kotlinx.coroutines.CoroutineScope

/**
 * 临时工作场所添加后，重新请求数据，然后调用刷新回调。
 * */
internal class MyProfileDialogFragmentZallaLinAddedLauncherClosure1x1(
    private val fragment: MyProfileDialogFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.getUserProfile()
        fragment.refreshCallback?.invoke()
    }
}
