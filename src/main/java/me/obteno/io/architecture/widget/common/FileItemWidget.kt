/*
 * Wraps one AttachFileData for a file row. Each call styles the file's name, or formats its size
 * and wraps it in brackets before styling it. onDownload asks the shared DownloadUtils instance to
 * fetch ATTACH_FILE under ATTACH_FILE_NAME, using the application context.
 */
package me.obteno.io.architecture.widget.common

import android.text.Spanned

import androidx.annotation.DrawableRes

import app.download.DownloadUtils
import app.resources2.ResourceIds
import app.text.AppUtils
import app.text.StyledTextBuilder

import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.cps.R

class FileItemWidget(val file: AttachFileData): Widget() {
    @DrawableRes
    var fileIcon: Int = R.id.fileAttachment

    fun getFileName(): Spanned {
        return StyledTextBuilder(IOApp.getAppContext(), file.ATTACH_FILE_NAME)
    }

    fun getFileSize(): Spanned {
        val fileSize = DownloadUtils.formatFileSizeString(file.ATTACH_FILE_SIZE, true)
        val fileSizeWrapParentheses = AppUtils.getBracket(fileSize)
        return StyledTextBuilder(IOApp.getAppContext(), fileSizeWrapParentheses)
    }

    fun onDownload() {
        DownloadUtils.getInstance().download(IOApp.getAppContext(), file.ATTACH_FILE_NAME, file.ATTACH_FILE)
    }
}
