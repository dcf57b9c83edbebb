/*
 * Hosts the signature pad in a bottom sheet, passing each saved bitmap to onSaved and then
 * dismissing the activity's dialog.
 */
package me.obteno.io.architecture.leave.reminder

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import me.obteno.io.architecture.leave.reminder.staff.SignaturePadScreen
import me.obteno.io.architecture.leave.reminder.staff.SignaturePadViewModel

// Signature bottom sheet route
class SignatureSheetRoute(
  private val activity: LeaveReminderActivity,
  private val onSaved: (Bitmap) -> Unit,
) : @Composable (() -> Unit) -> Unit {
  @Composable
  override fun invoke(it: () -> Unit) {
    val viewModel =
      hiltViewModel<SignaturePadViewModel>(activity.lifecycleOwner)
    // Remembered per onSaved and activity, so the pad gets a stable callback across
    // recompositions.
    val onSignatureSaved: (Bitmap) -> Unit =
      remember(onSaved, activity) {
        { signature ->
          onSaved(signature)
          // Runs after onSaved; when activity.dialog is null the dismissal is skipped.
          activity.dialog?.dismiss()
        }
      }
    SignaturePadScreen(
      signaturePadViewModel = viewModel,
      onSignatureSaved = onSignatureSaved,
    )
  }
}
