/*
 * Supplies composable content blocks for the lazy list of workplace request step 1: title,
 * subtitle, hint, a block showing `Progress`, an `IOBasicEmpty` block, a fixed spacer, and a
 * preview that renders `WorkplaceRequestStep1Screen` with a single sample entry. Each block is a
 * `var` in a singleton, so reassigning one changes it for every reader in the process.
 */
package me.obteno.io.architecture.place.request.step1

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOTextStyled
import me.obteno.design_system.IOBasicEmpty
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState
import app.graphics.palette.ColorPalette
import app.workplace.ui.WorkplaceState
import me.obteno.io.cps.R

/**
 * Every list block has a `LazyItemScope` receiver, which matches the content type expected by
 * `LazyListScope.item`.
 */
internal object WorkplaceRequestStep1Lambdas {

    /**
     * The title uses 20sp semi-bold text with an 8dp top inset. The smaller texts below use a 4dp
     * top inset or none, which keeps the header lines visually grouped.
     */
    var titleLambda: @Composable LazyItemScope.() -> Unit = {
        IOTextStyled(
            text = stringResource(id = R.string.workplaceRequestTitle),
            modifier = Modifier.padding(
                start = 8.dp,
                top = 8.dp,
                end = 8.dp,
            ),
            color = ColorPalette.textColor(),
            fontSize = 20.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )
    }

    /**
     * This subtitle uses regular weight at 14sp.
     */
    var subtitleLambda: @Composable LazyItemScope.() -> Unit = {
        IOTextStyled(
            text = stringResource(id = R.string.workplaceRequestSubtitle),
            modifier = Modifier.padding(
                start = 8.dp,
                top = 4.dp,
                end = 8.dp,
            ),
            color = ColorPalette.textColor(),
            fontSize = 14.sp,
        )
    }

    /**
     * This text has no top inset but leaves 28dp of space beneath it before the next item.
     */
    var addressLambda: @Composable LazyItemScope.() -> Unit = {
        IOTextStyled(
            text = stringResource(id = R.string.workplaceRequestHint),
            modifier = Modifier.padding(
                start = 8.dp,
                end = 8.dp,
                bottom = 28.dp,
            ),
            color = ColorPalette.textColor(),
            fontSize = 14.sp,
        )
    }

    /**
     * Despite its name, this block renders only `Progress()`, not a workplace card.
     */
    var cardLambda: @Composable LazyItemScope.() -> Unit = {
        Progress()
    }

    /**
     * This passes a drawable, a message string and a 32dp value positionally to `IOBasicEmpty`, in
     * that order.
     */
    var spacerLambda: @Composable LazyItemScope.() -> Unit = {
        IOBasicEmpty(
            R.drawable.workplaceEmptyImage,
            R.string.workplaceEmptyMessage,
            32.dp,
        )
    }

    /**
     * This block only reserves 60dp of vertical space and draws nothing.
     */
    var dividerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(60.dp))
    }

    // Preview content with a single sample workplace
    var previewLambda: @Composable () -> Unit = {
        val state = WorkplaceState.Success(
            listOf(
                WorkplaceUiState(
                    true,
                    "asdf",
                    "Alex Example",
                    null,
                    45999,
                    "verear",
                    "asdfaf",
                    0.0,
                    0.0,
                    false,
                    0.0,
                ),
            ),
            nextBtnEnable = false,
        )
        WorkplaceRequestStep1Screen(
            uiState = state,
            searchString = "populo",
            onInputChange = {},
            onDeleteClick = {},
            onWorkplaceClick = {},
            onConfirmClick = {},
            onBackClick = {},
            onSearchClick = {},
        )
    }
}
