/*
 * Sets up the users screen on start: reads a mode from the arguments into the view model, picks
 * the starting group only in NORMAL mode, refreshes the not-joined count, then keeps copying paged
 * users into the paging state. Step (2) must follow step (1) because it reads the mode step (1)
 * may have just set.
 */
package me.obteno.io.architecture.users

import android.os.Build
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import me.obteno.io.shared.group.Group

/**
 * 인수에 따라 멤버십 뷰의 모드를 초기화해.
 */
internal class UsersViewModelV2StartClosure(
    private val arguments: Bundle?,
    private val viewModel: UsersViewModelV2,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The final collectLatest suspends while pagedUsers keeps emitting, so this call returns only
     * once that flow completes or the scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // ── (1) 인수에 따라 뷰의 모드를 설정 ──
        arguments?.let { bundle ->
            val mode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33+ uses the typed overload; older versions cast with as?, so a value of
                    // another type becomes null.
                    bundle.getSerializable("EXTRA_KEY_MODE", UsersViewModelV2.UserMode::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("EXTRA_KEY_MODE") as? UsersViewModelV2.UserMode
                }
            // A missing or unreadable mode leaves both the mode state and isFiltered unchanged.
            mode?.let { newMode ->
                viewModel._userModeState.update { newMode }
                // 퇴사자 모드 여부를 전달해.
                viewModel.isFiltered = newMode == UsersViewModelV2.UserMode.RESIGN
            }
        }

        // ── (2) NORMAL 모드면 넘어온 그룹을 기본 선택 그룹으로 설정 ──
        if (viewModel.userModeState.value == UsersViewModelV2.UserMode.NORMAL) {
            if (arguments != null) {
                val group =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arguments.getSerializable("EXTRA_KEY_DATA", Group::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        arguments.getSerializable("EXTRA_KEY_DATA") as? Group
                    }
                // group is null when the bundle has no Group under this key, and is passed on as
                // is.
                viewModel.selectGroup(group)
            } else {
                viewModel.resetGroupSelection()
            }
        }

        // ── (3) 그룹 미가입자 수 즉시 조회 ──
        viewModel.updateNotJoinedUserCount()

        // ── (4) paged 사용자 Flow 를 수집해 최신 값을 현재 필터 상태로 게시 ──
        viewModel.pagedUsers.collectLatest { pagingData ->
            viewModel._usersPagingState.value = pagingData
        }
    }
}
