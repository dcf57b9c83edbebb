/*
 * Composes the calendar's top navigation bar. The title comes from a string resource and the menu
 * items from menuItemsState. The back button is tinted with the primary color, and its handler
 * checks the menu state at press time before calling onClick. invoke delegates to headerContent.
 */
package me.obteno.io.feature.schedule.calendar.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.graphics.palette.ColorPalette
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.MenuItem2
import me.obteno.io.cps.R

/**
 * The calendar's header bar (title, back button and the screen's menu items); menuExpanded decides
 * whether the back button acts.
 */
class HeaderContentLambda(
    private val onClick: () -> Unit,
    private val menuExpanded: MutableState<Boolean>,
    private val menuItemsState: State<List<MenuItem2>>
) {
    @Composable
    operator fun invoke() {
        headerContent()
    }

    @Composable
    fun headerContent() {
        val title = stringResource(R.string.scheduleCalendarTitle)
        // state read during composition
        menuExpanded.value
        val reselectCalendar = {
            if (!menuExpanded.value) {
                onClick()
            }
            Unit
        }
        IOTopNaviBasic(
            title = title,
            backgroundColor = ColorPalette.onPrimary(),
            menuItems = menuItemsState.value,
            backBtn = MenuItem2.BackButton(
                R.drawable.ic_navi_back,
                onClick = reselectCalendar,
                tint = ColorPalette.primary()
            )
        )
    }
}
