package me.obteno.io.feature.document.chatbot.info

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.click2.ClickAction
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.MenuItem2
import me.obteno.io.cps.R
import state.ChatBotInfoState

/**
 * The chatbot's info: its name, guide, usage period and knowledge file; the file opens the
 * document viewer, the close button goes back to the chat.
 */
@Composable
fun ChatBotInfoScreenContent(
    uiState: ChatBotInfoState,
    sendIntent: (ClickAction) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        IOTopNaviBasic(
            backBtn = MenuItem2.BackButton(icon = R.drawable.ic_navi_close, onClick = { sendIntent(ClickAction.ClickClose.instance) }),
        )
        if (uiState is ChatBotInfoState.Loaded) {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                IOText(text = uiState.name, fontSize = 20.sp, color = ColorPalette.text)
                uiState.guide?.let { IOText(text = it, fontSize = 14.sp, color = ColorPalette.text) }
                uiState.createdAt?.let { IOText(text = it, fontSize = 13.sp, color = ColorPalette.gray) }
                if (uiState.fileName.isNotEmpty()) {
                    IOText(
                        text = uiState.fileName + " " + uiState.fileSize,
                        fontSize = 14.sp,
                        color = ColorPalette.primary,
                        modifier = Modifier.clickable { sendIntent(ClickAction.ClickDocument.instance) },
                    )
                }
            }
        }
    }
}
