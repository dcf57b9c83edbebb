/*
 * Seven attendance request kinds, @Stable for Compose: six modification kinds and one punch-out
 * creation.
 */
package me.obteno.io.feature.approval.attendance.screen.modification.model

import androidx.compose.runtime.Stable

@Stable
enum class RequestType {
    PUNCH_IN_MOD,
    PUNCH_OUT_MOD,
    AWAY_START_MOD,
    AWAY_BACK_TO_WORK_MOD,
    MOVE_DEPARTURE_MOD,
    MOVE_ARRIVAL_MOD,
    PUNCH_OUT_CREATION
}
