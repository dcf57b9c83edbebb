/*
 * Lists the six kinds of attendance trace, each paired with the string resource used as its label.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Stable tells Compose that values of this type won't change unnoticed.
 */
@Stable
enum class TraceType(@StringRes val stringResId: Int) {
    PUNCH_IN(R.string.trace_punch_in),
    PUNCH_OUT(R.string.trace_punch_out),
    MOVE(R.string.trace_move),
    ARRIVE(R.string.trace_arrive),
    AWAY(R.string.trace_away),
    RETURN(R.string.trace_return)
}
