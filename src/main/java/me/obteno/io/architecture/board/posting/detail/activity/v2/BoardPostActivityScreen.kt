package me.obteno.io.architecture.board.posting.detail.activity.v2

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.paging.compose.LazyPagingItems
import app.comment.ui.ActivityScreenUiState
import app.comment.ui.AttachItem
import app.comment.ui.CommentInputMode
import app.comment.ui.CommentUiState
import app.comment.ui.HistoryUiState
import app.comment.ui.MentionUserUiState
import app.comment.ui.TimelineItem
import app.comment.ui.UploadState
import app.graphics.palette.ColorPalette
import coil.compose.AsyncImage
import java.io.File
import kotlinx.coroutines.flow.SharedFlow
import localization.R
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.IOProfileImage
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.ProfileImageSize
import me.obteno.design_system.TopBarAction
import me.obteno.io.ui.comment.input.component.CommentTextInput

/**
 * The post's activity: its histories and comments in time order, paged in as the list reaches its
 * end, with the comment input (reply/edit mode, attachments, mention search) at the bottom.
 * scrollEvents gives a list index to scroll to and open the input at; -1 opens the input only.
 */
@Composable
fun BoardPostActivityScreen(
    totalElements: Int,
    uiState: ActivityScreenUiState,
    comments: List<TimelineItem>,
    mentionSpans: List<AnnotatedString.Range<SpanStyle>>,
    userSearchState: LazyPagingItems<MentionUserUiState>,
    translateUiState: Map<String, Pair<String, String>>,
    onTranslateClick: (CommentUiState) -> Unit,
    onApplyClick: () -> Unit,
    onInputClick: () -> Unit,
    onAttachBtnClick: () -> Unit,
    onValueChange: (TextFieldValue) -> Unit,
    onItemDeleteClick: (AttachItem) -> Unit,
    onMentioned: (MentionUserUiState) -> Unit,
    onCloseClick: () -> Unit,
    onAtSignClick: () -> Unit,
    onCameraCaptured: (List<Uri>) -> Unit,
    onPhotoSelected: (List<Uri>) -> Unit,
    onVideoSelected: (Uri?) -> Unit,
    onFileSelected: (Uri?) -> Unit,
    onAttachRetryClick: (AttachItem) -> Unit,
    onModifyClick: (CommentUiState) -> Unit,
    onReplyClick: (CommentUiState) -> Unit,
    onDeleteClick: (CommentUiState) -> Unit,
    onModeCancelClick: () -> Unit,
    onLoadMore: () -> Unit,
    onCommentRefresh: (String) -> Unit,
    scrollEvents: SharedFlow<Int>,
) {
    val listState = rememberLazyListState()
    val focusRequester = remember { FocusRequester() }

    // The next page is asked for when the last row shows (or the list is still empty), never
    // while a page is loading.
    val shouldLoadMore by remember(comments, uiState.isLoading) {
        derivedStateOf {
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            !uiState.isLoading && lastVisible >= comments.size - 1
        }
    }
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) onLoadMore()
    }

    LaunchedEffect(scrollEvents) {
        scrollEvents.collect { index ->
            if (index >= 0) listState.animateScrollToItem(index)
            focusRequester.requestFocus()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
    ) {
        IOTopBar(
            title = stringResource(R.string.comment) + " " + totalElements,
            navigationAction = TopBarAction.Icon(R.drawable.ic_back, onCloseClick)
        )
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            if (comments.isEmpty() && !uiState.isLoading) {
                Text(
                    text = stringResource(R.string.noComments),
                    color = ColorPalette.textSecondary,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                items(comments, key = { it.id }) { item ->
                    when (item) {
                        is HistoryUiState -> HistoryRow(item)
                        is CommentUiState -> CommentRow(
                            comment = item,
                            translation = translateUiState[item.commentId]?.first,
                            onTranslateClick = onTranslateClick,
                            onModifyClick = onModifyClick,
                            onReplyClick = onReplyClick,
                            onDeleteClick = onDeleteClick,
                            onCommentRefresh = onCommentRefresh
                        )
                    }
                    HorizontalDivider(color = ColorPalette.divider)
                }
            }
            if (uiState.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }

        if (userSearchState.itemCount > 0) {
            LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 200.dp)) {
                items(userSearchState.itemCount) { index ->
                    userSearchState[index]?.let { user ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onMentioned(user) }
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                        ) {
                            IOProfileImage(ProfileImageSize.Small, user.userId, user.userRegImg)
                            Spacer(Modifier.width(8.dp))
                            Column {
                                Text(user.userName, color = ColorPalette.textPrimary)
                                Text(user.groupName, color = ColorPalette.textSecondary, fontSize = 12.sp)
                            }
                        }
                    }
                }
            }
        }

        HorizontalDivider(color = ColorPalette.divider)
        CommentInput(
            uiState = uiState,
            mentionSpans = mentionSpans,
            focusRequester = focusRequester,
            onApplyClick = onApplyClick,
            onInputClick = onInputClick,
            onAttachBtnClick = onAttachBtnClick,
            onValueChange = onValueChange,
            onItemDeleteClick = onItemDeleteClick,
            onAtSignClick = onAtSignClick,
            onCameraCaptured = onCameraCaptured,
            onPhotoSelected = onPhotoSelected,
            onVideoSelected = onVideoSelected,
            onFileSelected = onFileSelected,
            onAttachRetryClick = onAttachRetryClick,
            onModeCancelClick = onModeCancelClick
        )
    }
}

