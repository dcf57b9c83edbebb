package me.obteno.data.network.repository.remote

import com.google.gson.Gson
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.IOCommonException
import app.result.ApiResult
import retrofit2.Response
import unnamed.ShopLogger

/**
 * A response counts as success only when it is 2xx and has a body; a 2xx with an empty body
 * becomes an Error carrying the status code.
 */
internal fun <T : Any> Response<T>.toResult(): ApiResult<T> {
    return if (body() != null && isSuccessful) {
        ApiResult.Success(body()!!)
    } else {
        return try {
            val errorResponse: ErrorBody? = Gson().fromJson(
                errorBody()?.charStream(),
                ErrorBody::class.java
            ) as? ErrorBody
            ApiResult.Error(statusCode = code().toString(), errorBody = errorResponse)
        } catch (err: RuntimeException) {
            ShopLogger.instance.logTaggedDebug("IOResult", err.toString())
            ApiResult.Error(statusCode = code().toString(), errorBody = null)
        }
    }
}

fun <T : Any> Response<T>.throwOnError(
    errorCase: (Int, ErrorBody) -> Throwable = { code: Int, errorBody: ErrorBody ->
        toException(
            code,
            errorBody
        )
    }
): T {
    // A successful response returns its body; an empty 2xx body is mapped like an error.
    return body().takeIf { isSuccessful }
        ?: kotlin.run {
            val errorBody: ErrorBody? = errorBody()?.charStream()?.let {
                Gson().fromJson(it, ErrorBody::class.java)
            }
            // A missing or empty error body is mapped with an empty ErrorBody.
            throw errorCase.invoke(code(), errorBody ?: Gson().fromJson("{}", ErrorBody::class.java))
        }
}

/**
 * The status code is accepted but not used; only the error body reaches the exception.
 */
fun toException(code: Int, errorBody: ErrorBody) =
    IOCommonException(errorBody)

/**
 * The body of a 2xx reply; any other reply throws IOCommonException with the server's ErrorBody.
 */
fun <T : Any> Response<T>.bodyOrThrow(
    errorCase: (Int, ErrorBody) -> Throwable = { code: Int, errorBody: ErrorBody -> toException(code, errorBody) }
): T = throwOnError(errorCase)

/**
 * Success with the body of a 2xx reply; any other reply throws what errorCase makes of it.
 */
fun <T : Any> Response<T>.toResultOrThrow(errorCase: (Int, ErrorBody) -> Throwable): ApiResult<T> =
    ApiResult.Success(throwOnError(errorCase))

/**
 * throwOnError under the name the comment data source calls.
 */
fun <T : Any> Response<T>.handleResponse(errorCase: (Int, ErrorBody) -> Throwable): T = throwOnError(errorCase)

/**
 * toResult called with the reply as its argument.
 */
@JvmName("toResultOf")
internal fun <T : Any> toResult(response: Response<T>): ApiResult<T> = response.toResult()

/**
 * The same mappings called by name: ResponseHandler.toResult(response).
 */
object ResponseHandler {
    fun <T : Any> toResult(response: Response<T>): ApiResult<T> = response.toResult()

    fun <T : Any> throwOnError(
        response: Response<T>,
        errorMapper: (Int, ErrorBody) -> Throwable = { code: Int, errorBody: ErrorBody -> toException(code, errorBody) }
    ): T = response.throwOnError(errorMapper)
}
