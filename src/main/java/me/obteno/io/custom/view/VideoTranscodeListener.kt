package me.obteno.io.custom.view

import com.otaliastudios.transcoder.TranscoderListener
import app.text.AppUtils
import me.obteno.io.architecture.data.common.Video
import me.obteno.io.cps.R
import me.obteno.io.ui.util.IOToast
import java.io.File

/**
 * Follows the transcoding of a video picked in an IOAttachViewV2: shows the progress on its item
 * view, uploads the transcoded file when done, and drops the item when transcoding fails.
 */
class VideoTranscodeListener(
    private val itemView: IOAttachItemView,
    private val outFile: File,
    private val attachView: IOAttachViewV2,
    private val group: IOAttachViewV2.AttachGroup,
    private val item: Video,
    private val sourceFile: File
) : TranscoderListener {

    override fun onTranscodeProgress(progress: Double) {
        // progress runs from 0.0 to 1.0
        itemView.setEncodingProgress("${AppUtils.formatOneDecimal((progress * 100).toFloat())}%")
    }

    override fun onTranscodeCompleted(successCode: Int) {
        itemView.hideEncodingProgress()
        item.downloadFileSize = outFile.length()
        if (item.downloadFileName == null) item.downloadFileName = sourceFile.name
        itemView.setFileInfoToTextView(item)
        attachView.uploadTranscodedVideo(outFile)
    }

    override fun onTranscodeCanceled() {
        // Cancelled only by removeItem, which has already removed the item.
    }

    override fun onTranscodeFailed(exception: Throwable) {
        IOToast.makeFromResource(attachView.context, R.string.uploadFailed).show()
        attachView.removeItem(itemView, group, item)
        outFile.delete()
    }
}
