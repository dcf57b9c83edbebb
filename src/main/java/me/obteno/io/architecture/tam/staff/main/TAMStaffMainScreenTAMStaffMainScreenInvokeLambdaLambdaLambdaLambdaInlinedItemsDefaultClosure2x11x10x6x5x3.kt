package me.obteno.io.architecture.tam.staff.main

import me.obteno.core.common.enums.TamStatus

/**
 * Adapts a per-status function to an index-based one by reading the status at that list index, so
 * an index outside the list throws.
 */
class TAMStaffMainScreenTAMStaffMainScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure2x11x10x6x5x3(
        private val contentType: (TamStatus) -> Any?,
        private val items: List<TamStatus>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
