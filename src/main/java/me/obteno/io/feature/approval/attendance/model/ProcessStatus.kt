/*
 * Four processing states, marked @Stable so Compose can skip recomposition when the value is
 * unchanged.
 */
package me.obteno.io.feature.approval.attendance.model

import androidx.compose.runtime.Stable

@Stable
enum class ProcessStatus {
    WAIT, APPROVE, REJECT, CANCEL;
}
