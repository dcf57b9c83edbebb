/*
 * Fronts two FileRepository2 sources. Uploads and deletes go straight to the remote source.
 * Downloads fetch through the remote source on Dispatchers.IO and then hand the response to the
 * local source to be written. A download returns null for any result other than ApiResult.Success.
 * The private-dir path passes only the body and file name, while the public-dir path also passes
 * the headers and app name.
 */
package me.obteno.data.network.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.ApiResult
import okhttp3.Headers
import okhttp3.RequestBody
import okhttp3.ResponseBody

class FileRepository(
    private val localDataSource: FileRepository2,
    private val remoteDataSource: FileRepository2
) {
    suspend fun uploadFileMap(requestParams: HashMap<String, String>) =
        remoteDataSource.getFileUploadInfo(requestParams)

    suspend fun uploadToS3(url: String, fileName: String, fileContent: RequestBody) =
        remoteDataSource.uploadToS3(url, fileName, fileContent)

    suspend fun uploadFiles(requestParams: HashMap<String, RequestBody>, files: List<Any>) =
        remoteDataSource.uploadFile(requestParams, files)

    suspend fun deleteFile(requestParams: HashMap<String, String>) =
        remoteDataSource.deleteFile(requestParams)

    suspend fun downloadFileInPrivateDir(
        url: String, fileName: String
    ): String? = withContext(Dispatchers.IO) {
        when (val response = remoteDataSource.downloadFile(url)) {
            is ApiResult.Success<*> -> {
                // A Success result is expected to carry a Pair of Headers and ResponseBody. Any
                // other shape throws ClassCastException instead of returning null.
                val data = response.data as Pair<*, *>
                localDataSource.downloadFileByUrl(data.second as ResponseBody, fileName) as String?
            }
            else -> {
                null
            }
        }
    }

    suspend fun downloadFileInPublicDir(
        url: String, fileName: String?,
        appName: String
    ): String? = withContext(Dispatchers.IO) {
        when (val response = remoteDataSource.downloadFile(url)) {
            is ApiResult.Success<*> -> {
                val data = response.data as Pair<*, *>
                localDataSource.uploadFileForm(
                    appName, data.first as Headers, data.second as ResponseBody, fileName
                ) as String?
            }
            else -> {
                null
            }
        }
    }
}
