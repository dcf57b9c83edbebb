/*
 * Sits between a paging flow and its consumer. Each emitted value is cast to PagingData, passed
 * through d together with EditOperatorViewModelLoadOperatorsClosure1x1x1, and the result is
 * emitted downstream.
 */
package me.obteno.io.feature.setting.client_setting.client_operator

import androidx.paging.PagingData
import androidx.paging.d

import kotlinx.coroutines.flow.FlowCollector

class LoadOperatorsCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value or one that is not PagingData makes this cast throw, which ends the
        // collection.
        @Suppress("UNCHECKED_CAST")
        val data = value as PagingData<Any>

        // Transform every page of operators before handing it downstream
        val mappedData = data.d(
            EditOperatorViewModelLoadOperatorsClosure1x1x1()
        )
        downstream.emit(mappedData)
    }
}
