/*
 * Composable content that shows SaveConfirmDialog for the client account with the current
 * workSchedules value, and handles its toggle by warning about invite hours or by storing the
 * choice.
 */
package me.obteno.io.architecture.users.edit

import androidx.compose.runtime.Composable
import app.resources2.StringIds
import me.obteno.io.data.Account
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

class Content2(val fragment: UserAddDialogFragment) : @Composable (() -> Unit) -> Unit {

    @Composable
    override fun invoke(it: () -> Unit) {
        val user = Account.getClientData()
        SaveConfirmDialog(
            user,
            (fragment.viewModel as UserEditViewModel).workSchedules.value,
            { checked: Boolean ->
                // Outside the allowed invite time only a hint is shown; the toggle stays unchanged.
                val model = (fragment.viewModel as UserEditViewModel).inviteAvailableTime
                // A non-null inviteAvailableTime supplies the start and end times on the second
                // toast line. When it is null, the checked value is written to workSchedules, the
                // same field the dialog received as its current value.
                if (model != null) {
                    IOToast.makeFromText(
                        fragment.requireContext(),
                        fragment.getString(R.string.invite_unavailable) + "\n" +
                            fragment.getString(R.string.invite_available_time, model.startTime, model.endTime)
                    ).show()
                } else {
                    (fragment.viewModel as UserEditViewModel).workSchedules.value = checked
                }
            },
        )
    }
}
