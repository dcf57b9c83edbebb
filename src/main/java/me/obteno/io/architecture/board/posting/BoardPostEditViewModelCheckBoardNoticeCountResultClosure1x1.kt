package me.obteno.io.architecture.board.posting

import app.board2.BoardNoticeEntity
import app.result.ApiResult
import kotlinx.coroutines.CoroutineScope
import me.obteno.domain.usecase.board.GetBoardNotice

/**
 * 게시판에 공지 게시글 등록 카운트 확인
 * @property viewModel 조회 대상 frgId 를 가진 BoardPostEditViewModel
 */
internal class BoardPostEditViewModelCheckBoardNoticeCountResultClosure1x1(
    private val viewModel: BoardPostEditViewModel
) : suspend (CoroutineScope) -> ApiResult<List<BoardNoticeEntity>> {

    /**
     * The result is returned untouched; success and error handling are left to the caller of this
     * closure.
     */
    override suspend fun invoke(scope: CoroutineScope): ApiResult<List<BoardNoticeEntity>> =
        viewModel.getBoardNotice.invoke(
            GetBoardNotice.GetBoardNoticeRequestValues(
                viewModel.frgId
            ))
}
