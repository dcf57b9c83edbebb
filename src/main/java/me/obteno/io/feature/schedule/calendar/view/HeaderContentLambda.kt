package me.obteno.io.feature.schedule.calendar.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import flagTwoData.StringResources
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.NaviBarComposables
import me.obteno.io.cps.R

/**
 * Composable header bar as a function object; menuExpanded decides whether the back button acts.
 */
class HeaderContentLambda(
    private val onClick: () -> Unit,
    private val menuExpanded: MutableState<Boolean>,
    private val maternityState: MutableState<Boolean>
): (Composer, Int) -> Unit, Any() {
    override operator fun invoke(composer: Composer, changed: Int) {
        headerContent(composer, changed)
    }

    fun headerContent(composer: Composer, changed: Int) {
        // Skips only when the two low change bits equal 2 and the composer allows skipping; any
        // other value recomposes.
        if ((changed and 0x3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1625106073,
                    changed,
                    -1,
                    "me.obteno.io.feature.schedule.calendar.view.ScheduleCalendarViewScreen.<anonymous>.<anonymous> (ScheduleCalendarViewScreen.kt:242)"
                )
            }
            val title = StringResources.stringResource(R.string.scheduleCalendarTitle, composer, 0)
            // state read during composition
            isMenuExpanded(menuExpanded)
            // The back action is dropped while the menu is expanded, so a tap closes the menu
            // context instead of navigating.
            val reselectCalendar = {
                if (!isMenuExpanded(menuExpanded)) {
                    onClick()
                }
                Unit
            }
            NaviBarComposables.topNaviBasic(
                title = title,
                onPrimary = ColorPalette.onPrimary(),
                menuItems = getMaternityInfoListOf(maternityState),
                menuBtn = MenuItem2.BackButton(
                    R.drawable.navigationIcon,
                    action = reselectCalendar,
                    imageTint = ColorPalette.primary()
                ),
                composer = composer,
                changed = 0
            )
            // Must match the start call above so trace sections stay balanced.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
