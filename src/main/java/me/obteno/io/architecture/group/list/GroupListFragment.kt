/*
 * Shows the group list in a RecyclerView and turns the view model's events into navigation, search
 * and analytics logging. The view model publishes groups, which are copied and handed to the
 * adapter, and events, which handleEvent dispatches. The adapter reports reordered items back
 * through updateOrder. Group lists delivered as the "REQUEST_KEY_DATA" fragment result are read
 * from the bundle and passed to updateGroups. Edit requests go to the activity-scoped
 * GroupViewModel, while a group picked from the list or from the search dialog opens staff info
 * for that group.
 */
package me.obteno.io.architecture.group.list

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import app.binding.GroupListBinding
import app.callbacks.ResultListener
import app.text.AppUtils
import me.obteno.io.architecture.common.search.SearchFullDialogFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.group.GroupActivity
import me.obteno.io.architecture.group.GroupViewModel
import me.obteno.io.architecture.group.list.GroupListAdapter.UiModel
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.GroupNode
import me.obteno.io.shared.group.Group
import util.Analysis
import util.Analysis.Group.Action
import util.Analysis.Group.SubAction

@AndroidEntryPoint(KotlinBaseFragment::class)
class GroupListFragment : Hilt_GroupListFragment<GroupListBinding, GroupListViewModel>(
    GroupListViewModel::class.java
) {

    companion object {

        /**
         * Arguments are set to an empty bundle, so the fragment's arguments are never null.
         */
        fun newInstance(): GroupListFragment {
            return GroupListFragment().apply {
                arguments = bundleOf()
            }
        }
    }

    /**
     * Scoped to the hosting activity, so state written here is held by the activity rather than by
     * this fragment.
     */
    private val sharedViewModel: GroupViewModel by activityViewModels()

    override fun getFragmentId() = FragmentIds.GROUP_LIST

    /**
     * Built on first use, which is in setupAdapter, because createAdapter needs viewModel.
     */
    private val adapter: GroupListAdapter by lazy {
        createAdapter()
    }

    override fun setupAdapter() {
        viewDataBinding.recyclerView.adapter = adapter
        // Bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
        viewModel.groups.observe(viewLifecycleOwner) {
            submitGroups(it)
        }
        viewDataBinding.recyclerView.addOnScrollListener(GroupListScrollListener())
    }

    private fun saveOrder(orders: List<UiModel>) {
        viewModel.updateOrder(orders)
    }

    private fun submitGroups(groups: List<UiModel>) {
        // A fresh copy is submitted each time, so the adapter never holds the list instance the
        // view model emitted.
        adapter.submitList(groups.toList())
    }

    override fun setupLayout() {
        // The key is checked again in handleResult, so other keys are ignored.
        setFragmentResultListener("REQUEST_KEY_DATA") { key, bundle ->
            handleResult(key, bundle)
        }
    }

    private fun handleResult(key: String, bundle: Bundle) {
        when (key) {
            "REQUEST_KEY_DATA" -> {
                // From API 33 the typed overload is used; older versions use the deprecated call
                // with a safe cast. Either way a missing or mismatched value gives null, and
                // nothing is updated.
                val groups = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getSerializable(
                    "EXTRA_KEY_DATA", ArrayList::class.java
                ) else {
                    @Suppress("DEPRECATION") bundle.getSerializable(
                        "EXTRA_KEY_DATA"
                    ) as? ArrayList<*>
                }
                if (groups != null) {
                    // The elements are untyped (ArrayList<*>) and are passed on without any cast.
                    viewModel.updateGroups(groups)
                }
            }
        }
    }

    override fun setupNavigation() {
        viewModel.events.observe(viewLifecycleOwner) {
            handleEvent(it)
        }
    }

    private fun handleEvent(event: GroupListViewModel.ListEvent) {
        when (event) {
            is GroupListViewModel.ListEvent.EditEvent -> {
                trackAction(SubAction.Edit)
                // The shared state is handed an ArrayList, so the groups are copied into one.
                val list = ArrayList<GroupNode>(event.groups)
                sharedViewModel.updateState(FragmentIds.GROUP_EDIT, list)
            }

            is GroupListViewModel.ListEvent.SelectEvent -> {
                trackAction(SubAction.Select)
                val group = event.group
                // Opens staff info directly, with this fragment's context.
                AppNavigator.openStaffInfoForGroup(requireContext(), group)
            }

            is GroupListViewModel.ListEvent.ScrollEvent -> {
                scrollToPosition(event.position)
            }

            GroupListViewModel.ListEvent.SearchEvent -> {
                trackAction(SubAction.Search)
                showSearch()
            }
        }
    }

    private fun showSearch() {
        // The search dialog is set up for groups, with its title, search layer and input text
        // hidden.
        val searchItem = SearchItem(SearchType.GROUP).apply {
            visibleTitle = false
            visibleSearchLayer = false
            visibleInputText = false
        }
        val dialog = SearchFullDialogFragment.create(searchItem)
        // The lambda captures the dialog, so a picked result uses the dialog's context rather than
        // this fragment's.
        dialog.callback = {
            onGroupPicked(dialog, it)
        }
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    private fun onGroupPicked(fragment: SearchFullDialogFragment, any: Any?) {
        // Only GroupData results are acted on. Any other type, or null, is ignored, and a Group is
        // built from the picked id and name.
        if (any is GroupData) {
            AppNavigator.openStaffInfoForGroup(
                fragment.requireContext(), Group(
                    any.GROUP_ID, any.GROUP_NAME
                )
            )
        }
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setBackClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Inside GroupActivity, back closes the whole activity; in any other host it falls back to
        // onBackPressed.
        val activity = (requireActivity() as? GroupActivity)
        if (activity != null) {
            activity.finish()
        } else {
            onBackPressed()
        }
    }

    private fun createAdapter(): GroupListAdapter {
        // The view model itself serves as the item listener; reorders from the adapter are
        // forwarded to updateOrder.
        return GroupListAdapter(viewModel as ResultListener) {
            saveOrder(it)
        }
    }

    private fun scrollToPosition(position: Int) {
        viewDataBinding.recyclerView.scrollToPosition(position)
        val lm = viewDataBinding.recyclerView.getLayoutManager() as LinearLayoutManager
        val offset = 0
        // The item after the requested one is aligned to the top edge. For example, a position of
        // 4 ends with item 5 at offset 0.
        lm.scrollToPositionWithOffset(position + 1, offset)
    }

    private fun trackAction(@Suppress("SameParameterValue") subAction: SubAction) {
        // Every entry is logged under Action.List, with only the sub action varying.
        Analysis.GroupTracker.log(
            Action.List, subAction
        )
    }
}
