/*
 * Renders an error card: ErrorContent pads a column and stacks a title chosen by the card type
 * above a fixed error image and message row, with 16dp between them.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.graphics.palette.ColorPalette
import app.resources2.R

import jalderia.IOTextStyled

import me.obteno.design_system.util.IOTypeface

/**
 * The 20dp horizontal and 24dp vertical padding is added to the caller's modifier, so the caller
 * keeps control of outer size and placement; cardType only changes the title text.
 */
@Composable
internal fun ErrorContent(
    modifier: Modifier = Modifier,
    cardType: CardType
) {
    Column(
        modifier = modifier.padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ErrorTitle(cardType = cardType)
        ErrorBody()
    }
}

@Composable
private fun ErrorTitle(modifier: Modifier = Modifier, cardType: CardType) {
    // The title string comes from cardType.titleResId, so each card type supplies its own heading;
    // fillMaxWidth lets the title wrap across the full padded width.
    IOTextStyled(
        stringResource(cardType.titleResId),
        modifier = modifier.fillMaxWidth(),
        color = ColorPalette.textPrimary,
        fontSize = 20.sp,
        typeface = IOTypeface.SEMI_BOLD,
    )
}

@Composable
private fun ErrorBody(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(R.drawable.img_error),
            null,
            Modifier.size(44.dp, 36.dp)
        )
        IOTextStyled(
            stringResource(R.string.error_body_message),
            modifier = Modifier.weight(1f),
            color = ColorPalette.textSecondary,
            fontSize = 14.sp
        )
    }
}
