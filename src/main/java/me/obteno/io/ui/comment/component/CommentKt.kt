/*
 * Draws a single comment entry as Compose UI: an author row with an options balloon, then a card
 * with the text, the quoted parent reply, translation, image, video and document attachments, and
 * the date. Comment is the entry point. It sends the modify, reply and delete callbacks to
 * UserInfo, whose balloon shows CommentOptions, and sends the rest of uiState to CommentContent.
 * CommentContent picks the card style from the InputMode and decides which sections to compose.
 * Actions that open a profile, image viewer, video player or document go through the hosting
 * CommentActivity and do nothing when the context is not one. All state is local remember state:
 * translation progress in CommentSection, visibility flags in UserInfo, and the delete-confirm
 * flag in CommentOptions.
 */
package me.obteno.io.ui.comment.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import config.ServerConfig
import dialog.ConfirmPopup
import format.stripFractionalSeconds
import me.obteno.core.common.legacy_config.Comment.TransCodeStatus
import me.obteno.core.config.app.AppConfig
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.IOClickableText
import me.obteno.design_system.IOTranslateState
import me.obteno.design_system.TranslateButton
import me.obteno.design_system.UserProfile
import me.obteno.design_system.config.DisplayType
import me.obteno.design_system.ext.ioClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.findActivity
import me.obteno.io.ui.comment.CommentActivity
import me.obteno.io.ui.util.IOToast
import me.obteno.io.ui.util.mergeSpanStyles
import me.obteno.io.ui.util.resizeSubstring
import me.obteno.io.ui.util.styleSubstring
import model.CommentReply
import comment.ui.state.CommentUiState
import model.CommentUser
import res.R
import text.colorSubstring
import app.graphics.palette.ColorPalette
import upload.Attachment
import app.comment.input.InputMode
import app.comment.input.UploadState
import widget.IOAsyncImage
import jalderia.IOText

/**
 * Builds one comment from its author row and its content card, 4dp apart. Each callback is wrapped
 * here so that children call it without arguments and the current uiState is bound in. Delete gets
 * only the commentId, not the whole state.
 */
@Composable
fun Comment(
    modifier: Modifier = Modifier,
    uiState: CommentUiState,
    inputMode: InputMode,
    title: String?,
    onTranslateClick: (CommentUiState) -> Unit,
    onModifyClick: (CommentUiState) -> Unit,
    onReplyClick: (CommentUiState) -> Unit,
    onDeleteClick: (String) -> Unit,
    onParentCommentClick: (String) -> Unit,
    refresh: () -> Unit
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The three option callbacks are handed to UserInfo, which passes them into the options
        // balloon via CommentOptions.
        UserInfo(
            user = uiState.user,
            onModifyClick = { onModifyClick(uiState) },
            onReplyClick = { onReplyClick(uiState) },
            onDeleteClick = { onDeleteClick(uiState.commentId) }
        )
        // title is the translated text, or null when there is none. It is passed down unchanged so
        // that CommentSection can switch its translate button and translated block on it.
        CommentContent(
            uiState = uiState,
            inputMode = inputMode,
            title = title,
            onParentCommentClick = onParentCommentClick,
            onTranslateClick = onTranslateClick,
            onRefresh = refresh
        )
    }
}

/**
 * Shows the quoted parent reply, the comment body with clickable links and user tags, and an
 * optional translate button with the translated text. The translate button's state comes from
 * three inputs together: title from the caller, a local isTranslate flag, and a one-shot
 * isExpendState flag.
 */
