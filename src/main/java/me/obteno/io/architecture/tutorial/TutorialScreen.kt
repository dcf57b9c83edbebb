/*
 * Shows a paged tutorial sheet with rounded top corners: a horizontal pager over a coloured band,
 * with a page counter, a close button and a next-or-done button layered on top. The pager's
 * current page drives everything. An effect keyed on that page records the furthest page reached
 * and reports it through onLastPageNumberChanged, then springs the band colour to that page's
 * backgroundColor. The bottom button advances the pager, or calls dismiss on the last page; the
 * close button calls dismiss from any page.
 */
package me.obteno.io.architecture.tutorial

import androidx.compose.animation.Animatable
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jalderia.IOTextStyled
import kotlinx.coroutines.launch
import me.obteno.design_system.IOBoxButtonAligned
import me.obteno.design_system.IOSizeSpec
import me.obteno.design_system.LineStyle2
import me.obteno.design_system.ext.dpToSp
import me.obteno.design_system.ext.ioClickable
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.tutorial.TutorialUiModel
import me.obteno.io.architecture.tutorial.component.TutorialPage
import me.obteno.io.cps.R

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun TutorialScreen(
    tutorialUiModels: List<TutorialUiModel>,
    dismiss: () -> Unit,
    onLastPageNumberChanged: (Int) -> Unit,
) {
    // Highest page number reached so far
    var lastPageNumber by remember {
        // The count is 1-based and starts at 0, so the first effect run on page index 0 raises it
        // to 1 and reports it.
        mutableIntStateOf(0)
    }
    // The count is read from the list through a lambda, so the pager follows the size of the list
    // it was given.
    val pagerState = rememberPagerState(pageCount = { tutorialUiModels.size })
    val scope = rememberCoroutineScope()
    // Remembered so the colour survives recomposition and each new animation starts from the
    // colour currently shown.
    val animateColor = remember { Animatable(ColorPalette.pageBackground()) }
    // Indexed by page, in the same order as tutorialUiModels, so colorList[i] is the band colour
    // for page i.
    val colorList = tutorialUiModels.map { it.backgroundColor }

    // animateScrollToPage suspends, so the scroll is launched in the composition's scope from the
    // click handler.
    fun goToNextPage() {
        with(pagerState) {
            if (currentPage != tutorialUiModels.lastIndex) {
                scope.launch {
                    animateScrollToPage(currentPage + 1)
                }
            } else { // last page
                dismiss()
            }
        }
    }

    // Keyed on currentPage, so the block restarts on every page change, which cancels a colour
    // animation still running and starts the next one from the current colour.
    LaunchedEffect(
        key1 = pagerState.currentPage,
        block = {
            with(pagerState) {
                // The count only rises: moving from index 1 to 2 sets it to 3 and reports 3, while
                // swiping back to index 0 leaves it at 3 and reports nothing.
                if (currentPage + 1 > lastPageNumber) {
                    lastPageNumber = currentPage + 1
                    onLastPageNumberChanged(lastPageNumber)
                }
            }
            val animSpec = spring<Color>(stiffness = 150f)
            animateColor.animateTo(colorList[pagerState.currentPage], animSpec)
        }
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Box stacks its children in order, so this 360dp band is drawn first and the pager,
            // counter, close button and action button are drawn over it.
            Spacer(
                modifier = Modifier
                    .height(360.dp)
                    .fillMaxWidth()
                    .background(animateColor.value)
            )

            // Each page gets an empty onButtonClick, so moving forward by button goes through the
            // bottom action button.
            HorizontalPager(state = pagerState) { position ->
                TutorialPage(tutorialUiModel = tutorialUiModels[position], onButtonClick = {})
            }

            // animateContentSize animates the pill's width when the text length changes, for
            // example from "9/12" to "10/12". The 14dp corner radius is half the 28dp height,
            // which rounds both ends fully.
            Box(
                modifier = Modifier
                    .animateContentSize()
                    .padding(10.dp)
                    .height(28.dp)
                    .align(Alignment.TopStart)
                    .background(ColorPalette.overlay(), RoundedCornerShape(28.dp / 2f))
                    .padding(horizontal = 10.dp)
            ) {
                // Shows the page as 1-based: index 0 of five pages reads "1/5".
                IOTextStyled(
                    text = "${pagerState.currentPage + 1}/${tutorialUiModels.size}",
                    modifier = Modifier.align(Alignment.Center),
                    color = ColorPalette.primary(),
                    fontSize = 14.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                )
            }

            // Modifier order matters here: the outer 10dp padding sits outside the circle, and the
            // click area covers the circle plus the inner 6dp padding around the 16dp icon.
            Box(
                modifier = Modifier
                    .padding(10.dp)
                    .align(Alignment.TopEnd)
                    .background(ColorPalette.overlay(), CircleShape)
                    .ioClickable {
                        dismiss()
                    }
                    .padding(6.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(ColorPalette.primary())
                )
            }

            // The title turns to done on the last index, the same condition under which
            // goToNextPage dismisses instead of scrolling.
            IOBoxButtonAligned(
                alignment = Alignment.BottomCenter,
                false,
                title = if (pagerState.currentPage == tutorialUiModels.size - 1) {
                    stringResource(id = R.string.tutorial_done)
                } else {
                    stringResource(id = R.string.tutorial_next)
                },
                backgroundColor = ColorPalette.primary(),
                fontColor = ColorPalette.onPrimary(),
                boxStyle = IOSizeSpec.Large,
                lineStyle = LineStyle2.NoLine,
                boxPaddingValues = PaddingValues(
                    bottom = 18.dp
                ),
                onClick = {
                    goToNextPage()
                }
            )
        }
    }
}
