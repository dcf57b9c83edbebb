/*
 * Renders the user card at the top of the staff menu list as a Function3 that receives its
 * composer and change flags from the caller. It fetches the current user through getCurrentUser
 * and builds two cached click callbacks for UserInfo. The first clears the unread count on
 * mainViewModel and emits GoProfileEdit with the user's userRegImg, and the second emits
 * GoProfile. Each callback sits in its own replace group and is rebuilt when any value it captures
 * changes.
 */
package staff.menu.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import me.obteno.io.activity.main.MainViewModel
import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import staff.menu.compose2.UserInfo

/**
 * 用户信息卡片列表项，展示当前用户信息并提供资料相关的跳转入口。
 *
 * @property mainViewModel 主视图模型，用于重置未读计数。
 * @property model 菜单视图模型，负责分发视图事件。
 * @property state 菜单状态，提供当前用户信息。
 */
class StaffMenuUserCardItem(
    private val mainViewModel: MainViewModel,
    private val model: StaffMenuViewModel,
    private val state: State<StaffMenuState>,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: Composer, index: Int) {
        // The body is skipped only if index and 0x11 equals 16 and the composer is skipping. Index
        // 16 meets the first part, while index 0 gives 0 and index 17 gives 17, so both of those
        // run.
        val shouldEmitGroup = (index and 0x11) != 16 || !composer.skipping
        if (shouldEmitGroup) {
            if (isTraceInProgress()) {
                traceEventStart(
                    694988214,
                    index,
                    -1,
                    "me.obteno.io.architecture.staff.menu.compose.StaffMenuScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StaffMenuScreen.kt:154)",
                )
            }

            val user = getCurrentUser(state)
            composer.startReplaceGroup(-1746271574)
            // `or` evaluates all three checks instead of stopping at the first true one, so each
            // changed call records its value in its slot on every composition and the slot layout
            // stays the same.
            val textChanged = composer.changedInstance(mainViewModel) or
                composer.changedInstance(model) or
                composer.changed(state)
            var onNameClick = composer.rememberedValue()
            if (textChanged || onNameClick == Composer.Empty) {
                // The lambda passes state itself to openUserRegistration, which looks up the user
                // only when the click happens, so the avatar sent comes from that moment rather
                // than from composition time.
                onNameClick = { openUserRegistration(mainViewModel, model, state) }
                composer.updateRememberedValue(onNameClick)
            }
            @Suppress("UNCHECKED_CAST")
            val openProfile = onNameClick as () -> Unit
            composer.endReplaceGroup()

            composer.startReplaceGroup(5004770)
            val modelChanged = composer.changedInstance(model)
            var onAvatarClick = composer.rememberedValue()
            if (modelChanged || onAvatarClick == Composer.Empty) {
                onAvatarClick = { requestSignOut(model) }
                composer.updateRememberedValue(onAvatarClick)
            }
            @Suppress("UNCHECKED_CAST")
            val openAccount = onAvatarClick as () -> Unit
            composer.endReplaceGroup()

            UserInfo(null, user, openProfile, openAccount, composer, 0, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * 将未读计数清零，并以当前用户的注册头像发出 GoProfileEdit 事件。
 *
 * @param mainViewModel 主视图模型，用于更新未读计数。
 * @param model 菜单视图模型，负责发送导航事件。
 * @param state 菜单状态，提供当前用户信息。
 */
private fun openUserRegistration(
    mainViewModel: MainViewModel,
    model: StaffMenuViewModel,
    state: State<StaffMenuState>,
) {
    mainViewModel.setUnreadCount(0)
    val avatar = getCurrentUser(state).userRegImg
    model.emitViewEvent(StaffMenuViewModel.ViewEvent.GoProfileEdit(avatar))
}

/**
 * 通过视图模型发出 GoProfile 事件。
 *
 * @param model 菜单视图模型，负责发出该事件。
 */
private fun requestSignOut(model: StaffMenuViewModel) {
    model.emitViewEvent(StaffMenuViewModel.ViewEvent.GoProfile)
}
