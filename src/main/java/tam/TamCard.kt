/*
 * Renders a rounded, clickable Compose card with a status label, an optional category line above a
 * title, and a bottom row of period info with an achievement rate. TamCard stacks TamTitle and
 * TamProgressInfo. TamProgressInfo adds TotalAchieveRate only for non-scheduled items when
 * showRate is set. TotalAchieveRate picks one colour from the rate and passes it to
 * TotalAchieveRateBar, so the percentage text and the bar always match. No state is held; every
 * value comes in through parameters on each recomposition.
 */
package tam

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import jalderia.IOText
import jalderia.IOTextStyled
import me.obteno.core.common.enums.TamPeriodType
import me.obteno.core.common.enums.TamStatus
import me.obteno.core.config.client.ClientConfig
import me.obteno.design_system.ext.clickable
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import me.obteno.io.cps.R

/**
 * The caller supplies the card and label colours. Rate, period and status values pass straight
 * through to TamProgressInfo.
 */
@Composable
fun TamCard(
    modifier: Modifier = Modifier,
    tamStatus: TamStatus,
    tamTitle: String,
    tamStatusLabel: String,
    backgroundColor: Color,
    labelColor: Color,
    categoryName: String,
    rate: Double,
    periodType: TamPeriodType,
    periodTitle: String,
    periodDate: String,
    showRate: Boolean,
    onClickCard: () -> Unit
) {
    // One shape serves both background and clip, so the click ripple stays inside the rounded
    // corners. Padding comes after clickable, so the padded margin is also tappable.
    val cardShape = RoundedCornerShape(16.dp)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, shape = cardShape)
            .clip(cardShape)
            .clickable(true, ColorPalette.secondaryText()) {
                onClickCard.invoke()
            }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {

        IOTextStyled(
            tamStatusLabel,
            color = labelColor,
            fontSize = 12.sp,
            typeface = IOTypeface.SEMI_BOLD,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        TamTitle(
            categoryName = categoryName,
            title = tamTitle
        )

        TamProgressInfo(
            rate = rate,
            periodDate = periodDate,
            periodType = periodType,
            periodTitle = periodTitle,
            tamStatus = tamStatus,
            showRate = showRate
        )
    }
}

/**
 * Lays out the period icon and text on the left and the optional rate block on the right, aligned
 * to the bottom edge.
 */
@Composable
fun TamProgressInfo(
    rate: Double,
    periodDate: String,
    periodType: TamPeriodType,
    periodTitle: String,
    tamStatus: TamStatus,
    showRate: Boolean
) {

    val iconResourceId = periodType.iconResId

    Row(
        verticalAlignment = Alignment.Bottom
    ) {
        // weight(1f) gives this row only the width the rate block leaves free. A long period text
        // then ellipsizes instead of pushing the rate off the card.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .background(
                        color = ColorPalette.subtleBackground(),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(1.dp)
            ) {
                Image(
                    painter = painterResource(iconResourceId),
                    contentDescription = null,
                    modifier = Modifier.padding(1.dp)
                )
            }

            val dateLabel = AnnotatedString(periodDate, SpanStyle(color = ColorPalette.secondaryText()))
            val periodLabel = AnnotatedString(" | ", SpanStyle(color = ColorPalette.dividerText()))
            // This local shadows the periodTitle parameter with a styled copy. The line below
            // joins the parts in the order title, divider, date.
            val periodTitle = AnnotatedString(periodTitle, SpanStyle(color = ColorPalette.secondaryText()))
            IOText(
                text = periodTitle + periodLabel + dateLabel,
                color = ColorPalette.secondaryText(),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // Scheduled items never show a rate, whatever showRate says.
        if (tamStatus != TamStatus.SCHEDULED && showRate) {
            TotalAchieveRate(
                rate = rate,
            )
        }
    }
}

@Composable
fun TamTitle(
    categoryName: String,
    title: String,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // A blank or whitespace-only category is skipped entirely, so the title moves up without
        // an empty gap.
        if (categoryName.isNotBlank()) {
            IOTextStyled(
                categoryName,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                color = ColorPalette.captionText(),
                maxLines = 1,
            )
        }
        IOTextStyled(
            title,
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            color = ColorPalette.primaryText(),
            maxLines = 1
        )
    }
}

/**
 * Shows the rate as a one-decimal percentage above a small progress bar, both coloured by the rate
 * band.
 */
@Composable
fun TotalAchieveRate(
    rate: Double,
) {
    // Bands are lower-bound inclusive: 49.9 is low, 50.0 is medium, 79.99 is medium and 80.0 or
    // higher is high.
    val rateTextColor = when {
        rate < 50.0 -> ColorPalette.rateLow()
        rate < 80.0 -> ColorPalette.rateMedium()
        else -> ColorPalette.rateHigh()
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {

        // Formats with the configured locale, so the decimal separator follows it. For example,
        // 66.66 becomes "66.7%". Values above 100 are printed as given, while the bar is capped.
        IOTextStyled(
            text = String.format(ClientConfig.locale, "%.1f", rate) + "%",
            color = rateTextColor,
            fontSize = 14.sp,
            typeface = IOTypeface.SEMI_BOLD,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        TotalAchieveRateBar(
            rate = rate,
            barColor = rateTextColor
        )

    }
}

/**
 * Draws a fixed 52×6 dp track and fills it from the left in proportion to rate, where rate is a
 * percentage.
 */
@Composable
fun TotalAchieveRateBar(
    rate: Double,
    barColor: Color,
) {
    // The filled part never exceeds the full bar width
    val v = minOf(rate, 100.0)
    // Example: a rate of 75 gives 0.75, which fills 39 dp of the 52 dp track.
    val fillFraction = (v / 100).toFloat()
    Row(
        modifier = Modifier
            .width(52.dp)
            .height(6.dp)
            .background(
                color = ColorPalette.subtleBackground(),
                shape = RoundedCornerShape(1.5.dp)
            )
    ) {
        // When the rate is zero or negative, the fraction is not positive, so only the empty track
        // is drawn.
        if (fillFraction > 0f) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(fillFraction)
                    .fillMaxHeight()
                    .background(
                        color = barColor,
                        shape = RoundedCornerShape(1.5.dp)
                    )
            )
        }
    }
}
