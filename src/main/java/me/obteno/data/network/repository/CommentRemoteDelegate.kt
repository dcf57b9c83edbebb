/*
 * Passes comment requests for a post, and a user's comment activity, to a CommentRepository and
 * returns its plain values rather than ApiResult wrappers. Errors are not wrapped here, so any
 * exception from the data source reaches the caller.
 */
package me.obteno.data.network.repository

import me.obteno.data.network.model.comment.CommentResponse
import me.obteno.data.network.model.comment.PageResponseActiveCommentInfoDto
import okhttp3.RequestBody

class CommentRemoteDelegate(
    private val dataSource: CommentRepository
) : CommentRepository {

    override suspend fun addComment(
        postId: String,
        parentId: String,
        body: RequestBody
    ): String? {
        // The String? from the data source is returned as given, including null.
        return dataSource.addComment(postId, parentId, body)
    }

    override suspend fun deleteComment(commentId: String) {
        dataSource.deleteComment(commentId)
    }

    override suspend fun getActivities(
        userId: String,
        page: Int,
        pageSize: Int
    ): PageResponseActiveCommentInfoDto {
        // page and pageSize are passed through unchecked, so zero or negative values reach the
        // data source.
        return dataSource.getActivities(userId, page, pageSize)
    }

    override suspend fun getComments(
        postId: String,
        parentId: String,
        page: Int,
        pageSize: Int
    ): CommentResponse {
        return dataSource.getComments(postId, parentId, page, pageSize)
    }

    override suspend fun modifyComment(
        commentId: String,
        body: RequestBody
    ) {
        dataSource.modifyComment(commentId, body)
    }

}
