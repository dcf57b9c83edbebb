package me.obteno.io.architecture.board.posting.detail.activity.v2.component

import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comment.ui.AttachItem
import app.comment.ui.CommentUserUiState
import app.comment.ui.UploadState
import app.download.DownloadUtils
import app.graphics.palette.ColorPalette
import coil.compose.AsyncImage
import config.ServerConfig
import jalderia.IOText
import me.obteno.core.common.legacy_config.Comment.TransCodeStatus
import me.obteno.design_system.ext.ioClickable
import me.obteno.io.architecture.data.common.Video
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.data.ImageData

/**
 * A comment's attached images as a row of thumbnails; a tap opens the image viewer on the tapped
 * image, each image carrying the comment writer's name and photo.
 */
@Composable
fun renderImageSection(user: CommentUserUiState, images: List<AttachItem.Image>) {
    val context = LocalContext.current
    val thumbWidth = attachThumbWidth()

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        images.forEachIndexed { index, image ->
            AsyncImage(
                model = ServerConfig.fileBaseUrl + image.imgPath,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(thumbWidth)
                    .clip(RoundedCornerShape(12.dp))
                    .ioClickable(showRipple = false) {
                        val imageList = ArrayList(images.map { attached ->
                            ImageData(attached.imgPath).apply {
                                USER_NAME = user.userName
                                USER_REG_IMG = user.userRegImg
                            }
                        })
                        val extras = Bundle()
                        extras.putInt("EXTRA_KEY_TAP_INDEX", index)
                        extras.putSerializable("EXTRA_KEY_DATA_LIST", imageList)
                        AppNavigator.openImageViewPage(context, extras)
                    }
            )
        }
    }
}

/**
 * A comment's attached video as a thumbnail. While it is still transcoding a tap says so and asks
 * for a refresh; a failed transcode shows the failure image; otherwise a tap plays the stream.
 */
@Composable
fun renderVideoSection(video: AttachItem.Video, onRefresh: () -> Unit) {
    val context = LocalContext.current
    val thumbWidth = attachThumbWidth()
    val state = video.state
    val failed = state is UploadState.Failed ||
        (state is UploadState.Transcode && (state.status == TransCodeStatus.FAILED || state.status == TransCodeStatus.ERROR))
    val transcoding = !failed && (state is UploadState.Transcode && state.status != TransCodeStatus.COMPLETE || state is UploadState.Encoding)

    Box {
        if (failed) {
            Image(
                painter = painterResource(id = R.drawable.img_video_failed),
                contentDescription = null,
                modifier = Modifier
                    .size(thumbWidth)
                    .background(color = ColorPalette.backgroundSecondary, shape = RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
                    .ioClickable(showRipple = false) {
                        Toast.makeText(context, context.getString(R.string.video_transcode_failed), Toast.LENGTH_SHORT).show()
                    }
            )
        } else {
            AsyncImage(
                model = ServerConfig.fileBaseUrl + video.thumbnailPath,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(thumbWidth)
                    .clip(RoundedCornerShape(12.dp))
                    .ioClickable(showRipple = false) {
                        if (transcoding) {
                            Toast.makeText(context, context.getString(R.string.video_transcoding), Toast.LENGTH_SHORT).show()
                            onRefresh()
                        } else {
                            AppNavigator.openVideo(
                                context,
                                Video(
                                    videoId = video.id,
                                    streamingUrl = video.streamingUrl,
                                    downloadFileName = video.downloadFileName,
                                    downloadFileSize = video.downloadFileSize.toLong(),
                                    downloadUrl = video.downloadUrl,
                                    thumbnailUrl = video.thumbnailPath,
                                )
                            )
                        }
                    }
            )
        }
    }
}

/**
 * A comment's attached documents, one row each with name, extension and size; a tap downloads
 * the file.
 */
@Composable
fun renderDocsSection(docs: List<AttachItem.Document>) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = ColorPalette.backgroundSecondary, shape = RoundedCornerShape(8.dp))
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        docs.forEach { doc ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .ioClickable(showRipple = false) {
                        DownloadUtils.getInstance().download(context, doc.fileName, doc.filePath)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_document),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(ColorPalette.textSecondary)
                )
                Spacer(modifier = Modifier.width(4.dp))
                IOText(
                    text = doc.fileName,
                    modifier = Modifier.weight(1f, fill = false),
                    color = ColorPalette.textSubtle,
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                IOText(
                    text = ".${doc.fileExtension}",
                    color = ColorPalette.textSubtle,
                    fontSize = 14.sp,
                    maxLines = 1,
                )
                IOText(
                    text = "(${doc.fileSize})",
                    color = ColorPalette.textSecondary,
                    fontSize = 14.sp,
                    maxLines = 1,
                )
            }
        }
    }
}

/** Thumbnail side: a quarter of the screen width less the insets, at most 60 dp. */
@Composable
private fun attachThumbWidth() = ((LocalConfiguration.current.screenWidthDp.dp - 72.dp) / 4).coerceAtMost(60.dp)
