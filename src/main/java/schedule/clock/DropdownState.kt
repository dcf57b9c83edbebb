/*
 * Dropdown states, each passing its badge variant as style; Error also carries a message.
 */
package schedule.clock

import me.obteno.design_system.ValidationStatus as BadgeVariant

sealed class DropdownState(val style: BadgeVariant) {
    data object Normal : DropdownState(BadgeVariant.Default)

    data class Error(val message: String) : DropdownState(BadgeVariant.Error)
}
