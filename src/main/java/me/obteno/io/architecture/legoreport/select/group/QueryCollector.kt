/*
 * Collects search queries from a flow and applies each one to the fragment's list.
 */
package me.obteno.io.architecture.legoreport.select.group

import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.kotlin.NetworkState

class QueryCollector(private val fragment: LGRGroupSelectFragment) :
    FlowCollector<Any?> {
    suspend fun applyQuery(query: String) {
        // Sets the adapter's load state to success before the view model filters.
        fragment.adapter.loadState = NetworkState.ResourceFactory.success()
        fragment.getViewModel<LGRGroupSelectViewModel>().filter(query)
    }

    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException for null or for any value that is not a String.
        this.applyQuery(value as String)
    }
}
