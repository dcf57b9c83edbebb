/*
 * Renders a shortcut card that shows a shimmer placeholder while its load status is Loading and
 * otherwise shows a mode selector above a horizontal row of shortcut buttons. FavoriteCard
 * collects the selected mode from ShortCutViewModel.modeFlow and passes it down to
 * FavoriteContent, which uses it to pick between favoriteMenus and recentMenus. Chip selections go
 * back to the view model through setSelectedMode. Button taps report whether favorite mode was
 * active together with the tapped MenuModel.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import jalderia.IOTextStyled
import kotlinx.coroutines.delay
import me.obteno.design_system.ext.dpToSp
import me.obteno.design_system.ext.rippleClickable
import me.obteno.ui.compose.ext.shimmer
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import theme.AppColors

/**
 * Stands in for the mode selector row while loading as a 100x16dp rounded shimmer bar; it is
 * clipped to the same shape the shimmer draws with.
 */
@Composable
private fun LoadingTitle(modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .size(width = 100.dp, height = 16.dp)
            .clip(RoundedCornerShape(24.dp))
            .shimmer(RoundedCornerShape(24.dp))
    )
}

@Composable
internal fun ModeSelector(
    modifier: Modifier = Modifier,
    mode: ShortCutMode,
    onModeSelect: (ShortCutMode) -> Unit,
) {
    // The scope and listState are handed to each chip closure along with onModeSelect, so both
    // chips share one list state.
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // 선택된 모드의 칩을 강조 색으로 표시
    val (favoriteColor, recentColor) =
        if (mode == ShortCutMode.FAVORITE) {
            // For example, in FAVORITE mode the favorite chip gets textPrimary and the recent chip
            // gets textSecondary.
            AppColors.textPrimary to AppColors.textSecondary
        } else {
            // Any mode other than FAVORITE reverses the emphasis.
            AppColors.textSecondary to AppColors.textPrimary
        }

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Composable lambdas at the call site: the item classes, passed themselves, have no Function3
        // bridge for their composable invoke (AbstractMethodError).
        item { FavoriteCardModeSelectorClosure1x1x1(scope, listState, onModeSelect, favoriteColor).invoke(this) }
        // Because spacedBy(12.dp) applies between every pair of items, this zero-width item adds a
        // second gap, so the two chips end up 12 + 0 + 12 = 24dp apart.
        item { Spacer(Modifier.width(0.dp)) }
        item { FavoriteCardModeSelectorClosure1x1x2(scope, listState, onModeSelect, recentColor).invoke(this) }
    }
}

