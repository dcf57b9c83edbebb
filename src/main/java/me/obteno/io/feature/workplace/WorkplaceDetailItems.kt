package me.obteno.io.feature.workplace

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import app.sections.CountedItem
import app.sections.EmptyItem
import app.sections.HeaderItem
import app.sections.SectionItem
import component.IOIcon
import me.obteno.io.cps.R
import me.obteno.io.feature.workplace.detail.card.SectionActionIcon

/**
 * The pieces of a workplace detail section's header card (SectionHeaderCard), one for each kind of
 * state the card is handed: written from the card's calls (declared nowhere). The kinds carry no
 * data of their own but a counted item's icon and colour, so the header and section items draw
 * only the actions the card turns on.
 */
object WorkplaceDetailItems {

    /**
     * The section's icon on a circle of its colour, before the title (the sections hand their icon
     * resource as the item's count and its background as its timestamp).
     */
    @Composable
    fun CountedItemContent(item: CountedItem) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(item.timestamp, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            IOIcon(resId = item.count, modifier = Modifier.size(20.dp))
        }
    }

    /** A section that may be empty: nothing after the title (the kind carries nothing to show). */
    @Composable
    fun EmptyItemContent(item: EmptyItem, onActionClick: () -> Unit) {
    }

    /** A header's action (add) or detail arrow, shown when the card turns it on. */
    @Composable
    fun HeaderItemContent(
        item: HeaderItem,
        showCount: Boolean,
        showTooltip: Boolean,
        showDetail: Boolean,
        showAction: Boolean,
        onActionClick: () -> Unit,
    ) {
        if (showDetail || showAction) {
            SectionActionIcon(
                iconRes = if (showAction) R.drawable.ic_add else R.drawable.ic_arrow_r,
                tint = ColorPalette.iconColor,
                size = 20.dp,
                onClick = onActionClick,
            )
        }
    }

    /** A section's action, shown when the card turns it on. */
    @Composable
    fun SectionItemContent(
        item: SectionItem,
        showCount: Boolean,
        showAction: Boolean,
        onActionClick: () -> Unit,
    ) {
        if (showAction) {
            SectionActionIcon(
                iconRes = R.drawable.ic_arrow_r,
                tint = ColorPalette.iconColor,
                size = 20.dp,
                onClick = onActionClick,
            )
        }
    }

    /** The arrow that folds or unfolds the section; the card rotates it by the expanded state. */
    @Composable
    fun ExpandToggleIcon(modifier: Modifier = Modifier, onToggle: () -> Unit) {
        SectionActionIcon(
            modifier = modifier,
            iconRes = R.drawable.ic_arrow_down,
            tint = ColorPalette.iconColor,
            size = 16.dp,
            onClick = onToggle,
        )
    }
}
