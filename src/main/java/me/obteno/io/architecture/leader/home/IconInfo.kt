package me.obteno.io.architecture.leader.home

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * A home row's icon and the background drawn behind it (the row's ripple).
 */
data class IconInfo(
    @DrawableRes val resId: Int,
    @DrawableRes val buttonTextBackgroundResId: Int,
) : Serializable {
    val iconRes: Int get() = resId

    val iconBgRes: Int get() = buttonTextBackgroundResId
}
