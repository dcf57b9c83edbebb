/*
 * Handles the result of adding a board post inside a coroutine: success sends an OpenAddResult
 * view event carrying the returned data, and an error sends a message event. Whatever the outcome,
 * mutableFourth is then set to false.
 */
package me.obteno.io.architecture.board.posting

import app.result.ApiResult
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.kotlin.Event
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * 게시글 등록 결과 분기 처리
 * @property result 게시글 등록 결과
 * @property viewModel 결과를 전달받는 BoardPostEditViewModel
 */
internal class BoardPostEditViewModelAddBoardPostClosure1x1x1x1(
    private val result: ApiResult<Any>,
    private val viewModel: BoardPostEditViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        when (result) {
            is ApiResult.Success -> {
                // The success data must be a String here, or the cast throws.
                viewModel._viewEvent.value =
                    BoardPostEditViewModel.ViewEvent.OpenAddResult(result.data as String)
            }
            is ApiResult.Error -> {
                // The EXCEPTION status gets the exception text followed by the server's
                // errorMessage on a new line; any other status gets the default message.
                if (result.statusCode == "EXCEPTION")
                    viewModel.mutableThird.value =
                        Event(viewModel.wrappedContext.getString(R.string.exceptionErrorMessage) + "\n${result.errorBody?.errorMessage}")
                else
                    viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.defaultErrorMessage))
            }
        }
        // This runs after the when, so it happens for every result type.
        viewModel.mutableFourth.value = Event(false)

    }
}
