/*
 * Shows a card's error state: a bold title chosen by the card type, above a row with a sad
 * illustration and a load-failure message. ErrorContent stacks ErrorTitle and ErrorBody in a
 * padded column, centred horizontally with 16dp between them. Only the title depends on cardType,
 * through its titleResId.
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

import me.obteno.io.cps.R
import me.obteno.design_system.util.IOTypeface
import jalderia.IOText

import theme.ThemeColors

@Composable
internal fun ErrorContent(modifier: Modifier = Modifier, cardType: CardType) {
    Column(
        modifier = modifier.padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ErrorTitle(cardType = cardType)
        ErrorBody()
    }
}

@Composable
private fun ErrorTitle(modifier: Modifier = Modifier, cardType: CardType) {
    IOText(
        text = stringResource(id = cardType.titleResId),
        modifier = modifier.fillMaxWidth(),
        color = ThemeColors.primary(),
        fontSize = 20.sp,
        typeface = IOTypeface.BOLD,
    )
}

@Composable
private fun ErrorBody(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.empty_illust_sad),
            contentDescription = null,
            modifier = Modifier.size(44.dp, 36.dp),
        )

        IOText(
            text = stringResource(id = R.string.data_load_fail),
            modifier = Modifier.weight(1f),
            color = ThemeColors.secondary(),
            fontSize = 14.sp,
        )
    }
}
