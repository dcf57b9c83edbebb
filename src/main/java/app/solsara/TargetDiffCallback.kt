/*
 * Targets count as the same row when TAM_ID matches and as unchanged when TAM_TITLE matches; no
 * other fields are compared.
 */
package app.solsara

import androidx.recyclerview.widget.DiffUtil
import me.obteno.io.net.data.TargetData

class TargetDiffCallback : DiffUtil.ItemCallback<TargetData>() {

    override fun areItemsTheSame(oldItem: TargetData, newItem: TargetData): Boolean {
        return oldItem.TAM_ID == newItem.TAM_ID
    }

    override fun areContentsTheSame(oldItem: TargetData, newItem: TargetData): Boolean {
        return oldItem.TAM_TITLE == newItem.TAM_TITLE
    }

}
