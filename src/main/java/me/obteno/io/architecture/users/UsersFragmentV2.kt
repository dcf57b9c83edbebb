/*
 * Shows the users screen as a Compose UserScreen inside a data-bound layout and turns the view
 * model's dialog events into dialogs, search screens and the user-detail activity. While the
 * fragment is started, setupNavigation collects the view model's events and sends each one to one
 * of the private show or handle methods. What the user picks in those dialogs goes back to the
 * view model as a filter, a selected group list or a refresh. One field, containSubGroup, is
 * written by the group search dialog and read later when the invite dialog is built. A detail
 * result with request code 8817 and RESULT_OK reloads both users and leaders.
 */
package me.obteno.io.architecture.users

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import app.text.AppUtils
import app.ui.dialog.SelectionDialog
import app.binding.ComposeBinding2
import app.resources2.StringIds
import app.resources2.ViewIds
import app.dialog.ActionDialog
import app.dialog.DialogConfig
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.common.search.SearchFullDialogFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.ext.colorizeAll
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.users.compose.UserScreen
import me.obteno.io.architecture.users.invite.UserInviteDialogFragment
import me.obteno.io.architecture.users.add.UserAddDialogFragment
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.group.Group
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

/**
 * Hilt's annotation names KotlinBaseFragment as the real parent, so the class extends
 * Hilt_UsersFragmentV2, which injects into it and sits on that base.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class UsersFragmentV2 : Hilt_UsersFragmentV2<ComposeBinding2, UsersViewModelV2>(UsersViewModelV2::class.java) {
    /**
     * The same id is also passed as the layout resource to DataBindingUtil.inflate in
     * onCreateView, so it must name the layout that holds composeView and rootLayout.
     */
    override fun getFragmentId(): Int = FragmentIds.usersFragmentV2

    override fun setupToolbar() {
    }

    override fun setupLayout() {
    }

    companion object {
        /**
         * The two factories use different argument keys, so an instance carries either a mode or
         * an initial group. bundleOf throws IllegalArgumentException for a value type a Bundle
         * cannot hold.
         */
        fun newInstance(mode: UsersViewModelV2.UserMode): UsersFragmentV2 =
            UsersFragmentV2().apply {
                arguments = bundleOf("EXTRA_KEY_MODE" to mode)
            }

        fun newInstance(initGroup: Group): UsersFragmentV2 =
            UsersFragmentV2().apply {
                arguments = bundleOf("EXTRA_KEY_DATA" to initGroup)
            }
    }

    override fun setupAdapter() {
    }

    /**
     * Every event type is handled once per emission inside repeatOnStarted. Most open a dialog,
     * and the detail event starts an activity.
     */
    override fun setupNavigation() = with(this) {
        repeatOnStarted {
            viewModel.events.collect { event ->
                when (event) {
                    is UsersViewModelV2.DialogEvent.ShowGroupSelectDialog -> {
                        showGroupSearchDialog(event.selectedGroup)
                    }

                    UsersViewModelV2.DialogEvent.ShowSearchDialog -> {
                        showSearchUserDialog()
                    }

                    is UsersViewModelV2.DialogEvent.ShowAddUserDialog -> {
                        showAddUserDialog(event.selectedGroup)
                    }

                    is UsersViewModelV2.DialogEvent.ShowInviteUserDialog -> {
                        handleDialogEvent(event.inviteSupportStatus)
                    }

                    is UsersViewModelV2.DialogEvent.ShowUsersFilterDialog -> {
                        showModePicker(event.currentFilter)
                    }

                    UsersViewModelV2.DialogEvent.ShowHelpDialog -> {
                        showGroupLeaderInfo()
                    }

                    UsersViewModelV2.DialogEvent.DismissDialog -> {
                        // This event finishes the whole host activity, not only a dialog.
                        requireActivity().finish()
                    }

                    is UsersViewModelV2.DialogEvent.ShowUserDetail -> {
                        // The detail is started on the activity; its answer (8817: the member
                        // changed) comes to this list, which reads itself again.
                        baseActivity.attachFragment(this@UsersFragmentV2)
                        AppNavigator.openUserDetailForResult(
                            baseActivity,
                            event.staffLegacy
                        )
                    }
                }
            }
        }
    }

    private fun showGroupLeaderInfo() {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.GROUP_LEADER).show()
    }

    /**
     * The search is for managed users. In RESIGN mode it is also marked for deletion. A picked
     * StaffLegacy opens the detail exactly as a row tap does, and any other result type is
     * ignored.
     */
    private fun showSearchUserDialog() {
        val searchItem = SearchItem(SearchType.USER)
            .setIsManaged(true)
            .apply {
                if ((viewModel as UsersViewModelV2).userModeState.value == UsersViewModelV2.UserMode.RESIGN)
                    this.setIsDelete(true)
            }
        val fragment = SearchFullDialogFragment.create(searchItem)
        fragment.callback = { staffObject ->
            when (staffObject) {
                is StaffLegacy -> {
                    // As a row's tap: the detail's answer (8817) comes to this list.
                    baseActivity.attachFragment(this@UsersFragmentV2)
                    AppNavigator.openUserDetailForResult(baseActivity, staffObject)
                }

                else -> {}
            }
        }
        AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
    }

    /**
     * Starts as false and keeps the last value reported by a group search dialog, even after that
     * dialog closes. showInviteDialog passes it on as containSubTree.
     */
    private var containSubGroup: Boolean = false

    /**
     * The current filter is found by comparing resolved strings, not the filter objects. If two
     * filters had the same text, both would be highlighted. Example: with JoinedUsers current,
     * only the JoinedUsers title gets the selectedHighlight colour. Each item's key is the
     * filter's class simpleName, which onUserModeSelected maps back.
     */
    private fun showModePicker(currentFilter: UsersViewModelV2.UserFilter) {
        val options = listOf(
            UsersViewModelV2.UserFilter.AllUsers,
            UsersViewModelV2.UserFilter.JoinedUsers,
            UsersViewModelV2.UserFilter.NotJoinedUsers,
        ).map { mode ->
            val title = if (getString(mode.stringResId) == getString(currentFilter.stringResId)) {
                getString(mode.stringResId).colorizeAll(R.color.selectedHighlight)
            } else {
                getString(mode.stringResId)
            }
            SelectionDialog.ListItem(
                mode.javaClass.simpleName,
                SpannableStringBuilder(title)
            )
        }

        SelectionDialog(requireContext()) { selected ->
            onUserModeSelected(selected)
        }.apply {
            setItems(options)
        }.show()
    }

    /**
     * The keys can only be the three simpleNames built in showModePicker, so the
     * IllegalStateException branch is reached only if the two lists drift apart.
     */
    private fun onUserModeSelected(selected: SelectionDialog.ListItem) {
        val key = selected.key
        val result = when (key) {
            UsersViewModelV2.UserFilter.AllUsers.javaClass.simpleName -> UsersViewModelV2.UserFilter.AllUsers
            UsersViewModelV2.UserFilter.JoinedUsers.javaClass.simpleName -> UsersViewModelV2.UserFilter.JoinedUsers
            UsersViewModelV2.UserFilter.NotJoinedUsers.javaClass.simpleName -> UsersViewModelV2.UserFilter.NotJoinedUsers
            else -> throw IllegalStateException()
        }
        (viewModel as UsersViewModelV2).applyFilter(result)
    }

    /**
     * The outcome depends on the shape of the selection. A non-list, or a list whose first element
     * is not GroupData, changes nothing. An empty list clears the selection with null. A list of
     * only GroupData, such as [g1, g2], is passed as is. [g1, "x"] becomes an empty list instead,
     * which is not the same as null.
     */
    private fun onGroupsSelected(selected: Any?) {
        when (selected) {
            is ArrayList<*> -> {
                if (selected.isNotEmpty()) {
                    when (selected[0]) {
                        is GroupData -> {
                            val groupList = arrayListOf<GroupData>()
                            selected.forEach {
                                if (it is GroupData)
                                    groupList.add(it)
                            }
                            // a mixed selection is replaced by an empty list
                            if (selected.size == groupList.size)
                                (viewModel as UsersViewModelV2).updateSelectedGroups(groupList)
                            else
                                (viewModel as UsersViewModelV2).updateSelectedGroups(arrayListOf())
                        }

                        else -> {}
                    }
                } else {
                    (viewModel as UsersViewModelV2).updateSelectedGroups(null)
                }
            }

            else -> {}
        }
    }

    /**
     * Passed as the invite dialog's completion callback so the list is reloaded after invitations
     * are sent.
     */
    private fun refreshAfterInvite() {
        (viewModel as UsersViewModelV2).refreshUsers()
    }

    /**
     * The group may be null, for example when no group is selected. The add dialog receives it
     * unchanged.
     */
    private fun showAddUserDialog(data: GroupData?) {
        val fragment = UserAddDialogFragment.newInstance(
            groupData = data
        )
        AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
    }

    /**
     * Both branches build the same multi-select group search with default entries and visible user
     * counts. They differ only in the preselected items. Example: [g1, null] keeps one of two
     * elements, so the sizes differ and nothing is preselected.
     */
    private fun showGroupSearchDialog(preselectedGroups: ArrayList<GroupData>?) {
        val searchItem = if (preselectedGroups == null) SearchItem(SearchType.GROUP)
            .setMultiSelectMode(true)
            .setUseDefault(true)
            .apply { visibleUserCount = true }
        else SearchItem(
            type = SearchType.GROUP,
            // a list containing nulls is replaced by an empty list
            selectedItems = ArrayList<Any>(preselectedGroups.filterNotNullTo(arrayListOf<GroupData>())
                .takeIf { it.size == preselectedGroups.size } ?: arrayListOf())
        )
            .setMultiSelectMode(true)
            .setUseDefault(true)
            .apply { visibleUserCount = true }

        val fragment = SearchRealTimeDialogFragment.newInstance(searchItem)
        // The selected groups go through onGroupsSelected, which decides between a list, an empty
        // list and null.
        fragment.callback = { groups ->
            onGroupsSelected(groups)
        }
        // Records whether the user chose to include subgroups. This is the only place
        // containSubGroup is written.
        fragment.containSubGroupStatusCallback = { status ->
            containSubGroup = status
        }
        AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
    }

    /**
     * Maps the view model's invite check to the UI. There is a leader notice when none are left,
     * the invite dialog with the not-joined count, a message on error, and the resign-period
     * notice when inviting is blocked. A rejected invite shows nothing.
     */
    private fun handleDialogEvent(dialogEvent: UsersViewModelV2.InviteSupportStatus) {
        when (dialogEvent) {
            UsersViewModelV2.InviteSupportStatus.NoneLeft -> {
                showLeaderDialog()
            }

            is UsersViewModelV2.InviteSupportStatus.CanInvite -> {
                showInviteDialog(dialogEvent.notJoinedUserCount)
            }

            is UsersViewModelV2.InviteSupportStatus.Error -> {
                IOToast.makeFromText(requireContext(), dialogEvent.msg)
            }

            is UsersViewModelV2.InviteSupportStatus.CannotInvite -> {
                // The times go to the resignDialogPeriod format in the order endTime, startTime.
                showResignDialog(dialogEvent.endTime, dialogEvent.startTime)
            }

            UsersViewModelV2.InviteSupportStatus.InviteRejected -> {
                // no action
            }
        }
    }

    /**
     * The dialog is only a notice. Both buttons run empty handlers, and it can be dismissed by
     * cancelling.
     */
    private fun showLeaderDialog() {
        ActionDialog(
            requireActivity(),
            DialogConfig.TitledDialogConfig(
                title = getString(R.string.leaderDialogTitle),
                desc = getString(R.string.leaderDialogMessage) + "\n" +
                        getString(R.string.leaderDialogHint),
                rightBtnClickCallback = ::ignoreLeaderConfirm,
                leftBtnClickCallback = ::ignoreLeaderCancel,
            )
        ).apply { setCancelable(true) }.show()
    }

    private fun ignoreLeaderConfirm() {
        // do nothing
    }

    private fun ignoreLeaderCancel() {
        // do nothing
    }

    private fun showResignDialog(endTime: String, startTime: String) {
        ActionDialog(
            requireActivity(),
            DialogConfig.TitledDialogConfig(
                title = getString(R.string.resignDialogTitle),
                desc = getString(R.string.resignDialogMessage) + "\n" +
                        getString(R.string.resignDialogPeriod, endTime, startTime),
                rightBtnClickCallback = ::ignoreResignConfirm,
                leftBtnClickCallback = ::ignoreResignCancel,
            )
        ).apply { setCancelable(true) }.show()
    }

    private fun ignoreResignConfirm() {
        // do nothing
    }

    private fun ignoreResignCancel() {
        // do nothing
    }

    /**
     * The dialog gets the current group selection, the not-joined count from the CanInvite status
     * and the last subgroup choice. Its callback reloads the users.
     */
    private fun showInviteDialog(noProfileUserCount: Int) {
        // A null value becomes an empty list.
        val groups: ArrayList<GroupData> =
            (viewModel as UsersViewModelV2).selectedGroups.value
                ?: arrayListOf()
        val fragment = UserInviteDialogFragment.newInstance(
            selectedGroups = groups,
            count = noProfileUserCount,
            containSubTree = containSubGroup
        ) { refreshAfterInvite() }
        AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
    }

    /**
     * super runs first so the base fragment still sees every result. Only request 8817 with
     * RESULT_OK reloads users and leaders. Cancelled results and other codes do nothing here.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            8817 -> {
                if (resultCode == Activity.RESULT_OK) {
                    (viewModel as UsersViewModelV2).let { model ->
                        model.refreshUsers()
                        model.loadLeaders()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(
            inflater,
            getFragmentId(),
            container,
            false
        )
        // The view model is set on the binding, and the view's lifecycle owner lets bound
        // observables follow the view rather than the fragment.
        with(viewDataBinding as ComposeBinding2) {
            setVariable(54, this@UsersFragmentV2.viewModel)
            setLifecycleOwner(viewLifecycleOwner)
            composeView.apply {
                // The composition is disposed when the view tree's lifecycle is destroyed, so it
                // is rebuilt with each new fragment view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MaterialTheme {
                        UserScreen(this@UsersFragmentV2.viewModel as UsersViewModelV2)
                    }
                }
            }
        }

        // The view returned is rootLayout from the binding, which must be the layout's top view
        // for the fragment to attach it.
        return (viewDataBinding as ComposeBinding2).rootLayout
    }
}
