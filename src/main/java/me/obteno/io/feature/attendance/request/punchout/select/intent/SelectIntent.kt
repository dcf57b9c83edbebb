package me.obteno.io.feature.attendance.request.punchout.select.intent

/** The choices of the punch-out select screen. */
sealed interface SelectIntent {
    data object ClickBack : SelectIntent
    data object ClickPunchOutNow : SelectIntent
    data object ClickRequestPunchOut : SelectIntent
}
