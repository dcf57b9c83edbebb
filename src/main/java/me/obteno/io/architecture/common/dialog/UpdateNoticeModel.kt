/*
 * Describes one update notice page with a title and resource ids, and is Serializable so it can be
 * stored in Bundle arguments.
 */
package me.obteno.io.architecture.common.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

data class UpdateNoticeModel(
    val title: String,
    @StringRes val desc: Int,
    @DrawableRes val img: Int,
) : Serializable
