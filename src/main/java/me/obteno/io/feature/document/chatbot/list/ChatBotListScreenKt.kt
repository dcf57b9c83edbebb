/*
 * Shows the chatbot list as a lazy column inside a scaffold with a back-button top bar, choosing
 * its rows from the ChatBotListState variant. The function holds no state: the caller passes in
 * the search query, and every user action leaves only through sendIntent or onBackClick. In
 * Success, an empty query shows a favorites section, a divider and an "all" header above the main
 * list, while a non-empty query hides all three and leaves only the cards or an empty-result
 * message. Loading shows a blank row and Empty shows a plain message with no search field.
 */
package me.obteno.io.feature.document.chatbot.list

import chatbot.list.action.ChatBotListAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chatbot.ChatBotListState
import app.favorite.header.AllHeader
import app.favorite.header.ChatBotCard
import app.favorite.header.FavoriteHeader
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.config.OutlineType
import androidx.compose.foundation.layout.Row
import me.obteno.design_system.IOSearchField
import me.obteno.design_system.IOTopNaviBasic
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * The search field only shows the query passed in here, so typed text appears only once the caller
 * handles ChangeQuery and recomposes with the new query.
 */
@Composable
fun ChatBotListScreen(
    uiState: ChatBotListState,
    query: String,
    sendIntent: (ChatBotListAction) -> Unit,
    onBackClick: () -> Unit,
) {

    Scaffold(
        topBar = {
            IOTopNaviBasic(
                backBtn = MenuItem2.BackButton(
                    icon = R.drawable.backArrow,
                    onClick = onBackClick,
                    tint = ColorPalette.SeedBlack,
                ),
            )
        },
        containerColor = ColorPalette.Default,
    ) { scaffoldPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(scaffoldPadding)
                .fillMaxSize(),
            contentPadding = PaddingValues(
                top = 10.dp,
                bottom = 40.dp,
            ),
        ) {
            // The search row appears in Loading and Success but not in Empty, where there is
            // nothing to filter.
            if (uiState !is ChatBotListState.Empty) {
                item {
                    Row(Modifier.padding(start = 20.dp, end = 20.dp, bottom = 28.dp)) {
                        // Each keystroke sends the whole new text as ChangeQuery, and deleting
                        // sends an empty string, which in Success brings the favorites section and
                        // the all header back.
                        IOSearchField(
                            weight = 1f,
                            fillWidth = true,
                            outlineType = OutlineType.BASIC,
                            input = query,
                            icon = R.drawable.ic_search,
                            hint = stringResource(R.string.searchHint),
                            isEnabled = true,
                            onInput = {
                                sendIntent(ChatBotListAction.ChangeQuery(it))
                            },
                            onDelete = {
                                sendIntent(ChatBotListAction.ChangeQuery(""))
                            },
                        )
                    }
                }
            }

            when (uiState) {
                ChatBotListState.Loading -> {
                    // This spacer sets only its width, so it gives the Loading state a keyed row
                    // with no height rather than a visible indicator.
                    item("Loading") {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth(),
                        )
                    }
                }

                is ChatBotListState.Success -> {
                    // Favorites appear only while the query is empty. With three favorites and the
                    // query "ab", this header, the favorite cards and the divider below are all
                    // skipped.
                    if (uiState.favoriteChatBots.isNotEmpty() && query.isEmpty()) {
                        item("FavoriteHeader") {
                            // animateItem on this and the other rows animates rows that appear,
                            // disappear or move when the query or the lists change, using the keys
                            // given to item and items.
                            FavoriteHeader(
                                modifier = Modifier
                                    .padding(
                                        start = 20.dp,
                                        end = 20.dp,
                                        bottom = 8.dp,
                                    )
                                    .animateItem(),
                                showCount = uiState.favoriteChatBots.size,
                                onClick = {
                                    sendIntent(ChatBotListAction.ClickReorder)
                                }
                            )
                        }

                        // Lazy list keys must be unique across the whole column. Adding "favorite"
                        // keeps a chatbot that is in both lists from colliding with its key in the
                        // main list below.
                        items(
                            items = uiState.favoriteChatBots,
                            key = { it.chatBotId + "favorite" },
                        ) { chatBot ->
                            ChatBotCard(
                                Modifier
                                    .padding(
                                        start = 20.dp,
                                        end = 20.dp,
                                        bottom = 10.dp,
                                    )
                                    .animateItem(),
                                uiState = chatBot,
                                sendIntent = sendIntent,
                            )
                        }

                        // The divider sits inside the favorites branch, so it only separates
                        // favorites from the main list and never shows on its own.
                        item("HorizontalDivider") {
                            HorizontalDivider(
                                modifier = Modifier
                                    .padding(
                                        vertical = 14.dp,
                                        horizontal = 24.dp,
                                    ),
                                thickness = 1.dp,
                                color = ColorPalette.Resolution,
                            )
                        }
                    }

                    // The all header is also hidden while searching. Its count is the size of
                    // chatBots, so with an empty query and no chatbots it shows zero above the
                    // empty-result message.
                    if (query.isEmpty()) {
                        item("AllHeader") {
                            AllHeader(
                                modifier = Modifier
                                    .padding(
                                        start = 20.dp,
                                        end = 20.dp,
                                        bottom = 8.dp,
                                    )
                                    .animateItem(),
                                showCount = uiState.chatBots.size,
                            )
                        }
                    }

                    // Whatever chatBots holds is shown as it is, with no filtering by query here.
                    // Any search narrowing has already happened before this state reached the
                    // screen.
                    if (uiState.chatBots.isNotEmpty()) {
                        items(
                            items = uiState.chatBots,
                            key = { it.chatBotId }
                        ) { chatBot ->
                            ChatBotCard(
                                Modifier
                                    .padding(
                                        start = 20.dp,
                                        end = 20.dp,
                                        bottom = 10.dp,
                                    )
                                    .animateItem(),
                                uiState = chatBot,
                                sendIntent = sendIntent,
                            )
                        }
                    } else {
                        // This key also appears in the Empty branch. Only one branch of the when
                        // runs per composition, so the two rows never share the column.
                        item("EmptyContent") {
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterVertically),
                            ) {
                                // The empty-result image is 128 dp tall and scaled to fit the full
                                // width. Its null content description leaves it out of
                                // accessibility reading, so only the text below is announced.
                                Image(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(128.dp),
                                    painter = painterResource(R.drawable.searchResultEmpty),
                                    contentDescription = null,
                                    contentScale = ContentScale.Fit,
                                )
                                // The empty-result text is bold, centered and padded 30 dp on each
                                // side, so long translations wrap inside the margins.
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 30.dp),
                                    text = stringResource(R.string.emptySearchResult),
                                    style = TextStyle(
                                        color = ColorPalette.Despair,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center,
                                    ),
                                )
                            }
                        }
                    }
                }

                // Empty is drawn as a single centered message with no search field, headers or
                // cards.
                ChatBotListState.Empty -> {
                    item("EmptyContent") {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 30.dp),
                                text = stringResource(R.string.emptyChatBotList),
                                style = TextStyle(
                                    color = ColorPalette.SerenityIndigo,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center,
                                ),
                            )
                        }
                    }
                }
            }

        }
    }
}
