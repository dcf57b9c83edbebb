/*
 * Holds one lazy-list item that draws a 28 dp full-width strip in the palette background colour,
 * with only its top corners rounded.
 */
package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette

object LeaveReminderMainComposables {

    /**
     * Only topStart and topEnd get a 20 dp radius, so the bottom edge stays square.
     */
    @Suppress("unused")
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(28.dp)
                .fillMaxWidth()
                .background(
                    color = ColorPalette.background,
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp
                    )
                )
        )
    }
}
