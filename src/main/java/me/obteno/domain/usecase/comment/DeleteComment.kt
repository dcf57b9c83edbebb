/*
 * Deletes a comment by its id through the comment remote delegate; RequestValues carries only that
 * id.
 */
package me.obteno.domain.usecase.comment

import javax.inject.Inject
import me.obteno.data.network.repository.CommentRemoteDelegate
import me.obteno.domain.usecase.UseCaseV2

class DeleteComment @Inject constructor(
    private val commentRepository: CommentRemoteDelegate
) : UseCaseV2<DeleteComment.RequestValues,
        Unit>() {

    override suspend fun invoke(requestValues: RequestValues) {
        // No result is returned or inspected here, so any outcome of the delegate call is left to
        // the delegate and the caller.
        commentRepository.deleteComment(requestValues.commentId)
    }
    data class RequestValues(
        val commentId: String
    ): UseCaseV2.RequestValues
}
