/*
 * Builds the CommentUiState the UI reads from a CommentData. The user and reply go through the
 * sibling mappers, and the mention markup in the text goes through toMentionText.
 */
package comment.ui.state

import androidx.compose.ui.text.AnnotatedString
import app.comment.data.CommentData
import app.graphics.palette.ColorPalette
import app.util.format
import me.obteno.core.common.legacy_config.Comment.AttachType
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.ui.comment.input.component.toEditorModel
import me.obteno.io.ui.comment.input.component.toEditorModelLite
import me.obteno.io.ui.comment.input.component.toTransCodeModel
import me.obteno.io.ui.util.colorRange
import me.obteno.io.ui.util.withSpanStyles

fun CommentData.toCommentUiState(): CommentUiState {

    val commentId = this.commentId
    val user = this.user.toCommentUserUiState()
    val reply = this.reply?.toReplyUiState()
    val comment = content.toMentionText()
    // A null attachments list gives null rather than an empty list, and attachments of any other
    // type appear in neither images nor docs.
    val images = attachments?.filter { it.attachType == AttachType.IMAGE }?.map { it.toEditorModelLite() }
    // Only the first transcode becomes the video; null or empty transCodes yield null.
    val video = transCodes?.map { it.toTransCodeModel() }?.firstOrNull()
    val docs = attachments?.filter { it.attachType == AttachType.DOCUMENT }?.map { it.toEditorModel() }
    val date = regDate.format(DateTimePrintFormat.yyyyMMddEEEHHmm)
    // Any non-null modDate counts as modified, whatever its value.
    val isModified = modDate?.let { true } ?: false
    val clientLocale = this.clientLocale

    return CommentUiState(
        commentId = commentId,
        user = user,
        reply = reply,
        comment = comment,
        attachImages = images,
        attachVideo = video,
        attachDocs = docs,
        date = date,
        isModified = isModified,
        clientLocale = clientLocale
    )
}

// Replaces each "@[[name||~userId:id]]" mention with "@name", colored and tagged "name|id"
fun String?.toMentionText(): AnnotatedString? {
    if (this == null) return null
    var result = AnnotatedString(this)
    // The lazy groups stop at the first "||~userId:" and "]]", so "@[[Ann||~userId:7]]" gives name
    // "Ann" and id "7".
    Regex("@\\[\\[(.*?)\\|\\|~userId:(.*?)\\]\\]").findAll(this).forEach {
        // The offset is taken from the rewritten text, because earlier mentions have already
        // shortened it.
        val index = result.indexOf(it.value)
        // Spans from earlier mentions are saved so withSpanStyles can put them back on the rebuilt
        // string.
        val spanStyles = result.spanStyles
        val userName = it.groupValues.elementAt(1)
        val userId = it.groupValues.elementAt(2)
        // The colored range covers "@" plus the name, so index 5 with "Ann" spans 5 to 9, tagged
        // "Ann|7".
        result = result.text.replaceFirst(it.value, "@$userName").colorRange(
            ColorPalette.mentionColor(),
            index,
            index + userName.length + 1,
            "$userName|$userId"
        ).withSpanStyles(
            spanStyles = spanStyles
        )
    }
    return result
}
