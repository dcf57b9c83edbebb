/*
 * Maps an on/off Boolean setting to a two-entry option list with string labels. List positions
 * follow declaration order, ENABLE at 0 and DISABLE at 1, so fromIndex, indexOfOption and
 * labelResIds all agree.
 */
package me.obteno.io.feature.setting.client_setting.client_security.model.enums

import androidx.annotation.StringRes
import app.resources2.StringIds
import me.obteno.io.cps.R

enum class EnableOptionUiType(
    @StringRes val labelResId: Int,
    val value: Boolean,
) {
    ENABLE(
        labelResId = R.string.enableOptionLabel,
        value = true,
    ),
    DISABLE(
        labelResId = R.string.disableOptionLabel,
        value = false,
    );

    companion object {
        /**
         * An index outside 0..1 throws ArrayIndexOutOfBoundsException.
         */
        fun fromIndex(index: Int): EnableOptionUiType =
            entries.toTypedArray()[index]

        fun fromBoolean(value: Boolean): EnableOptionUiType =
            if (value) ENABLE else DISABLE

        fun indexOfOption(option: EnableOptionUiType): Int =
            entries.toTypedArray().indexOf(option)

        val labelResIds: List<Int>
            get() = entries.map { it.labelResId }
    }
}
