/*
 * A suspend lambda that passes the given comment id to the view model's modifyCommentInfo,
 * ignoring its coroutine scope argument.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import kotlinx.coroutines.CoroutineScope

internal class BoardPostActivityRouteBoardPostActivityRouteClosure24x1x1(
	private val viewModel: BoardPostActivityViewModel,
	private val commentId: String
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		viewModel.modifyCommentInfo(commentId)
	}
}
