package mapper

import app.board2.CommentEntity
import app.comment.ui.AttachItem
import app.comment.ui.ReplyUiState
import app.comment.ui.UploadState
import app.graphics.palette.ColorPalette
import app.mapper3.toUserFromSimple
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import me.obteno.core.common.legacy_config.Comment.TransCodeStatus
import me.obteno.data.network.model.comment.CommentFileInfoDto
import me.obteno.data.network.model.comment.CommentInfo
import me.obteno.data.network.model.comment.CommentVideoInfoDto
import me.obteno.data.network.model.comment.ParentCommentInfo
import org.joda.time.DateTime
import util2.completeFileUrl
import util2.fmt
import util2.parseBoolean
import util2.parseDateTime

/**
 * Maps a comment as the server sends it to [CommentEntity]. A date that does not parse falls back
 * to the current time (regDt) or to null (modDt).
 */
object CommentInfoMapper {

    fun map(info: CommentInfo): CommentEntity = CommentEntity(
        commentId = info.commentId,
        regUser = info.regUser.toUserFromSimple(),
        comment = info.comment,
        regDt = info.regDt.parseDateTime() ?: DateTime(),
        modDt = info.modDt?.parseDateTime(),
        attachFiles = info.attachFileInfoList?.sortedBy { it.fileOrder },
        attachVideos = info.attachVideoInfoList,
        parentCommentInfo = info.parentCommentInfo,
        clientLocale = info.clientInfo.locale
    )
}

/** An attached image, already uploaded: its upload id is the comment file id. */
fun CommentFileInfoDto.toTransSummary(): AttachItem.Image = AttachItem.Image(
    id = commentFileId,
    imgPath = filePath.completeFileUrl(),
    state = UploadState.Idle,
    uploadId = commentFileId
)

/** An attached document, already uploaded: its size is shown as text such as "1.2MB". */
fun CommentFileInfoDto.toTransDetail(): AttachItem.Document = AttachItem.Document(
    id = commentFileId,
    fileSize = fileSize.toLong().fmt(),
    filePath = filePath.completeFileUrl(),
    fileName = fileOriginName,
    fileExtension = fileExtends,
    state = UploadState.Idle,
    uploadId = commentFileId
)

/**
 * An attached video: Idle once its transcode is COMPLETE, else Transcode with the server's status
 * (an unknown status counts as INIT).
 */
fun CommentVideoInfoDto.toTransStatusItem(): AttachItem.Video {
    val status = TransCodeStatus.values().firstOrNull { it.name == trStatus } ?: TransCodeStatus.INIT
    return AttachItem.Video(
        id = commentFileId,
        thumbnailPath = thumbnailUrl,
        streamingUrl = streamingUrl,
        downloadUrl = downloadUrl,
        downloadFileName = downloadFileName,
        downloadFileSize = downloadFileSize,
        state = if (status == TransCodeStatus.COMPLETE) UploadState.Idle else UploadState.Transcode(status),
        uploadId = commentFileId
    )
}

/** The comment a reply answers; its flags come as "1"/"0". */
fun ParentCommentInfo.toReplyUiState(): ReplyUiState = ReplyUiState(
    commentId = commentId,
    userName = regUserInfo.userName ?: "",
    comment = comment.toMentionAnnotatedString() ?: AnnotatedString(""),
    isDelete = isDelete.parseBoolean(),
    isAttach = isAttach.parseBoolean()
)

/**
 * The comment text with each "@[[userName||~userId:userId]]" shown as "@userName" in the mention
 * color, its span tagged "userName|userId" (the form the comment input keeps mentions in).
 */
fun String?.toMentionAnnotatedString(): AnnotatedString? {
    if (this == null) return null
    val regex = "@\\[\\[(.*?)\\|\\|~userId:(.*?)\\]\\]".toRegex()
    val text = StringBuilder()
    val spans = mutableListOf<AnnotatedString.Range<SpanStyle>>()
    var last = 0
    regex.findAll(this).forEach { match ->
        val (userName, userId) = match.destructured
        text.append(this, last, match.range.first)
        val start = text.length
        text.append("@").append(userName)
        spans.add(AnnotatedString.Range(SpanStyle(color = ColorPalette.mention), start, text.length, "$userName|$userId"))
        last = match.range.last + 1
    }
    text.append(this, last, length)
    return AnnotatedString(text.toString(), spanStyles = spans)
}
