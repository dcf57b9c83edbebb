/*
 * Lets the paged list diff rank rows: rows with the same TAM_ID are the same row, and full
 * equality means the content is unchanged.
 */
package app.rank

import androidx.recyclerview.widget.DiffUtil
import me.obteno.io.net.data.TargetRankLegacy

class RankDiffCallback : DiffUtil.ItemCallback<TargetRankLegacy>() {

    override fun areContentsTheSame(oldItem: TargetRankLegacy, newItem: TargetRankLegacy) =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: TargetRankLegacy, newItem: TargetRankLegacy) =
        oldItem.TAM_ID == newItem.TAM_ID

}
