/*
 * Binds a fixed status to a status callback so it can serve as a no-argument click handler.
 */
package me.obteno.io.architecture.tam.staff.main

import me.obteno.core.common.enums.TamStatus

class StatusClickAction(
    val onClickAction: (TamStatus?) -> Unit,
    val status: TamStatus,
) : () -> Unit {

    fun onClick() {
        onClickAction(status)
    }

    override fun invoke() = onClick()
}
