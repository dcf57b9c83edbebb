/*
 * Draws a segmented selector. segment checks its arguments and hands the labels to a Material3
 * TabRow, which draws one segmentUnit per label plus a segmentIndicator under the selected label.
 * segmentUnit picks the one-line or two-line unit from the line value. Each unit reports a click
 * back through onLabelClick as the label's index. The caller owns the selection: selectedIndex is
 * only read here, so the highlight moves only once the caller passes a new index.
 */
package app.navi.filter

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import jalderia.IOTypographyText
import kotlinx.collections.immutable.ImmutableList
import me.obteno.design_system.component.IOSegmentTextLine
import me.obteno.design_system.component.IOSegmentType
import me.obteno.design_system.ext.ioClickable
import me.obteno.design_system.ext.ioShadow

/**
 * Single-line label box. zIndex(1f) lifts it above siblings left at the default zIndex, such as
 * the indicator box, so the indicator background does not cover the text. Text too long for one
 * line ends in an ellipsis.
 */
@Composable
private fun oneLineSegmentUnit(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .zIndex(1f)
            .sizeIn(minWidth = 32.dp, minHeight = 32.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Transparent)
            .ioClickable(onClick = { onClick() }),
        contentAlignment = Alignment.Center,
    ) {
        IOTypographyText(
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = 11.dp,
                ),
            text = text,
            style = AppTypography.CategoryInfo,
            color = if (selected) ColorPalette.selectedText else ColorPalette.unselectedText,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Works like the one-line unit, but with a 50dp minimum size and up to two lines of text before
 * the ellipsis.
 */
@Composable
private fun twoLineSegmentUnit(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .zIndex(1f)
            .sizeIn(minWidth = 50.dp, minHeight = 50.dp)
            .clip(RoundedCornerShape(8.dp))
            .ioClickable(onClick = { onClick() })
            .background(Color.Transparent),
        contentAlignment = Alignment.Center,
    ) {
        IOTypographyText(
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = 11.dp,
                ),
            text = text,
            style = AppTypography.CategoryInfo,
            color = if (selected) ColorPalette.selectedText else ColorPalette.unselectedText,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
private fun segmentIndicator(tabs: List<TabPosition>, selectedIndex: Int) {
    // The transition is keyed on selectedIndex, so a new index animates both edges below from the
    // old tab's position to the new tab's position.
    val transition = updateTransition(selectedIndex, label = "indicator")
    val indicatorStart by transition.animateDp(
        label = "",
    ) {
        tabs[it].left
    }

    val indicatorEnd by transition.animateDp(
        label = "",
    ) {
        tabs[it].right
    }

    // tabIndicatorOffset places the box at the selected tab, and padding insets it by 4dp on each
    // side. For example, moving from a tab spanning 0–100dp to one spanning 100–220dp, the width
    // grows from 100dp to 120dp while both edges slide.
    Box(
        modifier = Modifier
            .tabIndicatorOffset(tabs[selectedIndex])
            .padding(4.dp)
            .ioShadow(RoundedCornerShape(8.dp), ColorPalette.indicatorShadow, 4.dp, 1.dp, 1.dp)
            // width follows the animated distance between the tab's left and right edges
            .width(indicatorEnd - indicatorStart)
            .fillMaxHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(ColorPalette.indicatorBackground)
    )
}

@Composable
private fun segmentUnit(
    line: IOSegmentTextLine,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Chooses the unit layout from the text-line setting, and passes text, selection and click
    // through unchanged.
    when (line) {
        IOSegmentTextLine.ONE_LINE -> oneLineSegmentUnit(
            text = text,
            selected = selected,
            onClick = onClick,
        )

        IOSegmentTextLine.TWO_LINE -> twoLineSegmentUnit(
            text = text,
            selected = selected,
            onClick = onClick,
        )
    }
}

@Composable
internal fun segment(
    type: IOSegmentType,
    line: IOSegmentTextLine,
    labels: ImmutableList<String>,
    selectedIndex: Int,
    labelColorSeed: Color,
    onLabelClick: (index: Int) -> Unit,
) {
    // require throws IllegalArgumentException when the label count differs from the count that
    // type demands.
    require(labels.size == type.requiredLabelCount) { "라벨 개수를 Type과 맞춰주세요. (라벨 필요 개수: ${type.requiredLabelCount})" }

    // This check also keeps tabs[selectedIndex] in segmentIndicator in range. With an empty label
    // list the range 0..-1 is empty, so every index fails.
    require(selectedIndex in 0..labels.lastIndex) { "라벨 개수에 맞는 인덱스를 입력하세요. (라벨 개수: ${labels.size} / 선택한 인덱스: $selectedIndex) " }

    Box(
        modifier = Modifier
            .clip(
                RoundedCornerShape(12.dp),
            ),
    ) {
        // labelColorSeed becomes the row's background. The empty divider lambda removes TabRow's
        // default divider line.
        TabRow(
            selectedTabIndex = selectedIndex,
            modifier = Modifier.clip(RoundedCornerShape(8.dp)),
            containerColor = labelColorSeed,
            indicator = { tabPositions ->
                segmentIndicator(
                    tabs = tabPositions,
                    selectedIndex = selectedIndex
                )
            },
            divider = {},
        ) {
            // Each onClick lambda captures its own colIndex, so a click reports the position of
            // the label that was tapped.
            labels.forEachIndexed { colIndex, label ->
                segmentUnit(
                    line = line,
                    text = label,
                    selected = selectedIndex == colIndex,
                    onClick = { onLabelClick(colIndex) },
                )
            }
        }
    }
}
