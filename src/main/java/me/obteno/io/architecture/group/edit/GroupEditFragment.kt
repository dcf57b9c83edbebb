/*
 * Hosts a screen for editing a group tree: a list of group nodes plus a hidden bottom-sheet menu
 * offering add, rename, move and delete for the selected node. List taps reach the view model,
 * which emits a ShowMenuDialog event; the fragment then fills and expands the sheet. Each menu
 * action runs only against the view model's current selectedNode and opens a dialog whose
 * callbacks call back into the view model. Hiding the sheet always clears the selection. On
 * leaving, the current node list is published as a fragment result.
 */
package me.obteno.io.architecture.group.edit

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupEditBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionDialog
import app.dialog.DialogConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.obteno.io.architecture.common.dialog.InputDialog
import me.obteno.io.architecture.ext.colorizeAll
import me.obteno.io.architecture.ext.createColoredText
import me.obteno.io.architecture.group.edit.add.GroupAddDialogFragment
import me.obteno.io.architecture.group.edit.move.GroupMoveDialogFragment
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.GroupNode
import me.obteno.io.shared.group.Group
import me.obteno.io.ui.util.IOToast
import util.Analysis
import util.Analysis.Group.Action
import util.Analysis.Group.SubAction
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class GroupEditFragment : Hilt_GroupEditFragment<GroupEditBinding, GroupEditViewModel> (
    GroupEditViewModel::class.java) {


    override fun getFragmentId() = FragmentIds.GROUP_EDIT_ID

    /**
     * The adapter's callback hands every list it produces back to viewModel.setItems, so the view
     * model's items stay the source the list is redrawn from.
     */
    val adapter by lazy { GroupEditAdapter(viewModel) { viewModel.setItems(it) } }
    /**
     * Lazy, so the binding is only read once the view exists; the first access is in setupLayout.
     */
    private val bottomSheetBehavior by lazy { BottomSheetBehavior.from(viewDataBinding.container) }
    /**
     * Holds the previous sheet state so the callback can tell a drag that ends by settling from
     * other transitions.
     */
    private var bottomSheetState = BottomSheetBehavior.STATE_HIDDEN

//////////////////////////////// LIFECYCLE METHODS
    companion object {
        /**
         * The list is stored under "EXTRA_KEY_DATA", the same key sendResult uses for its bundle.
         */
        fun newInstance(params : ArrayList<*>) : GroupEditFragment {
            val fragment = GroupEditFragment()
            fragment.arguments = bundleOf("EXTRA_KEY_DATA" to params)
            return fragment
        }
    }

    /**
     * An open sheet is hidden and the press consumed; only with the sheet hidden is the result
     * published and the press passed to the base class.
     */
    override fun onBackPressed(): Boolean {
        return if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            collapse()
            true
        } else {
            sendResult()
            super.onBackPressed()
        }
    }

    override fun setupAdapter() {
        viewDataBinding.recyclerView.adapter = adapter
        // toMutableList makes a new list each emission, so submitList never receives the same
        // instance it already holds.
        viewModel.items.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list.toMutableList())
        }
    }

    override fun setupLayout() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A drag followed by settling means the user flung the sheet away, so the
                // selection is dropped; bottomSheetState is then updated for every change.
                if (bottomSheetState == BottomSheetBehavior.STATE_DRAGGING &&
                    newState == BottomSheetBehavior.STATE_SETTLING) {
                    clearSelection()
                }
                bottomSheetState = newState
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        val recyclerView = viewDataBinding.recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                // Any scroll that is not idle, whether dragging or flinging, hides the sheet and
                // clears the selection.
                if (state != RecyclerView.SCROLL_STATE_IDLE) collapse()
                super.onScrollStateChanged(recyclerView, state)
            }
        })
        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) collapse()
            // Returning false leaves the touch unconsumed, so scrolling and item clicks still work
            // after the sheet is hidden.
            false
        }

        // highlight the selected node in the list
        viewModel.selectedNode.observe(viewLifecycleOwner) {
            // Every row is rebound so the highlight moves to the new selection and leaves the old
            // one.
            adapter.notifyDataSetChanged()
        }

        bindClickListeners()
    }

    override fun setupNavigation() {
        viewModel.events.observe(viewLifecycleOwner) {
            when(it) {
                is GroupEditViewModel.GroupEditEvent.ShowMenuDialog -> {
                    trackAction(SubAction.Select)
                    showGroupEditMenu(it.groupNode)
                }
                is GroupEditViewModel.GroupEditEvent.EditSuccess -> {
                    collapse()
                    IOToast.makeFromText(requireContext(), it.msg).show()
                }
                is GroupEditViewModel.GroupEditEvent.ShowErrorDialog -> {
                    // A null errorCause becomes an empty body.
                    showInfoDialog(it.title, it.errorCause ?: "")
                }
            }
        }
    }

    override fun setupToolbar() {
        // The toolbar back button publishes the result before popping, matching the hidden-sheet
        // path of onBackPressed.
        viewDataBinding.toolbar.setOnBackClickListener { sendResult() ; parentFragmentManager.popBackStack() }

    }

    fun trackAction(actionType : SubAction) {
        Analysis.GroupTracker.log(Action.Edit, actionType)
    }

    fun bindClickListeners() {
        val wrapper = viewDataBinding.wrapper
        wrapper.itemThree.root.setOnClickListener { onEditNameClick() }
        wrapper.itemFour.root.setOnClickListener { onMoveClick() }
        wrapper.itemTwo.root.setOnClickListener { onDeleteClick() }
        wrapper.itemOne.root.setOnClickListener { onAddClick() }
        wrapper.icon.setOnClickListener { onCancelClick() }
    }

    private fun onEditNameClick(){
        trackAction(SubAction.EditName)
        withSelectedNode { node ->
            showNameEditDialog(node.group)
        }
    }

    private fun onMoveClick(){
        trackAction(SubAction.Move)
        withSelectedNode { node ->
            node.group.groupId?.let { showMoveDialog(viewModel.getCurrentGroupNodes(), it) }
        }
    }

    private fun onDeleteClick(){
        trackAction(SubAction.Delete)
        withSelectedNode { node ->
            showDeleteDialog(node.group)
        }
    }

    private fun onAddClick(){
        trackAction(SubAction.Add)
        withSelectedNode { node -> showAddDialog(node.group) }
    }

    private fun onCancelClick(){
        collapse()
    }

    /**
     * Runs action only when the view model holds a selected node; otherwise shows a "select group"
     * toast and hides the sheet.
     */
    fun withSelectedNode(action:(GroupNode) -> Unit){
        val selectedNode = viewModel.selectedNode.value
        if (selectedNode != null) {
            action(selectedNode)
        } else {
            IOToast.makeFromResource(requireContext(), R.string.select_group).show()
            collapse()
        }
    }

    /////////////////////////////////// DIALOGS

    fun showGroupEditMenu(node : GroupNode) {
        // When the sheet is already up, it is hidden and the coroutine waits 500 ms before
        // refilling and expanding it, so the caption and items visibly change for the newly chosen
        // node.
        lifecycleScope.launch {
            // if the bottom sheet is showing, hide it first, then expand after a delay
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                delay(500)
            }
            with(viewDataBinding.wrapper) {
                caption.text = node.group.groupName
                // Adding children is offered only below depth level 7; at level 7 itemOne is
                // hidden.
                itemOne.root.visibility = if (node.group.groupDepthLevel != 7) View.VISIBLE else View.GONE
                itemThree.root.visibility = View.VISIBLE
                // A root node can be renamed or given children, but itemFour (move) and itemTwo
                // (delete) are hidden for it.
                itemFour.root.visibility = if (!node.isRoot) View.VISIBLE else View.GONE
                itemTwo.root.visibility = if (!node.isRoot) View.VISIBLE else View.GONE
            }
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun showNameEditDialog(group: Group) {
        // The group name is capped at 50 characters, and a null name starts as empty text.
        InputDialog(context, R.layout.inputDialogNoAutoDismiss, getString(R.string.str_edit_group_caption))
            .setInitialText(group.groupName ?: "")
            .setMaxLength(50)
            .apply {
                setListener { groupName ->
                    group.groupId?.let { id ->
                        lifecycleScope.launch {
                            // The dialog is dismissed only when renameGroup reports success; on
                            // failure it stays open with the typed text.
                            val success = viewModel.renameGroup(id, groupName!!)
                            if (success) dismiss()
                        }
                    }
                }
                addTextWatcher(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) { }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // checkGroupName returns a pair: first false means the name is taken, and
                        // second is the text that replaces the input after the toast.
                        val status = viewModel.checkGroupName(s.toString())
                        if (!status.first) {
                            IOToast.makeFromResource(requireContext(), R.string.group_name_exists).show()
                            this@apply.setInputText(status.second)
                        }
                    }
                })
                show()
            }
    }

    fun showDeleteDialog(group : Group) {
         // The group name is colored light blue within the caption; a null name becomes an empty
         // string in both texts.
         val spannableCaption = getString(R.string.delete_group, group.groupName ?: "").createColoredText(R.color.light_blue, group.groupName ?: "")
         val spannableMessage = getString(R.string.delete_group_message, group.groupName ?: "")
        // The left button only closes the dialog; the right one calls removeGroup, and only when
        // the group has an id.
        ActionDialog(requireActivity(),
            DialogConfig.SecondaryTitledDialogConfig(
                title = spannableCaption,
                desc = spannableMessage,
                leftBtnClickCallback = {},
                rightBtnClickCallback = { group.groupId?.let { viewModel.removeGroup(it) } }
            )
        ).show()


    }

    fun showMoveDialog(groups : List<GroupNode>, selectedId : String) {
        // When the move completes, the sheet is hidden, the list is refreshed from the view model
        // and a confirmation toast is shown.
        val rFragment = GroupMoveDialogFragment.create(groups, selectedId) {
            collapse()
            viewModel.retryRefresh()
            IOToast.makeFromText(requireContext(), getString(R.string.moved_groups)).show()
        }
        AppUtils.showFragmentIfAbsent(childFragmentManager, rFragment)
    }

    fun showAddDialog(selectedGroup : Group) {
        // The dialog returns the parent id and the new groups, which are added through the view
        // model before the sheet is hidden.
        val rFragment = GroupAddDialogFragment.newInstance(selectedGroup) { parentId, groups ->
            viewModel.addGroupNodes(parentId, groups)
            collapse()
            IOToast.makeFromText(requireContext(), getString(R.string.new_groups_added)).show()
        }
        AppUtils.showFragmentIfAbsent(childFragmentManager, rFragment)
    }

    /**
     * Both steps run together, so a hidden sheet never leaves a node selected.
     */
    fun collapse() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        clearSelection()
    }

    private fun clearSelection() {
        // Deselects on a copy of the current items, or on an empty list when items has no value;
        // notify = true is passed so the view model publishes the change.
        viewModel.deselectItem(viewModel.items.value.orEmpty().toMutableList(), notify = true)
    }

    fun sendResult() {
        // Publishes the view model's current group nodes under "REQUEST_KEY_DATA" for the parent
        // screen.
        setFragmentResult("REQUEST_KEY_DATA", bundleOf("EXTRA_KEY_DATA" to viewModel.getCurrentGroupNodes()))
    }



    fun showInfoDialog(title: String, body: CharSequence) {
        // Shows the title and body with the invalid icon; used for ShowErrorDialog events.
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON).setMessageAndSub(title, body, R.drawable.ic_invalid).show()
    }
}
