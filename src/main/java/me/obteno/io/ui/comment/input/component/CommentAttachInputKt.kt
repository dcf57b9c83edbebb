/*
 * Shows the attachments of a comment being written as a horizontal, scrollable strip of tiles.
 * Each tile draws a preview, lays an upload-state overlay on top of it and puts a delete button on
 * its top-end corner. The attachment list flows into a LazyRow, and an effect scrolls to the
 * newest item whenever the list grows. Every tile routes its overlay through AttachItemProgress,
 * which picks the encoding, retry or loading overlay from the UploadState. Retry hands back the
 * whole CommentAttachment, while delete passes only the id string.
 */
package me.obteno.io.ui.comment.input.component

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comment.input.CommentAttachment
import app.comment.input.UploadState
import component.JaldeRia
import jalderia.IOText
import app.navi.filter.LoadingIndicator
import me.obteno.design_system.ext.clickableArea
import me.obteno.design_system.util.IOTypeface
import media.toImageSource
import me.obteno.io.cps.R.drawable as Drawables
import app.graphics.palette.ColorPalette

@Composable
fun CommentAttachInput(
    modifier: Modifier = Modifier,
    attachItems: List<CommentAttachment>,
    onRetryClick: (CommentAttachment) -> Unit,
    onDeleteClick: (String) -> Unit
) {
    // Holds the list size seen on the previous run of the effect below, so the next run can tell
    // whether items were added. Despite its name it is overwritten on every run, including when
    // the list shrinks.
    var lastMaximumItemCount by remember { mutableIntStateOf(0) }

    // Remembered here rather than left to LazyRow, so that the effect can drive scrolling on the
    // same state the row uses.
    val scrollState = rememberLazyListState()

    // Scrolls to the newest attachment only when the list has grown
    LaunchedEffect(attachItems) {
        // Worked example: going from 2 to 3 items gives 3 > 2 and lastIndex 2 > 0, so the row
        // scrolls to index 2. Going from 3 down to 2 items does not scroll. A single item
        // (lastIndex 0) or an empty list (lastIndex -1) never scrolls, because index 0 is already
        // at the start.
        if (attachItems.size > lastMaximumItemCount && attachItems.lastIndex > 0) {
            scrollState.animateScrollToItem(attachItems.lastIndex)
        }

        // Runs even when no scroll happened. After a shrink from 3 to 2, adding one item back to
        // reach 3 therefore scrolls again.
        lastMaximumItemCount = attachItems.size
    }

    // The 12dp horizontal content padding keeps the first and last tiles off the screen edges, and
    // 8dp separates neighbouring tiles.
    LazyRow(
        state = scrollState,
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The key lambda reads each attachment's id, and the content-type lambda its runtime class
        // name. Rows are therefore keyed by id and grouped by attachment class. The item content
        // receives the list together with both callbacks.
        items(
            count = attachItems.size,
            key = CommentAttachInputCommentAttachInputLambdaLambdaInlinedItemsClosure8x7x1(
                { item: CommentAttachment -> item.id },
                attachItems
            ),
            contentType = CommentAttachInputCommentAttachInputLambdaLambdaInlinedItemsClosure8x7x2(
                { item: CommentAttachment -> item::class.java.name },
                attachItems
            ),
            itemContent = composableLambdaInstance(
                -632812321,
                true,
                CommentAttachInputCommentAttachInputLambdaLambdaInlinedItemsClosure8x7x3(
                    attachItems,
                    onRetryClick,
                    onDeleteClick
                )
            )
        )
    }
}

/**
 * Chooses the overlay drawn over a tile from its UploadState. uiState is passed through only so
 * that retry can report which attachment was tapped.
 */
