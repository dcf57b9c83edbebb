/*
 * Adapts the shared intent sender into a per-category callback that always sends a Handle intent.
 */
package me.obteno.io.ui.reorder.component

import reorderstate.CategoryInfo
import intent.ViewIntent

class HandleItemIntent(
    private val sendIntent : (ViewIntent) -> Unit
) : (CategoryInfo) -> Unit{
    override fun invoke(item: CategoryInfo) {
        sendIntent(ViewIntent.Handle(item))
    }
}
