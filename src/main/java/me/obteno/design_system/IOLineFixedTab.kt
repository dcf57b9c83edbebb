/*
 * Draws a row of equal-width text tabs with a colored bar under the selected one and a thin
 * divider below. The public composable passes the selected index to Material3 TabRow, which lays
 * out one private Tab per title and places the Indicator at the selected tab's measured position.
 * Taps only report their index through onClick, so the caller holds the selection and must pass a
 * new selectedTab for the bar and text colors to move.
 */
package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled
import me.obteno.design_system.ext.clickableNoRipple
import me.obteno.design_system.util.IOTypeface

@Composable
fun IOLineFixedTab(
    modifier: Modifier = Modifier,
    tabTitles: List<String>,
    selectedTab: Int,
    containerColor: Color = ColorPalette.background(),
    dividerColor: Color = ColorPalette.divider(),
    indicatorColor: Color = ColorPalette.primary(),
    onClick: (index: Int) -> Unit
) {
    // selectedTab must be a valid index into tabTitles, because the indicator reads
    // tabPositions[selectedTab] and would throw otherwise.
    TabRow(
        selectedTabIndex = selectedTab,
        modifier = modifier.padding(vertical = 4.dp),
        containerColor = containerColor,
        indicator = { tabPositions ->
            Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                color = indicatorColor
            )
        },
        divider = {
            HorizontalDivider(thickness = 1.5.dp, color = dividerColor)
        }
    ) {
        // Each title's list index is what onClick reports and what is compared with selectedTab,
        // so duplicate titles still work.
        tabTitles.forEachIndexed { index, title ->
            Tab(
                text = title,
                selected = index == selectedTab,
                containerColor = containerColor,
                onClick = { onClick(index) }
            )
        }
    }
}

/**
 * The offset modifier passed in limits this bar's fillMaxWidth to the selected tab's width.
 */
@Composable
private fun Indicator(
    modifier: Modifier = Modifier,
    height: Dp = 3.dp,
    color: Color = ColorPalette.primary()
) {
    Box(
        modifier
            .fillMaxWidth()
            .height(height)
            .background(color)
    )
}

@Composable
private fun Tab(
    text: String,
    onClick: () -> Unit,
    selected: Boolean,
    containerColor: Color,
) {
    Box(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .height(32.dp)
            .background(containerColor)
            .clickableNoRipple { onClick() }
    ) {
        // The selected title always uses the palette primary color, whatever indicatorColor is.
        IOTextStyled(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            color = if (selected) ColorPalette.primary() else ColorPalette.textSecondary(),
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
    }
}
