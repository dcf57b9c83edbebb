/*
 * Passes board requests for categories, posts, steps, notices, emojis and statistics to a
 * BoardRepository and hands back its ApiResult. The constructor's null check runs once at
 * construction, so a missing data source fails there rather than at the first call. No method
 * keeps state between calls, so the calls may be made in any order.
 */
package me.obteno.data.network.repository

import app.result.ApiResult
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.FrContentsActiveResponse
import me.obteno.data.network.model.FrContentsEmojiResponse
import me.obteno.data.network.model.FrContentsResponse
import me.obteno.data.network.model.FrGroupResponse
import me.obteno.data.network.model.ResultBodyDto
import okhttp3.RequestBody

import com.google.common.base.Preconditions

/**
 * Implements BoardRepository by forwarding every call unchanged to a non-null data source. It adds
 * no caching, retry or response mapping, so each result is the data source's ApiResult exactly.
 */
class BoardRemoteDelegate(remoteDataSource: BoardRepository) : BoardRepository {

    /**
     * The constructor argument is checked with Preconditions.checkNotNull and stored under the same
     * name. The checked field shadows the parameter, so the methods use the checked value.
     */
    private val remoteDataSource: BoardRepository = Preconditions.checkNotNull(remoteDataSource, "DataSource cannot be null")

    /**
     * This and the other RequestBody methods hand the same body object to the data source. The
     * body is not read or rebuilt here, so its content type and fields are the caller's to set.
     */
    override suspend fun addBoardCategory(body: RequestBody): ApiResult<Any> {
        return remoteDataSource.addBoardCategory(body)
    }

    override suspend fun addBoardPost(body: RequestBody): ApiResult<Any> {
        return remoteDataSource.addBoardPost(body)
    }

    override suspend fun addBoardStep(body: RequestBody): ApiResult<Any> {
        return remoteDataSource.addBoardStep(body)
    }

    /**
     * The id goes through unchanged as the only argument, and the result is typed as
     * FrGroupResponse.Info rather than Any.
     */
    override suspend fun getBoardCategoryList(id: String): ApiResult<FrGroupResponse.Info> {
        return remoteDataSource.getBoardCategoryList(id)
    }

    override suspend fun changeCategory(id: String, body: RequestBody): ApiResult<Any> {
        return remoteDataSource.changeCategory(id, body)
    }

    /**
     * categoryId may be null and is passed on as null. The result carries
     * FrContentsActiveResponse.ListInfo, unlike the other delete calls, which return Any or
     * ResultBodyDto.
     */
    override suspend fun deleteBoardCategory(boardId: String, categoryId: String?): ApiResult<FrContentsActiveResponse.ListInfo> {
        return remoteDataSource.deleteBoardCategory(boardId, categoryId)
    }

    override suspend fun deleteBoardNotice(boardId: String, noticeId: String): ApiResult<Any> {
        return remoteDataSource.deleteBoardNotice(boardId, noticeId)
    }

    /**
     * Exceptions and cancellation thrown by the suspended data source call are not caught here and
     * reach the caller directly, as with every method in this class.
     */
    override suspend fun deleteBoardPost(postId: String): ApiResult<Any> {
        return remoteDataSource.deleteBoardPost(postId)
    }

    override suspend fun deleteBoardPostComment(postId: String, commentId: String): ApiResult<Any> {
        return remoteDataSource.deleteBoardPostComment(postId, commentId)
    }

    /**
     * Step deletion answers a ResultBodyDto, the same type revertSolvedPost returns.
     */
    override suspend fun deleteBoardPostStep(stepId: String): ApiResult<ResultBodyDto> {
        return remoteDataSource.deleteBoardPostStep(stepId)
    }

    /**
     * Key names and values of params are not validated here and reach the data source as given.
     */
    override suspend fun getBoardPostList(params: Map<String, String>): ApiResult<Any> {
        return remoteDataSource.getBoardPostList(params)
    }

    override suspend fun editBoardPost(postId: String, body: RequestBody): ApiResult<Any> {
        return remoteDataSource.editBoardPost(postId, body)
    }

    /**
     * Takes only the post id, with no body, and answers a BaseHead.
     */
    override suspend fun editBoardPostBookmark(postId: String): ApiResult<BaseHead> {
        return remoteDataSource.editBoardPostBookmark(postId)
    }

    /**
     * Returns the updated emoji counts from the data source.
     */
    override suspend fun editBoardPostEmoji(
        postId: String,
        body: RequestBody
    ): ApiResult<BaseHead> {
        return remoteDataSource.editBoardPostEmoji(postId, body)
    }

    override suspend fun editBoardPostStep(stepId: String, body: RequestBody): ApiResult<Any> {
        return remoteDataSource.editBoardPostStep(stepId, body)
    }

    override suspend fun getBoardSteps(id: String): ApiResult<Any> {
        return remoteDataSource.getBoardSteps(id)
    }

    /**
     * boardId comes before categoryId, matching the data source's parameter order. Swapping them
     * here would still compile, since both are String.
     */
    override suspend fun getBoardCategoryDetail(
        boardId: String,
        categoryId: String
    ): ApiResult<Any> {
        return remoteDataSource.getBoardCategoryDetail(boardId, categoryId)
    }

    override suspend fun getBoardGroupDiv(id: String): ApiResult<FrGroupResponse.ListDivFilter> {
        return remoteDataSource.getBoardGroupDiv(id)
    }

    override suspend fun getBoardNotice(id: String): ApiResult<Any> {
        return remoteDataSource.getBoardNotice(id)
    }

    /**
     * The post detail is typed as FrContentsResponse.Info; its emoji list comes from a separate
     * call, getBoardPostEmojiList.
     */
    override suspend fun getBoardPostDetail(postId: String): ApiResult<FrContentsResponse.Info> {
        return remoteDataSource.getBoardPostDetail(postId)
    }

    override suspend fun getBoardPostEmojiList(postId: String): ApiResult<FrContentsEmojiResponse.Response> {
        return remoteDataSource.getBoardPostEmojiList(postId)
    }

    /**
     * Both statistics calls take a request body rather than an id and return typed
     * FrContentsResponse results.
     */
    override suspend fun getBoardStats(body: RequestBody): ApiResult<FrContentsResponse.Stats> {
        return remoteDataSource.getBoardStats(body)
    }

    override suspend fun getBoardStatsDetail(body: RequestBody): ApiResult<FrContentsResponse.StatsDetail> {
        return remoteDataSource.getBoardStatsDetail(body)
    }

    override suspend fun revertSolvedPost(postId: String): ApiResult<ResultBodyDto> {
        return remoteDataSource.revertSolvedPost(postId)
    }

    override suspend fun setBoardNotice(boardId: String, body: RequestBody): ApiResult<BaseHead> {
        return remoteDataSource.setBoardNotice(boardId, body)
    }

    override suspend fun solveIssue(postId: String, body: RequestBody): ApiResult<Any> {
        return remoteDataSource.solveIssue(postId, body)
    }
}
