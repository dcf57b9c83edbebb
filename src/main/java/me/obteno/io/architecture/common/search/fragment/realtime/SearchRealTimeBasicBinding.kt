/*
 * Data binding adapter for the "list" attribute that submits the bound list to a RecyclerView
 * whose adapter is the basic fragment's Adapter.
 */
package me.obteno.io.architecture.common.search.fragment.realtime

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

object SearchRealTimeBasicBinding {

    /*
     * Submits the list to the adapter of the RecyclerView
     */
    @BindingAdapter("list")
    @JvmStatic
    fun bindList(listView: RecyclerView, list: List<Any?>?) {
        list?.also{
            // A null list or any other adapter type leaves the view untouched, and the list is
            // cast unchecked to UiModel items.
            if (listView.adapter is SearchRealTimeBasicFragment.Adapter)
                @Suppress("UNCHECKED_CAST")
                (listView.adapter as SearchRealTimeBasicFragment.Adapter).submitList(it as List<SearchRealTimeBasicFragment.Adapter.UiModel>)
        }
    }

}
