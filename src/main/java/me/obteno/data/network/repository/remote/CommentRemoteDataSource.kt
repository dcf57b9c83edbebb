/*
 * Wraps the comment API calls as suspend repository operations. Each method gets the service from
 * ApiClientProvider, makes the call and passes the result through handleResponse with a lambda
 * that picks the exception for an error reply. Only errorBody.errorCode chooses that exception,
 * and every lambda ignores the code argument. Any error code not listed falls back to
 * IOCommonException, so unknown server codes still come out as a generic failure. The methods
 * share no state and can be called in any order.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import okhttp3.RequestBody
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.legacy_config.exception.comment.ClientInfoNotFoundException
import me.obteno.core.common.legacy_config.exception.comment.CommentNotFoundException
import me.obteno.core.common.legacy_config.exception.comment.ContentNotFoundException
import me.obteno.core.common.legacy_config.exception.comment.ContentParentNotFoundException
import me.obteno.core.common.legacy_config.exception.comment.InvalidExtensionException
import me.obteno.core.common.legacy_config.exception.comment.OutOfAttachDocumentCountException
import me.obteno.core.common.legacy_config.exception.comment.OutOfAttachImageCountException
import me.obteno.core.common.legacy_config.exception.comment.OutOfAttachVideoCountException
import me.obteno.core.common.legacy_config.exception.comment.UserNotFoundException
import me.obteno.data.network.model.comment.CommentResponse
import me.obteno.data.network.model.comment.PageResponseActiveCommentInfoDto
import me.obteno.data.network.repository.CommentRepository

/**
 * Holds no fields, so each call depends only on its own arguments and what ApiClientProvider
 * returns.
 */
class CommentRemoteDataSource : CommentRepository {
    override suspend fun addComment(
        contentsType: String,
        contentsKey: String,
        body: RequestBody
    ): String? {
        // The nullable String result is whatever handleResponse yields for a successful add. The
        // attachment count limits and the file type check come back from the server as the error
        // codes below and are mapped one to one to exceptions.
        return ApiClientProvider.createApiService().addComment(contentsType, contentsKey, body)
            .handleResponse { code, errorBody ->
                when (errorBody.errorCode) {
                    "COMMENT_CONTENTS_PARENT_INFO_NOT_FOUND" -> ContentParentNotFoundException(
                        errorBody
                    )
                    "COMMENT_ATTACH_IMAGE_COUNT_LIMIT" -> OutOfAttachImageCountException(
                        errorBody
                    )
                    "COMMENT_ATTACH_VIDEO_COUNT_LIMIT" -> OutOfAttachVideoCountException(
                        errorBody
                    )
                    "COMMENT_ATTACH_DOCUMMENT_COUNT_LIMIT" -> OutOfAttachDocumentCountException(
                        errorBody
                    )
                    "COMMENT_ATTACH_INVALID_FILE_TYPE" -> InvalidExtensionException(
                        errorBody
                    )
                    "USER_INFO_NOT_FOUND" -> UserNotFoundException(errorBody)
                    "CLIENT_NOT_FOUND" -> ClientInfoNotFoundException(errorBody)
                    "COMMENT_CONTENTS_INFO_NOT_FOUND" -> ContentNotFoundException(errorBody)
                    else -> IOCommonException(errorBody)
                }
            }
    }

    /**
     * Offset and limit go straight to the service unchecked. No error code is handled specially
     * here, so every failure becomes IOCommonException.
     */
    override suspend fun getActivities(
        contentsType: String,
        offset: Int,
        limit: Int
    ): PageResponseActiveCommentInfoDto {
        return ApiClientProvider.createApiService().getActivities(contentsType, offset, limit)
            .handleResponse { code, errorBody -> IOCommonException(errorBody) }
    }

    /**
     * The result is discarded, so a successful delete carries no data. Note that
     * COMMENT_CONTENTS_INFO_NOT_FOUND, which addComment maps to ContentNotFoundException, becomes
     * CommentNotFoundException here.
     */
    override suspend fun deleteComment(contentsKey: String) {
        ApiClientProvider.createApiService().deleteComment(contentsKey)
            .handleResponse { code, errorBody ->
                when (errorBody.errorCode) {
                    "COMMENT_CONTENTS_INFO_NOT_FOUND" -> CommentNotFoundException(errorBody)
                    else -> IOCommonException(errorBody)
                }
            }
    }

    /**
     * As in getActivities, the paging values are passed through as given, and every error becomes
     * IOCommonException.
     */
    override suspend fun getComments(
        contentsType: String,
        contentsKey: String,
        offset: Int,
        limit: Int
    ): CommentResponse {
        return ApiClientProvider.createApiService()
            .getComments(contentsType, contentsKey, offset, limit).handleResponse { code, body ->
                IOCommonException(body)
            }
    }

    /**
     * Shares the attachment-limit and file-type mappings with addComment, and maps
     * COMMENT_CONTENTS_INFO_NOT_FOUND to CommentNotFoundException, as deleteComment does. The user
     * and client codes have no case here, so they fall through to IOCommonException.
     */
    override suspend fun modifyComment(contentsKey: String, body: RequestBody) {
        ApiClientProvider.createApiService().modifyComment(contentsKey, body)
            .handleResponse { code, errorBody ->
                when (errorBody.errorCode) {
                    "COMMENT_CONTENTS_INFO_NOT_FOUND" -> CommentNotFoundException(errorBody)
                    "COMMENT_ATTACH_IMAGE_COUNT_LIMIT" -> OutOfAttachImageCountException(
                        errorBody
                    )
                    "COMMENT_ATTACH_VIDEO_COUNT_LIMIT" -> OutOfAttachVideoCountException(
                        errorBody
                    )
                    "COMMENT_ATTACH_DOCUMMENT_COUNT_LIMIT" -> OutOfAttachDocumentCountException(
                        errorBody
                    )
                    "COMMENT_ATTACH_INVALID_FILE_TYPE" -> InvalidExtensionException(
                        errorBody
                    )
                    else -> IOCommonException(errorBody)
                }
            }
    }
}
