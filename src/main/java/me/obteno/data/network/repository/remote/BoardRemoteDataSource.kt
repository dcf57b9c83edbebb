/*
 * Implements BoardRepository by sending each call to one method of the service obtained from
 * ApiClientProvider. The class keeps no state of its own, and no method here needs another to have
 * been called first. Inputs arrive as path strings, a query map or a prebuilt okhttp3 RequestBody.
 * Each one goes unchanged to its service method, and the response passes through
 * ResponseHandler.toResult, which decides the ApiResult returned. Failures split two ways: an
 * IOException is caught locally and becomes ApiResult.Error with code "EXCEPTION", while any other
 * throwable, including coroutine cancellation, reaches the caller.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import app.result.ApiResult
import java.io.IOException
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.FrContentsActiveResponse
import me.obteno.data.network.model.FrContentsEmojiResponse
import me.obteno.data.network.model.FrContentsResponse
import me.obteno.data.network.model.FrGroupResponse
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.repository.BoardRepository
import okhttp3.RequestBody

/**
 * Remote BoardRepository backed by the HTTP API. Every method follows the same pattern: create the
 * service, call one endpoint, convert the response with ResponseHandler.toResult, and map an
 * IOException to ApiResult.Error.
 */
class BoardRemoteDataSource : BoardRepository {

