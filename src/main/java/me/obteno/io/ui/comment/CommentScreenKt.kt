/*
 * Builds the comment screen: a top bar showing the comment count and a close action, a paged
 * comment list, an input bar pinned to the bottom above the keyboard, and a fading mention list
 * laid over the top. Data comes in through uiState, comments, searchUsers and translatedComments,
 * and user actions go back out through the callbacks. Four activity-result launchers (photos,
 * videos, camera and file) are registered first and then handed to the input bar's attach lambdas,
 * and their results reach onPhotoSelected, onVideoSelected, onCameraCaptured or onFileSelected.
 * The input bar reports pixel offsets into local float state, and that state sets the height of
 * the mention list.
 */
package me.obteno.io.ui.comment

import commentinput.CommentInputBar
import comment.ui.state.CommentUiState
import comment.ui.state.TargetCommentInputMode

import android.content.Context
import android.net.Uri
import android.os.Environment

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items

import java.io.File

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.obteno.core.config.app.AppConfig
import me.obteno.design_system.CommonTopBar
import me.obteno.design_system.MenuItem2

import app.imagepicker.ImagePickerContract
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.graphics.palette.ColorPalette
import util.formatCount
import me.obteno.io.cps.R

/**
 * Local state here covers only focus, scroll position, the pending camera capture and the input
 * bar's geometry. The comments themselves come from the paging sources, translatedComments maps a
 * commentId to its translated text, and the caller rebuilds uiState when things change.
 */
