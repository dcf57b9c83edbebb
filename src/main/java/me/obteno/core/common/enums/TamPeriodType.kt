/*
 * Month and week period choices, each tied to a drawable icon resource.
 */
package me.obteno.core.common.enums

import androidx.annotation.DrawableRes
import app.resources2.ResourceIds
import me.obteno.io.cps.R

enum class TamPeriodType(@DrawableRes val iconResId: Int) {
    MONTH(R.drawable.icon_period_month),
    WEEK(R.drawable.icon_period_week),
}
