/*
 * Draws a screen that lists operators from a paging source, with a search header, pull-to-refresh,
 * a selection mode for deleting operators, an add button and a scroll-to-top button. It keeps no
 * state of its own: each user action goes out as an OperatorsEvent through sendEvent, and the
 * screen redraws from the uiState, paged items and list state it is given. uiState.isSelectMode
 * switches between two layouts. In select mode, card taps toggle selection and a delete button
 * replaces the add button; otherwise taps open user detail. The list is built in order: header, at
 * most one status row picked from the refresh load state, the cards, then an error row if a later
 * page failed.
 */
package me.obteno.io.feature.setting.client_setting.client_operator

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import feature.editoperator.EditOperatorUiState
import feature.editoperator.OperatorsEvent
import jalderia.IOText
import me.obteno.design_system.IOBasicEmpty
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.IOBottomButtonType
import me.obteno.design_system.IOIconText
import me.obteno.design_system.IOIconTextAlignment
import me.obteno.design_system.IORoundSearch
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.ext.customClickable
import setting.operator.OperatorCard
import shapes.BorderShape
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

/**
 * The opt-in is needed because the pull-refresh API used below comes from material and is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun EditOperatorScreen(
    uiState: EditOperatorUiState,
    sendEvent: (OperatorsEvent) -> Unit,
    operators: LazyPagingItems<EditOperatorUiState.OperatorUiModel>,
    listState: LazyListState,
) {
    // derivedStateOf makes isScrolled change only when the boolean result flips, not on every
    // scroll pixel, so the fading button below recomposes only at those moments.
    val isScrolled by remember { derivedStateOf { listState.isListScrolled() } }

    // safeDrawingPadding keeps the whole scaffold clear of system bars and cutouts. Both top bar
    // icons only send events: tooltip on the right, back as navigation.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {
            IOTopBar(
                title = stringResource(R.string.editOperatorTitle),
                backgroundColor = ColorPalette.background,
                actions = listOf(
                    TopBarAction.IconAction(
                        R.drawable.tooltipIcon,
                        { sendEvent(OperatorsEvent.ShowTooltip) },
                        ColorPalette.primary,
                    ),
                ),
                navigationAction = TopBarAction.IconAction(
                    R.drawable.backIcon,
                    { sendEvent(OperatorsEvent.Back) },
                    ColorPalette.primary,
                ),
            )
        },
        containerColor = ColorPalette.background,
        content = { innerPadding ->
            val isRefreshing = false
            val state = rememberPullRefreshState(
                refreshing = isRefreshing,
                onRefresh = { sendEvent(OperatorsEvent.Refresh) },
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .background(ColorPalette.background)
                    .pullRefresh(state),
            ) {
                // The start padding of 20 applies to the whole list, but end padding is set per
                // item, so cards in select mode can reach the right edge. The bottom content
                // padding keeps the last card from being hidden behind the bottom buttons: 100
                // under the delete bar, 104 under the add button.
                LazyColumn(
                    modifier = Modifier.padding(start = 20.dp),
                    state = listState,
                    contentPadding = PaddingValues(
                        top = 10.dp,
                        bottom = if (uiState.isSelectMode) 100.dp else 104.dp,
                    ),
                ) {
                    // The header is the first list item, so it scrolls away with the list rather
                    // than staying fixed. The right padding of 20 and bottom padding of 16
                    // separate it from the first card.
                    item {
                        // The header's allSelected flag is the select mode itself, and its count
                        // is the total operator count. The label shows the selection summary in
                        // select mode and the total count text otherwise. The bar appears only
                        // when isSuccessWithOperators holds.
                        HeaderItem(
                            modifier = Modifier.padding(end = 20.dp, bottom = 16.dp),
                            title = uiState.searchQuery,
                            allSelected = uiState.isSelectMode,
                            selectedCount = uiState.totalOperatorCount,
                            selectionLabel = if (uiState.isSelectMode) uiState.selectionSummary else uiState.totalCountText,
                            showSelectionBar = uiState.isSuccessWithOperators,
                            onEvent = sendEvent,
                        )
                    }

                    // The when has no else branch, so it adds at most one status row. It adds none
                    // when refresh is NotLoading and items exist.
                    val refresh = operators.loadState.refresh
                    when {
                        // The items call below runs whatever the refresh state is, so cards
                        // already held are still drawn under this spinner while a refresh loads.
                        refresh is LoadState.Loading -> item {
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                CircularProgressIndicator()
                            }
                        }

                        // The first load failed: an error placeholder takes the list's place.
                        refresh is LoadState.Error -> item {
                            // This is the only error row given an explicit height of 50. The
                            // append error row and the empty row use the component's own default.
                            IOBasicEmpty(iconId = R.drawable.errorImage, textId = R.string.loadOperatorsFailed, height = 50.dp)
                        }

                        // Both conditions must hold. A finished load with 0 operators shows this
                        // row, but a load still running with 0 items shows the spinner instead.
                        refresh is LoadState.NotLoading && operators.itemCount == 0 -> item {
                            IOBasicEmpty(iconId = R.drawable.emptyImage, textId = R.string.emptyDescription)
                        }
                    }

                    // Keying by userId keeps each card's identity tied to its operator across page
                    // loads and list changes. userIds must be unique in the list, because
                    // LazyColumn rejects duplicate keys.
                    items(
                        count = operators.itemCount,
                        key = operators.itemKey { it.userId },
                    ) { index ->
                        // Null items, which paging gives for placeholders not yet loaded, draw
                        // nothing.
                        val item = operators[index] ?: return@items
                        // isChecked is worked out per card from selectedOperatorIds in uiState, so
                        // selection lives in the state and not in the card.
                        OperatorCard(
                            modifier = Modifier.padding(end = if (uiState.isSelectMode) 0.dp else 20.dp),
                            userRoleType = item.userRoleType,
                            name = item.name,
                            userRegImg = item.userRegImgUrl,
                            groupName = item.groupName,
                            registrationDate = item.registrationDate,
                            isChecked = item.isSelected(uiState.selectedOperatorIds),
                            isSelectMode = uiState.isSelectMode,
                            onClickCard = {
                                if (uiState.isSelectMode) {
                                    // The same tap means different things by mode: it toggles this
                                    // operator in select mode and opens its detail otherwise. A
                                    // long click always sends EnterSelectionMode, even when
                                    // already in select mode.
                                    sendEvent(OperatorsEvent.ToggleOperatorSelection(item.userId))
                                } else {
                                    sendEvent(OperatorsEvent.ShowUserDetail(item.userId))
                                }
                            },
                            onLongClickCard = { sendEvent(OperatorsEvent.EnterSelectionMode) },
                            onClickProfileImage = { sendEvent(OperatorsEvent.ShowProfilePopup(item)) },
                        )
                        // Gap between cards, skipped after the last one
                        if (index != operators.itemCount - 1) {
                            // For example, with 3 cards, spacers follow indices 0 and 1 only.
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                    }

                    // A later page failed: a retry-less error row closes the list.
                    if (operators.loadState.append is LoadState.Error) {
                        // Only append errors get a row here. Prepend errors draw nothing.
                        item {
                            IOBasicEmpty(iconId = R.drawable.errorImage, textId = R.string.loadOperatorsFailed)
                        }
                    }
                }

                // This check and the one below test the same flag, so exactly one of the add
                // button or the delete button is shown at a time.
                if (!uiState.isSelectMode) {
                    AddOperatorFloatingButton(
                        modifier = Modifier
                            .padding(
                                end = 16.dp,
                                bottom = 20.dp,
                            )
                            .align(Alignment.BottomEnd),
                        onClick = { sendEvent(OperatorsEvent.ShowAddOperator) },
                    )
                }

                if (uiState.isSelectMode) {
                    // The button text is the delete label joined straight to selectionSummary,
                    // with no separator added. The button stays disabled until
                    // hasSelectedOperators is true, and a click only sends an event; nothing is
                    // deleted here.
                    IOBottomButtonInBox(
                        alignment = Alignment.BottomCenter,
                        text = stringResource(R.string.deleteOperatorButton) + uiState.selectionSummary,
                        paddingValues = PaddingValues(
                            start = 10.dp,
                            end = 10.dp,
                            bottom = 10.dp,
                        ),
                        type = IOBottomButtonType.NEGATIVE,
                        enabled = uiState.hasSelectedOperators,
                        onClick = { sendEvent(OperatorsEvent.ClickDeleteOperatorButton) },
                    )
                }

                // It is placed after the list and the buttons in the Box, so it draws above them
                // at top centre.
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = state,
                    modifier = Modifier.align(Alignment.TopCenter),
                )

                // This button shows only while isScrolled is true and sits at bottom start, apart
                // from the add button at bottom end; its bottom padding follows the selection
                // mode so it stays above the delete button.
                AnimatedVisibility(
                    visible = isScrolled,
                    modifier = Modifier.align(Alignment.BottomStart),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // The tap only sends ScrollToTop; nothing here scrolls listState. The clip to
                    // a circle comes before the click modifier, so the image is drawn round.
                    Image(
                        painter = painterResource(R.drawable.fabIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 13.dp, bottom = if (uiState.isSelectMode) 72.dp else 16.dp)
                            .clip(CircleShape)
                            .customClickable { sendEvent(OperatorsEvent.ScrollToTop) },
                    )
                }
            }
        }
    )
}

/**
 * Counts as scrolled while the first visible item is past the first item or is partly scrolled
 * past, so the bottom-start button stays shown anywhere below the top of the list.
 */