@Composable
private fun AttachItemProgress(
    uiState: CommentAttachment,
    state: UploadState,
    onRetryClick: (CommentAttachment) -> Unit
) {
    // Encoding is handled before Crossfade, so the percentage overlay appears and disappears
    // without a fade. Crossfade therefore never receives Encoding as its target.
    if (state is UploadState.Encoding) {
        AttachItemEncoding(progress = state.progress)
        return
    }

    // The lambda's state parameter shadows the function's parameter. During a fade the lambda also
    // runs with the outgoing value, so both the old and new overlays draw for a moment.
    Crossfade(
        targetState = state,
        modifier = Modifier.fillMaxSize(),
        label = "AttachItemProgress"
    ) { state ->
        when (state) {
            // Idle is treated as a state that needs a retry, so the tile is covered and tapping
            // anywhere on it reports this attachment to onRetryClick.
            UploadState.Idle -> {
                AttachItemRetry(onClick = { onRetryClick.invoke(uiState) })
            }

            UploadState.Uploading -> {
                AttachItemLoading()
            }

            // Done and any other state draw nothing, which leaves the preview underneath
            // uncovered.
            UploadState.Done -> {}

            else -> {}
        }
    }
}

/**
 * Covers the whole tile with the scrim at 0.9 alpha and makes that full area clickable, not just
 * the icon. The retry icon is centred and tinted with onScrim.
 */
@Composable
private fun AttachItemRetry(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(ColorPalette.scrim.copy(alpha = 0.9f))
            .clickableArea(false) { onClick() }
    ) {
        Image(
            painter = painterResource(Drawables.ic_retry),
            modifier = Modifier.align(Alignment.Center),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ColorPalette.onScrim)
        )
    }
}

/**
 * Uses the same 0.9-alpha scrim as retry, with a centred 22dp spinner of 2dp stroke and no click
 * handler.
 */
@Composable
private fun AttachItemLoading(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(ColorPalette.scrim.copy(alpha = 0.9f))
    ) {
        LoadingIndicator(
            modifier = Modifier.align(Alignment.Center),
            size = 22.dp,
            thickness = 2.dp
        )
    }
}

/**
 * progress arrives as ready-made text and is shown without any formatting, on the same scrim as
 * the other overlays.
 */
@Composable
private fun AttachItemEncoding(
    modifier: Modifier = Modifier,
    progress: String
) {
    Box(modifier = modifier
        .fillMaxSize()
        .background(ColorPalette.scrim.copy(alpha = 0.9f))) {
        IOText(
            text = buildString {
                // Appends a literal percent sign, so a progress of "42" is displayed as "42%".
                append(progress)
                append("%")
            },
            modifier = Modifier.align(Alignment.Center),
            color = ColorPalette.textSecondary,
            fontSize = 12.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
    }
}

/**
 * The outer Box has no size of its own. It wraps an inner tile pushed 8dp down and 8dp in from the
 * end, and the delete button is aligned to the outer top-end corner. As a result the button
 * overhangs the tile corner rather than sitting inside it.
 */
@Composable
fun FileAttachItem(
    modifier: Modifier = Modifier,
    uiState: CommentAttachment,
    id: String,
    fileName: String,
    fileExtension: String,
    fileSize: String,
    state: UploadState,
    onRetryClick: (CommentAttachment) -> Unit,
    onDeleteClick: (String) -> Unit
) {
    Box(modifier = modifier) {
        // Padding comes before size, so the outer footprint is 188x76dp while the bordered tile
        // and everything filling it measure 180x68dp.
        Box(
            modifier = Modifier
                .padding(top = 8.dp, end = 8.dp)
                .size(
                    width = 180.dp,
                    height = 68.dp
                )
                .border(
                    width = 1.dp,
                    color = ColorPalette.outline,
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            // Modifier order matters here: background and clip follow the 12dp rounding, the
            // border is drawn over the clipped area, and the 16dp/8dp padding is applied last so
            // only the icon and text are inset.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomStart)
                    .background(
                        color = ColorPalette.surface,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clip(RoundedCornerShape(12.dp))
                    .border(
                        width = 1.dp,
                        color = ColorPalette.outline,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(vertical = 16.dp, horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The file icon gets an 11dp inset inside a 4dp-rounded outline-coloured square.
                Image(
                    modifier = Modifier
                        .background(
                            color = ColorPalette.outline,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(11.dp),
                    painter = painterResource(Drawables.ic_file),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(ColorPalette.onOutline)
                )

                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f, fill = false) lets the name shrink and ellipsize first while
                        // the extension keeps its own width. For example, a long
                        // "quarterly_report_final" plus "pdf" renders as a truncated name followed
                        // by a fully visible ".pdf".
                        IOText(
                            text = fileName,
                            modifier = Modifier.weight(1f, fill = false),
                            color = ColorPalette.textPrimary,
                            fontSize = 14.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )

                        IOText(
                            text = ".$fileExtension",
                            modifier = Modifier.wrapContentWidth(),
                            color = ColorPalette.textSecondary,
                            fontSize = 14.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }

                    // The size is wrapped in parentheses, so "1.2 MB" shows as "(1.2 MB)". It is
                    // limited to one line with no ellipsis set.
                    IOText(
                        text = "($fileSize)",
                        color = ColorPalette.textTertiary,
                        fontSize = 14.sp,
                        maxLines = 1
                    )
                }
            }

            // Declared after the Row, so it draws on top of it and, through fillMaxSize, covers
            // exactly the 180x68dp tile.
            AttachItemProgress(
                uiState = uiState,
                state = state,
                onRetryClick = onRetryClick
            )
        }

        // Declared last in the outer Box, so it draws above the tile and its overlay and stays
        // tappable during any upload state. It reports only the id string.
        Image(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.TopEnd)
                .clickableArea(false) { onDeleteClick(id) },
            painter = painterResource(Drawables.ic_delete),
            contentDescription = null
        )
    }
}

/**
 * Uses the same overhang layout as FileAttachItem, but the tile is a 68dp square showing a preview
 * in place of the name and size.
 */
@Composable
private fun ImageAttachItem(
    modifier: Modifier = Modifier,
    uiState: CommentAttachment,
    id: String,
    uri: String,
    state: UploadState,
    onRetryClick: (CommentAttachment) -> Unit,
    onDeleteClick: (String) -> Unit
) {
    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .padding(top = 8.dp, end = 8.dp)
                .size(68.dp)
                .border(
                    1.dp,
                    ColorPalette.outline,
                    RoundedCornerShape(12.dp)
                )
        ) {
            // The source is built from the uri string with crop scaling, so the preview fills the
            // square and is clipped to the 12dp rounded corners.
            JaldeRia(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomStart)
                    .clip(RoundedCornerShape(12.dp)),
                source = uri.toImageSource(),
                contentScale = ContentScale.Crop
            )

            AttachItemProgress(
                uiState = uiState,
                state = state,
                onRetryClick = onRetryClick
            )
        }

        Image(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.TopEnd)
                .clickableArea(false) { onDeleteClick(id) },
            painter = painterResource(Drawables.ic_delete),
            contentDescription = null
        )
    }
}

