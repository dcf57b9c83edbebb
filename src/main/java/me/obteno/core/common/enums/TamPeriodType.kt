package me.obteno.core.common.enums

import androidx.annotation.DrawableRes
import app.resources2.ResourceIds

/**
 * Each period carries only its icon resource.
 */
enum class TamPeriodType(@DrawableRes val iconResId: Int) {
    MONTH(ResourceIds.icon_period_month),
    WEEK(ResourceIds.icon_period_week),
}