@Composable
internal fun ShortCutButton(
    modifier: Modifier = Modifier,
    model: MenuModel,
    mode: ShortCutMode,
    onClick: (Boolean, MenuModel) -> Unit,
) {
    // Precondition: only menus with a subtitleRes can be shortcuts, and a null value throws
    // IllegalArgumentException with this message before anything is drawn.
    requireNotNull(model.subtitleRes) { "This menu is not ShortCut Menu." }

    // Modifier order matters here: the 88dp tile is painted and clipped to the 16dp rounded shape
    // before the ripple, so the ripple stays inside the corners. Padding comes after the
    // clickable, so the whole tile, padding included, responds to taps.
    Column(
        modifier = modifier
            .size(88.dp)
            .background(
                color = AppColors.surface,
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .rippleClickable(true, AppColors.ripple) {
                // The flag is true only in FAVORITE mode, so tapping a button while recent mode is
                // shown passes false.
                onClick.invoke(mode == ShortCutMode.FAVORITE, model)
            }
            .padding(start = 4.dp, top = 18.dp, end = 4.dp, bottom = 2.dp)
        ,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(model.subtitleRes!!),
            contentDescription = null
        )
        Spacer(Modifier.height(8.dp))
        // The title is capped at two centered lines with an ellipsis, at 12dp converted to sp.
        IOTextStyled(
            text = stringResource(model.titleRes),
            color = AppColors.textPrimary,
            fontSize = 12.dp.dpToSp(),
            maxLines = 2,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
internal fun ShortCutButtons(
    modifier: Modifier = Modifier,
    menus: List<MenuModel>,
    mode: ShortCutMode,
    onClick: (Boolean, MenuModel) -> Unit,
) {
    val listState = rememberLazyListState()

    // Reruns whenever the menus list changes, for example when switching mode swaps favorites for
    // recents. If the row is already at the very start, nothing happens; otherwise it waits 500ms
    // and jumps to item 0 without animation. A newer change to menus cancels a pending wait.
    LaunchedEffect(menus) {
        val isStart = (listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0)
        if (isStart) return@LaunchedEffect
        delay(500L)
        listState.scrollToItem(0)
    }

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keys are the items' titleRes values, so titleRes must be unique within menus, because
        // LazyRow requires distinct keys.
        val menuKey: (Any?) -> Any = { (it as MenuModel).titleRes }
        // One item per menu, with key, content type and content all built from closures over the
        // same menus list; an empty list renders an empty row.
        items(
            count = menus.size,
            key = FavoriteCardShortCutButtonsLambdaLambdaInlinedItemsDefaultClosure11x10x2(menuKey, menus),
            contentType = FavoriteCardShortCutButtonsLambdaLambdaInlinedItemsDefaultClosure11x10x3(
                FavoriteCardShortCutButtonsLambdaLambdaInlinedItemsDefaultClosure11x10x1,
                menus
            ),
            itemContent = { index -> FavoriteCardShortCutButtonsLambdaLambdaInlinedItemsDefaultClosure11x10x4(menus, mode, onClick).invoke(this, index) }
        )
    }
}

@Composable
internal fun FavoriteContent(
    modifier: Modifier = Modifier,
    mode: ShortCutMode,
    onModeSelect: (ShortCutMode) -> Unit,
    recentMenus: List<MenuModel>,
    favoriteMenus: List<MenuModel>,
    onShortCutClick: (Boolean, MenuModel) -> Unit
) {
    Column(
        modifier = modifier
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ModeSelector(
            mode = mode,
            onModeSelect = onModeSelect
        )
        Spacer(Modifier.height(16.dp))
        // FAVORITE mode shows favoriteMenus, and every other mode shows recentMenus; the same mode
        // also drives the click flag in ShortCutButton.
        ShortCutButtons(
            menus = if (mode == ShortCutMode.FAVORITE) favoriteMenus else recentMenus,
            mode = mode,
            onClick = onShortCutClick
        )
    }
}

@Composable
internal fun LoadingButton(
    modifier: Modifier = Modifier,
) {
    Spacer(
        modifier = modifier
            .size(88.dp)
            .clip(RoundedCornerShape(16.dp))
            .shimmer(RoundedCornerShape(16.dp)),
    )
}

@Composable
internal fun LoadingButtons(modifier: Modifier = Modifier) {
    LazyRow(
        modifier = modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Six fixed placeholders use the same 88dp size, 8dp spacing and 20dp side padding as the
        // real shortcut row.
        items(6) {
            LoadingButton()
        }
    }
}

@Composable
private fun LoadingContent(modifier: Modifier = Modifier) {
    // Uses the same 24dp vertical padding and 16dp gap as FavoriteContent, so the placeholder
    // fills the same layout as the loaded content.
    Column(
        modifier = modifier
            .padding(vertical = 24.dp)
    ) {
        LoadingTitle(Modifier.padding(horizontal = 20.dp))
        Spacer(Modifier.height(16.dp))
        LoadingButtons()
    }
}

@Composable
fun FavoriteCard(
    viewModel: ShortCutViewModel = viewModel(),
    favoriteMenus: List<MenuModel>,
    recentMenus: List<MenuModel>,
    onShortCutClick: (Boolean, MenuModel) -> Unit,
    cardState: StaffViewModel.LoadStatus
) {
    // Collecting the flow as state recomposes the card whenever the selected mode changes.
    val mode by viewModel.modeFlow.collectAsState()

    // The placeholder fades in and out through AnimatedVisibility, but the real content appears as
    // soon as loading ends with a plain if. During the fade-out, both are composed together for a
    // moment.
    StaffCardBase(
        content = {
            AnimatedVisibility(
                visible = cardState is StaffViewModel.LoadStatus.Loading,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                LoadingContent()
            }
            if (cardState !is StaffViewModel.LoadStatus.Loading) {
                FavoriteContent(
                    mode = mode,
                    onModeSelect = viewModel::setSelectedMode,
                    recentMenus = recentMenus,
                    favoriteMenus = favoriteMenus,
                    onShortCutClick = onShortCutClick
                )
            }
        },
    )
}
