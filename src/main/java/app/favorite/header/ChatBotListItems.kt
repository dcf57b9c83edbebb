package app.favorite.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import chatbot.ChatBotUiState
import chatbot.list.action.ChatBotListAction
import me.obteno.io.cps.R

/**
 * The chatbot list's favourites header with their count; its edit button starts the reorder.
 */
@Composable
fun FavoriteHeader(
    modifier: Modifier,
    showCount: Int,
    onClick: () -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.bookmarkTitle) + " " + showCount,
            color = ColorPalette.Despair,
            fontSize = 14.sp,
            modifier = Modifier.weight(1f),
        )
        Text(
            text = stringResource(R.string.edit),
            color = ColorPalette.Default,
            fontSize = 13.sp,
            modifier = Modifier.clickable(onClick = onClick),
        )
    }
}

/**
 * The chatbot list's header over every bot, with their count.
 */
@Composable
fun AllHeader(
    modifier: Modifier,
    showCount: Int,
) {
    Row(modifier = modifier) {
        Text(
            text = stringResource(R.string.all) + " " + showCount,
            color = ColorPalette.Despair,
            fontSize = 14.sp,
        )
    }
}

/**
 * One chatbot of the list: its name opens the chat, the star turns the favourite on or off.
 */
@Composable
fun ChatBotCard(
    modifier: Modifier,
    uiState: ChatBotUiState,
    sendIntent: (ChatBotListAction) -> Unit,
) {
    Row(
        modifier = modifier
            .clickable { sendIntent(ChatBotListAction.ClickChatBot(uiState.chatBotId)) }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = uiState.name,
            color = ColorPalette.Despair,
            fontSize = 16.sp,
            modifier = Modifier.weight(1f),
        )
        Image(
            painter = painterResource(if (uiState.isFavorite) R.drawable.ic_bookmark_on else R.drawable.ic_bookmark_off),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable { sendIntent(ChatBotListAction.ClickFavorite(uiState)) },
        )
    }
}