@Composable
private fun HistoryRow(history: HistoryUiState) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(history.description, color = ColorPalette.textPrimary, fontSize = 13.sp)
        history.step?.let { Text(it.stepName, color = ColorPalette.textSecondary, fontSize = 12.sp) }
        Text(history.date, color = ColorPalette.textTertiary, fontSize = 12.sp)
    }
}

/**
 * One comment: writer, the comment it answers, its text (and translation once asked for), its
 * attachments, and its actions; edit and delete only on the user's own comments.
 */
@Composable
private fun CommentRow(
    comment: CommentUiState,
    translation: String?,
    onTranslateClick: (CommentUiState) -> Unit,
    onModifyClick: (CommentUiState) -> Unit,
    onReplyClick: (CommentUiState) -> Unit,
    onDeleteClick: (CommentUiState) -> Unit,
    onCommentRefresh: (String) -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        IOProfileImage(ProfileImageSize.Small, comment.user.userId, comment.user.userRegImg)
        Spacer(Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(comment.user.userName, color = ColorPalette.textPrimary)
                Spacer(Modifier.width(4.dp))
                Text(comment.user.groupName, color = ColorPalette.textSecondary, fontSize = 12.sp)
            }
            comment.reply?.let { reply ->
                Text(
                    text = AnnotatedString("@" + reply.userName + " ") + reply.comment,
                    color = ColorPalette.textSecondary,
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
            comment.comment?.let { Text(it, color = ColorPalette.textPrimary) }
            translation?.let { Text(it, color = ColorPalette.textSecondary) }
            comment.attachImages?.takeIf { it.isNotEmpty() }?.let { images ->
                LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    items(images, key = { it.id }) { image ->
                        if (image is AttachItem.Image) {
                            AsyncImage(model = image.imgPath, contentDescription = null, modifier = Modifier.size(80.dp))
                        }
                    }
                }
            }
            comment.attachDocs?.forEach { doc ->
                if (doc is AttachItem.Document) {
                    Text(doc.fileName + "." + doc.fileExtension + " (" + doc.fileSize + ")", color = ColorPalette.primary, fontSize = 13.sp)
                }
            }
            comment.attachVideo?.let { video ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    // A video still being transcoded on the server is asked for again on a tap.
                    modifier = Modifier.clickable(enabled = video.state is UploadState.Transcode) {
                        onCommentRefresh(comment.commentId)
                    }
                ) {
                    AsyncImage(model = video.thumbnailPath, contentDescription = null, modifier = Modifier.size(80.dp))
                    if (video.state is UploadState.Transcode) {
                        Spacer(Modifier.width(8.dp))
                        Text(stringResource(R.string.video_transcoding), color = ColorPalette.textSecondary, fontSize = 12.sp)
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(comment.date, color = ColorPalette.textTertiary, fontSize = 12.sp)
                if (comment.isModified) {
                    Spacer(Modifier.width(4.dp))
                    Text(stringResource(R.string.modified), color = ColorPalette.textTertiary, fontSize = 12.sp)
                }
            }
            Row {
                TextButton(onClick = { onReplyClick(comment) }) { Text(stringResource(R.string.comment_reply)) }
                if (!comment.comment?.text.isNullOrEmpty()) {
                    TextButton(onClick = { onTranslateClick(comment) }) { Text(stringResource(R.string.board_translate)) }
                }
                if (comment.user.userId == UserConfig.userId) {
                    TextButton(onClick = { onModifyClick(comment) }) { Text(stringResource(R.string.edit)) }
                    TextButton(onClick = { onDeleteClick(comment) }) { Text(stringResource(R.string.delete)) }
                }
            }
        }
    }
}

/**
 * The input: the reply/edit mode with its cancel, the attachments being added (a failed one retries
 * on a tap), the text with its mention spans, and the attachment panel the plus button opens.
 */
