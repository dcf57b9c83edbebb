/*
 * Success handler for executeMove: posts MoveSuccess with the moved node and its new parent, then
 * turns the base class loading flag off.
 */
package me.obteno.io.architecture.group.edit.move

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.shared.GroupNode

internal class GroupMoveViewModelMoveGroupClosure1x1x1x1x1(
    private val viewModel: GroupMoveViewModel,
    private val targetGroupNode: GroupNode,
    private val destinationGroupId: GroupNode,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventSource.value =
            GroupMoveViewModel.MoveEvent.MoveSuccess(targetGroupNode, destinationGroupId)
        // Runs after the event is posted, so the loading flag is cleared only once the outcome has
        // been sent.
        viewModel.moveLoadingState.value = Event(false)
    }
}
