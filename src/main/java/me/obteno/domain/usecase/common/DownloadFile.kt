/*
 * Downloads a file through the repository and writes its bytes either into an app cache folder or
 * into a Downloads subfolder, returning the saved path. The invoke method fetches the body first,
 * then picks the save routine by the request subtype. Repository errors pass through unchanged. A
 * failure while saving is logged and yields an empty path inside a Success.
 */
package me.obteno.domain.usecase.common

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import app.result.ApiResult

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import javax.inject.Inject

import me.obteno.data.network.repository.CommonRepository
import me.obteno.domain.usecase.UseCase

import okhttp3.ResponseBody
import unnamed.AppLogger

@Deprecated("Use the version from file.feature")
class DownloadFile @Inject constructor(private val repository: CommonRepository) : UseCase<DownloadFile.DownloadRequest, String>() {

    /**
     * The subtype alone chooses the destination. The url is shared so invoke can fetch it before
     * knowing where the bytes will go.
     */
    sealed class DownloadRequest : UseCase.RequestValues {
        abstract val url: String

        data class PrivateDir(
            val context: Context,
            val fileName: String,
            override val url: String
        ) : DownloadRequest()

        data class PublicDir(
            val context: Context,
            val appName: String,
            val fileName: String,
            override val url: String
        ) : DownloadRequest()
    }

    /**
     * Returns the path of the written file, or an empty string when the MediaStore insert gives no
     * Uri or any exception is thrown.
     */
    private fun saveFileToPublicDir(context: Context, appName: String, body: ResponseBody, fileName: String): String {
        var input: InputStream? = null
        return try {
            input = body.byteStream()

            // Check if we are running on API 29 or higher
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Use MediaStore API to save the file in the public Downloads directory
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    // The MIME type is fixed to PDF whatever the downloaded content is.
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS + "/" + appName
                    )
                }

                val contentResolver = context.contentResolver
                // On API 29 and above the file is registered with MediaStore under
                // Downloads/appName instead of being opened as a File path.
                val uri: Uri? = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)

                if (uri != null) {
                    // If openOutputStream returns null, the !! throws, the catch logs it, and the
                    // method returns an empty string.
                    contentResolver.openOutputStream(uri)!!.use { output ->
                        input.copyTo(output)
                    }
                    val publicDownloadsDir =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    // The returned path is assembled from the public Downloads directory, appName
                    // and fileName rather than read back from the Uri. If MediaStore renames the
                    // entry, this path may not match the stored file.
                    publicDownloadsDir.absolutePath + "/" + appName + "/" + fileName
                } else {
                    ""
                }
            } else {
                // For devices below API 29, use the legacy method
                val downloadDir =
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                // Below API 29 the file goes into the app-specific external Downloads directory,
                // so appName is not used in this branch.
                val filePath = downloadDir?.absolutePath + "/" + fileName

                FileOutputStream(filePath).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var count: Int
                    // Each read returns the number of bytes filled, or -1 at end of stream. Only
                    // that many bytes from the 8 KiB buffer are written.
                    while (input.read(buffer).also { count = it } != -1) {
                        output.write(buffer, 0, count)
                    }
                    output.flush()
                }
                filePath
            }
        } catch (e: Exception) {
            AppLogger.logTaggedDebug("saveFile", "$e")
            ""
        } finally {
            // The body stream is closed in finally so it is released on success and on every
            // failure path.
            input?.close()
        }
    }

    private fun saveFileToPrivateDir(context: Context, body: ResponseBody, fileName: String): String {
        var input: InputStream? = null
        return try {
            input = body.byteStream()
            // getCacheDir ends with a slash, so the file name is appended directly.
            val filePath = this.getCacheDir(context) + fileName
            FileOutputStream(filePath).use { output ->
                val buffer = ByteArray(8 * 1024) // or other buffer size
                var read: Int
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }

            filePath
        } catch (e: Exception) {
            AppLogger.logTaggedDebug("saveFile", "$e")
            ""
        } finally {
            input?.close()
        }
    }

    /**
     * A Success from the repository always becomes a Success here, even when saving failed and the
     * path is empty.
     */
    override suspend operator fun invoke(requestValues: DownloadRequest): ApiResult<String> {
        return when (val response = this.repository.downloadFile(requestValues.url)) {
            is ApiResult.Success -> {
                val result: String = when (requestValues) {
                    is DownloadRequest.PrivateDir -> saveFileToPrivateDir(
                        requestValues.context,
                        response.data,
                        requestValues.fileName
                    )

                    is DownloadRequest.PublicDir -> saveFileToPublicDir(
                        requestValues.context,
                        requestValues.appName,
                        response.data,
                        requestValues.fileName
                    )
                }
                ApiResult.Success(result)
            }

            is ApiResult.Error -> response
        }

    }

    fun getCacheDir(context: Context): String {
        // The suffix is appended to the cache directory's own name. For example,
        // ".../Android/data/pkg/cache" becomes ".../Android/data/pkg/cache_nimbus", a sibling
        // folder. The fallback builds a similar path from external storage, or from
        // "/storage/emulated/0" when that is null.
        val cacheDir = context.externalCacheDir?.let { it.path + "_nimbus" }
            ?: ((Environment.getExternalStorageDirectory()?.path ?: "/storage/emulated/0") +
            "/Android/data/" +
            context.packageName +
            "/cache_nimbus")

        // The trailing slash lets callers concatenate a file name without adding a separator.
        val localCacheDir = File(cacheDir).path + "/"

        // mkdirs creates missing parents. Its result is ignored, so a failure here surfaces later
        // when the FileOutputStream cannot open.
        if (!File(localCacheDir).exists()) {
            File(localCacheDir).mkdirs()
        }

        return localCacheDir
    }
}
