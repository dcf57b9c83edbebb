/*
 * Renders a comment composer with two layouts: a collapsed one-line bar and an expanded editor,
 * chosen by the isActive flag of CommentInputUiState. An optional banner above either layout shows
 * reply or edit mode. State is hoisted: each value comes from the UI state and spanStyles, and
 * each tap or text change is forwarded to a caller lambda. The flow runs from CommentInput to the
 * banner and one layout. ActiveCommentInput then passes values on to the text field, the
 * attachment list and the control box. The only local state is in ReplyDesc, which shortens the
 * reply target until its sentence fits on one line.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2.component

import android.net.Uri
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import color.IOColor
import app.comment.ui.CommentInputMode
import app.comment.ui.CommentInputUiState
import me.obteno.design_system.ext.modifierInteraction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.ui.comment.input.component.ApplyButton
import me.obteno.io.ui.comment.input.component.CommentTextInput
import me.obteno.io.ui.util.highlightText
import res.R
import jalderia.IOText
import text.IOTextAnnotatedWithInlineContent

/**
 * Nothing is stored here: the mode banner is drawn first, and isActive then picks the expanded
 * editor or the collapsed bar. The text in commentInputUiState.value feeds both branches; the
 * editor edits it, and the collapsed bar shows it as its label.
 */
@Composable
internal fun CommentInput(
    modifier: Modifier = Modifier,
    commentInputUiState: CommentInputUiState,
    spanStyles: List<AnnotatedString.Range<SpanStyle>>,
    focusRequester: FocusRequester,
    onValueChange: (TextFieldValue) -> Unit,
    onCursorMoved: (passedOffset: Offset) -> Unit,
    onTextFieldPositioned: (positionOffset: Offset) -> Unit,
    onControlBoxPositioned: (positionOffset: Offset) -> Unit,
    onInputClick: () -> Unit,
    onApplyClick: () -> Unit,
    onAttachBtnClick: () -> Unit,
    onItemDeleteClick: (attachItem: AttachInput) -> Unit,
    onAtSignClick: () -> Unit,
    onCameraClick: () -> Unit,
    onPhotoClick: () -> Unit,
    onVideoClick: () -> Unit,
    onFileClick: () -> Unit,
    onRetryClick: (uri: Uri) -> Unit,
    onModeCancelClick: () -> Unit,
) {
    // A no-op click handler, so clicks on the input area are consumed here.
    Box(
        modifier.fillMaxWidth().modifierInteraction {
            // do nothing here
        },
    ) {
        Column {
            // Placed above both branches, so the reply or edit banner stays visible whether or not
            // the editor is expanded.
            InputModeIndicator(
                inputMode = commentInputUiState.mode,
                onCancelClick = onModeCancelClick,
            )
            // Only the active branch reads showControlBox and attachItems; the collapsed bar shows
            // neither, and shows the text only as a label.
            if (commentInputUiState.isActive) {
                val commentInputState = commentInputUiState.value
                val showControlBox = commentInputUiState.showControlBox
                val isValid = commentInputUiState.isValid
                val attachItems = commentInputUiState.attachItems
                ActiveCommentInput(
                    value = commentInputState,
                    spanStyles = spanStyles,
                    attachItems = attachItems,
                    showControlBox = showControlBox,
                    isValid = isValid,
                    focusRequester = focusRequester,
                    onApplyClick = onApplyClick,
                    onAttachBtnClick = onAttachBtnClick,
                    onValueChange = onValueChange,
                    onCursorMoved = onCursorMoved,
                    onTextFieldPositioned = onTextFieldPositioned,
                    onControlBoxPositioned = onControlBoxPositioned,
                    onItemDeleteClick = onItemDeleteClick,
                    onAtSignClick = onAtSignClick,
                    onCameraClick = onCameraClick,
                    onPhotoClick = onPhotoClick,
                    onVideoClick = onVideoClick,
                    onFileClick = onFileClick,
                    onRetryClick = onRetryClick,
                )
            } else {
                // The collapsed bar gets only onInputClick and onApplyClick; the attach, mention,
                // media and retry callbacks are reachable only once isActive is true.
                InActiveCommentInput(
                    hintMessage = commentInputUiState.value.text,
                    spanStyles = spanStyles,
                    isValid = commentInputUiState.isValid,
                    onClick = onInputClick,
                    onApplyClick = onApplyClick,
                )
            }
        }
    }
}

/**
 * Expanded editor: a divider, then the text field and attachment list sharing a height-capped
 * column, then the control box below that cap.
 */
