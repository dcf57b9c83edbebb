package me.obteno.io.architecture.common.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * Class for show dashboard guide picture, title, info in the dialog
 *
 */
data class DashboardGuideItem(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val desc: Int,
    @StringRes val path: Int? = null
): Serializable
