/*
 * Collects UiEvent values from the profile view model and turns each into a call on the fragment,
 * such as opening a page or showing a dialog; the collector keeps no state besides the fragment
 * reference.
 */
package me.obteno.io.architecture.staff.menu.myprofile

import kotlinx.coroutines.flow.FlowCollector

class ProfileStateCollector(
    private val fragment: MyProfileDialogFragment
) : FlowCollector<MyProfileViewModel.UiEvent> {

    override suspend fun emit(value: MyProfileViewModel.UiEvent) {
        handleState(value)
    }

    private suspend fun handleState(state: MyProfileViewModel.UiEvent) {
        when (state) {
            is MyProfileViewModel.UiEvent.EditEmailClick -> fragment.openAccountPage()
            is MyProfileViewModel.UiEvent.ShowMaternityInfo -> fragment.openMaternityInfoActivity(state.user)
            is MyProfileViewModel.UiEvent.ShowWorkplaceInfo -> fragment.openWorkplaceDetail(state.user)
            is MyProfileViewModel.UiEvent.ShowProfileImage -> {
                val imgUrl = state.imgUrl
                // A null or empty image URL opens the edit dialog instead of the image viewer; for
                // example, an empty string leads to showProfileEditDialog.
                if (imgUrl.isNullOrEmpty()) {
                    fragment.showProfileEditDialog()
                } else fragment.openProfileImage(imgUrl)
            }

            is MyProfileViewModel.UiEvent.QuestionMarkClick -> fragment.showWorkInfoDialog()
            is MyProfileViewModel.UiEvent.DefaultWorkplaceClick -> fragment.showDefaultWorkplaceDialog()
        }
    }

}
