package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

import app.resources2.StringIds

/**
 * Each trace kind carries the string resource for its label, so the UI needs no separate mapping.
 */
@Stable
enum class TraceType(@StringRes val stringResId: Int) {
    PUNCH_IN(StringIds.trace_punch_in),
    PUNCH_OUT(StringIds.trace_punch_out),
    MOVE(StringIds.trace_move),
    ARRIVE(StringIds.trace_arrive),
    AWAY(StringIds.trace_away),
    RETURN(StringIds.trace_return)
}
