/*
 * Adapts applyWorkplaceDetail to a (WorkplaceDetail?) -> Unit callback, passing null through
 * unchanged.
 */
package me.obteno.io.architecture.place.leader.add

import me.obteno.io.shared.workplace.WorkplaceDetail

internal class PlaceLeaderAddDialogFragmentOpenPlaceCheckDialogFragmentDialogClosure(private val receiver: PlaceLeaderAddViewModel) : (WorkplaceDetail?) -> Unit {
    override fun invoke(it: WorkplaceDetail?) {
        receiver.applyWorkplaceDetail(it)
    }
}
