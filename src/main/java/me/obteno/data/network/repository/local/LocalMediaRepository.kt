/*
 * Lists the device's videos and images from MediaStore, newest first, and turns each row into a
 * MediaType entry. getFirstList and getSecondList each run one query and map rows through toVideo
 * or toImage, which return null for a row that throws so that row is skipped. Both conversions
 * call resolveUri, which builds a content URI from the row id on Q and later, or a file URI from
 * the DATA path before that. Each video also gets a thumbnail rendered and written as a JPEG under
 * the app cache directory, and that file's path is stored in the entry.
 */
package me.obteno.data.network.repository.local

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import io.sentry.instrumentation.file.SentryFileOutputStream
import me.obteno.data.network.model.imagepicker.MediaType
import me.obteno.data.network.repository.ListProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class LocalMediaRepository(context: Context) : ListProvider {

  private val context: Context

  init {
    this.context = context
  }

  override fun getFirstList(): List<MediaType.Video> {
    val videos = mutableListOf<MediaType.Video>()

    val projection = listOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Video.Media.DATE_ADDED,
    ).toTypedArray()

    // On Q and later, rows whose SIZE is zero are left out; older versions run the query
    // unfiltered.
    val selection =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Video.Media.SIZE + " > 0" else null

    context.contentResolver?.query(
      MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
      projection,
      selection,
      null,
      MediaStore.Video.Media.DATE_ADDED + " DESC"
    )?.use { cursor ->
      while (cursor.moveToNext()) {
        // A row whose conversion throws becomes null and is skipped, so one bad row does not empty
        // the whole list.
        val v = cursor.toVideo() ?: continue
        videos += v
      }
    }

    return videos
  }

  /**
   * The column constants come from MediaStore's shared base columns, so this also works on image
   * cursors; for example, id 42 with the images base URI gives that base URI ending in /42.
   */
  fun Cursor.resolveUri(baseUri: Uri): Uri {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      val id = getLong(getColumnIndexOrThrow(MediaStore.Video.Media._ID))
      ContentUris.withAppendedId(baseUri, id)
    } else {
      val path = getString(getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
      Uri.fromFile(File(path))
    }
  }

  fun Uri.saveVideoThumbnail(id: Long): String {
    val thumbnail =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // On Q and later the thumbnail is requested at 300x300; older versions use the deprecated
        // MINI_KIND thumbnail looked up by row id.
        context.contentResolver.loadThumbnail(this, Size(300, 300), CancellationSignal())
      } else {
        @Suppress("DEPRECATION")
        MediaStore.Video.Thumbnails.getThumbnail(context.contentResolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null)
      }

    val directory = File("${context.cacheDir.absolutePath}/gallery/video/thumbnail")
    if (!directory.exists()) directory.mkdirs()

    // The name is the current time in milliseconds followed by the video id, so each video
    // gets its own file.
    val saveFile = File("${context.cacheDir.absolutePath}/gallery/video/thumbnail/${System.currentTimeMillis()}_$id")
    // Every call makes a new file because the name carries the current time, so each getFirstList
    // run adds another thumbnail per video to the cache.
    saveFile.createNewFile()

    // Only an IOException becomes an empty path; any other exception reaches toVideo, which drops
    // the row.
    return try {
      SentryFileOutputStream.Factory.create(FileOutputStream(saveFile), saveFile).use { outputStream ->
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        outputStream.flush()
      }
      saveFile.absolutePath
    } catch (ignored: IOException) {
      ""
    }
  }

  override fun getSecondList(): List<MediaType.Image> {
    val images = mutableListOf<MediaType.Image>()

    val projection = listOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATE_ADDED,
    ).toTypedArray()

    val selection =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Images.Media.SIZE + " > 0" else null

    context.contentResolver?.query(
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
      projection,
      selection,
      null,
      MediaStore.Images.Media.DATE_ADDED + " DESC"
    )?.use { cursor ->
      while (cursor.moveToNext()) {
        val v = cursor.toImage() ?: continue
        images += v
      }
    }

    return images
  }

  /**
   * Thumbnail writing happens inside the try, so any failure while saving it discards the whole
   * video entry.
   */
  fun Cursor.toVideo(): MediaType.Video? {
    return try {
      val id: Long
      @Suppress("LocalVariableName") val bucket_display_name: String
      @Suppress("LocalVariableName") val _data: String

      id = getLong(getColumnIndexOrThrow(MediaStore.Video.Media._ID))

      bucket_display_name = getString(getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))
      val resolvedUri = resolveUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
      _data = resolvedUri.saveVideoThumbnail(id)

      MediaType.Video(resolvedUri, bucket_display_name, _data)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  /**
   * Unlike toVideo this creates no thumbnail, so listing images writes nothing to disk.
   */
  fun Cursor.toImage(): MediaType.Image? {
    return try {
      val bucket_display_name: String = getString(getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
      @Suppress("UnnecessaryVariable") val resolvedUri = resolveUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
      MediaType.Image(resolvedUri, bucket_display_name)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

}
