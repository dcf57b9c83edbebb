/*
 * Shows and edits the list of people and places something is shared with: groups and positions,
 * users, and workplaces. ShareViewModel holds the state, and the fragment observes its live data
 * to switch the layout, open the option, search and info dialogs, and feed adapter load states.
 * Companion helpers take the fragment as an explicit parameter. Search dialogs return through
 * callbacks that turn picked objects into id strings for the view model's add methods, while
 * removals go through onResult, a confirm dialog and deleteShare. On dismissal, notifyResult
 * reports back only when the view model says sharing is done.
 */
package me.obteno.io.architecture.common.fragment

import me.obteno.io.architecture.common.fragment.adapter.ShareAdapter
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionDialog
import app.dialog.DialogConfig
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.callbacks.ResultListener
import me.obteno.io.IOApp
import app.text.AppUtils
import me.obteno.io.architecture.common.fragment.data.MemberInfo
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchJoinDialogFragment
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.ext.colorizeAll
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import app.binding.ShareFragmentBinding
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.PositionData
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import app.ui.dialog.SelectionDialog
import app.resources2.StringIds
import app.resources2.ViewIds
import search.SearchCallback
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ShareDialogFragment @Inject constructor() : Hilt_ShareDialogFragment<ShareFragmentBinding, ShareViewModel>(ShareViewModel::class.java), ResultListener {

    companion object {

        /**
         * A null bundle leaves arguments null, so every later arguments read falls back to its
         * default: default title and hint, editMode false, not delete-only, and no loadShares
         * call.
         */
        fun newInstance(arg: Bundle?): ShareDialogFragment {
            val fragment = ShareDialogFragment()
            if (arg != null) fragment.arguments = arg
            return fragment
        }

        /**
         * Every state goes to the adapter first. Only FAILED changes the layout: it hides the list
         * and add button, shows containerLayout and toasts. RUNNING and every other status change
         * nothing here.
         */
        private fun onStatusChanged(fragment: ShareDialogFragment, state: NetworkState) {
            fragment.shareAdapter.setLoadState(state)
            if (state.status == Status.RUNNING) {

            } else if (state.status == Status.FAILED) {
                fragment.viewDataBinding.itemList.visibility = View.GONE
                fragment.viewDataBinding.addButton.visibility = View.GONE
                fragment.viewDataBinding.containerLayout.visibility = View.VISIBLE
                IOToast.makeFromText(fragment.context, fragment.getString(R.string.shareLoadFailed)).show()
            } else {

            }
        }

        private fun showOptionsDialog(fragment: ShareDialogFragment, unit: Any?) {
            val options: MutableList<SelectionDialog.ListItem> = mutableListOf()

            if (fragment.viewModel.type.isTodoTask()) {
                options.add(SelectionDialog.ListItem(0, fragment.getString(R.string.todoShareGroup)))
                options.add(SelectionDialog.ListItem(1, fragment.getString(R.string.todoShareUser)))
            } else {
                options.add(SelectionDialog.ListItem(0, fragment.getString(R.string.shareGroup)))
                options.add(SelectionDialog.ListItem(1, fragment.getString(R.string.shareUser)))
            }

            val dialog =
                    SelectionDialog(
                        fragment.context
                    ) { item ->
                        when (item.id) {
                            0 -> {
                                fragment.showGroupPositionSearch()
                            }
                            1 -> {
                                fragment.showUserSearch(fragment.viewModel.type.isTodoTask() || fragment.viewModel.type.isBoard())
                            }
                            else -> {

                            }
                        }
                    }
            dialog.setItems(options)
            dialog.show()
        }

        private fun onWorkplaceSearchRequested(fragment: ShareDialogFragment, unit: Any?) {
            fragment.showWorkplaceSearch()
        }

        /**
         * Only a LegoReport in EXTRA_KEY_DATA gets the report message. Any other value, including
         * a missing one, gets the generic share message.
         */
        private fun showReportInfo(fragment: ShareDialogFragment, unit: Any?) {
            if (fragment.arguments?.getSerializable(
                        "EXTRA_KEY_DATA") is LegoReport) {
                InfoDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.shareInfoTitle),
                    fragment.getString(R.string.reportShareInfo)
                ).show()
            } else {
                InfoDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.shareInfoTitle),
                    fragment.getString(R.string.shareInfoMessage)
                ).show()
            }
        }

        private fun setContentVisible(fragment: ShareDialogFragment, visible: Boolean) {
            if (visible) {
                fragment.viewDataBinding.itemList.visibility = View.VISIBLE
                // The add button is made visible only when the live value is exactly true. With
                // false or null it keeps whatever visibility it already had.
                if (fragment.viewModel.getAddButtonVisibleLive().value == true)
                    fragment.viewDataBinding.addButton.visibility = View.VISIBLE
                fragment.viewDataBinding.containerLayout.visibility =
                        View.GONE
            } else {
                fragment.viewDataBinding.itemList.visibility = View.GONE
                fragment.viewDataBinding.addButton.visibility = View.GONE
                fragment.viewDataBinding.containerLayout.visibility = View.VISIBLE
            }
        }

        /**
         * The first back press closes an open search field. Only a back press with no search field
         * open dismisses, and dismiss runs notifyResult.
         */
        private fun onSearchBackClicked(fragment: ShareDialogFragment, view: View) {
            if (fragment.viewDataBinding.toolBar.isSearchVisible()) {
                fragment.viewDataBinding.toolBar.setSearchVisibility(
                    false
                )
            } else {
                fragment.dismiss()
            }
        }

        private fun onSearchIconClicked(fragment: ShareDialogFragment, view: View) {
            fragment.viewDataBinding.toolBar.setSearchVisibility(true)
        }

        /**
         * The cast throws for anything but MemberInfo. onResult only builds these removal actions
         * after its own MemberInfo check.
         */
        private fun confirmRemoveItem(fragment: ShareDialogFragment, item: Any) {
            fragment.viewModel.deleteShare((item as MemberInfo))
        }

        private fun confirmRemoveBoardItem(fragment: ShareDialogFragment, item: Any) {
            fragment.viewModel.deleteShare((item as MemberInfo))
        }

        private fun removeShareItem(fragment: ShareDialogFragment, item: Any) {
            fragment.viewModel.deleteShare((item as MemberInfo))
        }

        private fun doNothing() {}

        /**
         * Reads the selections from the same SearchItem objects passed to the search dialog, not
         * from result. Example: a group item holding GroupData with ids G1 and G2, plus a position
         * item whose selectedItems is null, sends ["G1","G2"] and null.
         */
        private fun onGroupPositionPicked(searchItems: ArrayList<SearchItem>, fragment: ShareDialogFragment, result: Any) {
            var selectedGroups: ArrayList<String>? = null
            var selectedPositions: ArrayList<String>? = null
            // A selected value that is neither GroupData nor PositionData skips the whole item, so
            // that type keeps its earlier value. A later item of the same type overwrites an
            // earlier one.
            items@ for (item in searchItems) {
                val selectedItems = item.selectedItems
                var selected: ArrayList<String>? = null
                if (selectedItems != null) {
                    selected = ArrayList<String>()
                    for (value in selectedItems) {
                        // an unsupported selection skips the whole search item
                        selected.add(
                            when (value) {
                                is GroupData -> value.GROUP_ID
                                is PositionData -> value.POSITION_ID
                                else -> continue@items
                            }
                        )
                    }
                }
                when (item.type) {
                    SearchType.GROUP -> {
                        selectedGroups = selected
                    }
                    SearchType.POSITION -> {
                        selectedPositions = selected
                    }
                    else -> {
                    }
                }
            }
            fragment.viewModel.addShareTargets(selectedGroups, selectedPositions)
        }

        /**
         * Only the first element's type is checked. Every element is then cast to UserLegacy and
         * mapped to its UserId. An empty list or a list of another type adds nothing.
         */
        private fun onUsersPicked(resultRef: Ref.ObjectRef<Any>, fragment: ShareDialogFragment, result: Any) {
            if (result is ArrayList<*>) {
                if (result.size > 0 && result[0] is UserLegacy) {
                    resultRef.element = result
                    val selected = (resultRef.element as ArrayList<*>).mapTo(ArrayList<String>()) { (it as UserLegacy).UserId }
                    fragment.viewModel.addShareUsers(selected)
                }
            }
        }

        /**
         * Works like onUsersPicked, but for WorkplaceLegacy elements and their WORKPLACE_ID,
         * passed to addSharePlaces.
         */
        private fun onWorkplacesPicked(resultRef: Ref.ObjectRef<Any>, fragment: ShareDialogFragment, result: Any) {
            if (result is ArrayList<*>) {
                if (result.size > 0 && result[0] is WorkplaceLegacy) {
                    resultRef.element = result
                    val selected = (resultRef.element as ArrayList<*>).mapTo(ArrayList<String>()) { (it as WorkplaceLegacy).WORKPLACE_ID }
                    fragment.viewModel.addSharePlaces(selected)
                }
            }
        }
    }

    //<editor-fold defaultstate="collapsed" desc="------------- Preset -------------">
    override fun getFragmentId(): Int {
        return FragmentIds.share
    }

    override fun setupToolbar() {
        // When EXTRA_KEY_TITLE is absent, ?.let yields null and the default title resource is
        // used.
        if (arguments?.getString("EXTRA_KEY_TITLE")
                ?.let { viewDataBinding.toolBar.setTitleText(it) } ==
            null) {
            viewDataBinding.toolBar.setTitleRes(R.string.shareDialogTitle)
        }

        // The hint follows the same rule: the argument if present, otherwise the generic search
        // hint.
        if (arguments?.getString("EXTRA_KEY_HINT")
                ?.let { viewDataBinding.toolBar.setSearchHint(it) } ==
            null) {
            viewDataBinding.toolBar.setSearchHint(getString(R.string.searchHint))
        }

        viewDataBinding.toolBar.setBackClickListener { v -> onSearchBackClicked(this, v) }
        // The search icon sits in the toolbar's right button.
        viewDataBinding.toolBar.setRightBtnImage(R.drawable.ic_search)
        viewDataBinding.toolBar.setRightVisibility(true)
        viewDataBinding.toolBar.setRightClickListener { v ->
            onSearchIconClicked(
                this,
                v
            )
        }
        // Each query calls search before resetList, so the list restarts under the new term.
        // Closing the search clears the query with an empty string.
        viewDataBinding.toolBar.setSearchCallBack(object : SearchCallback {
            override fun onSearchClosed() {
                viewDataBinding.toolBar.setSearchVisibility(false)
                viewModel.search("")
                viewModel.resetList()
            }


            override fun onSearch(s: String) {
                viewModel.search(s.trim())
                viewModel.resetList()
            }
        })
    }

    override fun setupNavigation() {

    }

    override fun setupLayout() {
        // first carries load states and second carries content visibility, both delivered through
        // EventObserver.
        viewModel.first.observe(this, EventObserver { state ->
            onStatusChanged(this, state)
        })

        viewModel.second.observe(this, EventObserver { visible ->
            setContentVisible(this, visible)
        })

        // Each emission opens the share-target option dialog. The emitted value is passed along
        // but not read.
        viewModel.getRefreshTriggerLive().observe(viewLifecycleOwner) { unit ->
            showOptionsDialog(
                this,
                unit
            )
        }

        // Each emission opens the workplace search.
        viewModel.getWorkplaceRefreshLive().observe(viewLifecycleOwner) { unit ->
            onWorkplaceSearchRequested(
                this,
                unit
            )
        }

        // Each emission opens the share info dialog.
        viewModel.getReloadLive().observe(viewLifecycleOwner) { unit ->
            showReportInfo(
                this,
                unit
            )
        }

        val data = arguments?.getSerializable("EXTRA_KEY_DATA")

        // Shares are loaded only when EXTRA_KEY_DATA exists. Without it the view model gets no
        // load request from here.
        data?.let { viewModel.loadShares(it) }

        // Outside edit mode the edit area is hidden. editMode must already be set, which onCreate
        // does from the arguments.
        if (!editMode) {
            viewDataBinding.editLayout.visibility = View.GONE
        }
    }

    /**
     * shareAdapter is assigned only when the binding has a view model. Until then,
     * onStatusChanged's adapter access would throw UninitializedPropertyAccessException.
     */
    override fun setupAdapter() {
        if (viewDataBinding.viewModel != null) {
            shareAdapter =
                    if (!editMode) {
                        val deleteOnly = arguments
                            ?.getBoolean("EXTRA_KEY_EDIT_MODE_DELETE_ONLY", false)
                            ?: false
                        ShareAdapter(this, deleteOnly)
                    } else {
                        ShareAdapter(this, editMode)
                    }
            viewDataBinding.itemList.adapter = shareAdapter
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="------------- Methods -------------">
    @JvmField
    var editMode = false
    /**
     * Assigned only in setupAdapter and read by onStatusChanged.
     */
    lateinit var shareAdapter: ShareAdapter

    /**
     * Sets the fallback result receiver that notifyResult uses when there is no target fragment.
     * Passing null clears it.
     */
    fun setCallback(g: ((Any?) -> Unit)?) {
        this.callback = g
    }

    /**
     * The result is reported before super.dismiss. Back presses that dismiss also pass through
     * here.
     */
    override fun dismiss() {
        notifyResult()
        super.dismiss()
    }

    /**
     * Nothing is reported unless the view model's isShareDone is true. A target fragment wins and
     * gets request code 8817 with RESULT_OK and no data. Otherwise the callback gets true, and
     * with neither set nothing happens.
     */
    fun notifyResult() {
        if (viewModel.isShareDone) {
            val target: Fragment? = getTargetFragment()
            if (target != null) {
                target.onActivityResult(8817, Activity.RESULT_OK, null)
            } else if (callback != null) {
                callback!!.invoke(true)
            }
        }
    }

    /**
     * Builds two multi-select items, groups then positions, both without titles or input fields.
     * Only the position item shows an all option that is selected by default.
     */
    fun showGroupPositionSearch() {
        val items = ArrayList<SearchItem>()
        val groupItem = SearchItem(SearchType.GROUP).setMultiSelectMode(true)
        groupItem.visibleTitle = false
        groupItem.visibleInputText = false
        items.add(groupItem)
        val positionItem = SearchItem(SearchType.POSITION).setMultiSelectMode(true)
        positionItem.visibleTitle = false
        positionItem.visibleInputText = false
        positionItem.visibleAll = true
        positionItem.defaultAll = true
        items.add(positionItem)
        val title = if (viewModel.type.isTodoTask()) getString(R.string.todoSearchTitle) else getString(
            R.string.shareSearchTitle)
        val searchFragment = SearchJoinDialogFragment.newInstance(items, title)
        // The callback closes over items, so onGroupPositionPicked reads the selections the dialog
        // left on these same objects.
        searchFragment.callback = { result -> onGroupPositionPicked(items, this, result) }
        AppUtils.showFragmentIfAbsent(childFragmentManager, searchFragment)
    }

    fun showUserSearch(managed: Boolean) {
        // The fresh list in resultRef is handed to the search item as its list. A picked result
        // later replaces resultRef.element.
        val resultRef = Ref.ObjectRef<Any>()
        resultRef.element = ArrayList<Any>()
        val searchItem: SearchItem = SearchItem(SearchType.USER, resultRef.element as ArrayList<Any>).setMultiSelectMode(true)
        if (viewModel.type.isTodoTask()) {
            searchItem.title = getString(R.string.todoSearchTitle)
        } else {
            searchItem.title = getString(R.string.shareSearchTitle)
        }
        searchItem.isManaged = managed
        val searchFragment: SearchRealTimeDialogFragment = SearchRealTimeDialogFragment.newInstance(searchItem)
        searchFragment.callback = { result -> onUsersPicked(resultRef, this, result) }
        AppUtils.showFragmentIfAbsent(childFragmentManager, searchFragment)
    }

    fun showWorkplaceSearch() {
        val resultRef = Ref.ObjectRef<Any>()
        resultRef.element = ArrayList<Any>()
        // The search opens with an empty list, in multi-select mode, under the workplace search
        // title.
        val searchItem = SearchItem(SearchType.PLACE(true, false), resultRef.element as ArrayList<Any>).setMultiSelectMode(
            true)
        searchItem.title = getString(R.string.workplaceSearchTitle)
        val searchFragment = SearchRealTimeDialogFragment.newInstance(searchItem)
        // Picked workplaces go through onWorkplacesPicked, which replaces resultRef.element and
        // passes the ids to addSharePlaces.
        searchFragment.callback = { result -> onWorkplacesPicked(resultRef, this, result) }
        AppUtils.showFragmentIfAbsent(childFragmentManager, searchFragment)
    }

    override fun onResult(item: Any) {
        if (item is MemberInfo) {
            if (viewModel.type.isTodoTask()) {
                ConfirmDialog(
                    context,
                    getString(R.string.removeTitle),
                    "${
                        if (viewModel.type == ShareViewModel.TYPE.TodoTaskUser) {
                            getString(R.string.todoUserRemoveMessage)
                        } else {
                            getString(R.string.todoRemoveMessage)
                        }
                    }\n${getString(R.string.removeNotice)}",
                    Runnable { confirmRemoveItem(this, item) }).show()
            } else if (viewModel.type == ShareViewModel.TYPE.Board) {
                // The first action, cancel, does nothing. Only the second runs
                // confirmRemoveBoardItem.
                val dialogConfig =
                        DialogConfig.SecondaryTitleDialogConfig(
                            getString(R.string.shareRemoveMessage),
                            R.string.cancel,
                            getString(R.string.boardRemoveWarning).colorizeAll(R.color.highlightColor),
                            { doNothing() },
                            { confirmRemoveBoardItem(this, item) })
                ActionDialog(
                    requireActivity(),
                    dialogConfig
                ).show()
            } else {
                ConfirmDialog(
                    context,
                    getString(R.string.shareRemoveMessage),
                    Runnable { removeShareItem(this, item) }).show()
            }
        }
    }

    /**
     * Returns true when it only closed the search field. Otherwise it dismisses, which reports the
     * result, and then returns the base class's answer.
     */
    override fun onBackPressed(): Boolean {
        if (viewDataBinding.toolBar.isSearchVisible()) {
            viewDataBinding.toolBar.setSearchVisibility(
                false
            )
            return true
        } else {
            dismiss()
        }
        return super.onBackPressed()
    }

    override fun onCreate(savedInstance: Bundle?) {
        // The status bar color is assigned before super.onCreate runs.
        mStatusBarColor = IOApp.statusBarColor
        super.onCreate(savedInstance)
        // Read after super.onCreate. The current value, false unless set through the public field,
        // is kept when the argument or bundle is missing.
        editMode = arguments?.getBoolean("EXTRA_KEY_EDIT_MODE", editMode) ?: editMode
    }

    /**
     * Null unless setCallback is called, and only read by notifyResult.
     */
    private var callback: ((Any?) -> Unit)? = null
    //</editor-fold>
}
