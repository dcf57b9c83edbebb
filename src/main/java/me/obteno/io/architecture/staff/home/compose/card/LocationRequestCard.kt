/*
 * Draws a full-width card with rounded corners that shows a location request title and the item's
 * reply deadline. Tapping anywhere on the card calls onClick with true. The deadline comes from
 * item.replyTakenLimitDt: it is parsed, then formatted with DateTimePrintFormat.yyyyMMddEEEHHmm,
 * and the result is inserted into the location_request_limit_format string. If parsing gives null,
 * an empty string is inserted instead, so the card still renders.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.attendance.trace2.LocationCheckCall

import app.graphics.palette.ColorPalette

import app.resources2.ResourceIds
import app.resources2.StringIds

import jalderia.IOTextStyled
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource

import me.obteno.design_system.ext.ioClickable
import me.obteno.design_system.util.IOTypeface

import util2.parseDateTime
import app.util.format

import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.cps.R

@Composable
fun LocationRequestCard(
    item : LocationCheckCall,
    onClick : (Boolean) -> Unit
) {
    // The clip comes before the background, so the background is painted inside the 12dp rounded
    // shape. Putting background first would paint square corners. Clicks are attached to the whole
    // Box, not just the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp))
            .background(ColorPalette.cardBackground())
            .ioClickable { onClick(true) },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null content description marks the 14dp icon as decorative, so accessibility
            // services skip it and read only the two text lines.
            Image(painterResource(R.drawable.location_request_icon), null, modifier = Modifier.size(14.dp))
            Spacer(modifier = Modifier.size(8.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                IOTextStyled(
                    text = stringResource(
                        R.string.location_request_title,
                    ),
                    color = ColorPalette.textPrimary(),
                    fontSize = 14.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp
                )
                Spacer(modifier = Modifier.size(4.dp))
                // The second line is always shown. When the deadline can't be parsed, only the
                // date part of the formatted text is blank.
                IOTextStyled(
                    text = stringResource(
                        R.string.location_request_limit_format,
                        item.replyTakenLimitDt.parseDateTime()?.let {
                            it.format(DateTimePrintFormat.yyyyMMddEEEHHmm)
                        } ?: ""
                    ),
                    color = ColorPalette.textPrimary(),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 16.sp
                )
            }
        }
    }
}
