/*
 * Implements FileRepository2 against a remote API. Each working method builds a fresh API service
 * from ApiClientProvider, calls one endpoint and returns an ApiResult. An IOException becomes an
 * Error with code "EXCEPTION" and an ErrorBody naming the exception class. Most methods pass the
 * response to toResult, but downloadFile builds its result by hand. No state is kept between
 * calls.
 */
package me.obteno.data.network.repository.remote

import logging.Logger
import app.api.ApiClientProvider
import app.result.ApiResult
import com.google.gson.Gson
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.repository.FileRepository2
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.io.IOException

class FileRemoteDataSource : FileRepository2 {
    /**
     * The exception is thrown outside any try, so callers get an exception here rather than an
     * ApiResult.Error.
     */
    override suspend fun uploadFileForm(url: String, headerMap: Headers, file: ResponseBody, path: String?): Any {
        throw IOException("Unsupported operation")
    }

    override suspend fun getFileUploadInfo(map: HashMap<String, String>): Any {
        try {
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.getS3UploadPath(map)
            return toResult(response)
        } catch (e: IOException) {
            // Only IOException is caught, so any other exception from service creation or the call
            // reaches the caller.
            return ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * Like uploadFileForm, this always throws instead of returning a value.
     */
    override suspend fun downloadFileByUrl(body: ResponseBody, path: String): Any? {
        throw IOException("Unsupported operation")
    }

    override suspend fun deleteFile(map: HashMap<String, String>): Any {
        try {
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.deleteFile(map)
            return toResult(response)
        } catch (e: IOException) {
            return ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    override suspend fun downloadFile(accessToken: String): Any {
        try {
            // This is the only call that passes fileServer = false; every other method uses the
            // default.
            val apiService = ApiClientProvider.createApiService(fileServer = false)
            val response = apiService.downloadFile(accessToken)
            if (response.isSuccessful) {
                val headers = response.headers()
                // A null body makes !! throw NullPointerException, which is not an IOException and
                // so escapes the outer catch.
                val body: ResponseBody = response.body()!!
                // The body is handed back unread as the second half of the Pair, so the caller is
                // responsible for consuming and closing it.
                return ApiResult.Success(headers to body)
            } else {
                try {
                    val gson = Gson()
                    // Malformed JSON throws JsonSyntaxException, a RuntimeException, which is
                    // caught below; an empty error stream yields a null ErrorBody.
                    val errorBody = gson.fromJson(response.errorBody()?.charStream(), ErrorBody::class.java)
                    return ApiResult.Error(response.code().toString(), errorBody)
                } catch (e: RuntimeException) {
                    Logger.logTaggedDebug("IOResult", e.toString())
                    // The HTTP status code is kept even when the error body cannot be parsed, for
                    // example "404" with a null body.
                    return ApiResult.Error(response.code().toString(), null)
                }
            }
        } catch (e: IOException) {
            return ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    override suspend fun uploadFile(map: HashMap<String, RequestBody>, parts: List<*>): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            // The service sends its part map as text fields: each body is read out as text.
            val fields = HashMap<String, String>()
            for ((key, value) in map) {
                val buffer = okio.Buffer()
                // writeTo can throw IOException, which falls to the catch below; a body holding
                // "abc" becomes the field value "abc".
                value.writeTo(buffer)
                fields[key] = buffer.readUtf8()
            }
            // Elements that are not MultipartBody.Part are dropped silently, so a list of [part,
            // "x"] sends one part.
            val response = apiService.uploadFile(fields, parts.filterIsInstance<MultipartBody.Part>())
            toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    override suspend fun uploadToS3(fullUrl: String, contentType: String, fileBody: RequestBody): Any {
        return try {
            val apiService = ApiClientProvider.createApiService()
            // The full URL and content type go to the service exactly as given.
            val response = apiService.uploadToS3(fullUrl, contentType, fileBody)
            toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }
}
