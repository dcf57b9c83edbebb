package me.obteno.io.architecture.place.detail.sub

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.obteno.io.cps.R
import me.obteno.io.shared.workplace.ApData

/** The Wi-Fi access points of a workplace, a row each: the network's name over its address. */
class ApListAdapter(private val context: Context) : RecyclerView.Adapter<ApListAdapter.ApViewHolder>() {

    private var items: List<ApData> = emptyList()

    fun setItems(list: List<ApData>?) {
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ApViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_place_detail_row, parent, false))

    override fun onBindViewHolder(holder: ApViewHolder, position: Int) {
        holder.title.text = items[position].SSID
        holder.text.text = items[position].MAC
    }

    class ApViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.rowTitle)
        val text: TextView = view.findViewById(R.id.rowText)
    }
}
