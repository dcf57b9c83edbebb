/*
 * Either no type is shown, or the one with typeId is.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff

sealed interface TypeVisibility {
    data object Hidden : TypeVisibility

    data class Visible(val typeId: String) : TypeVisibility
}
