package me.obteno.io.architecture.group.edit.move

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.kotlin.Event
import app.resources2.StringIds
import app.result.ApiResult

internal class GroupMoveViewModelMoveGroupClosure1x1x1x2x1(
    private val result: ApiResult.Error,
    private val viewModel: GroupMoveViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both parent-not-found and group-not-found map to the generic message, and so does any
        // unknown or missing error code.
        val errorMessage = when (result.errorBody?.errorCode) {
            "PARENT_GROUP_INFO_NOT_FOUND" -> viewModel.wrappedContext.getString(StringIds.genericMoveError)
            "GROUP_INFO_NOT_FOUND" -> viewModel.wrappedContext.getString(StringIds.genericMoveError)
            "CANNOT_MOVE_TO_SUBGROUPS" -> viewModel.wrappedContext.getString(StringIds.genericMoveError)
            "SUB_GROUP_DEPTH_CANNOT_EXCEED_7_LEVELS" -> viewModel.wrappedContext.getString(StringIds.depthLimitError)
            "GROUP_DEPTH_CANNOT_EXCEED_7_LEVELS" -> viewModel.wrappedContext.getString(StringIds.depthLimitError)
            else -> viewModel.wrappedContext.getString(StringIds.genericMoveError)
        }
        viewModel.eventSource.value =
            GroupMoveViewModel.MoveEvent.MoveFail(errorMessage)
        // Loading is cleared after the failure event, in the same order as on success.
        viewModel.moveLoadingState.value = Event(false)
    }
}
