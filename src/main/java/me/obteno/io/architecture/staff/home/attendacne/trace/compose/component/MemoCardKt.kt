/*
 * Renders a card of attendance memos from a MemoUiState and reports user actions back as
 * MemoUiEvent values through sendEvent. MemoCard draws a header with the memo count and an add
 * button. Below it, it shows either every memo or only the first one, depending on isShowMore,
 * plus a toggle button when there is more than one memo. Each MemoItem shows the memo text and the
 * writer's profile and time. Only when the writer's id matches the current user id does it add an
 * overflow button, which opens an AnimatedPopup with edit and delete actions. The popup's open
 * state is kept locally per item, and its vertical offset depends on where the item sits in the
 * window.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose.component

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import api.Client
import component.IOIcon
import jalderia.IOText
import app.util.format

import kotlinx.collections.immutable.persistentListOf
import me.obteno.core.common.enums.MemoInputType
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.AvatarSize
import me.obteno.design_system.IOGhostButton
import me.obteno.design_system.ProfileSecond
import me.obteno.design_system.config.DisplayType
import me.obteno.design_system.ext.customClickable
import me.obteno.io.data.Account
import me.obteno.io.shared.attendance.memo.Memo
import memo.ui.MemoUiEvent
import memo.ui.MemoUiState
import app.popup.IOListPopup
import app.popup.PopupAction
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

@Composable
internal fun MemoCard(
    uiState: MemoUiState,
    sendEvent: (MemoUiEvent) -> Unit,
) {
    val currentMemoList = uiState.currentMemoList
    val isShowMore = uiState.isShowMore

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
            .background(color = ColorPalette.white, shape = RoundedCornerShape(20.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header receives the full list size, not the number of items drawn. For example,
        // three memos while collapsed show a count of 3 but only one item.
        val memoListCount = currentMemoList.size
        MemoCardHeader(
            onEdit = {
                sendEvent(MemoUiEvent.CreateButtonClicked(MemoInputType.CREATE))
            },
            count = memoListCount
        )

        // With an empty list, only the header is drawn; the item column, the toggle button and the
        // bottom spacer are all skipped.
        if(currentMemoList.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if(isShowMore) {
                    currentMemoList.forEach { memo ->
                        MemoItem(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            memo = memo,
                            onModify = {sendEvent(MemoUiEvent.ModifyButtonClicked(MemoInputType.MODIFY, memo))},
                            onDelete = {sendEvent(MemoUiEvent.DeleteButtonClicked(memo.memoId))},
                        )
                    }
                } else  {
                    // first() cannot throw here because the enclosing isNotEmpty check guarantees
                    // at least one element.
                    val memo = currentMemoList.first()
                    MemoItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        memo = memo,
                        onModify = {sendEvent(MemoUiEvent.ModifyButtonClicked(MemoInputType.MODIFY, currentMemoList.first()))},
                        onDelete = {sendEvent(MemoUiEvent.DeleteButtonClicked(currentMemoList.first().memoId))},
                    )
                }
            }

            // With exactly one memo, the collapsed and expanded views would look the same, so the
            // toggle is shown only for two or more.
            if (currentMemoList.size > 1) {
                SeeMoreButton(
                    isShowMore = isShowMore,
                    onClick = {
                        sendEvent(MemoUiEvent.ShowMoreButtonClicked)
                    },
                )
            }

            Spacer(modifier = Modifier.size(12.dp))
        }
    }
}

@Composable
internal fun MemoCardHeader(
    modifier: Modifier = Modifier,
    count : Int,
    onEdit: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 12.dp, top = 12.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A positive count is appended after a space, so 2 memos give "<memoTitle> 2". A count of
        // 0 shows the bare title.
        val title = if(count > 0) "${stringResource(R.string.memoTitle)} $count" else stringResource(R.string.memoTitle)
        IOText(
            modifier = modifier,
            text = title,
            style = AppTypography.Title,
            color = ColorPalette.primaryText
        )
        // The weighted spacer takes all leftover width, pushing the add button to the end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))
        IOGhostButton(
            text = stringResource(R.string.addMemo),
            size = AvatarSize.SMALL,
            textColor = ColorPalette.buttonText,
            onClick = onEdit
        )
    }
}

@Composable
internal fun MemoItem(
    modifier: Modifier = Modifier,
    memo: Memo,
    onModify: () -> Unit,
    onDelete: () -> Unit,
) {
    // In inspection mode a fixed placeholder id is used, so Account.loginUser is not read. This id
    // decides below whether the edit button is shown.
    val user = if (LocalInspectionMode.current) "preview-user" else Account.loginUser.UserId
    // If parseDateTime returns null, orEmpty turns the result into an empty string, and only the
    // modified suffix (if any) is shown.
    val formattedTime = DateTimeUtils
        .parseDateTime(memo.regDt)
        ?.format(DateTimePrintFormat.yyyyMMddEEEHHmm).orEmpty()
    val modified = if (memo.isModify) " ${stringResource(R.string.modified)}" else ""

    // The popup's open state lives in this item's composition, not in MemoUiState, so it resets
    // whenever the item leaves composition.
    var isExpanded = remember { mutableStateOf(false) }

    val density = LocalDensity.current
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    // Converts screen height minus 48dp to pixels. For example, an 800dp screen at density 2 gives
    // (800 - 48) * 2 = 1504 px.
    val maxVisibleHeightPx = with(density) { (screenHeightDp - 48.dp).toPx() }

    val isOverflowing = remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = ColorPalette.surface, shape = RoundedCornerShape(12.dp))
            .padding(vertical = 6.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { result ->
                    isOverflowing.value = (maxVisibleHeightPx - 300f) < result.positionInWindow().y
                }
        ) {
            IOText(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, bottom = 10.dp)
                    .weight(1f),
                text = memo.memo,
                style = AppTypography.Body,
                color = ColorPalette.primaryText
            )

            // The overflow button, and therefore any edit or delete path, exists only for memos
            // whose writer id equals the current user id.
            if (user == memo.writerUserInfo.userId) {
                // This sendEvent only flips the local isExpanded flag; nothing reaches MemoUiEvent
                // until an action is picked.
                EditButton(
                    isEditing = isExpanded.value,
                    isDelete = isOverflowing.value,
                    sendEvent = { boo -> isExpanded.value = boo },
                    onEdit = onModify,
                    onDelete = onDelete
                )
            }
        }

        HorizontalDivider(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 6.dp),
            color = ColorPalette.divider
        )

        ProfileSecond(
            name = memo.writerUserInfo.name,
            department = memo.writerUserInfo.department,
            attendTime = (formattedTime + modified),
            backgroundColor = ColorPalette.surface,
            imageUrl = memo.writerUserInfo.profileImage?.let { "${Client.client()}$it" },
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
            type = DisplayType.NORMAL
        )
    }
}

@Composable
fun EditButton(
    isEditing: Boolean,
    isDelete: Boolean,
    sendEvent: (Boolean) -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    val density = LocalDensity.current
    // A y offset in pixels that places the popup below the 40dp icon. At density 2 this is 80 px.
    val defaultWidth = with(density) { 40.dp.toPx().toInt() }
    // The negative value moves the popup upward instead. At density 2 this is -214 px, which is
    // used when the row is near the bottom of the screen.
    val deleteWidth = with(density) { (-107).dp.toPx().toInt() }

    // Popup is shifted upward when the row sits close to the bottom of the screen
    val popupOffset = remember(isDelete) {
        // Keyed on isDelete, so the offset is rebuilt whenever the overflow flag flips after a
        // layout pass.
        mutableStateOf(IntOffset(0, if (isDelete) deleteWidth else defaultWidth))
    }

    // 버튼 (클릭 이벤트)
    Box(
        modifier = Modifier
            .customClickable { sendEvent(true) }
    ) {
        IOIcon(DrawableIds.icMore, ColorPalette.iconTint, Modifier.size(40.dp))
    }

    // Visibility follows isEditing from the parent. onDismiss clears it only after the closing
    // animation has played.
    AnimatedPopup(
        visible = isEditing,
        offset = popupOffset.value,
        onDismiss = { sendEvent(false) }
    ) {
        // The same strings serve as both labels and dispatch keys in onItemClick.
        val popupMessageEdit = stringResource(R.string.edit)
        val popupMessageDelete = stringResource(R.string.delete)
        val actions = persistentListOf(
            PopupAction.DefaultAction(title = popupMessageEdit),
            PopupAction.DeleteAction(title = popupMessageDelete)
        )

        IOListPopup(
            items = actions,
            onItemClick = { action ->
                when (action.title) {
                    // Actions are matched by title. If the edit and delete strings were ever
                    // equal, the edit branch would always win.
                    popupMessageEdit -> onEdit()
                    popupMessageDelete -> onDelete()
                }
            },
            onDismiss = { sendEvent(false) }
        )
    }
}

@Composable
fun AnimatedPopup(
    visible: Boolean,
    offset: IntOffset = IntOffset.Zero,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // Returning here drops the remembered isVisible state. The next time the popup opens, it
    // starts again from false and animates in afresh.
    if (!visible) return

    // Starts false on purpose, so the first animation targets are 0.3 scale and 0 alpha; both
    // animations therefore begin collapsed.
    val isVisible = remember { mutableStateOf(false) }

    // Runs once after the first composition and flips isVisible to true. This makes the scale grow
    // to 1 and the alpha rise to 1.
    LaunchedEffect(Unit) {
        isVisible.value = true
    }

    // OvershootInterpolator with tension 2 briefly pushes the scale past 1 before settling.
    // Remembering it avoids creating a new Easing on each recomposition.
    val spring = remember { Easing { input -> OvershootInterpolator(2f).getInterpolation(input) } }

    // onDismiss runs once the closing animation has finished
    val scale by animateFloatAsState(
        targetValue = if (isVisible.value) 1f else 0.3f,
        animationSpec = tween(
            durationMillis = if (isVisible.value) 260 else 240,
            easing = spring
        ),
        finishedListener = { if (!isVisible.value) { onDismiss() } }
    )

    // A 200ms fade with tween's default easing. It ends before the 240ms closing scale does, so
    // the content is invisible before onDismiss fires.
    val alpha by animateFloatAsState(
        targetValue = if (isVisible.value) 1f else 0f,
        animationSpec = tween(durationMillis = 200)
    )

    Popup(
        alignment = Alignment.TopEnd,
        offset = offset,
        onDismissRequest = { isVisible.value = false },
        properties = PopupProperties(
            focusable = true,
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        Surface(
            modifier = Modifier
                .wrapContentSize()
                .graphicsLayer {
                    // Scale and alpha are applied in the graphics layer around the default centre
                    // pivot, so animating them changes drawing only, not layout.
                    scaleX = scale
                    scaleY = scale
                    this.alpha = alpha
                },
            shape = RoundedCornerShape(12.dp),
            shadowElevation = 1.dp,
        ) {
            content()
        }
    }
}

@Composable
fun SeeMoreButton(
    modifier: Modifier = Modifier,
    isShowMore: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        IOGhostButton(
            text = if (isShowMore) stringResource(id = R.string.showLess) else stringResource(R.string.showMore),
            size = AvatarSize.SMALL,
            textColor = ColorPalette.buttonText,
            onClick = onClick,
        )
    }
}
