package me.obteno.io.ui.reorder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import intent.ViewIntent
import jalderia.IOText
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.MenuItem2
import me.obteno.io.cps.R
import me.obteno.io.ui.reorder.component.ReorderableLazyColumn
import me.obteno.io.ui.reorder.component.TitleItemContent
import me.obteno.io.ui.reorder.intent.ReorderIntent
import reorderstate.ReorderUiState

/**
 * The reorder screen: a close button, the title and description, the rows to drag (and switch on
 * or off where they have a switch), and save; reset to the initial order where the caller gave one.
 */
@Composable
fun ReorderScreen(
    uiState: ReorderUiState,
    onIntent: (ReorderIntent) -> Unit,
) {
    val sendIntent: (ViewIntent) -> Unit = { viewIntent ->
        onIntent(
            when (viewIntent) {
                is ViewIntent.Handle -> ReorderIntent.ToggleItem(viewIntent.item)
                is ViewIntent.Drag -> ReorderIntent.SelectTarget(viewIntent.item)
                is ViewIntent.Mini -> ReorderIntent.MoveItem(viewIntent.item)
            }
        )
    }
    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        IOTopNaviBasic(
            backgroundColor = ColorPalette.background,
            backBtn = MenuItem2.BackButton(icon = R.drawable.ic_navi_close, onClick = { onIntent(ReorderIntent.CloseClicked) }),
        )
        ReorderableLazyColumn(
            items = uiState.items,
            sendIntent = sendIntent,
            modifier = Modifier.weight(1f),
        ) {
            item { TitleItemContent(uiState.title)(this) }
            uiState.description?.let { description ->
                item { IOText(text = description, modifier = Modifier.padding(top = 8.dp), fontSize = 14.sp) }
            }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
            if (uiState.isResetEnabled) {
                IOButton(
                    size = ButtonSize.Large,
                    style = ButtonStyle.Outlined,
                    text = stringResource(R.string.resetButton),
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    onClick = { onIntent(ReorderIntent.ResetClicked) },
                )
            }
            IOButton(
                size = ButtonSize.Large,
                style = ButtonStyle.Filled,
                text = stringResource(R.string.save),
                modifier = Modifier.weight(1f),
                onClick = { onIntent(ReorderIntent.SaveClicked) },
            )
        }
    }
}
