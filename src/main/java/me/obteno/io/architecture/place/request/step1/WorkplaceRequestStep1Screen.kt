/*
 * Draws the first step of a workplace request as a stateless Compose screen. It shows a top bar
 * with search and back, then a header image and a lazy list, with a confirm button laid over the
 * bottom. The middle of the list depends on the WorkplaceState: Idle shows one card block, and
 * Success shows one card per loaded workplace, or a spacer when that list is empty. Every user
 * action leaves through the callbacks, and the search text comes in from the caller and is echoed
 * into the top bar.
 */
package me.obteno.io.architecture.place.request.step1

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import me.obteno.io.cps.R.drawable as ImageIds
import app.graphics.palette.ColorPalette
import app.workplace.ui.WorkplaceState

import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.MenuItem2
import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState
import me.obteno.io.cps.R

/**
 * The caller owns all state, so each change to uiState or searchString recomposes the screen from
 * scratch.
 */
@Composable
fun WorkplaceRequestStep1Screen(
    uiState: WorkplaceState,
    searchString: String,
    onInputChange: (String) -> Unit,
    onDeleteClick: () -> Unit,
    onWorkplaceClick: (WorkplaceUiState) -> Unit,
    onConfirmClick: () -> Unit,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
) {

    // Typing and clearing go through the search menu's onInput and onDelete, while onSearchClick
    // runs when the top bar's search is closed rather than on submit.
    Scaffold(
        topBar = {
            IOTopNaviBasic(
                backgroundColor = ColorPalette.background(),
                menuItems = listOf(
                    MenuItem2.SearchMenu(
                        icon = R.drawable.ic_search,
                        hint = stringResource(R.string.searchHint),
                        onInput = onInputChange, onDelete = onDeleteClick
                    )
                ),
                backBtn = MenuItem2.BackButton(icon = R.drawable.backIcon, onClick = onBackClick),
                searchText = searchString, onSearchClose = onSearchClick
            )

        },
        content = {

            Box(
                modifier = Modifier.fillMaxSize()
            ) {

                // The Column fills only the width, and the Box draws the bottom button after it,
                // so the button sits on top of whatever list content reaches the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, top = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Image(
                        painter = painterResource(id = ImageIds.headerImage),
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 12.dp),
                        contentDescription = null
                    )

                    // Title, subtitle and address always come first and the divider always comes
                    // last; only the items between them change with the state.
                    LazyColumn(modifier = Modifier) {

                        item(content = WorkplaceRequestStep1Lambdas.titleLambda)
                        item(content = WorkplaceRequestStep1Lambdas.subtitleLambda)
                        item(content = WorkplaceRequestStep1Lambdas.addressLambda)
                        when (uiState) {

                            // Idle gets a fixed card block, and any WorkplaceState not matched
                            // here adds nothing between the address and the divider.
                            WorkplaceState.Idle -> item(content = WorkplaceRequestStep1Lambdas.cardLambda)
                            is WorkplaceState.Success -> {

                                // A Success with zero workplaces still renders, but with a spacer
                                // in place of cards.
                                if (uiState.workplaces.isNotEmpty()) {
                                    val workplaces = uiState.workplaces
                                    // Keying by workplaceId keeps each card's composition and
                                    // animation attached to its workplace when the list reorders;
                                    // LazyColumn requires these keys to be unique.
                                    items(
                                        count = workplaces.size,
                                        key = { index -> workplaces[index].workplaceId },
                                    ) { index ->
                                        // Index comes from the lazy list and stays within
                                        // workplaces. Bottom padding of 10 separates consecutive
                                        // cards.
                                        val workplace = workplaces[index]
                                        // Each click sends back the whole WorkplaceUiState for
                                        // that row, not its index.
                                        WorkplaceCard(
                                            modifier = Modifier
                                                .padding(bottom = 10.dp)
                                                .animateContentSize(),
                                            workplaceUiState = workplace,
                                            onClick = { onWorkplaceClick(workplace) },
                                        )
                                    }
                                }

                                else item(content = WorkplaceRequestStep1Lambdas.spacerLambda)

                            }

                        }

                        item(content = WorkplaceRequestStep1Lambdas.dividerLambda)
                    }

                }

                // The button is enabled only when the state is Success and nextBtnEnable is true,
                // so in Idle it is always disabled, and in Success with nextBtnEnable false it is
                // disabled too.
                IOBottomButtonInBox(
                    alignment = Alignment.BottomCenter,
                    text = stringResource(R.string.confirmButton),
                    paddingValues = PaddingValues(10.dp),
                    enabled = uiState is WorkplaceState.Success && uiState.nextBtnEnable,
                    onClick = {
                        // Confirmation only proceeds once the workplaces have been loaded
                        (uiState as? WorkplaceState.Success)?.let { onConfirmClick() }
                    }
                )
            }
        },
        backgroundColor = ColorPalette.background()
    )
}

/**
 * A spinner in the accent colour, centred in a full-width box with 10dp padding on every side; the
 * modifier passed in is applied before that width and padding.
 */
@Composable
internal fun Progress(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(10.dp)
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = ColorPalette.accentColor(),
        )
    }
}
