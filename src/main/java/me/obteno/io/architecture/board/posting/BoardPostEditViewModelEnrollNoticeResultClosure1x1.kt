package me.obteno.io.architecture.board.posting

import app.result.ApiResult
import kotlinx.coroutines.CoroutineScope
import me.obteno.domain.usecase.board.SetBoardNotice

/**
 * contentsId 를 공지로 등록
 * @property viewModel 등록 대상 frgId, contentsId 를 가진 BoardPostEditViewModel
 */
internal class BoardPostEditViewModelEnrollNoticeResultClosure1x1(
    private val viewModel: BoardPostEditViewModel
) : suspend (CoroutineScope) -> ApiResult<out Any?> {

    /**
     * The third request value is always null here; only frgId and contentsId come from the view
     * model.
     */
    override suspend fun invoke(scope: CoroutineScope): ApiResult<out Any?> =
        viewModel.setBoardNotice.invoke(SetBoardNotice.RequestValues(viewModel.frgId, viewModel.contentsId, null))
}