@Composable
private fun CommentInput(
    uiState: ActivityScreenUiState,
    mentionSpans: List<AnnotatedString.Range<SpanStyle>>,
    focusRequester: FocusRequester,
    onApplyClick: () -> Unit,
    onInputClick: () -> Unit,
    onAttachBtnClick: () -> Unit,
    onValueChange: (TextFieldValue) -> Unit,
    onItemDeleteClick: (AttachItem) -> Unit,
    onAtSignClick: () -> Unit,
    onCameraCaptured: (List<Uri>) -> Unit,
    onPhotoSelected: (List<Uri>) -> Unit,
    onVideoSelected: (Uri?) -> Unit,
    onFileSelected: (Uri?) -> Unit,
    onAttachRetryClick: (AttachItem) -> Unit,
    onModeCancelClick: () -> Unit,
) {
    val input = uiState.commentInputUiState
    val context = LocalContext.current
    // The camera writes into a cache file shared through the app's file provider, made per shot.
    val captureUri = remember { mutableStateOf<Uri?>(null) }
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val uri = captureUri.value
        if (saved && uri != null) onCameraCaptured(listOf(uri))
    }
    val photoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        if (uris.isNotEmpty()) onPhotoSelected(uris)
    }
    val videoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        onVideoSelected(uri)
    }
    val fileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onFileSelected(uri)
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        val modeText = when (val mode = input.inputMode) {
            is CommentInputMode.Reply -> stringResource(R.string.comment_reply) + " " + mode.userName
            CommentInputMode.Edit -> if (input.isActive) stringResource(R.string.comment_modify) else null
            CommentInputMode.Comment -> null
        }
        if (modeText != null) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = 16.dp)) {
                Text(modeText, color = ColorPalette.textSecondary, fontSize = 12.sp, modifier = Modifier.weight(1f))
                TextButton(onClick = onModeCancelClick) { Text(stringResource(R.string.cancel)) }
            }
        }
        if (input.attachItems.isNotEmpty()) {
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
            ) {
                items(input.attachItems, key = { it.id }) { item ->
                    AttachChip(item, onItemDeleteClick, onAttachRetryClick)
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            IconButton(onClick = onAttachBtnClick) {
                Icon(painterResource(R.drawable.ic_arr_plus), contentDescription = null)
            }
            TextButton(onClick = onAtSignClick) { Text("@") }
            // The screen places no mention popup at the cursor, so the cursor and field positions
            // are not used.
            CommentTextInput(
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged { if (it.isFocused && !input.isActive) onInputClick() },
                input = input.input,
                spanStyles = mentionSpans,
                focusRequester = focusRequester,
                onValueChange = onValueChange,
                onCursorMoved = {},
                onTextFieldPositioned = {},
            )
            IconButton(onClick = onApplyClick, enabled = input.canSubmit()) {
                Icon(painterResource(R.drawable.ic_send), contentDescription = null)
            }
        }
        if (input.isAttachMode) {
            Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                TextButton(onClick = {
                    val file = File(context.cacheDir, "comment_capture_" + System.currentTimeMillis() + ".jpg")
                    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                    captureUri.value = uri
                    cameraLauncher.launch(uri)
                }) { Text(stringResource(R.string.camera)) }
                TextButton(onClick = {
                    photoLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }) { Text(stringResource(R.string.gallery)) }
                TextButton(onClick = {
                    videoLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                }) { Text(stringResource(R.string.board_video)) }
                TextButton(onClick = { fileLauncher.launch("*/*") }) { Text(stringResource(R.string.board_file)) }
            }
        }
    }
}

@Composable
private fun AttachChip(
    item: AttachItem,
    onItemDeleteClick: (AttachItem) -> Unit,
    onAttachRetryClick: (AttachItem) -> Unit,
) {
    Box(modifier = Modifier.size(64.dp).clickable(enabled = item.state is UploadState.Failed) { onAttachRetryClick(item) }) {
        when (item) {
            is AttachItem.Image -> AsyncImage(model = item.imgPath, contentDescription = null, modifier = Modifier.fillMaxSize())
            is AttachItem.Video -> AsyncImage(model = item.thumbnailPath, contentDescription = null, modifier = Modifier.fillMaxSize())
            is AttachItem.Document -> Text(
                item.fileName + "." + item.fileExtension,
                fontSize = 11.sp,
                maxLines = 3,
                modifier = Modifier.align(Alignment.Center).padding(4.dp)
            )
        }
        when (val state = item.state) {
            UploadState.Pending -> CircularProgressIndicator(modifier = Modifier.size(24.dp).align(Alignment.Center))
            UploadState.Failed -> Text(stringResource(R.string.retry), color = ColorPalette.error, fontSize = 11.sp, modifier = Modifier.align(Alignment.BottomCenter))
            is UploadState.Encoding -> Text(state.progress + "%", fontSize = 11.sp, modifier = Modifier.align(Alignment.BottomCenter))
            else -> Unit
        }
        IconButton(onClick = { onItemDeleteClick(item) }, modifier = Modifier.size(20.dp).align(Alignment.TopEnd)) {
            Icon(painterResource(R.drawable.ic_close), contentDescription = null)
        }
    }
}
