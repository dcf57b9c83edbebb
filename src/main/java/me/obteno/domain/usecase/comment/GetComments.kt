/*
 * Loads one page of comments for a content item: invoke passes the request's type, id and paging
 * values to the remote delegate, maps each returned item to a CommentEntity, and wraps the list
 * with the response's paging flags.
 */
package me.obteno.domain.usecase.comment

import javax.inject.Inject

import app.board2.CommentEntity
import mapper.CommentInfoMapper
import me.obteno.core.common.legacy_config.Comment
import me.obteno.data.network.repository.CommentRemoteDelegate
import me.obteno.domain.usecase.UseCaseV2

/**
 * 코멘트 리스트
 */
class GetComments @Inject constructor(private val commentRepository: CommentRemoteDelegate) : UseCaseV2<GetComments.RequestValues, GetComments.ResponseValues>() {

    override suspend fun invoke(request: RequestValues): ResponseValues {
        // The content type is sent as its enum constant name, so renaming a constant changes the
        // value sent.
        val response = commentRepository.getComments(request.contentsType.name, request.contentsId, request.page, request.record)
        val comments = response.content.map { CommentInfoMapper.map(it) }
        // Paging flags are copied as returned, not recomputed from the mapped list.
        return ResponseValues(response.last, response.total, response.empty, comments)
    }

    data class RequestValues(
        val contentsType: Comment.ContentsType,
        val contentsId: String,
        val page: Int,
        val record: Int = 20,
    ) : UseCaseV2.RequestValues

    data class ResponseValues(
        val isLast: Boolean,
        val total: Int,
        val empty: Boolean,
        val comments: List<CommentEntity>
    )

}
