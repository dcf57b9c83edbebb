/*
 * Re-encodes a video into targetPath with a fixed bitrate, frame rate and key-frame interval, and
 * reports progress and outcome through a StateFlow of Doubles. The flow starts at 0.0, carries
 * progress as 0 to 100, and ends with one code: 101 for success, or a negative value for too
 * large, failed or cancelled. Transcoding starts before the flow is returned, and the listener
 * updates it from the transcoder's callbacks. The source file descriptor opened on Q and later is
 * closed in each terminal callback, and a successful run deletes the source file.
 */
package me.obteno.data.network.repository.local

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.TranscoderListener
import com.otaliastudios.transcoder.TranscoderOptions
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import me.obteno.data.network.repository.PairValueRepository
import unnamed.ShopLogger
import java.io.File

class VideoTranscoder(
  private val context: Context,
) : PairValueRepository {

  companion object {
    // 300 MB limit
    const val MAX_SIZE = 3 * 1024 * 1024 * 100L
    const val ERROR_CODE = -1.0
    const val FAIL_CODE = -2.0
    const val CANCEL_CODE = -3.0
    /**
     * Set above 100 so it cannot be mistaken for a progress value.
     */
    const val SUCCESS_CODE = 101.0
  }

  override suspend fun getPairValue(originVideoPath: String, targetPath: String): Flow<Double> {
    ShopLogger.logDebugMessage("transcodeVideo originVideoPath: ${originVideoPath}, targetPath: ${targetPath}")
    val sourceFile = File(originVideoPath)

    val outputPath = "${context.cacheDir.absolutePath}/temp"
    val outputDirectory = File(outputPath)
    if (!outputDirectory.exists()) outputDirectory.mkdirs()

    val targetFile = File(targetPath)
    // createNewFile leaves an existing file in place, so a leftover target is overwritten by the
    // transcoder.
    targetFile.createNewFile()
    targetFile.setReadable(true)
    targetFile.setWritable(true)
    targetFile.setExecutable(true)

    val value = MutableStateFlow(0.0)
    var parcelFd: ParcelFileDescriptor? = null

    val builder: TranscoderOptions.Builder =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val uri = Uri.fromFile(sourceFile)
        // If the descriptor cannot be obtained, the source is added by URI instead, the same way
        // as before Q.
        parcelFd = context.contentResolver.openFileDescriptor(uri, "r")
        parcelFd?.fileDescriptor?.let {
          Transcoder.into(targetFile.absolutePath).addDataSource(it)
        } ?: Transcoder.into(targetFile.absolutePath).addDataSource(context, Uri.fromFile(sourceFile))
      } else {
        Transcoder.into(targetFile.absolutePath).addDataSource(context, Uri.fromFile(sourceFile))
      }

    builder.setVideoTrackStrategy(
      DefaultVideoStrategy.Builder()
        .bitRate(2 * 1000000)
        .frameRate(30)
        .keyFrameInterval(3f)
        .build()
      )
      .setListener(object : TranscoderListener {
        override fun onTranscodeCanceled() {
          // when cancel video processing
          parcelFd?.close()
          value.update { CANCEL_CODE }
        }

        override fun onTranscodeCompleted(successCode: Int) {
          // when convert successful
          parcelFd?.close()
          value.update {
            // The size limit is checked only after encoding, so an output over the limit is
            // deleted and reported as ERROR_CODE while the source is kept.
            if (targetFile.length() > MAX_SIZE) {
              targetFile.delete()

              // file is too large
              ERROR_CODE
            } else {
              sourceFile.delete()

              // conversion succeeded
              SUCCESS_CODE
            }
          }
        }

        override fun onTranscodeFailed(exception: Throwable) {
          // when convert failed
          parcelFd?.close()
          // Here the source size decides: an oversized source deletes the target and reports
          // ERROR_CODE, otherwise FAIL_CODE is reported and the partial target stays on disk.
          if (sourceFile.length() > MAX_SIZE) {
            targetFile.delete()
            // file is too large
            value.update { ERROR_CODE }
          } else {
            value.update { FAIL_CODE }
          }
        }

        override fun onTranscodeProgress(progress: Double) {
          // onProgress value 0.0 ~ 1.0
          value.update { progress * 100 }
        }
      })
      .transcode()

    // As a StateFlow, a slow collector may miss intermediate progress values but always sees the
    // latest one, including the final code.
    return value
  }
}