    /**
     * Sends the bookmark ordering as given in params (PutBoardBookmarkOrder's call). This class neither builds nor checks the body.
     */
    override suspend fun addBoardCategory(params: RequestBody): ApiResult<Any> {
        // The try covers service creation as well as the request, so an IOException from either
        // one is reported the same way. Only IOException is caught, so a CancellationException
        // from a cancelled coroutine is not swallowed here.
        return try {
            val apiService = ApiClientProvider.createApiService()
            // The params body goes to putBookmarkItemOrder as is, and the payload comes back typed
            // only as Any.
            ResponseHandler.toResult(apiService.putBookmarkItemOrder(params))
        } catch (exception: IOException) {
            // For a SocketTimeoutException with message "timeout", the error is
            // ErrorBody("SocketTimeoutException", "java.net.SocketTimeoutException: timeout", "").
            // With a null message, toString() gives just the fully qualified class name. Every
            // catch block below repeats this mapping word for word, so a change to the error shape
            // must be made in each one.
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Posts the request body to the service's addBoardPost call; its content type and fields are
     * fixed by whoever built the RequestBody.
     */
    override suspend fun addBoardPost(request: RequestBody): ApiResult<Any> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.addBoardPost(request))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Forwards body to the service's getBoardItemList call, and the response is returned typed as
     * Any, so callers must inspect or cast it themselves.
     */
    override suspend fun addBoardStep(body: RequestBody): ApiResult<Any> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardItemList(body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Loads board group info for type (GetBoard's call). An empty or unknown id is passed straight to the service,
     * with no local check.
     */
    override suspend fun getBoardCategoryList(type: String): ApiResult<FrGroupResponse.Info> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardGroupInfo(type))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Sends body to changeCategory under the given type; neither argument is checked here before
     * the request.
     */
    override suspend fun changeCategory(type: String, body: RequestBody): ApiResult<Any> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.changeCategory(type, body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Reads a post's activities (GetBoardPostActivities, GetBoardPostHistories): categoryId is the
     * post id and type the activity type; a null type is sent empty.
     */
    override suspend fun deleteBoardCategory(categoryId: String, type: String?): ApiResult<FrContentsActiveResponse.ListInfo> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            // categoryId goes first and type second, matching getBoardPostActivity's parameter
            // order; since both are Strings, a swapped pair would still compile.
            ResponseHandler.toResult(apiService.getBoardPostActivity(categoryId, type.orEmpty()))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * type comes before cateId, and both are Strings, so a call with the two swapped compiles and
     * reaches the service with the values reversed.
     */
    override suspend fun deleteBoardNotice(type: String, cateId: String): ApiResult<Any> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.deleteBoardNotice(type, cateId))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Deletes one post by postId; its result is typed Any, unlike deleteBoardPostStep, which
     * returns a ResultBodyDto.
     */
    override suspend fun deleteBoardPost(postId: String): ApiResult<Any> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.deleteBoardPost(postId))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * postId and commentId are forwarded in that order, and nothing here checks that the comment
     * belongs to the post.
     */
    override suspend fun deleteBoardPostComment(postId: String, commentId: String): ApiResult<Any> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.deleteBoardPostComment(postId, commentId))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * The success payload is typed ResultBodyDto rather than Any, so callers get a structured
     * model without casting.
     */
    override suspend fun deleteBoardPostStep(postId: String): ApiResult<ResultBodyDto> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.deleteBoardPostStep(postId))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Reads the board list (GetBoardList's call); the options map is forwarded as is. Duplicate keys cannot occur in a Map, and an empty map
     * sends no extra query values.
     */
    override suspend fun getBoardPostList(options: Map<String, String>): ApiResult<Any> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardGroupList(options))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * id names the post being edited and body carries its new content; both pass straight to the
     * service's editBoardPost.
     */
    override suspend fun editBoardPost(id: String, body: RequestBody): ApiResult<Any> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.editBoardPost(id, body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Only the id is sent, with no request body, and the result is the BaseHead model.
     */
    override suspend fun editBoardPostBookmark(id: String): ApiResult<BaseHead> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.editBoardPostBookmark(id))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }


    /**
     * Unlike editBoardPostBookmark, this call carries a body, so whatever the emoji change needs
     * travels in the RequestBody rather than in the id.
     */
    override suspend fun editBoardPostEmoji(postId: String, body: RequestBody): ApiResult<BaseHead> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.editBoardPostEmoji(postId, body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Forwards postId and the request body to editBoardPostStep; the ApiResult<Any> result gives
     * no typed view of what changed.
     */
    override suspend fun editBoardPostStep(postId: String, request: RequestBody): ApiResult<Any> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.editBoardPostStep(postId, request))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Same shape as editBoardPostBookmark, but it calls the board-item bookmark endpoint (PutBoardBookmark's
     * call).
     */
    override suspend fun getBoardSteps(type: String): ApiResult<Any> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.putBookmarkBoardItem(type))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * categoryId comes before type here, the reverse of deleteBoardNotice's order, so callers
     * passing positional Strings must follow each method's own order.
     */
    override suspend fun getBoardCategoryDetail(categoryId: String, type: String): ApiResult<Any> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardCategoryDetail(categoryId, type))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Fetches the division filter data for type, typed as FrGroupResponse.ListDivFilter.
     */
    override suspend fun getBoardGroupDiv(type: String): ApiResult<FrGroupResponse.ListDivFilter> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardGroupDiv(type))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Reads notices for type with an Any result; setBoardNotice and deleteBoardNotice also take
     * type as their first argument.
     */
    override suspend fun getBoardNotice(type: String): ApiResult<Any> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardNotice(type))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Fetches one post into FrContentsResponse.Info; its emoji list and activities come from
     * separate requests (getBoardPostEmojiList, deleteBoardCategory), so a full post view takes
     * several calls.
     */
    override suspend fun getBoardPostDetail(postId: String): ApiResult<FrContentsResponse.Info> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardPostDetail(postId))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun getBoardPostEmojiList(postId: String): ApiResult<FrContentsEmojiResponse.Response> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardPostEmojiList(postId))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Takes a prebuilt body and returns FrContentsResponse.Stats; this request does not depend on
     * getBoardStatsDetail, and either may be called alone.
     */
    override suspend fun getBoardStats(params: RequestBody): ApiResult<FrContentsResponse.Stats> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardStats(params))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Same shape as getBoardStats, but the result is the StatsDetail model.
     */
    override suspend fun getBoardStatsDetail(params: RequestBody): ApiResult<FrContentsResponse.StatsDetail> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardStatsDetail(params))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Only postId is sent, with no body, and the result is typed ResultBodyDto, like
     * deleteBoardPostStep.
     */
    override suspend fun revertSolvedPost(postId: String): ApiResult<ResultBodyDto> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.revertSolvedPost(postId))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }


    /**
     * Sends body for the given type and returns BaseHead; the argument order is type, then body.
     */
    override suspend fun setBoardNotice(type: String, body: RequestBody): ApiResult<BaseHead> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.setBoardNotice(type, body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * postSeq and body are forwarded to solveIssue as given; the result is typed Any, while
     * revertSolvedPost returns ResultBodyDto.
     */
    override suspend fun solveIssue(postSeq: String, body: RequestBody): ApiResult<Any> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.solveIssue(postSeq, body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }
}
