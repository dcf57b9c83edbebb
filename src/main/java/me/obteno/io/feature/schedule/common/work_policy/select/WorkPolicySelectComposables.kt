/*
 * Holds reusable composable lambdas for a work-policy selection screen. Two use a LazyItemScope
 * receiver, so they run only inside a lazy list's item scope: one shows an empty-state item and
 * one a loading spinner. The other two are plain composables that each print a fixed two-line text
 * block. The lambdas share no state and are stored values, so callers invoke them rather than call
 * functions.
 */
package me.obteno.io.feature.schedule.common.work_policy.select

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jalderia.IOTypographyText
import me.obteno.design_system.IOBasicEmpty
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

object WorkPolicySelectComposables {
    /**
     * Passes IOBasicEmpty the emptyImage drawable, the RM string resource and a 60.dp value.
     */
    internal val iconItemLambda: @Composable LazyItemScope.() -> Unit = {
        IOBasicEmpty(
            R.drawable.emptyImage,
            R.string.RM,
            60.dp,
        )
    }

    /**
     * padding comes before fillMaxWidth, so the 20.dp gap sits above the row. wrapContentWidth
     * then centers the spinner at its own width inside that full-width slot.
     */
    internal val progressItemLambda: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            color = ColorPalette.indicatorColor,
        )
    }

    /**
     * spacedBy(8.dp) puts 8.dp between the two lines but none before the first or after the last.
     */
    internal val workDetailsSectionLambda: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            IOTypographyText(
                text = "\uadfc\ubb34\uc9c0: \ubcf8\uc0ac",
                style = AppTypography.TextStyles,
                color = ColorPalette.textColor,
            )
            // The 09:00 ~ 18:00 range is literal text, not computed from any policy data.
            IOTypographyText(
                text = "\uadfc\ubb34\uc2dc\uac04: 09:00 ~ 18:00",
                style = AppTypography.TextStyles,
                color = ColorPalette.textColor,
            )
        }
    }

    /**
     * Renders the same two lines, spacing and styling as workDetailsSectionLambda, so editing one
     * leaves the other unchanged.
     */
    internal val workDetailsPreviewLambda: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            IOTypographyText(
                text = "\uadfc\ubb34\uc9c0: \ubcf8\uc0ac",
                style = AppTypography.TextStyles,
                color = ColorPalette.textColor,
            )
            IOTypographyText(
                text = "\uadfc\ubb34\uc2dc\uac04: 09:00 ~ 18:00",
                style = AppTypography.TextStyles,
                color = ColorPalette.textColor,
            )
        }
    }
}
