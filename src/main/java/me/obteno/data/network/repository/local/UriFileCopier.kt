/*
 * Copies the content behind a Uri into a uniquely named file in the temp folder of the app cache
 * and returns that file. resolveFile takes the base name from the provider's display name and the
 * extension from the MIME type, then picks a free name before creating the file. Images are
 * decoded, rotated upright according to their EXIF orientation and recompressed. Other content is
 * copied byte for byte from the stream that is already open. An IOException surfaces as
 * IOCommonException, and null is returned when the Uri yields no stream.
 */
package me.obteno.data.network.repository.local

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.repository.FileResolver

class UriFileCopier(private val appContext: Context) : FileResolver {

    /**
     * Returns null when openInputStream gives null. The stream opened here is closed in finally on
     * every path. The image branch opens its own streams and never reads from this one.
     */
    override fun resolveFile( uri: Uri): File? {
        var resultFile: File? = null
        var input: InputStream? = null

        try {
            input = appContext.contentResolver.openInputStream(uri)
            input?.let {
                val copedFile = it
                val contentResolver = appContext.contentResolver
                var displayName = getDisplayName(contentResolver, uri)
                if (displayName == null) {
                    // When the provider gives no display name, the current time in milliseconds
                    // forms the base name.
                    displayName = "temp_${System.currentTimeMillis()}"
                }

                val isImage = isImageUri(contentResolver, uri)
                // The extension is stored without a leading dot. It is empty when the MIME type or
                // its extension is unknown, which gives names ending in a bare dot, such as
                // "scan.".
                val extension = (getFileExtension(contentResolver, uri) ?: "").removePrefix(".")
                val tempDir = File(appContext.cacheDir.absolutePath + "/temp")
                if (!tempDir.exists()) tempDir.mkdirs()

                var tempImageFile = File(tempDir, "$displayName.$extension")
                var tempThumbFile = File(tempDir, "${displayName}_thumbnail.$extension")

                var counter = 1
                // Both the file and its _thumbnail sibling must be free. For example, with
                // photo.jpeg taken, the loop tries photo(1).jpeg together with
                // photo(1)_thumbnail.jpeg, then photo(2), and so on. Only the main file is
                // created; the thumbnail name is only checked.
                while (tempImageFile.exists() || tempThumbFile.exists()) {
                    tempImageFile = File(tempDir, "$displayName($counter).$extension")
                    tempThumbFile = File(tempDir, "${displayName}($counter)_thumbnail.$extension")
                    counter++
                }

                tempImageFile.createNewFile()

                if (isImage) {
                    // 방향 보정 포함 저장
                    saveOrientedBitmap(contentResolver, uri, tempImageFile.absolutePath, extension)
                } else {
                    // 이미지가 아닌 경우 그냥 복사
                    copyStream(copedFile, tempImageFile)
                }

                resultFile = tempImageFile
            }
        } catch (e: IOException) {
            // Any IOException, including the decode failure raised in saveOrientedBitmap, is
            // replaced by IOCommonException without its cause.
            throw IOCommonException()
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        return resultFile
    }

    private fun saveOrientedBitmap(
        resolver: ContentResolver,
        uri: Uri,
        outputPath: String,
        extension: String
    ) {
        // 이미지 비트맵 읽기
        val inputStream = resolver.openInputStream(uri) ?: return
        // The Uri is opened twice, once here for the pixels and again below for EXIF, because
        // decoding consumes the stream. If the first open returns null, the method returns and
        // leaves the empty file that resolveFile created.
        val bitmap = BitmapFactory.decodeStream(inputStream)
        inputStream.close()
        if (bitmap == null) throw IOException("Unable to decode image")

        // EXIF에서 방향 정보 읽기
        val orientation = resolver.openInputStream(uri)?.use { inputStream ->
            val exif = ExifInterface(inputStream)
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } ?: ExifInterface.ORIENTATION_NORMAL

        // 방향 보정
        val rotatedBitmap = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap!!, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap!!, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap!!, 270f)
            else -> bitmap
        }

        // 파일로 저장
        val outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(outputPath), outputPath)
        // Only png is written as lossless PNG. Every other extension, including gif and bmp kept
        // by normalizeImageExtension, is written as JPEG at quality 85.
        val format = when (extension.removePrefix(".")) {
            "png" -> Bitmap.CompressFormat.PNG
            else -> Bitmap.CompressFormat.JPEG
        }
        outputStream.use { rotatedBitmap.compress(format, 85, it) }
    }

    private fun rotateBitmap(source: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        // Filtering is on, and the result is a new bitmap whose width and height swap for 90 and
        // 270 degrees.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }



    private fun getMimeType( resolver: ContentResolver, uri: Uri): String? {
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            resolver.getType(uri)
        } else {
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
        }
    }

    private fun getDisplayName( resolver: ContentResolver, uri: Uri): String? {
        val displayName = (resolver.query(uri, null, null, null, null))?.use { cursor ->
            val nameIndex = if (cursor.moveToFirst()) cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) else -1
            if (nameIndex != -1) cursor.getString(nameIndex) else null
        }
        // Drop the extension part of the name, if there is one
        val dotIndex = displayName?.lastIndexOf('.')
        // Only the last dot counts. For example, "report.final.pdf" becomes "report.final", and a
        // name with no dot is kept whole.
        return if (dotIndex != null && dotIndex != -1) {
            displayName?.substring(0, dotIndex)
        } else {
            displayName
        }
    }

    /**
     * Unlike getMimeType, this always asks the resolver, whatever the scheme. It returns null if
     * either the type or its extension mapping is unknown.
     */
    private fun getFileExtension( resolver: ContentResolver, uri: Uri): String? {
        val mimeType = resolver.getType(uri) ?: return null
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: return null

        return if (mimeType.startsWith("image/")) {
            normalizeImageExtension(extension)
        } else {
            extension
        }
    }

    private fun isImageUri( resolver: ContentResolver, uri: Uri): Boolean {
        return getMimeType(resolver, uri)?.startsWith("image/") ?: false
    }

    /**
     * Returns the extension with a leading dot, which resolveFile strips. For example, "JPG"
     * becomes ".jpg", while "webp" falls back to ".jpeg".
     */
    private fun normalizeImageExtension(extension: String): String {
        val lower = extension.lowercase(Locale.ROOT)
        val dotted = if (lower.startsWith(".")) lower else ".$lower"
        return when (dotted) {
            ".bmp" -> dotted
            ".gif" -> dotted
            ".jpg" -> dotted
            ".png" -> dotted
            ".jpeg" -> dotted
            else -> ".jpeg" // fallback
        }
    }

    /**
     * Copies in 4 KB chunks until read returns -1. The output is closed by use, while the input is
     * left for the caller to close.
     */
    private fun copyStream(input: InputStream, output: File) {
        SentryFileOutputStream.Factory.create(FileOutputStream(output), output).use { out ->
            val buffer = ByteArray(4096)
            while (true) {
                val count = input.read(buffer)
                if (count == -1) break
                out.write(buffer, 0, count)
            }
            out.flush()
        }
    }



    companion object

}
