/*
 * This suspending block pipes the workplaces view model's toast events into a ToastCollector. It
 * stays in collect until that flow completes or the coroutine is cancelled.
 */
package me.obteno.io.feature.workplace.explorer

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class WorkplaceExplorerRouteWorkplaceExplorerRouteClosure10x1x1(
    private val model: WorkplacesViewModel,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.toastEvents.collect(ToastCollector(context))
    }
}
