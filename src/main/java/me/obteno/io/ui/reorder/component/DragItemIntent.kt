/*
 * Wraps a send function so each category passed in is emitted as a Drag intent.
 */
package me.obteno.io.ui.reorder.component

import reorderstate.CategoryInfo
import intent.ViewIntent

class DragItemIntent(
    private val sendIntent : (ViewIntent) -> Unit
) : (CategoryInfo) -> Unit{
    override fun invoke(item: CategoryInfo) {
        sendIntent(ViewIntent.Drag(item))
    }
}
