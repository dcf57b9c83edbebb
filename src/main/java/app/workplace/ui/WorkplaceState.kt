package app.workplace.ui

import me.obteno.io.shared.workplace.Workplace

/**
 * Idle has no data; Success carries the list plus the next button's enabled flag.
 */
sealed interface WorkplaceState {
    object Idle : WorkplaceState
    data class Success(
        val workplaces: List<Workplace>,
        val nextBtnEnable: Boolean
    ) : WorkplaceState
}
