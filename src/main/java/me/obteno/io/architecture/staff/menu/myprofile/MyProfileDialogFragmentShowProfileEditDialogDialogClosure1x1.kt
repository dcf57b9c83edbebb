/*
 * Holds the fragment and, when invoked, ignores the given scope, calls getUserInfo on its view
 * model, then the nullable refreshCallback, the same steps as the profile change closure.
 */
package me.obteno.io.architecture.staff.menu.myprofile

import kotlinx.coroutines.CoroutineScope

/**
 * 资料编辑对话框完成后，重新获取个人信息，然后调用刷新回调。
 * */
internal class MyProfileDialogFragmentShowProfileEditDialogDialogClosure1x1(
    private val fragment: MyProfileDialogFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.viewModel).let { viewModel ->
            viewModel.getUserInfo()
            fragment.refreshCallback?.invoke()
        }
    }

}
