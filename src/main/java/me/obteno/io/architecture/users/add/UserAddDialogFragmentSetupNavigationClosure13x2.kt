package me.obteno.io.architecture.users.add

import androidx.compose.runtime.Composable
import me.obteno.io.cps.R
import session.UserSession
import toast.ToastHelper

class UserAddDialogFragmentSetupNavigationClosure13x2(private val fragment: UserAddDialogFragment) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    val data = UserSession.getClientData()
    // The loading state is only set when no invitation window blocks the action.
    saveConfirmDialogContent(data, (fragment.viewModel as UserAddViewModel).loadingState.value) {
      val invitationInfo = fragment.viewModel.invitationInfo
      // A non-null invitationInfo means inviting is unavailable now, so the toast shows the
      // allowed start and end times and loading never starts.
      if (invitationInfo != null) {
        with(fragment) {
          ToastHelper.makeText(requireContext(),
              "${getString(R.string.cannot_invite_title)}\n${getString(R.string.cannot_invite_available_time, invitationInfo.startTime, invitationInfo.endTime)}")
              .show()
        }
      } else {
        (fragment.viewModel as UserAddViewModel).loadingState.value = it
      }
    }
  }
}
