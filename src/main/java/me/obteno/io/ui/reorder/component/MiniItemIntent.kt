/*
 * Turns a category into a Mini intent and passes it straight to the given sender.
 */
package me.obteno.io.ui.reorder.component

import reorderstate.CategoryInfo
import intent.ViewIntent

class MiniItemIntent(
    private val sendIntent : (ViewIntent) -> Unit
) : (CategoryInfo) -> Unit{
    override fun invoke(item: CategoryInfo) {
        sendIntent(ViewIntent.Mini(item))
    }
}
