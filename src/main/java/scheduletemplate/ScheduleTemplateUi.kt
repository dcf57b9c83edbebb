/*
 * Renders one schedule template as a rounded card with a header and a body. The header shows a
 * colored name badge and, when the card is editable, an edit icon. TemplateCard matches schType
 * against fixed string codes to pick one of five content composables, and passes each only the
 * fields it uses; any other code leaves just the header. The content blocks share the same start,
 * top and end padding built from the two file-level sizes. Most of them return early and emit
 * nothing when they have no text to show.
 */
package scheduletemplate

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jalderia.IOTypographyText
import jalderia.drawJaldeRia
import me.obteno.design_system.ext.rippleClickable
import me.obteno.design_system.IOIconText
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.graphics.palette.ColorPalette as Metrics
import app.graphics.palette.AppTypography as TypographyToken
import util2.parseDateTime
import me.obteno.io.cps.R

/**
 * Horizontal inset of the header and the content, and also the card's top and bottom padding, so
 * all rows line up on the same edges.
 */
private val templateCardPadding = 16.dp

/**
 * Gap between the header row and whichever content block follows it.
 */
private val templateContentPadding = 12.dp

@Composable
fun TemplateCard(
    isEditable: Boolean,
    schType: String,
    templateName: String,
    templateColor: String,
    startDate: String?,
    endDate: String?,
    workTime: String?,
    memo: String?,
    dayOffText: String?,
    leaveText: String?,
    onClickEdit: () -> Unit,
) {
    // The card is only clickable while it can be edited
    val clickModifier = if (isEditable) {
        Modifier.rippleClickable(true, Metrics.rippleColor) { onClickEdit() }
    } else {
        Modifier
    }
    // Clip comes before the background and the click modifier, so both the fill and the ripple
    // follow the 20dp rounded corners. Padding comes last, so the touch area also covers the
    // padded edges.
    val cardModifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(20.dp))
        .background(Metrics.cardColor())
        .then(clickModifier)
        .padding(vertical = templateCardPadding)
    Column(
        modifier = cardModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The icon has its own 8dp inner padding, so this 8dp end padding places its glyph 16dp
        // from the card edge, matching the start side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = templateCardPadding, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TemplateBadge(
                title = templateName,
                color = templateColor
            )
            if (isEditable) {
                // The icon only marks the card as editable. Taps are handled by the card-wide
                // click modifier, which is attached under the same isEditable condition.
                drawJaldeRia(
                    resId = R.drawable.ic_edit,
                    tint = Metrics.iconColor,
                    modifier = Modifier
                        .size(32.dp)
                        .padding(8.dp)
                )
            }
        }
        // Codes map as follows: "1" is work with dates, work time and memo; "2" is day-off text;
        // "3" is leave text; "4" is training with dates and memo; "9" is memo only. For "1", the
        // start and end dates go into the startTime and endTime parameters.
        when (schType) {
            "1" -> TemplateWorkContent(
                Modifier.padding(
                    start = templateCardPadding,
                    top = templateContentPadding,
                    end = templateCardPadding
                ),
                startDate,
                endDate,
                workTime,
                memo,
            )

            "2" -> TemplateDayOffContent(
                Modifier.padding(
                    start = templateCardPadding,
                    top = templateContentPadding,
                    end = templateCardPadding
                ),
                dayOffText,
            )

            "3" -> TemplateLeaveContent(
                Modifier.padding(
                    start = templateCardPadding,
                    top = templateContentPadding,
                    end = templateCardPadding
                ),
                leaveText,
            )

            "4" -> TemplateTrainingContent(
                Modifier.padding(
                    start = templateCardPadding,
                    top = templateContentPadding,
                    end = templateCardPadding
                ),
                startDate,
                endDate,
                memo,
            )

            "9" -> TemplateEtcContent(
                Modifier.padding(
                    start = templateCardPadding,
                    top = templateContentPadding,
                    end = templateCardPadding
                ),
                memo,
            )
        }
    }
}

@Composable
fun TemplateTrainingContent(
    modifier: Modifier = Modifier,
    startDate: String?,
    endDate: String?,
    memo: String?,
) {
    // A range needs both ends non-empty. For example, a start of "A" with a null end gives no
    // calendar row.
    val hasDateRange = !(startDate.isNullOrEmpty() || endDate.isNullOrEmpty())
    val hasNoMemo = memo.isNullOrEmpty()
    // With neither a range nor a memo, nothing is emitted, so the padding modifier is not applied
    // and the card adds no space for this block.
    if (!hasDateRange && hasNoMemo) {
        return
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        if (hasDateRange) {
            IOIconText(
                iconRes = R.drawable.ic_calendar,
                text = "$startDate~$endDate",
                textColor = Metrics.textColor
            )
        }
        if (memo != null) {
            IOIconText(
                iconRes = R.drawable.ic_memo,
                text = memo,
                textColor = Metrics.textColor,
                maxLines = 1
            )
        }
    }
}

