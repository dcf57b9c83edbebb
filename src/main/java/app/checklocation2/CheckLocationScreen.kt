/*
 * Draws the location-check step: a top bar with a close icon, a scrolling column with a step
 * image, a title and a card built from the origin and requested workplace info, and a reject/next
 * button pair pinned to the bottom. It reads only the passed-in CheckLocationUiState and reports
 * every user action through the three callbacks. The only state it keeps is the scroll position.
 */
package app.checklocation2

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import jalderia.IOTextStyled
import me.obteno.design_system.IOBottomButtonInColumn
import me.obteno.design_system.IOBottomButtonType
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.approvalV2.workplace.check.location.card.LocationCheckCard
import me.obteno.io.architecture.approvalV2.workplace.check.location.model.CheckLocationUiState
import me.obteno.io.cps.R

@Composable
fun CheckLocationScreen(
    uiState: CheckLocationUiState,
    onNextClick: () -> Unit,
    onRejectClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Remembered so the scroll offset survives recomposition when uiState changes.
    val scrollState = rememberScrollState()
    // Scaffold's contentPadding is applied to the Box below so the content starts beneath the top
    // bar, with a further 10dp added on top.
    Scaffold(
        topBar = {
            IOTopNaviBasic(
                menuItems = listOf(
                    MenuItem2.IconButton(
                        icon = R.drawable.ic_close,
                        onClick = onCloseClick,
                        tint = ColorPalette.textPrimary(),
                    )
                )
            )
        },
        containerColor = ColorPalette.background(),
    ) { contentPadding ->

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(top = 10.dp),
            contentAlignment = Alignment.TopCenter,
        ) {
            // animateContentSize animates height changes, such as the card showing or hiding
            // addresses. verticalScroll comes last in the chain, so the 20dp side padding stays
            // outside the scrolling area.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .animateContentSize()
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .verticalScroll(scrollState),
            ) {
                // The image depends only on isFirstStep(). A null contentDescription marks it as
                // decorative, so accessibility services skip it.
                Image(
                    painter = if (uiState.isFirstStep()) {
                        painterResource(R.drawable.iconFirstStep)
                    } else {
                        painterResource(R.drawable.resourceIdThird)
                    },
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 20.dp)
                )

                IOTextStyled(
                    text = stringResource(R.string.titleCheckLocation),
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 28.dp),
					color = ColorPalette.textPrimary(),
					fontSize = 20.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                )

                // Addresses are shown only when isAllAddressNotChanged() holds. The 100dp bottom
                // padding leaves room so the end of the card can scroll above the button row that
                // overlays the bottom of the Box.
                LocationCheckCard(
                    showAddress = uiState.isAllAddressNotChanged(),
                    originWorkplace = uiState.originWorkplaceInfo,
                    requestWorkplace = uiState.requestWorkplaceInfo,
                    modifier = Modifier.padding(bottom = 100.dp)
                )
            }

            // Drawn after the Column in the same Box, so it sits on top of the scrolling content
            // and stays fixed at the bottom.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Both buttons use weight 1f, so they split the width equally. On a 360dp-wide
                // screen each gets (360 − 20 padding − 10 spacing) / 2 = 165dp.
                IOBottomButtonInColumn(
                    weight = 1f,
                    title = stringResource(R.string.buttonReject),
                    type = IOBottomButtonType.NEGATIVE,
                    onButtonClick = onRejectClick
                )
                IOBottomButtonInColumn(
                    weight = 1f,
                    title = stringResource(R.string.buttonNext),
                    type = IOBottomButtonType.POSITIVE,
                    onButtonClick = onNextClick
                )
            }
        }
    }
}