@Composable
fun CommentSection(
    modifier: Modifier = Modifier,
    uiState: CommentUiState,
    title: String?,
    onParentCommentClick: (String) -> Unit,
    onTranslateClick: (CommentUiState) -> Unit
) {
    // The context is used to read string resources and, in the text click handler, is cast
    // directly to CommentActivity to open user profiles.
    val context = LocalContext.current
    val handler = LocalUriHandler.current

    val urlPattern = Regex("(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)")

    // Once this is true, later taps on the translate button no longer set isTranslate. Only the
    // first tap moves the button to TRANSLATING, but every tap still calls onTranslateClick.
    val isExpendState = remember { mutableStateOf(false) }
    val isTranslate = remember { mutableStateOf(false) }

    // The state is recomputed whenever title or isTranslate changes. A non-null title wins and
    // gives TRANSLATED. Otherwise a pending request gives TRANSLATING, and anything else gives
    // ORIGIN.
    val translateState = remember(title, isTranslate.value) {
        if (title != null) {
            // Clearing the flag here changes a remember key, so this block runs again on the next
            // composition. Because title is still non-null, it settles on TRANSLATED again.
            isTranslate.value = false
            mutableStateOf(IOTranslateState.TRANSLATED)
        } else if (isTranslate.value) {
            // This branch is reached after the first tap and before the caller supplies a title.
            mutableStateOf(IOTranslateState.TRANSLATING)
        } else {
            // This is the starting state, and also the state whenever title goes back to null
            // without a pending tap.
            mutableStateOf(IOTranslateState.ORIGIN)
        }
    }

    // The styled body is rebuilt only when uiState changes. The URL styles are layered onto the
    // comment's own spans, and a modified marker may be added at the end.
    val annotatedString = remember(uiState) {
        // If no URL matches, this unchanged comment is what gets shown in the unmodified case.
        var comment = uiState.comment
        // Collects span styles across loop passes. Each pass styles one URL on the raw text and
        // merges all earlier spans back in, so after two URLs both carry the "url" tag.
        var spanStyles = uiState.comment?.spanStyles ?: emptyList()
        // 본문의 url 마다 링크 스타일을 입히고 기존 스타일을 이어 붙임
        urlPattern.findAll(uiState.comment?.text.toString()).map { it.value }.forEach { url ->
            comment = mergeSpanStyles(
                styleSubstring(
                    uiState.comment?.text ?: "",
                    ColorPalette.textLink,
                    url,
                    TextDecoration.Underline,
                    "url"
                ),
                spanStyles
            )
            // Carries the merged spans into the next URL pass and, later, into the modified-text
            // branch.
            spanStyles = comment?.spanStyles ?: emptyList()
        }
        // In the modified case the text is rebuilt with a suffix. For example, text "hi" becomes
        // "hi" plus a space plus the bracketed label. The label is grayed, shrunk to 12sp, and the
        // collected spans are re-applied.
        if (uiState.isModified) {
            // The label comes from a string resource and is wrapped in round brackets. The same
            // string is used to find the substring to recolor and resize.
            val modifiedText = "(" + context.getString(R.string.comment_modified) + ")"
            // trim() drops the leading space when the comment text is empty. This is why a
            // modified comment with no text still shows just the label.
            mutableStateOf(
                mergeSpanStyles(
                    resizeSubstring(
                        colorSubstring(
                            "${uiState.comment?.text ?: ""} $modifiedText".trim(),
                            ColorPalette.textSecondary,
                            modifiedText
                        ),
                        12.sp,
                        modifiedText
                    ),
                    spanStyles
                )
            )
        } else {
            // Without the modified flag, the comment itself (its spans plus the URL styles) is
            // shown, or null if there is no comment.
            mutableStateOf(comment)
        }
    }

    // The quoted reply and the body are stacked 12dp apart.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // A quoted parent comment appears above the body with a divider under it. Tapping it
        // reports the parent's commentId.
        if (uiState.reply != null) {
            Reply(reply = uiState.reply, onReplyClick = onParentCommentClick)
            Divider(color = ColorPalette.divider, thickness = 1.dp)
        }
        // The body block appears when there is text or a modified marker. A reply-only comment
        // therefore shows just the quote.
        if (!uiState.comment?.text.isNullOrEmpty() || uiState.isModified) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Text falls back to an empty AnnotatedString when the remembered value is null,
                // so a tap on it finds no span.
                IOClickableText(
                    text = annotatedString.value ?: AnnotatedString(""),
                    color = ColorPalette.textPrimary,
                    fontSize = 16.sp,
                    onClick = { offset ->
                        annotatedString.value?.let {
                            // 텍스트에 담긴 url 또는 user id 얻기
                            val anno = it.spanStyles
                                .map { range -> IntRange(range.start, range.end) to range.tag }
                                .firstOrNull { item -> offset in item.first }

                            // The tapped offset is matched against the first span whose start..end
                            // range contains it. Spans with the "url" tag open a link, and any
                            // other tag is treated as a user reference. Taps outside any span, or
                            // on a span with no tag, do nothing.
                            if (anno?.second == "url") {
                                // The substring covers start up to, but not including, end, which
                                // is the span's own length.
                                openUrl(handler, it.substring(anno.first.first until anno.first.last))
                            } else {
                                // For a tag like "abc|rest", only "abc" before the first pipe is
                                // used as the user id. A tag with no pipe is used whole.
                                anno?.second?.split("|")?.firstOrNull()?.let { userId ->
                                    (context as? CommentActivity)?.showUserProfile(userId)
                                }
                            }
                        }
                    }
                )

                // 앱 언어와 클라이언트 언어가 다를 때 번역하기 버튼 표시
                if (AppConfig.userLanguage.uppercase() != AppConfig.clientLanguage.uppercase()) {
                    // The translate controls appear only when the user and client languages
                    // differ, compared without regard to case.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The button is hidden for a blank comment even when a modified marker or
                        // reply made the body visible.
                        if (!uiState.comment.isNullOrBlank()) {
                            // The click runs in order: the first tap sets the translating flag,
                            // then the caller is always told to translate.
                            TranslateButton(
                                onClick = {
                                    if (!isExpendState.value) {
                                        // Setting this changes a remember key of translateState,
                                        // which makes the button show TRANSLATING.
                                        isTranslate.value = true
                                        // Locks out further flag changes, so later taps only call
                                        // onTranslateClick.
                                        isExpendState.value = true
                                    }
                                    onTranslateClick(uiState)
                                },
                                state = translateState.value
                            )
                            // 번역된 메시지 표시
                            AnimatedVisibility(visible = title != null) {
                                // IntrinsicSize.Max gives the row the height of its tallest child.
                                // This lets the 1dp divider bar fill the full height of the
                                // translated text.
                                Row(
                                    modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Draws a thin vertical rule to the left of the translated
                                    // text.
                                    Spacer(
                                        modifier = Modifier
                                            .background(ColorPalette.divider)
                                            .fillMaxHeight()
                                            .width(1.dp)
                                    )
                                    // The null check is needed during the exit animation, when
                                    // title may already be null.
                                    title?.let {
                                        IOText(
                                            text = it,
                                            color = ColorPalette.textPrimary,
                                            fontSize = 16.sp
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

fun openUrl(handler: UriHandler, linkText: String) {
    try {
        handler.openUri(linkText)
    } catch (ignore: IllegalArgumentException) {
        // urlParser 로 파싱 시 오류 발생 시 호출 , exception 발생하지 않는 URI 에 대해 https 추가
        handler.openUri("https://$linkText")
    }
}

/**
 * Shows a one-line quote of the parent comment. The whole column is clickable and reports the
 * parent's commentId.
 */
@Composable
fun Reply(modifier: Modifier = Modifier, reply: CommentReply, onReplyClick: (String) -> Unit) {
    // The ripple is turned off, so a tap on the quote gives no visual feedback.
    Column(
        modifier = modifier.fillMaxWidth()
            .ioClickable(showRipple = false, onClick = { onReplyClick(reply.commentId) }),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // The author name is left out for a deleted parent, so the deleted message stands alone.
        if (!reply.isDelete) IOText(
            text = reply.userName,
            color = ColorPalette.textTertiary,
            fontSize = 12.sp,
            typeface = IOTypeface.SEMI_BOLD,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // The body line is chosen in this order: deleted message, non-blank text, attachment icon,
        // and finally the raw text.
        if (reply.isDelete)
            // The deleted message takes priority over any remaining text or attachment.
            IOText(
                text = stringResource(R.string.reply_deleted),
                color = ColorPalette.textTertiary,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        else if (reply.comment.text.isNotBlank())
            // Text wins over the attachment icon when both are present.
            IOText(
                text = reply.comment.text,
                color = ColorPalette.textTertiary,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        else if (reply.isAttach)
            // Blank text with an attachment shows an untinted-label icon in place of text.
            Image(
                painter = painterResource(id = R.drawable.ic_reply_attach),
                contentDescription = null,
                colorFilter = ColorFilter.tint(ColorPalette.textSubtle),
            )
        else
            IOText(
                text = reply.comment.text,
                color = ColorPalette.textTertiary,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
    }
}

/**
 * Draws a video thumbnail with a play icon centred over it. It is a BoxScope extension, so
 * align(Alignment.Center) can place the icon inside the caller's Box.
 */
@Composable
fun BoxScope.Video(
    video: Attachment.Video,
    thumbWidth: Dp,
    onClick: () -> Unit
) {
    // The background is drawn before the clip, so a rounded placeholder shows until the thumbnail
    // loads. The clip keeps the cropped image inside the same 12dp corners.
    IOAsyncImage(
        modifier = Modifier
            .size(thumbWidth)
            .background(color = ColorPalette.backgroundSecondary, shape = RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .ioClickable(
                showRipple = true,
                rippleColor = ColorPalette.textPrimary,
                onClick = { onClick() }
            ),
        model = video.thumbnailUrl,
        contentScale = ContentScale.Crop
    )
    // 썸네일 위 재생 아이콘
    Image(
        painter = painterResource(id = R.drawable.ic_video_play),
        contentDescription = null,
        modifier = Modifier
            .background(color = ColorPalette.overlay, shape = CircleShape)
            .align(Alignment.Center)
            .padding(start = 4.dp, top = 3.dp, end = 2.dp, bottom = 3.dp)
            .rotate(90f),
        colorFilter = ColorFilter.tint(ColorPalette.iconOnOverlay)
    )
}

/**
 * Builds the content card. Its background and border depend on inputMode, and the sections below
 * are added only when their data is present: text/reply, images, video, documents, then the date.
 */
@Composable
fun CommentContent(
    modifier: Modifier = Modifier,
    uiState: CommentUiState,
    inputMode: InputMode,
    title: String?,
    onParentCommentClick: (String) -> Unit,
    onTranslateClick: (CommentUiState) -> Unit,
    onRefresh: () -> Unit
) {
    // then() adds the mode-specific styling before the 16dp inner padding, so the colours fill the
    // padded area.
    Column(
        modifier = modifier.fillMaxWidth()
            .then(
                when (inputMode) {
                    // Comment mode gets a highlighted fill and a highlight border at 80% alpha.
                    InputMode.Comment -> Modifier
                        .background(
                            color = ColorPalette.backgroundHighlight,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .border(
                            1.dp,
                            SolidColor(ColorPalette.borderHighlight.copy(alpha = 0.8f)),
                            RoundedCornerShape(12.dp)
                        )
                    // Attach mode gets only a selected-colour fill, with no border.
                    InputMode.Attach -> Modifier.background(
                        color = ColorPalette.backgroundSelected,
                        shape = RoundedCornerShape(12.dp)
                    )
                    is InputMode.Reply -> Modifier
                        .background(
                            color = ColorPalette.backgroundTertiary,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .border(1.dp, SolidColor(ColorPalette.borderDefault), RoundedCornerShape(12.dp))
                }
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // CommentSection is skipped only when there is no non-blank comment, no modified marker
        // and no reply.
        if (!uiState.comment.isNullOrBlank() || uiState.isModified || uiState.reply != null) {
            CommentSection(
                uiState = uiState,
                title = title,
                onParentCommentClick = onParentCommentClick,
                onTranslateClick = onTranslateClick,
            )
        }

        // 이미지
        if (!uiState.attachImages.isNullOrEmpty()) {
            // The author is passed so that the full-screen image viewer can show who posted the
            // images.
            ImageSection(
                user = uiState.user,
                images = uiState.attachImages
            )
        }
        // 영상
        if (uiState.attachVideo != null) {
            // onRefresh is passed so that tapping a video that is still transcoding can ask the
            // caller to reload.
            VideoSection(video = uiState.attachVideo, onRefresh = onRefresh)
        }
        // 첨부파일
        if (!uiState.attachDocs.isNullOrEmpty()) {
            // Each document becomes one clickable row inside a shared rounded box.
            DocsSection(
                docs = uiState.attachDocs,
            )
        }
        // The date is always shown, as the last line of the card.
        IOText(
            text = uiState.date,
            color = ColorPalette.textSecondary,
            fontSize = 12.sp,
        )
    }
}

/**
 * Shows image thumbnails in one row. Tapping one opens the activity's image viewer at that index
 * with every image URL and the author's details.
 */
@Composable
fun ImageSection(modifier: Modifier = Modifier, user: CommentUser, images: List<Attachment.Image>) {
    // findActivity unwraps the context, unlike CommentSection's direct cast. Taps do nothing when
    // the host is not a CommentActivity.
    val activity = LocalContext.current.findActivity() as? CommentActivity

    // 이미지 섹션 전체 폭 계산
    val maxWidth = 60.dp
    // The width is derived from the screen width in dp, less 40dp of outer margin and 32dp of card
    // padding, then divided by four.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val itemSize = screenWidth - 40.dp
    // For a 360dp screen: 360 - 40 = 320, 320 - 32 = 288, and 288 / 4 = 72, which is capped at
    // 60dp. For a 280dp screen the result is 208 / 4 = 52dp, which is used as is.
    val boxWidth = itemSize - 32.dp

    //Img Thumb Width가 너무클경우 60dp 로 조절
    val thumbWidth = if (boxWidth / 4 < maxWidth) boxWidth / 4 else maxWidth

    // The row does not wrap, so with many images the thumbnails can run past the card width.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each thumbnail captures its own index, so the viewer opens on the image that was tapped.
        images.forEachIndexed { index, image ->
            IOAsyncImage(
                modifier = Modifier
                    .size(thumbWidth)
                    .clip(RoundedCornerShape(12.dp))
                    .ioClickable(
                        showRipple = false,
                        onClick = {
                            activity?.let {
                                // The list holds relative imgPath values, not the
                                // fileBaseUrl-prefixed URLs used for the thumbnails.
                                val imageUrls = images.map { it.imgPath }
                                // The author is copied field by field from CommentUser into a new
                                // User for the viewer.
                                it.showImages(
                                    imageUrls = imageUrls,
                                    index = index,
                                    user = User().apply {
                                        this.userId = user.userId
                                        this.userName = user.userName
                                        this.userRoleType = user.roleType
                                        this.userRegImg = user.userRegImg
                                    }
                                )
                            }
                        }
                    ),
                model = ServerConfig.fileBaseUrl + image.imgPath,
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
fun VideoSection(modifier: Modifier = Modifier, video: Attachment.Video, onRefresh: () -> Unit) {
    val context = LocalContext.current
    val activity = context.findActivity() as? CommentActivity

    val maxWidth = 60.dp
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val itemSize = screenWidth - 40.dp
    val boxWidth = itemSize - 32.dp

    //Video Thumb Width가 너무클경우 60dp 로 조절
    val thumbWidth = if (boxWidth / 4 < maxWidth) boxWidth / 4 else maxWidth

    // Uses the same thumbnail width rule as ImageSection. It then chooses between a transcoding
    // thumbnail, a failed image, and a playable thumbnail based on the upload state.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A Box is needed because Video is a BoxScope extension that centres its play icon.
        Box {
            // A Transcoding state is split by status. Every other upload state is treated as ready
            // to stream.
            if (video.state is UploadState.Transcoding) {
                // Any status other than FAILED or ERROR counts as still in progress. A tap shows a
                // toast and calls onRefresh so that the caller can reload the state.
                if (video.state.status != TransCodeStatus.FAILED && video.state.status != TransCodeStatus.ERROR) {
                    // The thumbnail looks playable, but its click does not start playback.
                    Video(
                        video = video,
                        thumbWidth = thumbWidth,
                        onClick = {
                            IOToast.makeFromText(
                                context,
                                context.getString(R.string.video_transcoding)
                            ).show()
                            onRefresh()
                        }
                    )
                } else {
                    // FAILED and ERROR show a fixed failure image. Its tap only shows a toast and
                    // does not refresh.
                    Image(
                        painter = painterResource(id = R.drawable.img_video_failed),
                        contentDescription = null,
                        modifier = Modifier
                            .size(thumbWidth)
                            .background(
                                color = ColorPalette.backgroundSecondary,
                                shape = RoundedCornerShape(12.dp)
                            )
                            .clip(RoundedCornerShape(12.dp))
                            .ioClickable(
                                showRipple = false,
                                onClick = {
                                    IOToast.makeFromText(
                                        context,
                                        context.getString(R.string.video_transcode_failed)
                                    ).show()
                                }
                            )
                    )
                }
            } else {
                // For a non-transcoding state, the tap hands the streaming URL, file name,
                // download URL and size to the activity's player. It does nothing outside a
                // CommentActivity.
                Video(
                    video = video,
                    thumbWidth = thumbWidth,
                    onClick = {
                        activity?.playStreamingVideo(
                            streamingUrl = video.streamingUrl,
                            fileName = video.downloadFileName,
                            downloadUrl = video.downloadUrl,
                            downloadFileSize = video.downloadFileSize
                        )
                    }
                )
            }
        }
    }
}

/**
 * Stacks the document rows 12dp apart in one rounded, padded box.
 */
@Composable
fun DocsSection(modifier: Modifier = Modifier, docs: List<Attachment.Document>) {
    Column(
        modifier = modifier.fillMaxWidth()
            .background(
                color = ColorPalette.backgroundSecondary,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Rows appear in list order. An empty list is filtered out by the caller before this is
        // reached.
        docs.forEach { doc ->
            Document(doc = doc)
        }
    }
}

/**
 * Shows one attachment as icon, name, extension and size. Tapping anywhere on the row asks the
 * activity to open the file by name and path.
 */
@Composable
fun Document(modifier: Modifier = Modifier, doc: Attachment.Document) {
    // Taps do nothing when the host activity is not a CommentActivity.
    val activity = LocalContext.current.findActivity() as? CommentActivity

    // The row is clickable as a whole, so the icon and the text share one tap target.
    Row(
        modifier = modifier.fillMaxWidth()
            .ioClickable(
                showRipple = false,
                onClick = {
                    activity?.openDocumentFile(
                        fileName = doc.fileName,
                        filePath = doc.filePath
                    )
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 파일 아이콘
        Image(
            painter = painterResource(id = R.drawable.ic_document),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ColorPalette.textSecondary)
        )
        // The file name gets weight with fill=false. It takes only the space it needs, and it is
        // the part that gets an ellipsis when space runs out, while the extension and size stay
        // whole.
        Spacer(modifier = Modifier.width(4.dp))
        // 파일명
        IOText(
            text = stripFractionalSeconds(doc.fileName),
            modifier = Modifier.weight(1f, fill = false),
            color = ColorPalette.textSubtle,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // wrapContentWidth keeps the extension and size at their natural width next to the
        // shrinking name.
        Row(
            modifier = Modifier.wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 확장자
            IOText(
                text = ".${doc.fileExtension}",
                color = ColorPalette.textSubtle,
                fontSize = 14.sp,
                maxLines = 1,
            )
            // 파일 사이즈
            IOText(
                text = "(${doc.fileSize})",
                color = ColorPalette.textSecondary,
                fontSize = 14.sp,
                maxLines = 1,
            )
        }
    }
}

/**
 * Builds the menu inside the options balloon. The rows shown depend on who is viewing: the owner
 * sees modify, everyone sees reply, and the listed role types see delete behind a confirmation
 * popup.
 */
@Composable
fun CommentOptions(
    modifier: Modifier = Modifier,
    userId: String?,
    onOwnerOption: () -> Unit,
    onOption: () -> Unit,
    onDelete: () -> Unit
) {
    // Ownership compares the signed-in user id with the comment author. A null author id matches
    // only a null signed-in id.
    val isOwner = UserConfig.userId == userId
    // Only these three role type codes get the delete row. Any other roleType, including null,
    // does not.
    val isAdmin = listOf("2", "7", "9").contains(UserConfig.roleType)
    // This flag is local to the menu, so the popup closes when the balloon content leaves
    // composition.
    val isDeleteConfirm = remember { mutableStateOf(false) }

    // Confirm calls onDelete directly, and only cancel clears the flag here.
    if (isDeleteConfirm.value) {
        // 삭제 alert
        CommentDeleteConfirmPopup(
            onDismiss = { isDeleteConfirm.value = false },
            onConfirm = onDelete
        )
    }

    // The fixed 200dp width sets the balloon's width.
    Column(
        modifier = modifier.width(200.dp)
            .padding(vertical = 4.dp)
    ) {
        // The modify row and its divider appear only for the comment's own author.
        if (isOwner) {
            IOText(
                text = stringResource(R.string.comment_modify),
                modifier = Modifier
                    .fillMaxWidth()
                    .ioClickable(showRipple = false, onClick = { onOwnerOption() })
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )

            // This divider separates modify from reply and exists only together with the modify
            // row.
            Divider(
                modifier = Modifier.padding(vertical = 2.dp),
                color = ColorPalette.backgroundSecondary
            )
        }

        // The reply row is always present, so the menu is never empty.
        IOText(
            text = stringResource(R.string.comment_reply),
            modifier = Modifier
                .fillMaxWidth()
                .ioClickable(showRipple = false, onClick = { onOption() })
                .padding(horizontal = 8.dp, vertical = 12.dp),
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )

        // The divider comes before the delete row so that it is present exactly when delete is.
        if (isAdmin) {
            // Separates reply from the delete row.
            Divider(
                modifier = Modifier.padding(vertical = 2.dp),
                color = ColorPalette.backgroundSecondary
            )

            // The first tap only opens the confirmation. onDelete runs only from the popup.
            IOText(
                text = stringResource(R.string.comment_delete),
                modifier = Modifier
                    .fillMaxWidth()
                    .ioClickable(showRipple = false, onClick = {
                        isDeleteConfirm.value = true
                    })
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                color = ColorPalette.textDanger,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Wraps ConfirmPopup with the delete-confirm label, mapping cancel to onDismiss and confirm to
 * onConfirm.
 */
@Composable
fun CommentDeleteConfirmPopup(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // The label text comes from a string resource.
    ConfirmPopup(
        onCancel = onDismiss,
        onConfirm = onConfirm,
        label = stringResource(R.string.comment_delete_confirm)
    )
}

/**
 * Shows the author profile and a more icon that opens the options balloon. It also records whether
 * the row sits near the bottom of the screen, and passes that flag, the balloon window and the
 * options flag to the effect.
 */
@Composable
fun UserInfo(
    modifier: Modifier = Modifier,
    user: CommentUser,
    onModifyClick: () -> Unit,
    onReplyClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    // The profile tap opens the activity's user profile. It does nothing outside a
    // CommentActivity.
    val activity = LocalContext.current.findActivity() as? CommentActivity

    // This is set on every layout pass by onGloballyPositioned below. It is true when the row's
    // top lies in the lowest 300px of the screen.
    val isVisible = remember { mutableStateOf(false) }
    // Only the more icon sets this to true. Each menu action sets it back to false before calling
    // its callback, and so does the lambda given to r1.
    val isOptionsVisible = remember { mutableStateOf(false) }
    // The builder is remembered, so this configuration runs once per composition of the row, not
    // on every recomposition.
    val builder = rememberBalloonBuilder {
        h1(false)
        y1(Int.MIN_VALUE)
        f1(Int.MIN_VALUE)
        l1(20)
        p1(-10)
        b1(12f)
        d1(1)
        W0(10000000L)
        // The lambda given to r1 clears isOptionsVisible.
        r1 { isOptionsVisible.value = false }
        X0(R.color.balloon_background)
        // OVERSHOOT is the animation set on the balloon.
        setBalloonAnimation(BalloonAnimation.OVERSHOOT)
    }
    // The screen height in dp is turned into pixels, so it can be compared with positionInRoot,
    // which is in pixels.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // For example, 800dp at density 2 gives 1600px. A row at y = 1400 is past 1600 - 300 = 1300,
    // so isVisible becomes true.
    val screenHeightPx = with(LocalDensity.current) { screenHeight.dp.toPx() }
    // Hiding the keyboard before the balloon opens keeps the menu from appearing while the IME is
    // up.
    val keyboardController = LocalSoftwareKeyboardController.current

    // onGloballyPositioned comes before padding, so the y value measured is the row's outer top
    // edge.
    Row(
        modifier = modifier
            .onGloballyPositioned { coordinates ->
                // 화면 하단 300px 안쪽에 위치하는지 기록
                isVisible.value = screenHeightPx - 300 < coordinates.positionInRoot().y
            }
            .fillMaxWidth()
            .padding(start = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The scale value and the profile-image URL are positional. The image path is prefixed
        // with fileBaseUrl only when it is non-null, and a tap on the image does nothing.
        UserProfile(
            1f,
            user.roleType,
            user.userRegImg?.let { ServerConfig.fileBaseUrl + it },
            user.userName,
            user.groupName,
            ColorPalette.profileBorder,
            displayType = DisplayType.NORMAL,
            onUserClick = { activity?.showUserProfile(user.userId) },
            onImageClick = {},
        )
        // Each menu action closes the options first and then runs its callback. The icon is the
        // balloon's anchor content.
        Balloon(
            builder = builder,
            balloonContent = {
                CommentOptions(
                    userId = user.userId,
                    onOwnerOption = {
                        isOptionsVisible.value = false
                        onModifyClick()
                    },
                    onOption = {
                        isOptionsVisible.value = false
                        onReplyClick()
                    },
                    onDelete = {
                        isOptionsVisible.value = false
                        onDeleteClick()
                    }
                )
            }
        ) { window ->
            // 옵션 표시 상태가 바뀔 때 말풍선 창을 갱신
            LaunchedEffect(
                isOptionsVisible.value,
                CommentUserInfoClosure2x5x1x1(window, isOptionsVisible, isVisible)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_more),
                contentDescription = null,
                modifier = Modifier.ioClickable(
                    showRipple = false,
                    onClick = {
                        keyboardController?.hide()
                        isOptionsVisible.value = true
                    }
                ),
                colorFilter = ColorFilter.tint(ColorPalette.iconDefault)
            )
        }
    }
}
