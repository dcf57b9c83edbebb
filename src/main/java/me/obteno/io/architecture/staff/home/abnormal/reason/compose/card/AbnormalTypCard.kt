/*
 * Renders one abnormal type as a card: a column on the theme's card background with 20 dp padding
 * that stacks the type's icon above its bold label. Both the icon and the label come from the
 * resource ids held by the given AbnormalType.
 */
package me.obteno.io.architecture.staff.home.abnormal.reason.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.n
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.i_2
import androidx.compose.ui.unit.Dp

import b1.s_2

import e0.g_2

import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType
import me.obteno.design_system.util.IOTypeface
import jalderia.IOText

import theme.ThemeColors

/**
 * Stateless: the card shows only what abnormalType holds, and the caller's modifier comes first in
 * the chain, ahead of the card's own styling.
 */
@Composable
fun AbnormalTypeCard(modifier: Modifier = Modifier, abnormalType: AbnormalType) {
    // The padding follows background, so the 20 dp inset sits inside the card colour, not outside
    // it.
    Column(
        modifier = modifier
            .n()
            .background(ThemeColors.cardBackground(), g_2.c(Dp(20f)))
            .padding(Dp(20f)),
        verticalArrangement = Arrangement.spacedBy(Dp(10f)),
        horizontalAlignment = Alignment.g()
    ) {
        // A null contentDescription marks the icon as decorative for accessibility, so the text
        // label carries the meaning.
        Image(
            painter = painterResource(abnormalType.iconResId),
            contentDescription = null
        )

        IOText(
            text = stringResource(abnormalType.strResId),
            color = ThemeColors.textColor(),
            fontSize = s_2.e(14),
            typeface = IOTypeface.BOLD,
            textAlign = i_2.b.a()
        )
    }
}
