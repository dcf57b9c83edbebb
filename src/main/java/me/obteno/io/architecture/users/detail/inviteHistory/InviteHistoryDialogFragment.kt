/*
 * Shows a user's invite history as a dialog whose content is a Compose screen hosted in a
 * ComposeBinding2 view. newInstance stores the user id and invite status under the keys that
 * InviteHistoryViewModel.restoreState reads. The dialog closes itself whenever the view model
 * emits on dismissEvents while the fragment is at least started.
 */
package me.obteno.io.architecture.users.detail.inviteHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import app.binding.ComposeBinding2
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.data.FragmentIds

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class InviteHistoryDialogFragment :
    Hilt_InviteHistoryDialogFragment<ComposeBinding2, InviteHistoryViewModel>(InviteHistoryViewModel::class.java) {

    override fun getFragmentId(): Int = FragmentIds.INVITE_HISTORY_DIALOG

    companion object {
        fun newInstance(
            userId: String,
            inviteStatus: UsersViewModelV2.InviteStatus
        ): InviteHistoryDialogFragment {
            return InviteHistoryDialogFragment().apply {
                // bundleOf accepts only supported value types, so InviteStatus must be one; the
                // view model reads it back as a Serializable.
                arguments = bundleOf(
                    "EXTRA_KEY_USER_ID" to userId,
                    "EXTRA_KEY_DATA" to inviteStatus
                )
            }
        }
    }

    override fun setupToolbar() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The parent's returned view is discarded and rootLayout is returned instead; the call
        // still comes first because the next line reads viewDataBinding.
        super.onCreateView(inflater, group, bundle)
        (viewDataBinding as ComposeBinding2).let { binding ->
            binding.composeView.apply {
                // Disposes the composition when the view tree's lifecycle is destroyed, tying it
                // to the dialog's view lifetime rather than to window attachment.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent(ComposableSingletonsInviteHistoryDialogFragmentKt.themedInviteHistoryScreen)
            }
            return binding.rootLayout
        }
    }

    override fun setupLayout() {
    }

    override fun setupAdapter() {
    }

    override fun setupNavigation() {
        this@InviteHistoryDialogFragment.repeatOnStarted {
            viewModel.dismissEvents.collect {
                dismiss()
            }
        }
    }

}
