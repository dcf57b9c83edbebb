/*
 * Draws the header row of a workplace detail section and picks its trailing content from the
 * runtime type of the `BaseItem` it receives. The main composable lays out an optional count, then
 * a title and subtitle in a weighted middle area, then empty, header, section, footer or list-row
 * content. Each `as?` check runs on its own, so an item that matches several types draws each
 * matching part. A remembered `showDetail` flag links the tooltip icon shown for list rows to the
 * popup drawn for timed and action rows. Two wrappers preset parameters for the non-expandable and
 * expandable cases.
 */
package me.obteno.io.feature.workplace.detail.card

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import component.IOIcon
import jalderia.IOText
import jalderia.IOTextStyled
import app.attendance4.AttendanceState
import app.sections.BaseItem
import app.sections.CountedItem
import app.sections.EmptyItem
import app.sections.ExpandableItem
import app.sections.FooterItem
import app.sections.HeaderItem
import app.sections.ListRow
import app.sections.SectionItem
import app.sections.TodoSection
import tooltip.TooltipPopup
import app.resources2.ResourceIds
import app.graphics.palette.ColorPalette
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.ext.customClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.workplace.WorkplaceDetailItems
import me.obteno.io.ui.util.withColor
import me.obteno.io.cps.R

/**
 * Forwards `section` as `uiState` with no subtitle and no `ExpandableItem`, so `SectionHeaderCard`
 * never shows the footer's expand arrow from this path; the show flags are passed through
 * unchanged.
 */
@Composable
fun NonExpandableSectionHeaderCard(
    section: BaseItem,
    title: String,
    onCollapseAction: () -> Unit = {},
    onExpandAction: () -> Unit = {},
    onDetailAction: () -> Unit = {},
    showHeaderCount: Boolean = false,
    showHeaderTooltip: Boolean = false,
    showHeaderDetail: Boolean = false,
    showHeaderAction: Boolean = false,
    showSectionCount: Boolean = false,
    showSectionAction: Boolean = false
) {
    SectionHeaderCard(
        uiState = section,
        title = title,
        subtitle = null,
        onCollapseAction = onCollapseAction,
        onExpandAction = onExpandAction,
        onDetailAction = onDetailAction,
        showHeaderCount = showHeaderCount,
        showHeaderTooltip = showHeaderTooltip,
        showHeaderDetail = showHeaderDetail,
        showHeaderAction = showHeaderAction,
        showSectionCount = showSectionCount,
        showSectionAction = showSectionAction
    )
}

