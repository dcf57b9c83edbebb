/*
 * Renders the save-confirm dialog content with the account's client data and the current loading
 * value, and handles the value its callback returns.
 */
package me.obteno.io.architecture.users.add

import androidx.compose.runtime.Composable
import me.obteno.io.cps.R
import me.obteno.io.architecture.users.edit.SaveConfirmDialogContent
import me.obteno.io.data.Account
import me.obteno.io.ui.util.IOToast

class UserAddDialogFragmentSetupNavigationClosure13x2(private val fragment: UserAddDialogFragment) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    val data = Account.getClientData()
    SaveConfirmDialogContent(data, (fragment.viewModel as UserAddViewModel).loadingLiveData.value) {
      val invitationInfo = fragment.viewModel.invitationInfo
      // A non-null invitationInfo blocks the change: a toast shows the cannot-invite title with
      // the available start and end times, and loadingLiveData keeps its old value.
      if (invitationInfo != null) {
        with(fragment) {
          IOToast.makeFromText(requireContext(),
              "${getString(R.string.cannot_invite_title)}\n${getString(R.string.cannot_invite_available_time, invitationInfo.availableStartTime, invitationInfo.availableEndTime)}")
              .show()
        }
      } else {
        (fragment.viewModel as UserAddViewModel).loadingLiveData.value = it
      }
    }
  }
}
