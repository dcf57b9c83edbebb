/*
 * Header cell renderer that ignores its index and passes only the item count.
 */
package me.obteno.io.feature.schedule.excel

import androidx.compose.runtime.Composable

class ExcelHeaderContent(
    private val items: List<*>
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(index: Int) {
        HeaderContent(items.size)
    }
}
