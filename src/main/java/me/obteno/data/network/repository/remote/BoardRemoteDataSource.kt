package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import app.result.ApiResult
import java.io.IOException
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.repository.BoardRepository
import okhttp3.RequestBody

/**
 * Remote BoardRepository backed by the HTTP API. Every method follows the same pattern: create the
 * service, call one endpoint, convert the response with ResponseHandler.toResult, and map an
 * IOException to ApiResult.Error. The return type is Any, so callers must check the runtime type
 * to tell a result from an error.
 */
class BoardRemoteDataSource : BoardRepository {

    /**
     * Sends the bookmark ordering as given in body. This class neither builds nor checks the body.
     */
    override suspend fun putBoardBookmarkOrder(body: RequestBody): Any {
        return try {
            // Creating the service inside the try means an IOException raised while building the
            // client is also turned into an ApiResult.Error rather than thrown. Each call builds
            // its own service; no instance is kept between calls.
            val apiService = ApiClientProvider.createApiService()
            // The Retrofit-style response is handed to ResponseHandler.toResult, so
            // non-IOException outcomes such as HTTP error codes are shaped there, not in this
            // class.
            ResponseHandler.toResult(apiService.putBookmarkItemOrder(body))
        } catch (exception: IOException) {
            // Only IOException becomes a value here, with the fixed code "EXCEPTION", the
            // exception's simple class name, its toString() text and an empty third field. Any
            // other exception (HTTP parsing, cancellation, runtime errors) passes to the caller
            // unchanged. The other methods build the same error.
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun addBoardPost(body: RequestBody): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.addBoardPost(body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun getBoardPostList(body: RequestBody): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardItemList(body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Loads board group info for id. An empty or unknown id is passed straight to the service,
     * with no local check.
     */
    override suspend fun getBoard(id: String): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardGroupInfo(id))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun changeCategory(id: String, body: RequestBody): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.changeCategory(id, body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Both id and subId are passed in the same order the service method expects. Swapping them
     * still compiles, because both are Strings.
     */
    override suspend fun getBoardPostActivities(id: String, subId: String): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardPostActivity(id, subId))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Deletes the notice identified by the id/subId pair. Like the other deletes, no local state
     * is touched, so any cached copy has to be refreshed by the caller.
     */
    override suspend fun deleteBoardNotice(id: String, subId: String): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.deleteBoardNotice(id, subId))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun deleteBoardPost(id: String): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.deleteBoardPost(id))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun deleteBoardPostComment(id: String, subId: String): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.deleteBoardPostComment(id, subId))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun deleteBoardPostStep(id: String): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.deleteBoardPostStep(id))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * The params map is forwarded as is. Duplicate keys cannot occur in a Map, and an empty map
     * sends no extra query values.
     */
    override suspend fun getBoardList(params: Map<String, String>): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardGroupList(params))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun editBoardPost(id: String, body: RequestBody): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.editBoardPost(id, body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Takes only the post id with no body, so the server decides the resulting bookmark state.
     */
    override suspend fun editBoardPostBookmark(id: String): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.editBoardPostBookmark(id))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }


    override suspend fun editBoardPostEmoji(id: String, body: RequestBody): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.editBoardPostEmoji(id, body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun editBoardPostStep(id: String, body: RequestBody): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.editBoardPostStep(id, body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Same shape as editBoardPostBookmark, but it calls the board-item bookmark endpoint.
     */
    override suspend fun putBoardBookmark(id: String): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.putBookmarkBoardItem(id))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun getBoardCategoryDetail(id: String, subId: String): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardCategoryDetail(id, subId))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun getBoardGroupDiv(id: String): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardGroupDiv(id))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun getBoardNotice(id: String): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardNotice(id))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun getBoardPostDetail(id: String): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardPostDetail(id))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun getBoardPostEmojiList(id: String): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardPostEmojiList(id))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * The stats query is carried entirely in body. The detail variant below uses the same calling
     * shape.
     */
    override suspend fun getBoardStats(body: RequestBody): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardStats(body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun getBoardStatsDetail(body: RequestBody): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.getBoardStatsDetail(body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /**
     * Reverses a solved state on the server for id. It pairs with solveIssue, which also needs a
     * body.
     */
    override suspend fun revertSolvedPost(id: String): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.revertSolvedPost(id))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }


    override suspend fun setBoardNotice(id: String, body: RequestBody): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.setBoardNotice(id, body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun solveIssue(id: String, body: RequestBody): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            ResponseHandler.toResult(apiService.solveIssue(id, body))
        } catch (exception: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }
}
