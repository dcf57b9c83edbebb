/*
 * This is a coroutine body that calls requestWifi on the given fragment and ignores its scope.
 */
package me.obteno.io.architecture.place.leader.add

import kotlinx.coroutines.CoroutineScope

internal class PlaceLeaderAddDialogFragmentCollectWifiListJobClosure2x1(
    private val fragment: PlaceLeaderAddDialogFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.requestWifi()
    }
}
