/*
 * Replaces the view model's leaders paging state with each PagingData it receives, so only the
 * latest value is kept.
 */
package me.obteno.io.architecture.users

import androidx.paging.PagingData
import me.obteno.io.shared.user.User

/**
 * 수신한 [PagingData] 를 정렬 상태 객체로 게시해.
 */
internal class UsersViewModelV2StartClosure2x1(
    private val viewModel: UsersViewModelV2,
) : suspend (PagingData<User>) -> Unit {

    override suspend fun invoke(pagingData: PagingData<User>) {
        viewModel._leadersPagingState.value = pagingData
    }
}
