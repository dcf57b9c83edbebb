/*
 * Data binding adapter for the "list" attribute that submits the bound list, without a cast, to a
 * RecyclerView whose adapter is SearchRealTimeGroupAdapter.
 */
package me.obteno.io.architecture.common.search.fragment.realtime

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

object SearchRealTimeGroupBinding {


    /*
     * Submits the list to the adapter of the RecyclerView
     */
    @BindingAdapter("list")
    @JvmStatic
    fun bindList(listView: RecyclerView, list: List<Any?>?) {
        // A null list or any other adapter type does nothing.
        list?.also{
            if (listView.adapter is SearchRealTimeGroupFragment.SearchRealTimeGroupAdapter)
                (listView.adapter as SearchRealTimeGroupFragment.SearchRealTimeGroupAdapter).submitList(it)
        }
    }

}
