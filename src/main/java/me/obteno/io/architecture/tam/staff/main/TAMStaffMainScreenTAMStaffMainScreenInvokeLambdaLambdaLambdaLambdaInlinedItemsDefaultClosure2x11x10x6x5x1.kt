/*
 * Maps every status to null and ignores its argument; it is a single stateless object.
 */
package me.obteno.io.architecture.tam.staff.main

import me.obteno.core.common.enums.TamStatus

object TAMStaffMainScreenTAMStaffMainScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure2x11x10x6x5x1 : (TamStatus) -> Nothing? {
    override fun invoke(tamStatus: TamStatus) = null
}
