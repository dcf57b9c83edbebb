package me.obteno.core.common.enums

import androidx.annotation.StringRes
import app.resources2.StringIds

/**
 * Each status maps to the string resource shown as its label.
 */
enum class TamStatus(@StringRes val labelResId: Int) {
    SCHEDULED(StringIds.status_scheduled),
    IN_PROGRESS(StringIds.status_in_progress),
    COMPLETED(StringIds.status_completed)
}
