/*
 * Compares visit history rows for DiffUtil, but both checks always return false. As a result,
 * DiffUtil never matches an old item to a new one, so each submitted list is applied as removals
 * and insertions of all rows rather than as moves or in-place updates.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import me.obteno.io.net.data.PlaceInfoVisitHistoryData

class VisitHistoryDiffCallback():DiffUtil.ItemCallback<PlaceInfoVisitHistoryData>() {
    public override fun areItemsTheSame(oldItem: PlaceInfoVisitHistoryData, newItem: PlaceInfoVisitHistoryData): Boolean {
        return isItemSame(oldItem, newItem)
    }

    public override fun areContentsTheSame(oldItem: PlaceInfoVisitHistoryData, newItem: PlaceInfoVisitHistoryData): Boolean {
        return isContentSame(oldItem, newItem)
    }

    fun isContentSame(oldItem: PlaceInfoVisitHistoryData, newItem: PlaceInfoVisitHistoryData): Boolean {
        return false
    }

    fun isItemSame(oldItem: PlaceInfoVisitHistoryData, newItem: PlaceInfoVisitHistoryData): Boolean {
        return false
    }
}