/**
 * Same layout as ImageAttachItem, with a play badge on the thumbnail and a border drawn a second
 * time on the clipped preview.
 */
@Composable
private fun VideoAttachItem(
    modifier: Modifier = Modifier,
    uiState: CommentAttachment,
    id: String,
    uri: String,
    state: UploadState,
    onRetryClick: (CommentAttachment) -> Unit,
    onDeleteClick: (String) -> Unit
) {
    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .padding(top = 8.dp, end = 8.dp)
                .size(68.dp)
                .border(
                    width = 1.dp,
                    color = ColorPalette.outline,
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            JaldeRia(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomStart)
                    .clip(RoundedCornerShape(12.dp))
                    .border(
                        width = 1.dp,
                        color = ColorPalette.outline,
                        shape = RoundedCornerShape(12.dp)
                    ),
                source = uri.toImageSource(),
                contentScale = ContentScale.Crop
            )

            // Play badge in the middle of the thumbnail
            Image(
                modifier = Modifier
                    .background(ColorPalette.badgeBackground, shape = CircleShape)
                    .align(Alignment.Center)
                    .padding(top = 3.dp, bottom = 3.dp, start = 4.dp, end = 2.dp)
                    .rotate(90f),
                painter = painterResource(Drawables.ic_video_play),
                contentDescription = null,
                colorFilter = ColorFilter.tint(ColorPalette.scrim)
            )

            // Declared after the play badge, so the retry, loading and encoding overlays hide the
            // badge until the upload is Done.
            AttachItemProgress(
                uiState = uiState,
                state = state,
                onRetryClick = onRetryClick
            )
        }

        // Identical to the delete buttons of the other tiles: a 24dp icon at the top-end corner
        // that passes the id to onDeleteClick.
        Image(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.TopEnd)
                .clickableArea(false) { onDeleteClick(id) },
            painter = painterResource(Drawables.ic_delete),
            contentDescription = null
        )
    }
}
