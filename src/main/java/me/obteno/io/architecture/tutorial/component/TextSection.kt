/*
 * Lays out a tutorial caption: an optional one-line title above a bold, centered description. Both
 * sit in a 248 dp panel with the theme background, and a 152 dp scrolling column keeps long text
 * reachable.
 */
package me.obteno.io.architecture.tutorial.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import me.obteno.design_system.util.IOTypeface
import me.obteno.design_system.ext.dpToSp
import jalderia.IOText
import theme.ThemeColors

@Composable
fun TextSection(
    modifier: Modifier = Modifier,
    title: String?,
    desc: String,
    onButtonClick: () -> Unit
) {
    val state = rememberScrollState()
    // Background comes before padding in the chain, so the theme color also fills the 48 dp side
    // insets and the 20 dp top inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(248.dp)
            .background(ThemeColors.background())
            .padding(start = 48.dp, top = 20.dp, end = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Height is set before verticalScroll, so the visible area stays 152 dp while taller
        // content scrolls inside it.
        Column(
            modifier = Modifier
                .height(152.dp)
                .fillMaxWidth()
                .verticalScroll(state)
        ) {
            // A missing title is replaced by a 20 dp spacer of equal height. The description then
            // always starts 28 dp down (20 + 8).
            if (title != null) {
                IOText(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp),
                    color = ThemeColors.titleColor(),
                    fontSize = 16.dp.dpToSp(),
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )
            }
            else {
                Spacer(Modifier.height(20.dp))
            }
            Spacer(modifier = Modifier.height(8.dp))

            // The description has no line limit. Text taller than the remaining 124 dp (152 − 28)
            // is reached by scrolling.
            IOText(
                text = desc,
                color = ThemeColors.descColor(),
                fontSize = 20.dp.dpToSp(),
                typeface = IOTypeface.BOLD,
                textAlign = TextAlign.Center
            )
        }
    }
}