private fun LazyListState.isListScrolled() = firstVisibleItemIndex > 0 || firstVisibleItemScrollOffset != 0

/**
 * Stacks an always-shown search field above an optional selection bar, 24 dp apart. It has no
 * state: the search text and selection flags all come in as parameters, and every action goes out
 * through onEvent.
 */
@Composable
internal fun HeaderItem(
    modifier: Modifier = Modifier,
    title: String,
    allSelected: Boolean,
    selectedCount: Int,
    selectionLabel: String,
    showSelectionBar: Boolean,
    onEvent: (OperatorsEvent) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // Query changes, search and clear all go out as events, and the shown text comes back
        // through title.
        IORoundSearch(
            outlineType = OutlineType.BASIC,
            input = title,
            hint = stringResource(R.string.searchOperatorHint),
            isEnabled = true,
            useStartRequester = false,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onEvent(OperatorsEvent.Search) }),
            onInputChange = { onEvent(OperatorsEvent.ChangeQuery(it)) },
            onDeleteClick = { onEvent(OperatorsEvent.DeleteQuery) },
        )

        // When showSelectionBar is false, both the select toggle and the label are hidden, leaving
        // only the search field.
        if (showSelectionBar) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The select-mode toggle appears only when selectedCount is above 1. Otherwise a
                // weighted spacer takes its place, so the selection label stays pushed to the end.
                if (selectedCount > 1) {
                    // weight(1f) lets the toggle fill the width left of the label, which keeps the
                    // same layout as the spacer branch.
                    IOIconText(
                        modifier = Modifier
                            .weight(1f)
                            .customClickable(false) {
                                // One flag drives the whole toggle. When allSelected is true, a
                                // tap exits selection mode and the text, colour and tint switch to
                                // the unselect look. When it is false, a tap enters selection
                                // mode.
                                if (allSelected) {
                                    onEvent(OperatorsEvent.ExitSelectionMode)
                                } else {
                                    onEvent(OperatorsEvent.EnterSelectionMode)
                                }
                            },
                        text = if (allSelected) stringResource(R.string.unselectAll) else stringResource(R.string.selectAll),
                        iconRes = R.drawable.checkIcon,
                        textColor = if (allSelected) ColorPalette.primary else ColorPalette.textSecondary,
                        iconTint = if (allSelected) ColorPalette.primary else ColorPalette.outline,
                        iconSpacing = 4.dp,
                        alignment = IOIconTextAlignment.CENTER,
                    )
                } else {
                    // An empty weighted spacer keeps the label at the row's end when the toggle is
                    // absent.
                    Spacer(modifier = Modifier.weight(1f))
                }

                // The label takes only its own width, so it always sits flush against the row's
                // end.
                IOText(
                    text = selectionLabel,
                    color = ColorPalette.textSecondary,
                )
            }
        }
    }
}

/**
 * A 60 dp rounded button with the accent colour and a plus icon. It passes clicks straight to
 * onClick and leaves placement to the caller's modifier.
 */
@Composable
internal fun AddOperatorFloatingButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.size(60.dp),
        shape = BorderShape.rounded(),
        containerColor = ColorPalette.accent,
    ) {
        // With contentDescription set to null, the icon carries no spoken label of its own.
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
        )
    }
}
