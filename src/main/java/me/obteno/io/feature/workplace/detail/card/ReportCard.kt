package me.obteno.io.feature.workplace.detail.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.attendance2.WorkplaceReport
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled
import me.obteno.design_system.BorderStyle
import me.obteno.design_system.ChipSize
import me.obteno.design_system.IOBoxBadge
import me.obteno.design_system.ext.clickableWithRipple
import me.obteno.io.cps.R

/**
 * 보고서 카드: the report section's row for one report, drawn as the board card is: its total and
 * new counts as badges (the new one only above zero) over the report's name; a tap runs [onClick].
 */
@Composable
fun ReportCard(
    modifier: Modifier = Modifier,
    report: WorkplaceReport.Report,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.cardBackgroundColor(), RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickableWithRipple(true, ColorPalette.pressedColor()) { onClick() }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IOBoxBadge(
                clickable = false,
                size = ChipSize.XSmall,
                type = BorderStyle.Default,
                label = stringResource(R.string.totalLabel) + " " + report.totalCount,
                textColor = ColorPalette.badgeTextColor(),
                backgroundColor = ColorPalette.badgeBackgroundColor(),
            )
            if (report.newCount > 0) {
                IOBoxBadge(
                    clickable = false,
                    size = ChipSize.XSmall,
                    type = BorderStyle.Default,
                    label = stringResource(R.string.newLabel) + " " + report.newCount,
                    textColor = ColorPalette.newBadgeTextColor(),
                    backgroundColor = ColorPalette.newBadgeBackgroundColor(),
                )
            }
        }
        IOTextStyled(
            text = report.name,
            color = ColorPalette.boardNameColor(),
            fontSize = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
