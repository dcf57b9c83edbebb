/*
 * Loads one page of activity comments for a content item from the comment repository. It reduces
 * the page response to a last-page flag, a total, an empty flag and the mapped entries.
 */
package me.obteno.domain.usecase.board

import app.board2.ActiveCommentMapper
import app.board2.ActivityResponse
import me.obteno.data.network.model.comment.PageResponseActiveCommentInfoDto
import me.obteno.data.network.repository.CommentRemoteDelegate
import me.obteno.domain.usecase.UseCaseV2
import javax.inject.Inject

class GetBoardPostActivitiesV2 @Inject constructor(
    private val commentRepository: CommentRemoteDelegate
) : UseCaseV2<GetBoardPostActivitiesV2.RequestValues, GetBoardPostActivitiesV2.ResponseValues>() {

    override suspend fun invoke(requestValues: RequestValues): ResponseValues {
        with(requestValues) {
            val response = commentRepository.getActivities(
                contentsId, page, records
            )

            // If the last or empty flag is missing, it defaults to true, so such a response is
            // treated as a final, empty page. The total is passed through as received.
            return ResponseValues(
                isLast = response.last ?: true,
                total = response.total,
                empty = response.empty ?: true,
                contents = response.content.map {
                    // Entries that the mapper returns as null are dropped, so contents can be
                    // shorter than the page that was fetched.
                    ActiveCommentMapper.toEntity(it)
                }.filterNotNull()
            )
        }
    }

    /**
     * By default this asks for page 0 with 10 records. The page number is passed to getActivities
     * before the record count.
     */
    data class RequestValues(
        val contentsId: String,
        val records: Int = 10,
        val page: Int = 0
    ) : UseCaseV2.RequestValues

    data class ResponseValues(
        val isLast: Boolean,
        val total: Int,
        val empty: Boolean,
        val contents: List<ActivityResponse>
    )
}
