/*
 * Converts a comment entity into its display state, and that display state into the state of the
 * comment input form. Mention markup in the comment text becomes a coloured "@name" span that
 * carries the user name and id as its click text. On the way in, attachments are split into
 * images, documents and one video. For the form, they are merged back into a single list.
 */
package app.comment.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.comment.entity.CommentEntity
import app.comment.mapper.toTransDetail
import app.comment.mapper.toTransStatusItem
import app.comment.mapper.toTransSummary
import app.graphics.palette.ColorPalette
import app.util.format
import me.obteno.core.common.legacy_config.Comment.AttachType
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.ui.util.colorRange
import me.obteno.io.ui.util.withSpanStyles

fun CommentEntity.toCommentUiState(): CommentUiState {
  // Only IMAGE and DOCUMENT attachments are kept. Each list stays null when attachList is null.
  val attachImages = attachList?.filter { it.type == AttachType.IMAGE }?.map { it.toTransSummary() }
  // Only the first reference item becomes the video.
  val attachVideo = refList?.map { it.toTransStatusItem() }?.firstOrNull()
  val attachDocs = attachList?.filter { it.type == AttachType.DOCUMENT }?.map { it.toTransDetail() }
  // Every mapped comment carries Edit, whatever mode the form later uses.
  return CommentUiState(
    commentId = commentId,
    user = userInfo.toCommentUserUiState(),
    reply = replyInfo?.toReplyUiState(),
    comment = comment.toMentionText(),
    attachImages = attachImages,
    attachVideo = attachVideo,
    attachDocs = attachDocs,
    date = regDt.format(DateTimePrintFormat.yyyyMMddEEEHHmm),
    dateTime = regDt,
    isModified = modifyUserInfo != null,
    clientLocale = clientLocale,
    inputMode = CommentInputMode.Edit,
  )
}

fun String?.toMentionText(): AnnotatedString? {
  if (this == null) return null
  var mentionText = AnnotatedString(this)
  // 이 부분은 "문자열 형식"을 정의한 것.
  // regex : "@[[<username>||~userId:<userId>]]"
  val regex = "@\\[\\[(.*?)\\|\\|~userId:(.*?)\\]\\]".toRegex()
  val matches = regex.findAll(this)

  matches.forEach { match ->
    val startIndex = mentionText.indexOf(match.value)
    // span style 을 제거하면 안됨.. 여기서 초기화하면 날아감
    val spanStyles = mentionText.spanStyles
    val (userName, userId) = match.destructured
    // 여기서 Mention 을 color 로 처리해서 전달함
    mentionText = mentionText.text.replaceFirst(match.value, "@$userName")
      .colorRange(
        color = ColorPalette.mention,
        start = startIndex,
        end = startIndex + userName.length + 1,
        clickText = "${userName}|${userId}"
      )
      .withSpanStyles(spanStyles)
  }
  return mentionText
}

/**
 * The caret starts at the end of the text. Attachments are listed as images, then documents, then
 * the video.
 */
fun CommentUiState.toFormState(inputMode: CommentInputMode) = CommentInputUiState(
  validForm = true,
  writing = false,
  inputText = TextFieldValue(this.comment ?: AnnotatedString(""), selection = TextRange(this.comment?.text?.length ?: 0)),
  inputMode = inputMode,
  attachItems = mutableListOf<AttachItem>().also {
    it.addAll(this.attachImages ?: emptyList())
    it.addAll(this.attachDocs ?: emptyList())
    this.attachVideo?.let { video -> it.add(video) }
  }
)
