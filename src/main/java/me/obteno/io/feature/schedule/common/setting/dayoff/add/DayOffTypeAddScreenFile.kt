/*
 * Shows a full-screen dialog for adding a day-off type, with a required name field, a description
 * field and a save button. The screen holds no state of its own: it reads name, memo and
 * isSaveEnabled from uiState, and turns every user action into an intent passed to sendIntent.
 * Typing, closing, dismissing and saving each emit one intent, so the fields show new text only
 * once the caller supplies an updated uiState.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff.add

import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import app.documentdownload.detail.DetailEvent as DayOffTypeAddIntent
import dayoff.type.add.DayOffTypeAddUiState
import jalderia.IOText
import text.IOTextAnnotated
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOInput
import me.obteno.design_system.IONaviBar
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.config.OutlineType
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R.drawable as Drawables
import me.obteno.io.cps.R.string as Strings
import me.obteno.io.architecture.ext.highlightText as getWithColor

@Composable
fun DayOffTypeAddScreen(uiState: DayOffTypeAddUiState, sendIntent: (DayOffTypeAddIntent) -> Unit) {
    // Used for the dialog's dismiss request. The close icon sends the same ClickClose intent
    // directly, so both ways of leaving reach the caller as the same event.
    fun sendDismissIntent() {
        sendIntent.invoke(DayOffTypeAddIntent.ClickClose)
    }

    // With usePlatformDefaultWidth set to false, the dialog is not held to the platform's default
    // dialog width, so the fillMaxSize below can span the whole window.
    Dialog(
        onDismissRequest = { sendDismissIntent() },
        properties = DialogProperties(usePlatformDefaultWidth = false)) {

        // Keep the content behind the dialog undimmed
        val view = LocalView.current
        // Inside a Compose Dialog, the local view's parent provides the dialog's window, which is
        // how the window flags are reached from here.
        val dialogWindowProvider = view.parent as DialogWindowProvider
        // This runs on every recomposition. Clearing a flag that is already cleared has no further
        // effect.
        dialogWindowProvider.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        Column(
            modifier = Modifier.fillMaxSize()
                .background(color = ColorPalette.background()),
            verticalArrangement = Arrangement.Top) {
            IONaviBar(
                rightMenuItems = listOf(
                    MenuItem2.IconButton(Drawables.close, { sendIntent(DayOffTypeAddIntent.ClickClose) })))
            // The scrolling form and the save button are stacked in this Box. The button is
            // aligned to the bottom centre on top of the form.
            Box(
                modifier = Modifier.fillMaxSize()
                .padding(top = 10.dp, bottom = 10.dp)
                .background(
                    color = ColorPalette.surface(),
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))) {

                // The 40dp bottom padding gives the last field extra space above the overlaid save
                // button, and verticalScroll keeps both fields reachable on short screens.
                Column(
                    modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 40.dp)
                        .verticalScroll(rememberScrollState())) {
                    // The trailing "*" marks the name as required
                    IOTextAnnotated(
                        modifier = Modifier.padding(vertical = 4.dp),
                        value = getWithColor(
                            "${stringResource(Strings.nameLabel)}*",
                            ColorPalette.primary(),
                            "*"),
                        fontSize = AppTypography.Body.fontSize,
                        color = ColorPalette.textDefault())
                    // Each change sends ChangeName with the field's whole new text, not just the
                    // typed character.
                    IOInput(
                        outlineType = OutlineType.BASIC,
                        value = uiState.name,
                        placeholder = stringResource(Strings.nameHint),
                        textColor = ColorPalette.inputColor(),
                        modifier = Modifier.padding(PaddingValues(top = 8.dp)),
                        onValueChange = { sendIntent(DayOffTypeAddIntent.ChangeName(it)) })
                    IOText(
                        modifier = Modifier.padding(top = 20.dp).padding(vertical = 4.dp),
                        text = stringResource(Strings.descriptionLabel),
                        style = AppTypography.Body,
                        color = ColorPalette.textDefault())
                    // The memo has no asterisk in its label, unlike the name. Its changes are sent
                    // as ChangeMemo in the same way.
                    IOInput(
                        outlineType = OutlineType.BASIC,
                        value = uiState.memo,
                        placeholder = stringResource(Strings.descriptionHint),
                        textColor = ColorPalette.inputColor(),
                        modifier = Modifier.padding(PaddingValues(top = 8.dp)),
                        onValueChange = { sendIntent(DayOffTypeAddIntent.ChangeMemo(it)) })
                }
                Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                // The button follows uiState.isSaveEnabled. The screen never checks the name
                // itself, so whether an empty name blocks saving depends on how that flag is
                // computed.
                IOButton(
                    text = stringResource(Strings.save),
                    paddingValues = PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
                    enabled = uiState.isSaveEnabled,
                    onClick = { sendIntent(DayOffTypeAddIntent.ClickConfirm) })
                }
            }
        }
    }
}
