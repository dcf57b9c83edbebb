/*
 * Holds one composable lambda on an object that lays out the template-setting info in a full-width
 * column: an emphasized title above two bullet paragraphs. Because it is a val on an object, every
 * caller gets the same lambda instance.
 */
package me.obteno.io.feature.schedule.common.setting.template

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import me.obteno.design_system.IOPointTextAlignment
import me.obteno.design_system.pointTextWithTypography
import app.resources2.StringIds
import jalderia.IOTypographyText
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

/**
 * All three text blocks read their strings through stringResource, so the lambda must run inside a
 * composition.
 */
internal object ScheduleTemplateSettingRouteSingletons {
    // Title followed by two bulleted explanation texts
    val contentLambda: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth()) {
            IOTypographyText(
                text = stringResource(R.string.templateSettingInfoTitle),
                style = AppTypography.TypographyEmphasisStyle,
                color = ColorPalette.titleText
            )
            // The 16dp top padding separates the first bullet from the title.
            pointTextWithTypography(
                Modifier.padding(top = 16.dp),
                text = stringResource(R.string.templateSettingInfoFirst),
                style = AppTypography.TypographyStyle,
                color = ColorPalette.bodyText,
                pointSize = 4.dp,
                pointColor = ColorPalette.bodyText,
                pointSpacing = 5.dp,
                alignment = IOPointTextAlignment.FIRST_LINE
            )
            // Joins two string resources with a newline so both sentences sit under one bullet.
            // Its bullet size, color, spacing and alignment match the first bullet, and only its
            // top padding differs (12dp instead of 16dp).
            pointTextWithTypography(
                Modifier.padding(top = 12.dp),
                text = stringResource(R.string.templateSettingInfoSecond) + "\n" +
                    stringResource(R.string.templateSettingInfoSecondDetail),
                style = AppTypography.TypographyStyle,
                color = ColorPalette.bodyText,
                pointSize = 4.dp,
                pointColor = ColorPalette.bodyText,
                pointSpacing = 5.dp,
                alignment = IOPointTextAlignment.FIRST_LINE
            )
        }
    }
}
