package datasource

import app.result.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonParseException
import errors.ErrorBodyFactory
import errors.ErrorMessageParser
import logging.ApiLogger
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.ResultBodyDto
import retrofit2.Response

/**
 * Shared response mapping for the coroutine remote data sources. A reply counts as success only
 * when it is 2xx, has a body, and the body's own result code (ResultBodyDto.result or the BaseHead
 * header) is "20000".
 */
open class BaseRemoteDataSource {

    /**
     * Maps a reply to ApiResult; an HTTP error keeps the ErrorBody the server sent (null when it
     * sent none or something else).
     */
    protected fun <T : Any> toResult(response: Response<T>): ApiResult<T> {
        if (!response.isSuccessful) {
            val errorBody = try {
                Gson().fromJson(response.errorBody()?.charStream(), ErrorBody::class.java)
            } catch (e: JsonParseException) {
                null
            }
            ApiLogger.log(Throwable("HTTP ${response.code()} ${errorBody?.errorMessage ?: response.message()}"))
            return ApiResult.Error(response.code().toString(), errorBody)
        }
        return checkBody(response)
    }

    /**
     * As toResult, but an HTTP error always carries an ErrorBody: the message read from whatever
     * body the server sent, or a default one.
     */
    protected fun <T : Any> toResultWithDefault(response: Response<T>): ApiResult<T> {
        if (!response.isSuccessful) {
            val message = ErrorMessageParser.parse(response.errorBody()?.string() ?: "")
            ApiLogger.log(Throwable(message))
            return ApiResult.Error(
                response.code().toString(),
                ErrorBodyFactory.create(message.ifEmpty { response.message() }, response.code().toString())
            )
        }
        return checkBody(response)
    }

    /**
     * Returns the body of a 2xx reply, else throws what errorCase makes of the HTTP status and the
     * server's ErrorBody.
     */
    protected fun <T : Any> throwOnError(
        response: Response<T>,
        errorCase: (Int, ErrorBody) -> Throwable = { _, errorBody -> IOCommonException(errorBody) }
    ): T {
        val body = response.body()
        if (response.isSuccessful && body != null) return body
        val errorBody = try {
            Gson().fromJson(response.errorBody()?.charStream(), ErrorBody::class.java)
        } catch (e: JsonParseException) {
            null
        } ?: ErrorBodyFactory.create(response.message(), response.code().toString())
        throw errorCase(response.code(), errorBody)
    }

    /** toResult called on the reply itself. */
    protected fun <T : Any> Response<T>.toApiResult(): ApiResult<T> = toResult(this)

    private fun <T : Any> checkBody(response: Response<T>): ApiResult<T> {
        val code = response.code().toString()
        val body = response.body()
        if (body == null) {
            ApiLogger.log(Throwable("Body is Null"))
            return ApiResult.Error(code, ErrorBody(code, response.message(), ""))
        }
        if (body is ResultBodyDto && body.result != SUCCESS) {
            ApiLogger.log(Throwable(body.result))
            return ApiResult.Error(body.result, ErrorBody(code, response.message(), ""))
        }
        if (body is BaseHead && body.header?.STATUS_CODE != SUCCESS) {
            ApiLogger.log(Throwable(body.header?.MSG.toString()))
            return ApiResult.Error(
                body.header?.STATUS_CODE,
                ErrorBody(body.header?.STATUS_CODE ?: code, body.header?.MSG ?: response.message(), "")
            )
        }
        return ApiResult.Success(body)
    }

    companion object {
        const val SUCCESS = "20000"
    }
}
