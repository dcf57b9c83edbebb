package me.obteno.io.feature.workplace.explorer

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.design_system.IOIconTextAlignment
import me.obteno.design_system.IOIconText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.workplace.explorer.component.SwitchListAndMap
import me.obteno.io.feature.workplace.explorer.model.enums.ExplorerMode
import workplace.WorkplaceItem
import workplace.WorkplaceItem.BasicWorkplaceItem
import workplace.WorkplaceItem.FixWorkplaceItem
import workplace.WorkplaceItem.ManagingWorkplaceItem
import workplace.WorkplaceItem.SeparatorItem
import workplace.explorer.card.BasicWorkplaceCard
import workplace.explorer.card.FixWorkplaceCard
import workplace.explorer.card.ManagingWorkplaceCard
import androidx.compose.foundation.layout.PaddingValues
import me.obteno.io.cps.R

@Composable
fun WorkplaceListContent(
    unreadCount: Int,
    workplaces: LazyPagingItems<WorkplaceItem>,
    showModeSwitch: Boolean,
    emitToast: OnEmitToast,
    onClickBookmark: OnClickBookmarkOnWorkplaceCard,
    onClickWorkplaceCard: OnClickWorkplaceCard,
    onToggleListMode: OnToggleExplorerMode
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.listBackground()),
        contentPadding = PaddingValues(bottom = 104.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        populateList(
            workplaces,
            emitToast,
            unreadCount,
            showModeSwitch,
            onToggleListMode,
            onClickWorkplaceCard,
            onClickBookmark,
            this
        )
    }
}

private fun populateList(
    workplaces: LazyPagingItems<WorkplaceItem>,
    emitToast: OnEmitToast,
    unreadCount: Int,
    showModeSwitch: Boolean,
    onToggleListMode: OnToggleExplorerMode,
    onClickWorkplaceCard: OnClickWorkplaceCard,
    onClickBookmark: OnClickBookmarkOnWorkplaceCard,
    lazyListScope: LazyListScope,
) {
    lazyListScope.item {
        Column(
            modifier = Modifier
                .background(ColorPalette.headerBackground())
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .background(ColorPalette.headerBackground())
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        ColorPalette.listBackground(),
                        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    )
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ColorPalette.listBackground()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.weight(1f)
                    ) {
                        if (showModeSwitch) {
                            SwitchListAndMap(
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .fillMaxWidth(),
                                explorerMode = ExplorerMode.List,
                                onToggleListMode = onToggleListMode
                            )
                        }
                    }
                    if (unreadCount > 0) {
                        IOIconText(
                            text = unreadCount.toString(),
                            iconRes = R.drawable.countIcon,
                            textColor = ColorPalette.badgeContent(),
                            typeface = IOTypeface.SEMI_BOLD,
                            fontSize = 16.sp,
                            iconSpacing = 4.dp,
                            alignment = IOIconTextAlignment.CENTER,
                            iconTint = ColorPalette.badgeContent(),
                            iconSize = 14.dp,
                        )
                    }
                    Spacer(modifier = Modifier.width(20.dp))
                }
            }
        }
    }

    if (workplaces.loadState.refresh is LoadState.Error)
        emitToast(R.string.workplaceLoadFailed)
    else
        lazyListScope.items(
            count = workplaces.itemCount,
            key = workplaces.itemKey { it.key }
        ) { index ->
            when (val it = workplaces[index]) {
                is FixWorkplaceItem -> FixWorkplaceCard(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 2.dp)
                        .fillMaxWidth(),
                    workplaceId = it.workplaceId,
                    workplaceAddress = it.workplaceAddress,
                    workplaceName = it.workplaceName,
                    workplaceCode = it.workplaceCode,
                    userCount = it.userCount,
                    distance = it.distance,
                    onClickWorkplaceCard = onClickWorkplaceCard,
                    isEnabled = showModeSwitch,
                )
                is ManagingWorkplaceItem -> ManagingWorkplaceCard(
                    modifier = itemPlacementModifier()
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 2.dp)
                        .fillMaxWidth(),
                    isEditable = false,
                    workplaceId = it.workplaceId,
                    workplaceAddress = it.workplaceAddress,
                    workplaceName = it.workplaceName,
                    workplaceCode = it.workplaceCode,
                    assignedUserCount = it.userCount,
                    distance = it.distance,
                    isBookmarked = it.bookmarked,
                    onClickBookmark = onClickBookmark,
                    onClickWorkplaceCard = onClickWorkplaceCard,
                    showDistance = showModeSwitch,
                )
                is BasicWorkplaceItem -> BasicWorkplaceCard(
                    modifier = itemPlacementModifier()
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 2.dp)
                        .fillMaxWidth(),
                    workplaceId = it.workplaceId,
                    workplaceAddress = it.workplaceAddress,
                    workplaceName = it.workplaceName,
                    workplaceCode = it.workplaceCode,
                    userCount = it.userCount,
                    distance = it.distance,
                    bookmarked = it.bookmarked,
                    onClickBookmark = onClickBookmark,
                    onClickWorkplaceCard = onClickWorkplaceCard,
                    showActions = showModeSwitch
                )
                is SeparatorItem -> HorizontalDivider(
                    modifier = Modifier.padding(vertical = 12.dp),
                    thickness = 1.dp,
                    color = ColorPalette.divider()
                )
                null -> Unit
            }
        }
}

// Animates only the placement of list items, without fading in or out.
private fun LazyItemScope.itemPlacementModifier(): Modifier =
    Modifier.animateItem(
        fadeInSpec = null,
        placementSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold),
        fadeOutSpec = null
    )
