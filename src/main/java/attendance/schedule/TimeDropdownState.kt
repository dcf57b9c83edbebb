/*
 * Time dropdown validation state; each variant fixes its badge style, and Error also carries a
 * message.
 */
package attendance.schedule

import me.obteno.design_system.ValidationStatus as BadgeVariant

sealed class TimeDropdownState(val style: BadgeVariant) {
    data class Error(val message: String) : TimeDropdownState(BadgeVariant.Error)
    data object Normal : TimeDropdownState(BadgeVariant.Default)
}