@Composable
fun SectionActionIcon(
    modifier: Modifier = Modifier,
    iconRes: Int,
    tint: Color,
    size: Dp,
    onClick: () -> Unit
) {
    // The box gives a fixed 32dp click area whatever the icon `size` is; for example, a 20dp icon
    // keeps a 32dp target because the icon is centred inside it.
    Box(
        modifier = modifier.size(32.dp).customClickable(false, onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // `align(Alignment.Center)` on the icon overrides the box's `TopStart` content alignment,
        // so the icon stays centred.
        IOIcon(
            resId = iconRes,
            tint = tint,
            modifier = Modifier
                .size(size)
                .align(Alignment.Center)
        )
    }
}

/**
 * All show flags default to false, so a caller only sees count, tooltip, detail or action parts it
 * turns on explicitly. `onCollapseAction` is wired to the empty item's action, `onExpandAction` to
 * the header item and `onDetailAction` to the section item.
 */
@Composable
fun SectionHeaderCard(
    modifier: Modifier = Modifier,
    section: ExpandableItem? = null,
    uiState: BaseItem,
    title: String?,
    subtitle: AnnotatedString?,
    onCollapseAction: () -> Unit = {},
    onExpandAction: () -> Unit = {},
    onDetailAction: () -> Unit = {},
    expanded: Boolean = false,
    onExpandToggle: (ExpandableItem) -> Unit = { },
    showHeaderCount: Boolean = false,
    showHeaderTooltip: Boolean = false,
    showHeaderDetail: Boolean = false,
    showHeaderAction: Boolean = false,
    showSectionCount: Boolean = false,
    showSectionAction: Boolean = false
) {
    // Each header keeps its own tooltip flag. `TooltipIcon` toggles it, and each popup's dismiss
    // sets it back to false.
    var showDetail by remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 10.dp, top = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        //CountedItem

        (uiState as? CountedItem)?.let {
            // Drawn before the weighted row, so the count sits at the start of the header.
            WorkplaceDetailItems.CountedItemContent(it)
        }

        // `weight(1f)` lets the title area take the remaining width. Trailing content stays at the
        // end, and a long title is cut with an ellipsis instead of pushing that content off the
        // row.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // 1. 주 제목 표시
            title?.let {
                IOTextStyled(
                    text = it,
                    color = ColorPalette.titleColor(),
                    fontSize = 18.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Title and subtitle are independent: when both are non-null, they appear side by side
            // with the same style.
            subtitle?.let {
                IOText(
                    text = subtitle,
                    color = ColorPalette.titleColor(),
                    fontSize = 18.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // The icon appears for every `ListRow`, but only the `TimedRow` and `ActionRow`
            // branches below draw a popup for the flag.
            if (uiState is ListRow) {
                TooltipIcon { showDetail = !showDetail }
            }
        }

        (uiState as? EmptyItem)?.let {
            WorkplaceDetailItems.EmptyItemContent(item = it, onActionClick = onCollapseAction)
        }

        (uiState as? HeaderItem)?.let {
            WorkplaceDetailItems.HeaderItemContent(
                item = it,
                showCount = showHeaderCount,
                showTooltip = showHeaderTooltip,
                showDetail = showHeaderDetail,
                showAction = showHeaderAction,
                onActionClick = onExpandAction
            )
        }

        (uiState as? SectionItem)?.let {
            WorkplaceDetailItems.SectionItemContent(
                item = it,
                showCount = showSectionCount,
                showAction = showSectionAction,
                onActionClick = onDetailAction
            )
        }

        (uiState as? FooterItem)?.let {
            if (section != null && !(section is TodoSection && !UserConfig.isAdminRole())){
                // The angle animates between 0 and 180 degrees, so the arrow flips when `expanded`
                // changes.
                val rotationAngle by animateFloatAsState(
                    targetValue = if (expanded) 180f else 0f,
                    label = "확장 표시 화살표 회전"
                )
                WorkplaceDetailItems.ExpandToggleIcon(
                    modifier = Modifier.graphicsLayer {
                        // The angle is read inside the `graphicsLayer` block, so the rotation is
                        // applied at draw time on the layer.
                        rotationZ = rotationAngle
                    },
                    onToggle = { onExpandToggle(section) }
                )
            }
        }

        (uiState as? ListRow.TimedRow)?.let {
            // The popup title comes from the `startHour` resource, and its single detail line
            // comes from `endHour`.
            if (showDetail) {
                TooltipPopup.TooltipPopupBasic(
                    text = stringResource(it.startHour),
                    detail = listOf(stringResource(it.endHour)),
                    onDismiss = { showDetail = false }
                )
            }
        }

        (uiState as? ListRow.ActionRow)?.let {
            // AttendanceState인 경우 첫 번째 detail 항목만 강조 색상으로 표시함.
            val detail = when (uiState) {
                is AttendanceState -> (it.detail.mapIndexed { index, id ->
                    if (index == 0) stringResource(id as Int)
                        .withColor(ColorPalette.emphasisColor()) else (stringResource(
                        id as Int
                    ).withColor(ColorPalette.bodyColor()))
                })

                else -> (it.detail.map { id -> stringResource(id as Int).withColor(ColorPalette.bodyColor()) })
            }
            // The `detail` list above is built on every composition, even while the popup is
            // hidden. For an `AttendanceState` with three ids, the first string gets the emphasis
            // colour and the other two get the body colour.
            if (showDetail) {
                TooltipPopup.TooltipPopupBulletAnnotated(
                    text = stringResource(it.column),
                    detail = detail,
                    onDismiss = { showDetail = false }
                )
            }
        }
    }
}

/**
 * A 16dp clickable icon that only calls `onToggle`. The caller decides what the toggle changes.
 */
@Composable
fun TooltipIcon(onToggle: () -> Unit) {
    IOIcon(
        resId = R.drawable.tooltipIcon,
        tint = ColorPalette.iconColor(),
        modifier = Modifier
            .size(16.dp)
            .customClickable(false) { onToggle() }
    )
}

/**
 * Requires `section` and `expanded`, so the footer arrow can appear. The show flags are not
 * forwarded, so header and section items get their default false values here.
 */
@Composable
fun ExpandableSectionHeaderCard(
    modifier: Modifier = Modifier,
    section: ExpandableItem,
    uiState: BaseItem,
    title: String? = null,
    subtitle: AnnotatedString? = null,
    onCollapseAction: () -> Unit = {},
    onExpandAction: () -> Unit = {},
    onDetailAction: () -> Unit = {},
    expanded: Boolean,
    onExpandToggle: (ExpandableItem) -> Unit
) {
    SectionHeaderCard(
        modifier = modifier,
        section = section,
        uiState = uiState,
        title = title,
        subtitle = subtitle,
        onCollapseAction = onCollapseAction,
        onExpandAction = onExpandAction,
        onDetailAction = onDetailAction,
        expanded = expanded,
        onExpandToggle = onExpandToggle
    )
}
