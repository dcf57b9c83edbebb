/*
 * Draws a horizontally scrollable row of text tabs and highlights the tab at selectedIndex. The
 * row keeps no selection state. Each tap is reported as that tab's index, so the highlight moves
 * only once the caller passes a new selectedIndex. An out-of-range index leaves every tab
 * unselected.
 */
package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled
import me.obteno.design_system.ext.ioClickable
import me.obteno.design_system.util.IOTypeface

@Composable
fun IOTextTab(
    modifier: Modifier = Modifier,
    items: List<String>,
    selectedIndex: Int,
    onClick: (index: Int) -> Unit
) {
    // The row can grow wider than its space and scrolls. The scroll state is remembered, so the
    // position survives recomposition.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState())
    ) {
        items.forEachIndexed { index, item ->
            IOTextTabItem(
                selected = selectedIndex == index,
                text = item,
                onClick = { onClick(index) }
            )
        }
    }
}

@Composable
fun IOTextTabItem(
    selected: Boolean,
    text: String,
    onClick: () -> Unit
) {

    // IntrinsicSize.Max sizes the column to its label, so the underline's fillMaxWidth matches the
    // text width.
    Column(modifier = Modifier
        .width(IntrinsicSize.Max)
        .padding(horizontal = 10.dp)
    ) {
        // Only the 28dp-high label is tappable; the underline below it is not.
        IOTextStyled(
            text = text,
            modifier = Modifier
                .height(28.dp)
                .ioClickable(false) { onClick() },
            color = if (selected) {
                ColorPalette.TEXT_PRIMARY
            } else {
                ColorPalette.NON_RETURNABLE_ACTIONS
            },
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD,
            textAlign = TextAlign.Center
        )

        // Both branches add a 2dp spacer, so a tab's height stays the same whether or not it is
        // selected. Only the selected tab's spacer is coloured, which makes it the underline.
        if (selected) {
            Spacer(
                modifier = Modifier
                    .height(2.dp)
                    .fillMaxWidth()
                    .background(ColorPalette.TEXT_PRIMARY)
                    .padding(top = 2.dp)
            )
        } else {
            Spacer(
                modifier = Modifier
                    .height(2.dp)
                    .fillMaxWidth()
                    .padding(top = 2.dp)
            )
        }

    }
}
