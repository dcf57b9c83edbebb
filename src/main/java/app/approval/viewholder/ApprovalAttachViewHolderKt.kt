/*
 * Renders a titled, rounded panel that lists attached files, with one clickable row per file
 * showing its base name, extension and bracketed size. The public showAttachments composable only
 * delegates to the private layout. Each row splits the stored file name at its last dot. A click
 * joins the parts again and passes that name and the file reference to the download utility.
 */
package app.approval.viewholder

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.DownloadUtils
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import app.text.AppUtils
import jalderia.IOTextStyled
import me.obteno.design_system.ext.customClickable
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.cps.R

/**
 * Rows follow list order. An empty list still draws the title and an empty background panel.
 */
@Composable
private fun AttachmentsContent(attachFiles: List<AttachFileData>) {
    Column(
        modifier = Modifier
            .padding(start = 20.dp, top = 20.dp, end = 20.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        IOTextStyled(
            text = stringResource(R.string.attachment_title),
            modifier = Modifier
                .padding(
                    start = 10.dp,
                    end = 10.dp
                )
                .fillMaxWidth(),
            color = ColorPalette.textTitle,
            fontSize = 16.sp
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.attachBackground, RoundedCornerShape(20.dp))
                .padding(horizontal = 20.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Only the file name is split here. Size and file reference pass through unchanged.
            attachFiles.forEach { attachment ->
                FileItem(
                    name = getFileBaseName(attachment),
                    extension = getFileExtension(attachment),
                    size = attachment.ATTACH_FILE_SIZE,
                    file = attachment.ATTACH_FILE
                )
            }
        }
    }
}

@Composable
private fun FileItem(
    modifier: Modifier = Modifier,
    name: String,
    extension: String,
    size: String,
    file: String
) {
    // The context is read during composition because the click lambda runs outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .customClickable(onClick = {
                openFile(context, name, extension, file)
            })
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With weight and fill = false, a long base name shrinks and ellipsizes so the extension
        // and size stay on the same line, while a short name keeps its natural width.
        IOTextStyled(
            text = name,
            modifier = Modifier.weight(1f, fill = false),
            color = ColorPalette.textFileName,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // With no extension this draws empty text rather than a lone dot.
        IOTextStyled(
            text = if (extension.isEmpty()) "" else ".$extension",
            color = ColorPalette.textFileName,
            fontSize = 14.sp,
            maxLines = 1
        )
        // The raw size string is formatted first and then wrapped in brackets.
        IOTextStyled(
            text = AppUtils.getBracket(DownloadUtils.formatFileSizeString(size, true)),
            color = ColorPalette.textFileSize,
            fontSize = 14.sp,
            maxLines = 1
        )
    }
}

/**
 * Rebuilds the download name as base name, dot, extension (or the base name alone when there is
 * no extension); for "report.v2.pdf" this gives back
 * "report.v2.pdf".
 */
private fun openFile(context: Context, name: String, extension: String, file: String) {
    DownloadUtils.getInstance()
        .download(context, if (extension.isEmpty()) name else "$name.$extension", file)
}

/**
 * Public entry point called from the view holder's setContent.
 */
@Composable
fun showAttachments(attachFiles: List<AttachFileData>) {
    AttachmentsContent(attachFiles)
}

private fun getFileExtension(file: AttachFileData): String {
    // Takes the text after the last dot, e.g. "report.v2.pdf" gives "pdf"; a name without a dot
    // returns an empty extension.
    return file.ATTACH_FILE_NAME.substringAfterLast(".", "")
}

// Everything before the last dot, so names containing dots keep their middle parts
private fun getFileBaseName(file: AttachFileData): String {
    // With no dot, substringBeforeLast returns the whole name, which matches getFileExtension's
    // empty result, so openFile rebuilds the original. For ".env" the base is "" and the extension
    // is "env", which rejoin as ".env".
    return file.ATTACH_FILE_NAME.substringBeforeLast(".")
}
