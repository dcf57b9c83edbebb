package me.obteno.data.network.repository

import app.result.ApiResult
import okhttp3.RequestBody

/**
 * Board calls; most are scoped by a board type string. Each returns the server's payload untyped
 * as an ApiResult, which the use cases cast to the model they expect.
 */
interface BoardRepository {
    suspend fun getBoardSteps(type: String): ApiResult<Any>

    suspend fun addBoardPost(request: RequestBody): ApiResult<Any>

    suspend fun addBoardStep(body: RequestBody): ApiResult<Any>

    suspend fun editBoardPost(id: String, body: RequestBody): ApiResult<Any>

    suspend fun editBoardPostBookmark(id: String): ApiResult<Any>

    /**
     * Emoji edits target a post, with the reaction carried in the body.
     */
    suspend fun editBoardPostEmoji(postId: String, body: RequestBody): ApiResult<Any>

    suspend fun editBoardPostStep(postId: String, request: RequestBody): ApiResult<Any>

    suspend fun getBoardPostList(options: Map<String, String>): ApiResult<Any>

    /**
     * Removing a notice needs both the board type and the category id.
     */
    suspend fun deleteBoardNotice(type: String, cateId: String): ApiResult<Any>

    suspend fun getBoardGroupDiv(type: String): ApiResult<Any>

    suspend fun getBoardNotice(type: String): ApiResult<Any>

    suspend fun getBoardPostEmojiList(postId: String): ApiResult<Any>

    suspend fun setBoardNotice(type: String, body: RequestBody): ApiResult<Any>

    suspend fun deleteBoardPost(postId: String): ApiResult<Any>

    /**
     * A comment is addressed through its post id and its own id.
     */
    suspend fun deleteBoardPostComment(postId: String, commentId: String): ApiResult<Any>

    suspend fun deleteBoardPostStep(postId: String): ApiResult<Any>

    /**
     * solveIssue marks a post solved; revertSolvedPost undoes it.
     */
    suspend fun solveIssue(postSeq: String, body: RequestBody): ApiResult<Any>

    suspend fun revertSolvedPost(postId: String): ApiResult<Any>

    suspend fun getBoardPostDetail(postId: String): ApiResult<Any>

    suspend fun getBoardCategoryList(type: String): ApiResult<Any>

    suspend fun getBoardStats(params: RequestBody): ApiResult<Any>

    suspend fun getBoardStatsDetail(params: RequestBody): ApiResult<Any>

    /**
     * Category delete and detail take the category id together with the board type.
     */
    suspend fun deleteBoardCategory(categoryId: String, type: String): ApiResult<Any>

    suspend fun addBoardCategory(params: RequestBody): ApiResult<Any>

    suspend fun getBoardCategoryDetail(categoryId: String, type: String): ApiResult<Any>

    suspend fun changeCategory(type: String, body: RequestBody): ApiResult<Any>
}