@Composable
private fun ActiveCommentInput(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    spanStyles: List<AnnotatedString.Range<SpanStyle>>,
    attachItems: List<AttachInput>,
    showControlBox: Boolean,
    isValid: Boolean,
    focusRequester: FocusRequester,
    onApplyClick: () -> Unit,
    onAttachBtnClick: () -> Unit,
    onValueChange: (TextFieldValue) -> Unit,
    onCursorMoved: (passedOffset: Offset) -> Unit,
    onTextFieldPositioned: (positionOffset: Offset) -> Unit,
    onControlBoxPositioned: (positionOffset: Offset) -> Unit,
    onItemDeleteClick: (attachItem: AttachInput) -> Unit,
    onAtSignClick: () -> Unit,
    onCameraClick: () -> Unit,
    onPhotoClick: () -> Unit,
    onVideoClick: () -> Unit,
    onFileClick: () -> Unit,
    onRetryClick: (uri: Uri) -> Unit,
) {
    Column(
        modifier
            .fillMaxWidth()
            .background(IOColor.SHARED_GRAYSCALE_20),
    ) {
        Divider(modifier = Modifier.fillMaxWidth(), color = IOColor.SHARED_DIVIDER)
        // The text field and attachments together grow to at most 236.dp, and animateContentSize
        // animates the height as lines or attachments come and go.
        Column(
            Modifier
                .fillMaxWidth()
                .heightIn(
                    min = 0.dp,
                    max = 236.dp,
                )
                .animateContentSize(),
        ) {
            // With weight(1f, fill = false) the field takes only the height it needs. Once the
            // 236.dp cap is reached, it is measured after the attachment list and gets only the
            // space left, so it is the part that shrinks.
            CommentTextInput(
                modifier = Modifier.weight(1f, fill = false),
                value = value,
                spanStyles = spanStyles,
                focusRequester = focusRequester,
                onValueChange = onValueChange,
                onCursorMoved = onCursorMoved,
                onTextFieldPositioned = onTextFieldPositioned,
            )
            // Retry hands back a Uri while delete hands back the whole AttachInput, matching the
            // two callback types passed down from CommentInput.
            CommentAttachInput(
                attachItems = attachItems,
                onRetryClick = onRetryClick,
                onDeleteClick = onItemDeleteClick,
            )
        }
        // Sits outside the capped column, so a long comment or many attachments never push the
        // controls out of the composer. onAttachBtnClick is wired here as the plus action.
        CommentControlBox(
            attachItems = attachItems,
            isShowControlBox = showControlBox,
            isValid = isValid,
            onControlBoxPositioned = onControlBoxPositioned,
            onApplyClick = onApplyClick,
            onPlusClick = onAttachBtnClick,
            onAtSignClick = onAtSignClick,
            onCameraClick = onCameraClick,
            onPhotoClick = onPhotoClick,
            onVideoClick = onVideoClick,
            onFileClick = onFileClick,
        )
    }
}

/**
 * Collapsed bar. A tap anywhere on it calls onClick, and only ApplyButton has a handler of its
 * own.
 */
@Composable
private fun InActiveCommentInput(
    modifier: Modifier = Modifier,
    hintMessage: String,
    spanStyles: List<AnnotatedString.Range<SpanStyle>>,
    isValid: Boolean,
    onClick: () -> Unit,
    onApplyClick: () -> Unit,
) {
    // Picks the label. Text with spans is used when both exist, and the placeholder string when
    // the text is empty; otherwise the text is shown plain. Empty text with non-empty spans falls
    // to the placeholder branch, so spans are never applied to the placeholder.
    val content = if (hintMessage.isNotEmpty() && spanStyles.isNotEmpty()) {
        AnnotatedString(hintMessage, spanStyles)
    } else if (hintMessage.isEmpty()) {
        AnnotatedString(stringResource(id = R.string.hint_comment_placeholder))
    } else {
        AnnotatedString(hintMessage)
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(IOColor.SHARED_GRAYSCALE_20)
            .modifierInteraction { onClick() },
    ) {
        Divider(modifier = Modifier.fillMaxWidth(), color = IOColor.SHARED_DIVIDER)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Decorative plus icon with no handler of its own; it is not the attach action of the
            // expanded editor.
            Image(
                modifier = Modifier
                    .padding(6.dp)
                    .size(20.dp),
                painter = painterResource(id = R.drawable.plus),
                colorFilter = ColorFilter.tint(IOColor.STATIC_WHITE),
                contentDescription = null,
            )
            // The colour uses the same emptiness test: GRAYSCALE_100 for real text and
            // GRAYSCALE_80 for the placeholder. The label is one line with an ellipsis, weighted
            // to fill the room between the plus icon and ApplyButton.
            IOTextAnnotatedWithInlineContent(
                text = content,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 8.dp,
                        end = 12.dp,
                    ),
                color = if (hintMessage.isNotEmpty()) IOColor.SHARED_GRAYSCALE_100 else IOColor.SHARED_GRAYSCALE_80,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Only isValid reaches the button; what a tap does while it is false is decided inside
            // ApplyButton.
            ApplyButton(
                isValid = isValid,
                onClick = onApplyClick,
            )
        }
    }
}

