/*
 * Hosts the user invitation dialog. Its Compose content is set in onCreateView, and view-model
 * events collected while the fragment is started drive navigation through
 * NavigationEventCollector. Staff selection goes through a real-time user search dialog whose
 * shared user filter is seeded with the preselected groups once, kept across searches, and
 * destroyed only with this view. The chosen users, like the entries from the invite status dialog,
 * go back to the view model. newInstance puts the groups and count into arguments and sets the
 * subtree flag and completion callback as fields.
 */
package me.obteno.io.architecture.users.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ComposeBinding
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.common.search.filter.SearchUserFilter
import me.obteno.io.architecture.users.invite.dialog.status.InviteStatusDialogFragment
import me.obteno.io.architecture.users.invite.dialog.status.InviteStatusModel
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class UserInviteDialogFragment :
    Hilt_UserInviteDialogFragment<ComposeBinding, UserInviteViewModel>(UserInviteViewModel::class.java) {

    /**
     * Invoked by NavigationEventCollector only on a refresh dismissal.
     */
    internal var inviteCompleteCallback: (() -> Unit)? = null
    /**
     * Copied onto each SearchItem built in showSearchDialog.
     */
    internal var containSubTree = false

    // The preselected groups are applied to the user filter only on the first search.
    private var groupFilterPending = true

    override fun getFragmentId() = FragmentIds.userInviteDialog

    override fun setupLayout() {}

    override fun setupAdapter() {}

    override fun setupNavigation() {
        // Collection restarts on each start, so events emitted while stopped are not handled here.
        repeatOnStarted {
            viewModel.events.collect(NavigationEventCollector(this@UserInviteDialogFragment))
        }
    }

    override fun setupToolbar() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return (viewDataBinding as ComposeBinding).apply {
            val view = composeView
            view.apply {
                // The composition is disposed when the view tree's lifecycle is destroyed, not
                // when the view is detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent(ComposableSingletons.lambda2)
            }
        }.root
    }

    override fun onDestroyView() {
        // The shared filter is cleared here because each search dialog is told not to destroy it.
        SearchUserFilter.getInstance().destroy()
        super.onDestroyView()
    }

    internal fun showInviteStatusDialog(selectedGroups: ArrayList<String>, inviteStatusMap: UserInviteViewModel.InviteStatusInfo) {
        // The status dialog reports its entries through this lambda, which hands them to the view
        // model.
        val dialog = InviteStatusDialogFragment.newInstance(selectedGroups, inviteStatusMap) {
            onGroupsSelected(it)
        }

        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    private fun onGroupsSelected(
        data: List<InviteStatusModel>
    ) {
        // Status entries chosen in the status dialog replace the view model's invite statuses.
        viewModel.setInviteStatuses(data)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun showSearchDialog(selectedGroups: ArrayList<String>) {
        // Only the first call after the groups have loaded marks groups and sets the invitation
        // status filter; later searches keep whatever the user changed in the filter.
        val groups = try { viewModel.groupDatas } catch (e: UninitializedPropertyAccessException) { null }
        if (groupFilterPending && groups != null) {
            val groupDataList = groups.map {
                // The GroupData objects are changed in place, and unselected groups are cleared
                // too; for selected ["a"] with groups a and b, a ends up checked and b unchecked.
                val checked = it.GROUP_ID in selectedGroups
                it.checked = checked
                it.isSelected = checked
                it
            } as ArrayList
            SearchUserFilter.getInstance().apply {
                setSelectedGroups(groupDataList)
                setInvitationStatusFilter()
            }
            groupFilterPending = false
        }
        // The current staff value is read once, so later changes are not shown in an open search.
        val staffUsers = viewModel.staffFlow.value.map { UserLegacy(it) }
        // The wrapped users are passed as a list of Any only when no element is dropped by the
        // filter; otherwise the search starts with an empty list.
        val searchItem = SearchItem(
            SearchType.USER,
            staffUsers.filterIsInstance<Any>().takeIf { it.size == staffUsers.size } as? ArrayList<Any> ?: ArrayList()
        ).apply {
            title = getString(R.string.inviteUserSearchTitle)
            setIsLeaderOnly(false)
            isMultiSelect = true
            setIsAuth(false)
            hasFilter = true
            containSubTree = this@UserInviteDialogFragment.containSubTree
            // The filter must outlive this search so that later searches keep the user's changes.
            destroyUserFilterWithDialog = false
        }

        val dialog = SearchRealTimeDialogFragment.newInstance(searchItem)
        dialog.callback = ::onSearchResultsSelected
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    private fun onSearchResultsSelected(data: Any?) {
        // Any result that is not a list is ignored. If a list holds any element that is not a
        // UserLegacy, such as [user, "x"], then 1 differs from 2 and an empty list is passed on.
        if (data is List<*>) {
            val users = data.filterIsInstance<UserLegacy>().let { users ->
                users.takeIf { it.size == data.size }
            } ?: emptyList()
            viewModel.setStaffItems(users)
        }
    }

    companion object {
        fun newInstance(
            selectedGroups: ArrayList<GroupData>,
            count: Int,
            containSubTree: Boolean,
            onInviteComplete: () -> Unit
        ): UserInviteDialogFragment {
            return UserInviteDialogFragment().apply {
                // Only the groups and count go into arguments, while the subtree flag and callback
                // live in fields on this instance.
                arguments = bundleOf(
                    "EXTRA_KEY_DATA" to selectedGroups,
                    "EXTRA_KEY_COUNT" to count
                )
                this.containSubTree = containSubTree
                inviteCompleteCallback = onInviteComplete
            }
        }
    }
}
