/*
 * Draws the address check step with a close button in the top bar, an illustration, a title and a
 * card that compares the original and requested workplace locations, with reject and next buttons
 * at the bottom. The scroll position is its only state. All displayed data comes from
 * CheckAddressUiState, and every user action goes back to the caller through the three lambdas.
 * The scrolling Column and the button Row are siblings inside one Box, so the buttons stay fixed
 * while the content scrolls under them.
 */
package app.util2

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.io.cps.R.drawable as AppResources
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import jalderia.IOTextStyled
import me.obteno.design_system.IOBottomButtonInColumn
import me.obteno.design_system.IOBottomButtonType
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.approvalV2.workplace.check.address.model.CheckAddressUiState
import workplace.address.check.AddressCheckCard
import me.obteno.io.cps.R

@Composable
fun CheckAddressScreen(
    uiState: CheckAddressUiState,
    onNextClick: () -> Unit,
    onRejectClick: () -> Unit,
    onCloseClick: () -> Unit,
) {

    // The scroll state is remembered across recompositions, so the scroll offset survives new
    // uiState values; it is bound to the Column below.
    val scrollState = rememberScrollState()

    // The content lambda receives the space taken by the top bar, which is applied to the Box
    // before the extra 10dp gap at the top.
    Scaffold(
        topBar = {
            IOTopNaviBasic(
                menuItems = listOf(
                    MenuItem2.IconButton(
                        icon = R.drawable.closeIcon,
                        onClick = onCloseClick,
                        tint = ColorPalette.textColor()
                    )
                )
            )
        },
        containerColor = ColorPalette.backgroundColor()
    ) { padding ->

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(top = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // animateContentSize is placed before verticalScroll, so a change in the card's height
            // is animated rather than jumping, while the content still scrolls inside the Box.
            Column(
                modifier = Modifier
                    .animateContentSize()
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The image is decorative, so its contentDescription is null and accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = AppResources.checkAddressImage),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp).padding(bottom = 20.dp)
                )

                IOTextStyled(
                    modifier = Modifier.padding(horizontal = 8.dp).padding(bottom = 28.dp),
                    text = stringResource(R.string.checkAddressTitle),
                    color = ColorPalette.textColor(),
                    fontSize = 20.sp,
                    typeface = IOTypeface.SEMI_BOLD
                )

                // The 100dp bottom padding leaves scroll room, so the end of the card can move
                // above the button row that overlays the bottom of the Box. Both change flags are
                // passed straight from uiState for the card to show.
                AddressCheckCard(
                    modifier = Modifier.padding(bottom = 100.dp),
                    originLocation = uiState.originWorkplaceInfo,
                    requestLocation = uiState.requestWorkplaceInfo,
                    isAddressChanged = uiState.isAddressChanged,
                    isDetailChanged = uiState.isDetailAddressChanged
                )

            }

            // The Row is declared after the Column, so it is drawn on top of the Column and stays
            // pinned to the bottom edge whatever the scroll offset is.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Both buttons take weight 1f in the Row, so they split the width equally around
                // the 10dp spacing; the Row already positions them.
                IOBottomButtonInColumn(
                    weight = 1f,
                    title = stringResource(id = R.string.reject),
                    type = IOBottomButtonType.NEGATIVE,
                    onButtonClick = onRejectClick
                )

                IOBottomButtonInColumn(
                    weight = 1f,
                    title = stringResource(id = R.string.next),
                    type = IOBottomButtonType.POSITIVE,
                    onButtonClick = onNextClick
                )

            }

        }

    }

}
