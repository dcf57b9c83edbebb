/*
 * Resolves content and file URIs to local file paths. On Android 10 and later getPathFromUri
 * copies the content into the cache directory under its display name and returns the copy's path.
 * On older versions it maps document, content and file URIs through MediaStore data-column queries
 * or the URI's own path. getDisplayName and getDataColumn are the shared cursor lookups.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream

fun Context.copyUriToCache(uri: Uri): String? {
    // File(...).name keeps only the last path element, e.g. a/b.pdf becomes b.pdf; with no display
    // name the function returns null.
    val fileName = File(getDisplayName(uri) ?: return null).name
    val file = File(cacheDir, fileName)
    try {
        // The canonical target must sit inside cacheDir; the separator suffix keeps a sibling such
        // as cache2 from matching the prefix cache.
        if (!file.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
            return null
        }
        val inputStream = contentResolver.openInputStream(uri)
        // The target file is opened even when no input stream is available
        val outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(file), file)
        inputStream?.use {
            outputStream.use {
                inputStream.copyTo(outputStream)
            }
        }
        // The output stream is closed only inside inputStream?.use, so with a null input it is
        // closed here, and the path of an empty file is returned.
        if (inputStream == null) outputStream.close()
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return file.absolutePath
}

/**
 * Returns the DATA column of the first row, or null when the query gives no cursor or no rows;
 * finally closes the cursor on every path.
 */
fun Context.getDataColumn(
    uri: Uri?,
    selection: String?, selectionArgs: Array<String>?,
): String? {
    var cursor: Cursor? = null
    val projection = arrayOf(MediaStore.Files.FileColumns.DATA)

    try {
        cursor = contentResolver.query(uri!!, projection, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            val column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            return cursor.getString(column_index)
        }
    } finally {
        cursor?.close()
    }

    return null
}

fun Context.getDisplayName(uri: Uri): String? {
    // Content URIs take DISPLAY_NAME from the first row, file URIs take the last path segment, and
    // any other scheme gives null.
    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                return cursor.getString(nameIndex)
            }
        }
    } else if (uri.scheme == ContentResolver.SCHEME_FILE) {
        return uri.lastPathSegment
    }

    return null
}

fun Context.getPathFromUri(uri: Uri): String? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return copyUriToCache(uri)
    }

    if (DocumentsContract.isDocumentUri(this, uri))
        return getDocumentPath(uri)
    else if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true))
        return getDataColumn(uri, null, null)
    else if (ContentResolver.SCHEME_FILE.equals(uri.scheme, ignoreCase = true))
        return uri.path

    return null
}

private fun Context.getDocumentPath(uri: Uri): String? {
    if (isExternalStorageDocument(uri)) {
        val docId = DocumentsContract.getDocumentId(uri)
        // Document ids have the form volume:relative/path; only the primary volume is mapped, e.g.
        // primary:Download/a.pdf becomes the external storage root plus /Download/a.pdf.
        val split = docId.split(":")
        if ("primary".equals(split[0], ignoreCase = true)) {
            return "${Environment.getExternalStorageDirectory()}/${split[1]}"
        }
    } else if (isDownloadsDocument(uri)) {
        val id = DocumentsContract.getDocumentId(uri)

        val contentUri = ContentUris.withAppendedId(
            Uri.parse("content://downloads/public_downloads"),
            id.toLongOrNull() ?: return null
        )

        return getDataColumn(contentUri, null, null)
    } else if (isMediaDocument(uri)) {
        val docId = DocumentsContract.getDocumentId(uri)
        val split =
            docId.split(":")
        val type = split[0]

        val contentUri: Uri? = when {
            "image" == type -> {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            "video" == type -> {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            "audio" == type -> {
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
            else -> null
        }

        // The part after the colon is the media row id, matched against _id in the chosen
        // collection.
        val selection = "_id=?"
        val selectionArgs = arrayOf(split[1])

        return getDataColumn(contentUri, selection, selectionArgs)
    }
    return null
}

/**
 * @param uri The Uri to check.
 * @return Whether the Uri authority is ExternalStorageProvider.
 */
private fun isExternalStorageDocument(uri: Uri): Boolean {
    return "com.android.externalstorage.documents" == uri.authority
}

private fun isDownloadsDocument(uri: Uri): Boolean {
    return "com.android.providers.downloads.documents" == uri.authority
}

private fun isMediaDocument(uri: Uri): Boolean {
    return "com.android.providers.media.documents" == uri.authority
}

/**
 * Blank paths give false; otherwise true when the path ends with one of the listed extensions,
 * ignoring case, e.g. report.PDF.
 */
fun isDocumentFile(filePath: String): Boolean = filePath.run {
    if (filePath.isBlank()) return false
    listOf(
        "doc", "docx", "pdf", "xls", "xlsx", "xlsm", "ppt", "pptx", "txt", "odt", "ods", "hwp", "csv",
    ).any { endsWith(suffix = it, ignoreCase = true) }
}
