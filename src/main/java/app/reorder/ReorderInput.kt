/*
 * Packs the arguments for ReorderActivity into an Intent under fixed extra keys, and
 * ReorderResultContract uses this Intent to launch the screen.
 */
package app.reorder

import android.content.Context
import android.content.Intent
import java.util.ArrayList
import me.obteno.io.ui.reorder.ReorderActivity
import me.obteno.io.ui.reorder.model.ReorderItem

class ReorderInput(
    val reorderItems: List<Any>,
    val title: String? = null,
    val description: String? = null,
    val initialItems: List<Any>? = null,
    val hasToggle: Boolean = false,
) {
    fun toIntent(context: Context): Intent =
        Intent(context, ReorderActivity::class.java).apply {
            // Lists holding anything but ReorderItem are replaced by an empty list.
            putExtra(
                "EXTRA_KEY_DATA",
                reorderItems.filterIsInstanceTo(ArrayList<ReorderItem>()).takeIf {
                    // The check is all-or-nothing: with three items and one non-ReorderItem, two
                    // survive the filter, 2 ≠ 3, and an empty list is sent.
                    reorderItems.size == it.size
                } ?: arrayListOf<ReorderItem>(),
            )
            putExtra("TITLE", title)
            putExtra("DESC", description)
            // A null initialItems puts a null extra, unlike reorderItems, which always sends a
            // list.
            putExtra(
                "EXTRA_KEY_INIT_STATUS",
                initialItems?.let { items ->
                    items.filterIsInstanceTo(ArrayList<ReorderItem>()).takeIf {
                        items.size == it.size
                    } ?: arrayListOf()
                },
            )
            putExtra("EXTRA_KEY_HAS_TOGGLE", hasToggle)
        }
}