@Composable
fun TemplateWorkContent(
    modifier: Modifier = Modifier,
    startTime: String?,
    endTime: String?,
    workTime: String?,
    memo: String?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // This row is always shown, unlike in the training block, which checks the range
            // first.
            IOIconText(
                iconRes = R.drawable.ic_calendar,
                text = "$startTime~$endTime",
                textColor = Metrics.textColor
            )
            // The minute of day of the parsed time is shown as hours and minutes
            val dateTime = workTime?.parseDateTime()
            // let and buildString are inline, so the stringResource calls inside them still run in
            // the composable scope. For 90 minutes, hours is 1 and the remainder is 30, giving "1"
            // plus the hour unit, a space, then "30" plus the minute unit. For 120 minutes only
            // the hour part appears. If workTime, the parsed value or its minute of day is null,
            // the elvis falls back to the not-set text. A value of 0 minutes yields an empty
            // string instead, because only null reaches the fallback.
            val textDescription = dateTime?.minuteOfDay?.let { minutes ->
                val hours = minutes / 60
                val remainingMinutes = minutes % 60
                buildString {
                    if (hours > 0) {
                        append("$hours${stringResource(R.string.hour_unit)}")
                    }
                    if (remainingMinutes > 0) {
                        // This checks the builder itself, so the separating space is added only
                        // when an hour part was written first.
                        if (isNotEmpty()) {
                            append(" ")
                        }
                        append("$remainingMinutes${stringResource(R.string.minute_unit)}")
                    }
                }
            } ?: stringResource(R.string.time_not_set)

            IOIconText(
                iconRes = R.drawable.ic_clock,
                text = textDescription,
                textColor = Metrics.textColor
            )
        }
        // The memo row is shown whenever memo is non-null and is cut to a single line.
        if (memo != null) {
            IOIconText(
                iconRes = R.drawable.ic_memo,
                text = memo,
                textColor = Metrics.textColor,
                maxLines = 1
            )
        }
    }
}

@Composable
fun TemplateLeaveContent(
    modifier: Modifier = Modifier,
    memo: String?,
) {
    // Receives the card's leaveText. Null or empty text emits nothing, so no padding is added.
    if (memo.isNullOrEmpty()) {
        return
    }
    Column(
        modifier = modifier
    ) {
        if (memo != null) {
            IOTypographyText(
                text = memo,
                style = TypographyToken.Body,
                color = Metrics.textColor
            )
        }
    }
}

@Composable
fun TemplateDayOffContent(
    modifier: Modifier = Modifier,
    memo: String?,
) {
    // Receives the card's dayOffText and renders it as plain body text, without an icon. Null or
    // empty text emits nothing.
    if (memo.isNullOrEmpty()) {
        return
    }
    Column(
        modifier = modifier
    ) {
        if (memo != null) {
            IOTypographyText(
                text = memo,
                style = TypographyToken.Body,
                color = Metrics.textColor
            )
        }
    }
}

@Composable
fun TemplateEtcContent(
    modifier: Modifier = Modifier,
    memo: String?,
) {
    // Unlike the leave and day-off blocks, this memo gets a memo icon and is cut to one line.
    if (memo.isNullOrEmpty()) {
        return
    }
    Column(
        modifier = modifier
    ) {
        if (memo != null) {
            IOIconText(
                iconRes = R.drawable.ic_memo,
                text = memo,
                textColor = Metrics.textColor,
                maxLines = 1
            )
        }
    }
}

/**
 * colorValue defaults to parsing color with android.graphics.Color.parseColor. That method accepts
 * forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException for strings it cannot
 * parse. Passing colorValue explicitly skips the parse.
 */
@Composable
fun TemplateBadge(
    modifier: Modifier = Modifier,
    title: String,
    color: String,
    colorValue: Color = Color(AndroidColor.parseColor(color)),
) {
    // The 18dp corner radius is half the 36dp height, which gives a pill shape. The fill is the
    // badge color at 10% alpha, so the full-strength dot and title stand out against it.
    Row(
        modifier = modifier
            .height(36.dp)
            .background(colorValue.copy(alpha = 0.1f), RoundedCornerShape(18.dp))
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 10dp circle in the full badge color, placed 4dp before the title by the row's spacing.
        Spacer(
            Modifier
                .size(10.dp)
                .background(colorValue, CircleShape)
        )
        IOTypographyText(
            text = title,
            style = TypographyToken.Label,
            color = colorValue
        )
    }
}
