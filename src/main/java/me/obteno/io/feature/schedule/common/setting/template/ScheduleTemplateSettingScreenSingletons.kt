/*
 * Keeps two composable lambdas for lazy-list items on an object, so the same instances are handed
 * to the list each time. One shows an empty-state icon with its message, and the other shows a
 * thin full-width divider.
 */
package me.obteno.io.feature.schedule.common.setting.template

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.design_system.IOBasicEmpty
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

internal object ScheduleTemplateSettingScreenSingletons {
    /**
     * The LazyItemScope receiver means it can only be used as the content of a lazy-list item. It
     * draws the template empty icon and message through IOBasicEmpty.
     */
    val headerLambda: @Composable LazyItemScope.() -> Unit = {
        IOBasicEmpty(R.drawable.templateSettingEmptyIcon, R.string.templateSettingEmpty, 40.dp)
    }

    /**
     * The 10dp vertical padding goes above and below the 1dp line, so each divider item takes 21dp
     * of height in total.
     */
    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
            thickness = 1.dp,
            color = ColorPalette.divider
        )
    }
}