/**
 * Banner for any mode other than None: a mode icon, a description, and a cancel icon that calls
 * onCancelClick.
 */
@Composable
private fun InputModeIndicator(
    modifier: Modifier = Modifier,
    inputMode: CommentInputMode,
    onCancelClick: () -> Unit,
) {
    // None renders nothing, so the banner takes no space at all.
    if (inputMode != CommentInputMode.None) {
        Column(
            modifier
                .fillMaxWidth()
                .background(IOColor.SHARED_GRAYSCALE_40),
        ) {
            Divider(color = IOColor.SHARED_DIVIDER)
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Reply is tested by type because it carries a value, while Modify is compared
                // with ==.
                val isReplyMode = inputMode is CommentInputMode.Reply
                // Pencil for Modify and the arrow for every other mode; only Reply turns the arrow
                // by 180 degrees.
                Image(
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(14.dp)
                        .rotate(if (isReplyMode) 180f else 0f),
                    painter = if (inputMode == CommentInputMode.Modify) {
                        painterResource(id = R.drawable.pencil)
                    } else {
                        painterResource(id = R.drawable.arrow)
                    },
                    colorFilter = ColorFilter.tint(IOColor.SHARED_ICON),
                    contentDescription = null,
                )
                if (isReplyMode) {
                    ReplyDesc(
                        modifier = Modifier.weight(1f),
                        content = (inputMode as CommentInputMode.Reply).value,
                    )
                } else {
                    // Every mode that is not Reply, Modify included, shows the edit hint string.
                    IOText(
                        text = stringResource(id = R.string.hint_comment_edit_message),
                        modifier = Modifier.weight(1f),
                        color = IOColor.SHARED_GRAYSCALE_70,
                        fontSize = 12.sp,
                    )
                }
                // The interaction modifier comes before padding, so the padding around the cancel
                // icon is part of its tap area.
                Image(
                    modifier = Modifier
                        .modifierInteraction { onCancelClick() }
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    painter = painterResource(id = R.drawable.cancel),
                    colorFilter = ColorFilter.tint(IOColor.STATIC_WHITE),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Puts the reply target into the comment_modify_reply sentence and highlights it in semi-bold. The
 * target is cut from its end until the whole sentence fits on one line.
 */
@Composable
private fun ReplyDesc(
    modifier: Modifier = Modifier,
    content: String,
) {
    val context = LocalContext.current
    // This holds the latest layout from the text below. Writing to it in onTextLayout is what
    // makes the trimming block above run again. Keyed on content, so a new reply target is not
    // trimmed by the previous target's layout.
    val textLayoutResult: MutableState<TextLayoutResult?> = remember(content) { mutableStateOf(null) }
    // Shortened target. It starts as the full content and goes back to it whenever content
    // changes.
    val text = remember(content) {
        mutableStateOf(content)
    }
    // Counts overflow passes for the current content and sets how much of its end is replaced.
    val maxLine = remember(content) { mutableIntStateOf(0) }
    // Each time the laid-out text overflows, one more character is cut from the end of the content.
    val annotatedString = remember(content, textLayoutResult.value) {
        val layoutResult = textLayoutResult.value
        // Nothing is cut until a measured layout reports overflow, so the first composition always
        // shows the full content.
        if (layoutResult != null && layoutResult.hasVisualOverflow) {
            maxLine.intValue = maxLine.intValue + 1
            // Cuts are always taken from the original content, never from the shortened text,
            // which is checked only for being empty. For "abcdef" (lastIndex 5), the first
            // overflow gives maxLine 1 and replaces 4..5, giving "abcd...". The second replaces
            // 3..5, giving "abc...". When lastIndex - maxLine drops below 0, the range clamps to
            // 0..5 and only "..." remains. Empty text yields "".
            text.value = text.value.lastOrNull()?.let {
                content.replaceRange((content.lastIndex - maxLine.intValue).coerceAtLeast(0)..content.lastIndex, "...")
            } ?: ""
        }
        // The sentence, SEMI_BOLD and the shortened target go to highlightText, so the overflow
        // check below measures the whole formatted sentence, not just the target.
        mutableStateOf(
            highlightText(
                context.getString(R.string.comment_modify_reply, text.value),
                IOTypeface.SEMI_BOLD,
                text.value,
            ),
        )
    }
    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With maxLines = 1, hasVisualOverflow becomes true when the sentence is wider than the
        // row's weighted width, and that is what drives each trimming pass.
        IOTextAnnotatedWithInlineContent(
            text = annotatedString.value,
            color = IOColor.SHARED_GRAYSCALE_70,
            fontSize = 12.sp,
            maxLines = 1,
            onTextLayout = {
                textLayoutResult.value = it
            },
        )
    }
}
