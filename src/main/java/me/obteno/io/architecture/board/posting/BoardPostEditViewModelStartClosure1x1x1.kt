package me.obteno.io.architecture.board.posting

import androidx.paging.PagingData
import androidx.paging.filter
import me.obteno.io.shared.user.User

/**
 * PagingData 로 들어온 User List 의 처리
 * @property viewModel 결과를 전달받는 BoardPostEditViewModel
 */
internal class BoardPostEditViewModelStartClosure1x1x1(
    private val viewModel: BoardPostEditViewModel
) : suspend (PagingData<User>) -> Unit {

    /**
     * Each user is checked against the whole allowed list, so cost grows as users × allowed
     * members; a null allowed list filters nothing out.
     */
    override suspend fun invoke(pagingData: PagingData<User>) {

        // 검색된 User 중 앨범 공유 허용된 멤버는 제외
        viewModel._pagingState.value =
            pagingData.filter { user ->
                viewModel.searchUserResults.value.orEmpty().none { it.userId == user.userId }
            }

    }
}
