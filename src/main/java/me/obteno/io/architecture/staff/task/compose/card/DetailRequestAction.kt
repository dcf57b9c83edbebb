/*
 * Sets gotoJPDetail to true on the JPMapData, then passes that same object to the callback, so the
 * callback sees the flag.
 */
package me.obteno.io.architecture.staff.task.compose.card

import me.obteno.io.shared.journeyplan.JPMapData

class DetailRequestAction(private val function: (JPMapData) -> Unit, private val data: JPMapData) : () -> Unit {
    override fun invoke() {
        data.gotoJPDetail = true
        function.invoke(data)
    }
}
