/*
 * Progress states, each with a string resource used as its display label.
 */
package me.obteno.core.common.enums

import androidx.annotation.StringRes
import app.resources2.StringIds
import me.obteno.io.cps.R

enum class TamStatus(@StringRes val labelResId: Int) {
    SCHEDULED(R.string.status_scheduled),
    IN_PROGRESS(R.string.status_in_progress),
    COMPLETED(R.string.status_completed)
}
