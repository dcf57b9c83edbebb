/*
 * Failure handler for executeMove: maps the API error code to a message, posts MoveFail and turns
 * the loading flag off.
 */
package me.obteno.io.architecture.group.edit.move

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.kotlin.Event
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

internal class GroupMoveViewModelMoveGroupClosure1x1x1x2x1(
    private val result: ApiResult.Error,
    private val viewModel: GroupMoveViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the two depth-limit codes get depthLimitError. The other listed codes, any unknown
        // code, and a missing errorBody or errorCode all fall to genericMoveError.
        val errorMessage = when (result.errorBody?.errorCode) {
            "PARENT_GROUP_INFO_NOT_FOUND" -> viewModel.wrappedContext.getString(R.string.genericMoveError)
            "GROUP_INFO_NOT_FOUND" -> viewModel.wrappedContext.getString(R.string.genericMoveError)
            "CANNOT_MOVE_TO_SUBGROUPS" -> viewModel.wrappedContext.getString(R.string.genericMoveError)
            "SUB_GROUP_DEPTH_CANNOT_EXCEED_7_LEVELS" -> viewModel.wrappedContext.getString(R.string.depthLimitError)
            "GROUP_DEPTH_CANNOT_EXCEED_7_LEVELS" -> viewModel.wrappedContext.getString(R.string.depthLimitError)
            else -> viewModel.wrappedContext.getString(R.string.genericMoveError)
        }
        viewModel.eventSource.value =
            GroupMoveViewModel.MoveEvent.MoveFail(errorMessage)
        viewModel.moveLoadingState.value = Event(false)
    }
}
