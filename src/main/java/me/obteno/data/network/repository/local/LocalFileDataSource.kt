package me.obteno.data.network.repository.local

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import me.obteno.data.network.repository.FileRepository2
import okhttp3.Headers
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * The device side of FileRepository: writes a downloaded body into the app's cache directory or
 * into the public Downloads directory. The server calls belong to FileRemoteDataSource, so they
 * throw here, as FileRemoteDataSource throws for the device calls.
 */
class LocalFileDataSource(private val context: Context) : FileRepository2 {

    override suspend fun getFileUploadInfo(body: HashMap<String, String>): Any =
        throw IOException("Unsupported operation")

    override suspend fun uploadFile(body: HashMap<String, RequestBody>, files: List<*>): Any =
        throw IOException("Unsupported operation")

    /**
     * Saves the body as fileName under Downloads/appName and returns the written path, or an
     * empty string when the save fails. The MIME type is taken from the reply's Content-Type.
     */
    override suspend fun uploadFileForm(appName: String, headers: Headers, body: ResponseBody, fileName: String?): Any =
        saveFileToPublicDir(appName, headers, body, fileName ?: fileNameOf(headers))

    /** A download given no name (DownloadRequestV2.PublicDir's default) takes the reply's. */
    private fun fileNameOf(headers: Headers): String =
        headers["Content-Disposition"]
            ?.substringAfter("filename=", "")
            ?.trim()
            ?.trim('"')
            ?.substringAfterLast('/')
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: ("download_" + System.currentTimeMillis())

    override suspend fun deleteFile(body: HashMap<String, String>): Any =
        throw IOException("Unsupported operation")

    override suspend fun downloadFile(fileNo: String): Any =
        throw IOException("Unsupported operation")

    /**
     * Saves the body as fileName in the app's cache directory and returns the written path, or an
     * empty string when the save fails.
     */
    override suspend fun downloadFileByUrl(body: ResponseBody, fileName: String): Any =
        withContext(Dispatchers.IO) {
            val path = context.cacheDir.absolutePath + File.separator + fileName
            try {
                body.byteStream().use { input ->
                    SentryFileOutputStream.Factory.create(FileOutputStream(path), path).use { output ->
                        input.copyTo(output)
                        output.flush()
                    }
                }
                path
            } catch (e: IOException) {
                Logger.logTaggedDebug("saveFile", "$e")
                ""
            }
        }

    override suspend fun uploadToS3(url: String, bucket: String, contentType: RequestBody): Any =
        throw IOException("Unsupported operation")

    private suspend fun saveFileToPublicDir(appName: String, headers: Headers, body: ResponseBody, fileName: String): String {
        val input: InputStream = body.byteStream()
        return try {
            val publicPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath +
                File.separator + appName + File.separator + fileName
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the file goes in through MediaStore, under Downloads/appName.
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, headers["Content-Type"] ?: "application/octet-stream")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + appName)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return ""
                withContext(Dispatchers.IO) {
                    resolver.openOutputStream(uri)?.use { output -> input.copyTo(output) }
                }
                publicPath
            } else {
                File(publicPath).parentFile?.mkdirs()
                // open file output stream
                val output = withContext(Dispatchers.IO) {
                    SentryFileOutputStream.Factory.create(FileOutputStream(publicPath), publicPath)
                }
                withContext(Dispatchers.IO) {
                    output.use { input.copyTo(it) }
                }
                publicPath
            }
        } catch (e: IOException) {
            Logger.logTaggedDebug("saveFile", "$e")
            ""
        } finally {
            // close input stream
            withContext(Dispatchers.IO) { input.close() }
        }
    }
}
