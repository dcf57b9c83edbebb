/*
 * Turns each staff-menu view event collected from a flow into a UI action on the owning fragment:
 * it handles a menu-item click, opens the settings or ZallaLin screen, opens an external web page,
 * or shows a profile dialog. The profile dialogs get callbacks that make the view model refresh
 * the user, so the menu updates after the dialog reports back.
 */
package me.obteno.io.architecture.staff.menu

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.IOApp
import me.obteno.io.architecture.staff.menu.myprofile.MyProfileDialogFragment
import me.obteno.io.architecture.staff.menu.myprofile.edit.ProfileEditDialogFragment
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.CountryRegion
import app.text.AppUtils

class NavigationEventCollector(private val fragment: StaffMenuFragment) :
    FlowCollector<StaffMenuViewModel.ViewEvent> {

    companion object {

        /**
         * Casts the fragment's view model to StaffMenuViewModel and asks it to reload the user.
         */
        private fun reloadStaffMenu(fragment: StaffMenuFragment) {
            (fragment.viewModel as StaffMenuViewModel).refreshUser()
        }

        /**
         * This is the callback for ProfileEditDialogFragment, and it triggers the same user
         * refresh as reloadStaffMenu.
         */
        private fun onProfileEdited(fragment: StaffMenuFragment, url: String) {
            (fragment.viewModel as StaffMenuViewModel).refreshUser()
        }
    }

    /**
     * This is the flow collection entry point, and each collected event is handled in the order it
     * was emitted.
     */
    override suspend fun emit(value: StaffMenuViewModel.ViewEvent) {
        handleNavigationEvent(value)
    }

    suspend fun handleNavigationEvent(event: StaffMenuViewModel.ViewEvent) {
        when (event) {
            is StaffMenuViewModel.ViewEvent.GoMenu ->
                fragment.handleMenuModelClick(event.menuModel)

            StaffMenuViewModel.ViewEvent.GoProfile -> {
                val dialog = MyProfileDialogFragment.newInstance() { reloadStaffMenu(fragment) }
                // The dialog goes through the child fragment manager, so its lifecycle is tied to
                // this fragment.
                AppUtils.showFragmentIfAbsent(fragment.childFragmentManager, dialog)
            }

            StaffMenuViewModel.ViewEvent.GoSetting ->
                AppNavigator.openSettings(fragment.requireContext())

            StaffMenuViewModel.ViewEvent.GoZallaLin ->
                AppNavigator.openZallaLin(fragment.requireActivity())

            StaffMenuViewModel.ViewEvent.GoPoweredBy -> {
                // The page depends on the app locale: if its country matches CountryRegion.KOREA's
                // country, the first address is used, and any other country gets the second.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        if (IOApp.getLocale().country == CountryRegion.KOREA.country)
                            "https://www.company.example/"
                        else "https://en.company.example/"
                    )
                )
                // ACTION_VIEW lets the system choose which app opens the page.
                fragment.startActivity(intent)
            }

            is StaffMenuViewModel.ViewEvent.GoProfileEdit -> {
                // The dialog receives the event's url together with the refresh callback.
                val dialog = ProfileEditDialogFragment.newInstance(event.url) {
                    onProfileEdited(fragment, it)
                }
                AppUtils.showFragmentIfAbsent(fragment.childFragmentManager, dialog)
            }
        }
    }
}
