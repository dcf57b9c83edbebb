/*
 * Wraps a cold flow: only when collect is called is source collected, and each value goes through
 * LoadOperatorsCollector before it reaches the caller's collector.
 */
package me.obteno.io.feature.setting.client_setting.client_operator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditOperatorViewModelLoadOperatorsInvokeSuspendInlinedMapClosure1x1(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(LoadOperatorsCollector(collector))
    }
}
