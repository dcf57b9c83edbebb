/*
 * Tells DiffUtil that two segments are the same row when their SEGMENT_ID values match. A matched
 * row is unchanged only when equals holds, so an edited segment is rebound in place.
 */
package app.tam.segments

import androidx.recyclerview.widget.DiffUtil
import me.obteno.io.net.data.SegmentData

internal class SegmentDiffCallback : DiffUtil.ItemCallback<SegmentData>() {
    override fun areItemsTheSame(oldItem : SegmentData, newItem : SegmentData) : Boolean {
        return oldItem.SEGMENT_ID == newItem.SEGMENT_ID
    }

    override fun areContentsTheSame(oldItem : SegmentData, newItem : SegmentData) : Boolean {
        return oldItem == newItem
    }
}
