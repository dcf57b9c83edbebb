/*
 * Shows a dialog in which a group is moved under another group. Factory puts the node list and the
 * selected group id in the arguments and keeps the success callback on the instance. The view
 * model exposes items, selection, target and events, which the fragment observes. Save raises
 * ClickSave, which opens a confirm dialog whose right button calls executeMove. The view model
 * then answers with MoveSuccess, which runs the callback and closes the dialog, or with MoveFail,
 * which shows the cause.
 */
package me.obteno.io.architecture.group.edit.move

import androidx.core.os.bundleOf
import app.binding.GroupMoveBinding
import app.dialog.ActionDialog
import app.dialog.DialogConfig
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.GroupNode
import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
internal class GroupMoveDialogFragment : Hilt_GroupMoveDialogFragment<GroupMoveBinding, GroupMoveViewModel>(
    GroupMoveViewModel::class.java
) {
    /**
     * The adapter's callback passes a list back to the view model through setItemList.
     */
    private val adapter by lazy { GroupMoveAdapter(viewModel) {
        viewModel.setItemList(it)
    }}
    /**
     * Kept only in memory, not in the arguments; while it is null, a successful move just
     * dismisses the dialog.
     */
    private var onMoveSuccess: (() -> Unit)? = null
    override fun getFragmentId(): Int = FragmentIds.groupMoveDialog

    override fun setupNavigation() = Unit

    override fun setupAdapter() {
        viewDataBinding.recyclerView.adapter = adapter
        // toMutableList gives a new list instance on each emission, so the adapter never receives
        // the list it already holds.
        viewModel.items.observe(viewLifecycleOwner) { adapter.submitList(it.toMutableList()) }
        // Save is on once a destination is picked.
        viewModel.selectedNode.observe(viewLifecycleOwner) { viewDataBinding.titleView.isEnabled = it != null }
        // The group being moved: its rows and the groups under it are told apart in the list.
        viewModel.targetNode.observe(viewLifecycleOwner) { adapter.rootGroup = it }
    }

    override fun setupLayout() {
        viewModel.events.observe(viewLifecycleOwner) { action -> when (action) {
            is GroupMoveViewModel.MoveEvent.ClickSave -> {
                Analysis.GroupTracker.log(Analysis.Group.Action.Move, Analysis.Group.SubAction.Save)
                // Save only asks for confirmation; the move starts from the confirm dialog.
                showConfirmDialog(action.confirmLabel)
            }
            is GroupMoveViewModel.MoveEvent.MoveSuccess -> {
                // The callback runs before dismiss, so the caller learns of the move before the
                // dialog closes.
                onMoveSuccess?.invoke()
                dismiss()
            }
            is GroupMoveViewModel.MoveEvent.MoveFail -> {
                showInfoDialog(action.errorCause)
            }
        }}
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setBackClickListener { dismiss() }
    }

    private fun showConfirmDialog(message: CharSequence) {
        val activity = requireActivity()
        // Only the right button calls executeMove; the left button's callback is empty.
        val dialogConfig = DialogConfig.TitleOnlyDialogConfig(
            title = message,
            leftBtnClickCallback = {},
            rightBtnClickCallback = { viewModel.executeMove() },
        )
        ActionDialog(activity, dialogConfig).show()
    }

    private fun showInfoDialog(msg: String) {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON).setMessageAndSub(
            getString(R.string.groupMoveFailTitle),
            msg,
            R.drawable.groupMoveFailIcon
        ).show()
    }

    companion object Factory {
        fun create(
            groupNodeList: List<Any?>,
            selectedGroupId: String,
            onMoveSuccess: () -> Unit,
        ): GroupMoveDialogFragment {
            return GroupMoveDialogFragment().apply {
                this.onMoveSuccess = onMoveSuccess
                // An empty list is passed when any element is not a GroupNode
                arguments = bundleOf(
                    "EXTRA_KEY_DATA_LIST" to (groupNodeList.filterIsInstance<GroupNode>().takeIf { it.size == groupNodeList.size } ?: arrayListOf()),
                    "EXTRA_KEY_DATA" to selectedGroupId,
                )
            }
        }
    }
}
