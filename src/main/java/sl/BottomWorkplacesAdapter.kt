package sl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.obteno.io.cps.R
import me.obteno.io.shared.workplace.WorkplaceLegacy
import navigation.WorkplaceNavigator

/**
 * The places map's bottom list: the workplaces of a tapped group of markers, each with its name and
 * address; a row opens the workplace's detail, as the map's card does.
 */
class BottomWorkplacesAdapter : ListAdapter<WorkplaceLegacy, BottomWorkplacesAdapter.WorkplaceViewHolder>(WorkplaceDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkplaceViewHolder =
        WorkplaceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_place_map_bottom, parent, false))

    override fun onBindViewHolder(holder: WorkplaceViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class WorkplaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.workplaceNameTV)
        private val address: TextView = view.findViewById(R.id.workplaceAddrTV)

        fun bind(workplace: WorkplaceLegacy) {
            name.text = workplace.WORKPLACE_NAME
            address.text = workplace.WORKPLACE_ADDR
            itemView.setOnClickListener { WorkplaceNavigator.openWorkplaceDetail(it.context, workplace) }
        }
    }

    object WorkplaceDiffCallback : DiffUtil.ItemCallback<WorkplaceLegacy>() {
        override fun areItemsTheSame(oldItem: WorkplaceLegacy, newItem: WorkplaceLegacy): Boolean =
            oldItem.WORKPLACE_ID == newItem.WORKPLACE_ID

        override fun areContentsTheSame(oldItem: WorkplaceLegacy, newItem: WorkplaceLegacy): Boolean =
            oldItem === newItem
    }
}