@Composable
fun CommentScreen(
    uiState: CommentScreenUiState,
    commentCount: Int,
    comments: LazyPagingItems<CommentUiState>,
    targetCommentInputMode: TargetCommentInputMode,
    spanStyles: List<Pair<IntRange, SpanStyle>>,
    searchUsers: LazyPagingItems<User>,
    translatedComments: Map<Long, String?>,
    onTranslateClick: (Long) -> Unit,
    onApplyClick: () -> Unit,
    onInputClick: () -> Unit,
    onAttachBtnClick: () -> Unit,
    onValueChange: (TextFieldValue) -> Unit,
    onItemDeleteClick: (Int) -> Unit,
    onMentioned: (String?) -> Unit,
    onCloseClick: () -> Unit,
    onAtSignClick: () -> Unit,
    onCameraCaptured: (Uri) -> Unit,
    onPhotoSelected : (List<String>) -> Unit,
    onVideoSelected : (List<String>) -> Unit,
    onFileSelected : (Uri?) -> Unit,
    onAttachRetryClick: (Int) -> Unit,
    onModifyClick: (Long) -> Unit,
    onReplyClick: (Long) -> Unit,
    onDeleteClick: (Long) -> Unit,
    onModeCancelClick: () -> Unit
) {
    val context = LocalContext.current

    // The FocusRequester sits inside a MutableState so that one instance survives recomposition.
    // The input bar gets its value, and every launched block gets the holder itself.
    val focusRequesterState = remember { mutableStateOf(FocusRequester()) }
    val coroutineScope = rememberCoroutineScope()

    val density = LocalDensity.current
    // The status bar inset is read in pixels and turned into dp, then passed to the mention list
    // content together with listMaxHeight.
    val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
    // This is the keyboard height in dp. It is added to the list's bottom padding so the last
    // comments can still scroll above an open keyboard.
    val keyboardHeight by keyboardHeightAsState()

    val listState = rememberLazyListState()

    // Holds the camera capture target as a String, and it is null at first. The camera attach
    // block and the camera result block both get this same holder.
    val captureUri = remember { mutableStateOf<String?>(null) }

    // These hold pixel values that the input bar's offset callbacks write. offsetY and bottomY
    // take part in the listMaxHeight calculation.
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }
    var dragX by remember { mutableFloatStateOf(0f) }
    var dragY by remember { mutableFloatStateOf(0f) }
    var bottomY by remember { mutableFloatStateOf(0f) }

    // Space left above the input area for the mention list
    val listMaxHeight = remember(offsetY, dragY, bottomY, uiState.commentInputUiState.attachItems) {
        // A new float state is built each time offsetY, dragY, bottomY or the attachment list
        // changes, so the value is a snapshot of those inputs.
        with(density) {
            // Example at density 2 and font scale 1, with bottomY 1000 px and offsetY 100 px: the
            // base is 1000 - 36 = 964. With attachments it drops to 964 - 152 = 812, and the
            // result is 812 - 28 - 24 - 100 = 660 px. Without attachments the result is 812 px.
            val baseHeight = bottomY - 18.dp.toPx()
            val adjustedBaseHeight = if (uiState.commentInputUiState.attachItems.isNotEmpty()) baseHeight - 76.dp.toPx() else baseHeight
            mutableFloatStateOf(adjustedBaseHeight - 14.sp.toPx() - 12.dp.toPx() - offsetY)
        }
    }
    // derivedStateOf means readers recompose only when the index or the offset value actually
    // changes.
    val firstVisibleItemIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
    val firstVisibleItemScrollOffset by remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }

    // The corners animate to 20dp only when the list sits at its very top, meaning index 0 and
    // offset 0. Any scroll flattens them to 0dp, and the same radius is used for both the
    // background and the clip.
    val topCornerRadius by animateDpAsState(
        targetValue = if (firstVisibleItemIndex == 0 && firstVisibleItemScrollOffset == 0) 20.dp else 0.dp,
        label = ""
    )

    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = ImagePickerContract()
    ) { imageUris: Array<String>? ->
        coroutineScope.launch(block = CommentScreenCommentScreenPhotoLauncherClosure1x1x1(onInputClick, focusRequesterState))

        if (imageUris != null) {
            // Example: 2 items already attached plus 2 picked gives 4 >= 4, so onAttachBtnClick
            // runs before onPhotoSelected. With 1 attached plus 2 picked the total is 3, and
            // onAttachBtnClick is skipped.
            if (uiState.commentInputUiState.attachItems.size + imageUris.size >= 4) {
                onAttachBtnClick()
            }

            onPhotoSelected(imageUris.toList())
        }
    }

    val videoPickerLauncher = rememberLauncherForActivityResult(
        contract = ImagePickerContract()
    ) { videoUris: Array<String>? ->
        coroutineScope.launch(block = CommentScreenCommentScreenVideoLauncherClosure1x1x1(onInputClick, focusRequesterState))

        // Unlike photos and files, picked videos get no count check here; only non-null results
        // are forwarded.
        if (videoUris != null) {
            onVideoSelected(videoUris.toList())
        }
    }

    // TakePicture returns only a Boolean. Success, captureUri, uiState and context all go to the
    // launched block, which also receives onCameraCaptured.
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        coroutineScope.launch(
            block = CommentScreenCommentScreenCameraLauncherClosure1x1x1(
                onInputClick,
                success,
                uiState,
                onAttachBtnClick,
                focusRequesterState,
                captureUri,
                onCameraCaptured,
                context
            )
        )
    }

    val filePickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) {
        coroutineScope.launch(block = CommentScreenCommentScreenFileLauncherClosure1x1x1(onInputClick, focusRequesterState))

        if (it != null) {
            // GetContent returns at most one Uri, so the count grows by one. With 3 items
            // attached, 3 + 1 = 4 triggers onAttachBtnClick before onFileSelected.
            if (uiState.commentInputUiState.attachItems.size + 1 >= 4) {
                onAttachBtnClick()
            }

            onFileSelected(it)
        }
    }

    // The Scaffold's content padding is ignored. Instead, the Box applies navigation bar padding
    // and the list sets its own padding.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        backgroundColor = ColorPalette.BasicBackground,
        topBar = {
            CommonTopBar(
                title = "${stringResource(R.string.comment)}(${formatCount(commentCount)})",
                backgroundColor = ColorPalette.BasicBackground,
                menus = listOf(
                    MenuItem2.CommonMenu(
                        R.id.close,
                        onCloseClick,
                        ColorPalette.BasicPrimary,
                        null
                    )
                )
            )
        }
    ) { _ ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
        ) {
            // The bottom padding is 90dp plus the keyboard height; for example, a 300dp keyboard
            // gives 390dp, so the input bar never covers the last comment.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        ColorPalette.BasicSurface,
                        RoundedCornerShape(topStart = topCornerRadius, topEnd = topCornerRadius)
                    )
                    .clip(RoundedCornerShape(topStart = topCornerRadius, topEnd = topCornerRadius)),
                state = listState,
                contentPadding = PaddingValues(
                    start = 20.dp,
                    top = 20.dp,
                    end = 20.dp,
                    bottom = 90.dp + keyboardHeight
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // When there are no items and refresh has finished with endOfPaginationReached
                // false, the list holds a single blank full-size box.
                if (comments.itemCount == 0 && comments.loadState.refresh == LoadState.NotLoading(false)) {
                    item {
                        Box(modifier = Modifier.fillParentMaxSize())
                    }
                } else {
                    if (comments.itemCount == 0) {
                        val append = comments.loadState.append
                        // An empty list shows the progress indicator while refresh or append is loading
                        if (append == LoadState.Loading || comments.loadState.refresh == LoadState.Loading) {
                            item {
                                Box(
                                    modifier = Modifier.fillParentMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator()
                                }
                            }
                            // Returning from the builder here means no comment items are added
                            // after the spinner.
                            return@LazyColumn
                        }
                    }
                    // Rows are keyed by commentId so that row state follows a comment across page
                    // loads. LazyColumn requires these keys to be unique across all loaded items.
                    items(
                        comments,
                        key = { it.commentId },
                        itemContent = CommentScreenCommentScreenClosure2x1x1x1x2(
                            targetCommentInputMode,
                            translatedComments,
                            onTranslateClick,
                            coroutineScope,
                            onInputClick,
                            onModifyClick,
                            comments,
                            listState,
                            onReplyClick,
                            onDeleteClick,
                            focusRequesterState
                        )
                    )
                }
            }

            // The arguments are positional, so their order must match the input bar's parameter
            // list. The three offset lambdas write geometry state, and each attach lambda launches
            // a block that is given its matching launcher.
            CommentInputBar(
                Modifier
                    .align(Alignment.BottomCenter)
                    .imePadding(),
                uiState.commentInputUiState,
                spanStyles,
                focusRequesterState.value,
                onValueChange,
                { offset ->
                    offsetX = offset.x
                    offsetY = offset.y
                },
                { offset ->
                    dragX = offset.x
                    dragY = offset.y
                },
                { offset -> bottomY = offset.y },
                {
                    // This block gets the same onInputClick and focus holder that the picker
                    // result blocks get.
                    coroutineScope.launch(block = CommentScreenCommentScreenClosure2x1x5x1x1(onInputClick, focusRequesterState))
                },
                onApplyClick,
                onAttachBtnClick,
                onItemDeleteClick,
                onAtSignClick,
                {
                    // The camera block gets context, cameraLauncher and captureUri, the same
                    // holder that the camera result block reads later.
                    coroutineScope.launch(
                        block = CommentScreenCommentScreenClosure2x1x6x1x1(onInputClick, context, cameraLauncher, captureUri)
                    )
                },
                {
                    // Only the photo block also receives uiState; the video and file blocks get
                    // just onInputClick and their launcher.
                    coroutineScope.launch(
                        block = CommentScreenCommentScreenClosure2x1x7x1x1(onInputClick, photoPickerLauncher, uiState)
                    )
                },
                {
                    coroutineScope.launch(block = CommentScreenCommentScreenClosure2x1x8x1x1(onInputClick, videoPickerLauncher))
                },
                {
                    coroutineScope.launch(block = CommentScreenCommentScreenClosure2x1x9x1x1(onInputClick, filePickerLauncher))
                },
                onAttachRetryClick,
                {
                    // The mode is cancelled first, and onInputClick is called only while the input
                    // is active.
                    onModeCancelClick()
                    if (uiState.commentInputUiState.isActive) {
                        onInputClick()
                    }
                }
            )

            // The mention list shows only when there are search results and the input is active.
            // Its content is sized from listMaxHeight and statusBarHeight.
            AnimatedVisibility(
                visible = searchUsers.itemCount > 0 && uiState.commentInputUiState.isActive,
                modifier = Modifier
                    .align(Alignment.TopStart),
                enter = fadeIn(), exit = fadeOut(),
                content = CommentListContent(density, listMaxHeight, statusBarHeight, searchUsers, onMentioned)
            )
        }
    }
}

