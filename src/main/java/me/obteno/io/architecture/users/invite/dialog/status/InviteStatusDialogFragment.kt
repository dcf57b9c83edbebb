/*
 * Shows a dialog whose Compose content is InviteStatusScreen, hosted in the ComposeView of a
 * ComposeBinding. newInstance keeps the confirm callback in a field and puts the invite status
 * info and selected group ids into the arguments, under the keys
 * InviteStatusViewModel.restoreState reads. Confirming passes the items to the callback and then
 * closes the dialog, while dismissing closes it without calling back.
 */
package me.obteno.io.architecture.users.invite.dialog.status

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import app.binding.ComposeBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.users.invite.UserInviteViewModel
import me.obteno.io.architecture.users.invite.dialog.status.compose.InviteStatusScreen
import me.obteno.io.data.FragmentIds

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class InviteStatusDialogFragment :
    Hilt_InviteStatusDialogFragment<ComposeBinding, InviteStatusViewModel>(InviteStatusViewModel::class.java) {

    /**
     * Set only by newInstance. If it is null, confirming just dismisses the dialog.
     */
    private var onConfirmListener: ((List<InviteStatusModel>) -> Unit)? = null

    override fun getFragmentId(): Int = FragmentIds.inviteStatusDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is ignored, and the binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        (viewDataBinding as ComposeBinding).composeView.apply {
            // Ties disposal of the composition to the view tree's lifecycle rather than to window
            // detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    // The listener runs before dismiss, so the caller gets the items while the
                    // dialog is still showing.
                    InviteStatusScreen(
                        onDismiss = { dismiss() },
                        onConfirm = { items ->
                            onConfirmListener?.invoke(items)
                            dismiss()
                        }
                    )
                }
            }
        }
        return (viewDataBinding as ComposeBinding).root
    }

    override fun setupLayout() {}
    override fun setupToolbar() {}
    override fun setupAdapter() {}
    override fun setupNavigation() {}

    companion object {
        fun newInstance(
            selectedGroupIds: ArrayList<String>,
            inviteStatusInfo: UserInviteViewModel.InviteStatusInfo,
            onConfirmListener: (List<InviteStatusModel>) -> Unit
        ) = InviteStatusDialogFragment().apply {
            this.onConfirmListener = onConfirmListener
            // These keys must match the ones restoreState reads with getSerializable.
            arguments = bundleOf(
                "EXTRA_KEY_DATA" to inviteStatusInfo,
                "EXTRA_KEY_DATA_LIST" to selectedGroupIds
            )
        }
    }
}
