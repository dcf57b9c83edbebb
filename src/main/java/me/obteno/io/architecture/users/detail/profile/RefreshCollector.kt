/*
 * On each true value, asks the fragment's view model to check schedule edit permission for the
 * fragment's staff record, if set.
 */
package me.obteno.io.architecture.users.detail.profile

import kotlinx.coroutines.flow.FlowCollector

class RefreshCollector(val fragment: UserProfileFragment) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        if (value == true) {
            fragment.staffLegacy?.let {
                fragment.viewModel.getBasicWorkScheduleEditPermission(it)
            }
        }
    }
}