/**
 * The name is capture_ plus the current millis, followed by a random part from createTempFile and
 * the .jpg suffix. The file goes in the app's external Pictures directory; if getExternalFilesDir
 * returns null, createTempFile falls back to the system temp directory.
 */
fun createTempImageFile(context: Context): File {
    return File.createTempFile(
        "capture_${System.currentTimeMillis()}",
        ".jpg",
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    )
}

/**
 * Returns the content Uri together with the file. The authority is applicationId plus
 * ".fileprovider", and it must match a provider declared in the manifest, or getUriForFile throws
 * IllegalArgumentException.
 */
internal fun createCaptureUri(context: Context): Pair<Uri, File> {
    val file = createTempImageFile(context)
    return FileProvider.getUriForFile(
        context,
        "${AppConfig.applicationId}.fileprovider",
        file
    ) to file
}

@Composable
fun keyboardHeightAsState(): State<Dp> {
    // The IME bottom inset is read in pixels and is 0 while the keyboard is hidden.
    // rememberUpdatedState keeps one State object and replaces its dp value on each recomposition.
    val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
    return rememberUpdatedState(with(LocalDensity.current) { imeBottom.toDp() })
}

internal suspend fun scrollToComment(
    comments: LazyPagingItems<CommentUiState>,
    listState: LazyListState,
    comment: CommentUiState
) {
    // The search only covers the loaded snapshot, and placeholder entries are null and never
    // match. The result is -1 when the comment is not loaded yet.
    val commentIndex = comments.itemSnapshotList
        .indexOfFirst { it?.commentId == comment.commentId }

    if (commentIndex > -1) {
        // The scroll waits 300 ms before animating to the found index, and it happens only when
        // the comment was found.
        delay(300)
        listState.animateScrollToItem(commentIndex)
    }
}

// Retries every 50 ms until the focus request succeeds
internal suspend fun requestFocusLoop(focusRequester: FocusRequester) {
    try {
        // Each attempt waits 50 ms first. requestFocus throws when the requester is not attached
        // yet, and that throw leads to the retry below.
        delay(50)
        focusRequester.requestFocus()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that cancelling the launching scope stops the retries; all
        // other exceptions start another attempt.
        throw e
    } catch (e: Exception) {
        requestFocusLoop(focusRequester)
    }
}
