package me.obteno.data.network.repository

import app.result.ApiResult
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.FrContentsActiveResponse
import me.obteno.data.network.model.FrContentsEmojiResponse
import me.obteno.data.network.model.FrContentsResponse
import me.obteno.data.network.model.FrGroupResponse
import me.obteno.data.network.model.ResultBodyDto
import okhttp3.RequestBody

/**
 * Board calls; most are scoped by a board type string. Each returns the server's payload as an
 * ApiResult, typed where the use cases read a known model and untyped (cast by the caller) else.
 */
interface BoardRepository {
    suspend fun getBoardSteps(type: String): ApiResult<Any>

    suspend fun addBoardPost(request: RequestBody): ApiResult<Any>

    suspend fun addBoardStep(body: RequestBody): ApiResult<Any>

    suspend fun editBoardPost(id: String, body: RequestBody): ApiResult<Any>

    suspend fun editBoardPostBookmark(id: String): ApiResult<BaseHead>

    /**
     * Emoji edits target a post, with the reaction carried in the body.
     */
    suspend fun editBoardPostEmoji(postId: String, body: RequestBody): ApiResult<BaseHead>

    suspend fun editBoardPostStep(postId: String, request: RequestBody): ApiResult<Any>

    suspend fun getBoardPostList(options: Map<String, String>): ApiResult<Any>

    /**
     * Removing a notice needs both the board type and the category id.
     */
    suspend fun deleteBoardNotice(type: String, cateId: String): ApiResult<Any>

    suspend fun getBoardGroupDiv(type: String): ApiResult<FrGroupResponse.ListDivFilter>

    suspend fun getBoardNotice(type: String): ApiResult<Any>

    suspend fun getBoardPostEmojiList(postId: String): ApiResult<FrContentsEmojiResponse.Response>

    suspend fun setBoardNotice(type: String, body: RequestBody): ApiResult<BaseHead>

    suspend fun deleteBoardPost(postId: String): ApiResult<Any>

    /**
     * A comment is addressed through its post id and its own id.
     */
    suspend fun deleteBoardPostComment(postId: String, commentId: String): ApiResult<Any>

    suspend fun deleteBoardPostStep(postId: String): ApiResult<ResultBodyDto>

    /**
     * solveIssue marks a post solved; revertSolvedPost undoes it.
     */
    suspend fun solveIssue(postSeq: String, body: RequestBody): ApiResult<Any>

    suspend fun revertSolvedPost(postId: String): ApiResult<ResultBodyDto>

    suspend fun getBoardPostDetail(postId: String): ApiResult<FrContentsResponse.Info>

    suspend fun getBoardCategoryList(type: String): ApiResult<FrGroupResponse.Info>

    suspend fun getBoardStats(params: RequestBody): ApiResult<FrContentsResponse.Stats>

    suspend fun getBoardStatsDetail(params: RequestBody): ApiResult<FrContentsResponse.StatsDetail>

    /**
     * Category delete and detail take the category id together with the board type.
     */
    suspend fun deleteBoardCategory(categoryId: String, type: String?): ApiResult<FrContentsActiveResponse.ListInfo>

    suspend fun addBoardCategory(params: RequestBody): ApiResult<Any>

    suspend fun getBoardCategoryDetail(categoryId: String, type: String): ApiResult<Any>

    suspend fun changeCategory(type: String, body: RequestBody): ApiResult<Any>
}
