/*
 * Lays out the content of an info popup about flexible work time calculation. It shows a title, a
 * description and then a tinted, rounded panel whose text depends on the given calculation method.
 * The worker-favour method adds two caption notes below its label, separated by a spacer. The
 * statutory-basis and workday-count methods each show a single label. All text comes from string
 * resources, so the layout changes only with the method argument.
 */
package me.obteno.io.architecture.scheduleV3.calendar.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jalderia.IOText
import jalderia.IOTypographyText
import me.obteno.io.shared.shared_const.FlexibleWorkTimeCalculationMethod
import app.resources2.StringIds
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

@Composable
internal fun InfoPopupContent(method: FlexibleWorkTimeCalculationMethod) {

    // spacedBy(16.dp) puts 16dp only between the title, the description and the panel, with no
    // extra space before the first child or after the last; the outer padding adds 28dp at the
    // sides and 32dp at the top and bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        IOText(
            text = stringResource(id = R.string.info_popup_title),
            style = AppTypography.Headline,
            color = ColorPalette.titleTextColor
        )
        IOText(
            text = stringResource(id = R.string.info_popup_description),
            style = AppTypography.Body,
            color = ColorPalette.subscriptionTitleColor
        )
        // The background is applied before the padding, so the tint and rounded corners cover the
        // full panel and the 12dp inset sits inside the coloured area; if the padding came first,
        // the tint would shrink inward by 12dp on each side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    ColorPalette.tableRowColor,
                    RoundedCornerShape(12.dp)
                )
                .padding(12.dp)
        ) {
            // Only the three methods listed here have a branch, and each draws its own children
            // inside the same tinted panel.
            when (method) {
                FlexibleWorkTimeCalculationMethod.CALCULATE_IN_FAVOR_OF_WORKER -> {
                    // The bottom padding of 12dp separates this label from the two notes below it;
                    // the other branches have nothing below their label, so they need no such gap.
                    IOText(
                        text = stringResource(id = R.string.worker_favor_info),
                        style = AppTypography.Label,
                        color = ColorPalette.subscriptionTitleColor,
                        modifier = Modifier.padding(bottom = 12.dp)
                    )
                    IOTypographyText(
                        text = stringResource(id = R.string.worker_favor_first_note),
                        style = AppTypography.Caption
                    )
                    // The Spacer has no size of its own, so its 8dp top padding is its whole
                    // height and makes the gap between the two notes.
                    Spacer(modifier = Modifier.padding(top = 8.dp))
                    IOTypographyText(
                        text = stringResource(id = R.string.worker_favor_second_note),
                        style = AppTypography.Caption
                    )
                }
                FlexibleWorkTimeCalculationMethod.ON_STATUTORY_BASIS -> {
                    IOText(
                        text = stringResource(id = R.string.statutory_basis_info),
                        style = AppTypography.Label,
                        color = ColorPalette.subscriptionTitleColor
                    )
                }
                FlexibleWorkTimeCalculationMethod.COUNT_BY_NUMBER_OF_WORKDAYS -> {
                    IOText(
                        text = stringResource(id = R.string.workdays_count_info),
                        style = AppTypography.Label,
                        color = ColorPalette.subscriptionTitleColor
                    )
                }
            }
        }
    }
}
