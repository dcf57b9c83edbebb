/*
 * Shows an approval history list for one menu category, in staff or personal mode, and opens the
 * matching detail screen when an entry is selected. The arguments written by create are read in
 * onCreate into menu, staffMode and filter, and these then choose the toolbar buttons, the search
 * types and the detail screen for each selection. Search and filter choices are stored on the
 * ApprovalHistoryFilter returned by getInstance(menu, staffMode), and the view model is then asked
 * to refresh; that filter is destroyed in onDestroyView. The view model's first and second events
 * drive the load state and list visibility, and results from detail screens either update one row
 * or trigger a reload.
 */
package me.obteno.io.architecture.approvalV2.history

import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.approvalV2.history.adapter.ApprovalHistoryAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import search.SearchTypeCallback
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ApprovalHistoryBinding
import javax.inject.Inject
import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveDialogFragment
import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveReminderDialogFragment
import me.obteno.io.architecture.approvalV2.detail.ApprovalOTDialogFragment
import me.obteno.io.architecture.approvalV2.detail.ApprovalScheduleDialogFragment
import me.obteno.io.architecture.approvalV2.filter.ApprovalHistoryFilter
import me.obteno.io.architecture.approvalV2.history.workplace.WorkplaceApprovalHistoryDialogFragment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.core.feature.navigation.approval.ApprovalNavigation
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.ui.util.IOToast
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

/**
 * Hilt generates Hilt_ApprovalHistoryFragment as a subclass of KotlinBaseFragment, which lets
 * approvalNavigation be injected. The base class gets the view model class and provides
 * viewDataBinding, viewModel, baseActivity and the setup hooks overridden here.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class ApprovalHistoryFragment :
    Hilt_ApprovalHistoryFragment<ApprovalHistoryBinding, ApprovalHistoryViewModel>(ApprovalHistoryViewModel::class.java) {
    /**
     * Used only for menu 6, where it opens the attendance request detail screen through
     * approvalLauncher.
     */
    @Inject
    lateinit var approvalNavigation: ApprovalNavigation
    /**
     * Category selector read from arguments; the code branches on the values 0, 2, 3, 4, 5 and 6,
     * and together with staffMode it selects the ApprovalHistoryFilter instance.
     */
    private var menu = 0
    /**
     * True for the staff view: it changes the toolbar, removes the search callback, and passes
     * STAFF instead of COMPLETE to the detail dialogs.
     */
    private var staffMode = false
    /**
     * Index applied to selectView in setupLayout; it stays null only when the fragment has no
     * arguments at all.
     */
    private var filter: Int? = null
    /**
     * Assigned in setupAdapter only when the binding has a view model; because it is lateinit,
     * onListStateChanged and onActivityResult throw if they run before that.
     */
    lateinit var adapter: ApprovalHistoryAdapter

    override fun getFragmentId(): Int {
        return FragmentIds.APPROVAL_HISTORY
    }

    /**
     * Without arguments, menu stays 0, staffMode stays false and filter stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            menu = this.getInt("EXTRA_KEY_MENU")
        }

        arguments?.run {
            staffMode = this.getBoolean("EXTRA_KEY_MODE")
        }

        // getInt returns 0 for a missing key, so a fragment created with filter = null still ends
        // up with filter = 0 here, and setupLayout selects index 0.
        arguments?.run {
            filter = this.getInt("EXTRA_KEY_FILTER")
        }
    }

    /**
     * Destroys the filter before super, so the next getInstance call for this menu and mode works
     * on a fresh filter state created by ApprovalHistoryFilter.
     */
    override fun onDestroyView() {
        ApprovalHistoryFilter.getInstance(menu, staffMode).destroy()
        super.onDestroyView()
    }

    /**
     * The adapter receives the binding's view model along with menu and staffMode; the top button
     * scrolls the list and also expands the app bar so the toolbar becomes visible again.
     */
    override fun setupAdapter() {
        viewDataBinding.viewModel?.run {
            adapter = ApprovalHistoryAdapter(this, menu, staffMode)
            viewDataBinding.recycler.adapter = adapter
            viewDataBinding.recycler.setTopButton(viewDataBinding.image)
            viewDataBinding.recycler.setTopButtonClickListener {
                expandAppBar()
            }
        }
    }

    /**
     * Subscribes with EventObserver, so each event from first and second is handled once: second
     * switches between the list and the empty container, and first carries the network load state.
     */
    override fun setupLayout() {
        filter?.let {
            val index = it
            viewDataBinding.selectView.selectedIndex = index
        }

        viewModel.second.observe(this, EventObserver {
            updateListVisibility(it)
        })

        viewModel.first.observe(this, EventObserver {
            onListStateChanged(it)
        })
    }

    /**
     * Staff mode shows a right filter button only for menus 2 and 3 and hides the right button
     * otherwise. Personal mode always puts the filter in the center, puts search on the right, and
     * installs the search callback. The same filter object is passed as both of the first two
     * setupFilter arguments.
     */
    override fun setupToolbar() {
        viewDataBinding.toolbar.setBackClickListener {
            onBackClicked()
        }
        if (staffMode) {
            viewDataBinding.toolbar.setTitleRes(R.string.staff_history_title)
            if (menu == 2 || menu == 3) {
                viewDataBinding.toolbar.setRightBtnImage(R.drawable.ic_filter)
                setupFilter(
                    ApprovalHistoryFilter.getInstance(menu, staffMode),
                    ApprovalHistoryFilter.getInstance(menu, staffMode),
                    viewDataBinding.toolbar,
                    viewDataBinding.filter,
                    G.FILTER.POSITION.RIGHT
                )
            } else {
                viewDataBinding.toolbar.setRightVisibility(false)
            }

        } else {
            viewDataBinding.toolbar.setTitleRes(R.string.history_title)
            viewDataBinding.toolbar.setCenterBtnImage(R.drawable.ic_filter)
            viewDataBinding.toolbar.setRightBtnImage(R.drawable.ic_search)
            setupFilter(
                ApprovalHistoryFilter.getInstance(menu, staffMode),
                ApprovalHistoryFilter.getInstance(menu, staffMode),
                viewDataBinding.toolbar,
                viewDataBinding.filter,
                G.FILTER.POSITION.CENTER
            )
            viewDataBinding.toolbar.setRightClickListener {
                showSearch()
            }
            viewDataBinding.toolbar.applyDefaultStyle()
            // The index given to each StaffItem is what onSearch later receives. For example, in
            // menu 4 choosing the workplace entry calls onSearch with index 2.
            var items = listOf(
                IOSubToolBarV2View.StaffItem(
                    0,
                    R.drawable.ic_search_requester,
                    getString(R.string.search_by_requester),
                    getString(R.string.search_person_hint)
                ),
                IOSubToolBarV2View.StaffItem(
                    1,
                    R.drawable.ic_search_processor,
                    getString(R.string.search_by_processor),
                    getString(R.string.search_person_hint)
                )
            )
            // Only menu 4 adds the workplace entry, and it is placed first in the list, ahead of
            // requester and processor.
            if (menu == 4) {
                items = listOf(
                    IOSubToolBarV2View.StaffItem(
                        2,
                        R.drawable.ic_search_workplace,
                        getString(R.string.search_by_workplace),
                        getString(R.string.search_workplace_hint)
                    ),
                    IOSubToolBarV2View.StaffItem(
                        0,
                        R.drawable.ic_search_requester,
                        getString(R.string.search_by_requester),
                        getString(R.string.search_person_hint)
                    ),
                    IOSubToolBarV2View.StaffItem(
                        1,
                        R.drawable.ic_search_processor,
                        getString(R.string.search_by_processor),
                        getString(R.string.search_person_hint)
                    )
                )
            }
            viewDataBinding.toolbar.setStaffList(items)
            viewDataBinding.toolbar.setSearchTypeCallBack(object :
                SearchTypeCallback {
                // Translates the chosen index into a search type string for this menu, then stores
                // the text and refreshes. Example: menu 5 with index 1 sets "APPROVER". Menu 4
                // falls to else, so workplace becomes "2". In menus 2, 3, 5 and 6 an index other
                // than 0 or 1 leaves the previous search type in place while the text still
                // changes.
                override fun onSearch(index: Int, text: String?) {
                    when (menu) {
                        6 -> {
                            when (index) {
                                0 -> {
                                    ApprovalHistoryFilter.getInstance(menu, staffMode)
                                        .setSearchType("REQUEST_USER")
                                }
                                1 -> {
                                    ApprovalHistoryFilter.getInstance(menu, staffMode)
                                        .setSearchType("PROCESS_USER")
                                }
                            }
                        }
                        2,
                        3 -> {
                            when (index) {
                                0 -> {
                                    ApprovalHistoryFilter.getInstance(menu, staffMode)
                                        .setSearchType("APPLICANT")
                                }
                                1 -> {
                                    ApprovalHistoryFilter.getInstance(menu, staffMode)
                                        .setSearchType("PROCESSOR")
                                }
                            }
                        }
                        5 -> {
                            when (index) {
                                0 -> {
                                    ApprovalHistoryFilter.getInstance(menu, staffMode)
                                        .setSearchType("WRITER")
                                }
                                1 -> {
                                    ApprovalHistoryFilter.getInstance(menu, staffMode)
                                        .setSearchType("APPROVER")
                                }
                            }
                        }
                        else -> {
                            ApprovalHistoryFilter.getInstance(menu, staffMode)
                                .setSearchType(index.toString())
                        }
                    }
                    ApprovalHistoryFilter.getInstance(menu, staffMode).search = text
                    viewModel.refresh()
                }

                // Hides the search bar and clears both searchType and search on the filter before
                // refreshing, so the list goes back to the unsearched state.
                override fun onSearchClosed() {
                    viewDataBinding.toolbar.setSearchVisibility(false)
                    ApprovalHistoryFilter.getInstance(menu, staffMode).searchType = null
                    ApprovalHistoryFilter.getInstance(menu, staffMode).search = null
                    viewModel.refresh()
                }
            })
        }
    }

    /**
     * Routes each selected item to a detail screen chosen by menu; other menu values, such as 1,
     * do nothing. The non-null assertion throws if the LiveData emits null. showFragmentIfAbsent
     * is used so that repeated selections do not stack duplicate dialogs.
     */
    override fun setupNavigation() {
        viewModel.selectedApprovalData.observe(this, Observer {
            when (menu) {
                // In menus 3, 2 and 0, staffMode picks STAFF and otherwise COMPLETE is used; each
                // newInstance may return null, in which case nothing is shown.
                3 -> {
                    if (staffMode) {
                        ApprovalLeaveDialogFragment.newInstance(
                            it!!,
                            G.ApprovalMode.STAFF
                        )?.let { fragment ->
                            AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
                        }
                    } else {
                        ApprovalLeaveDialogFragment.newInstance(
                            it!!,
                            G.ApprovalMode.COMPLETE
                        )?.let { fragment ->
                            AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
                        }
                    }
                }
                5 -> {
                    ApprovalLeaveReminderDialogFragment.newInstance(it!!)?.let { fragment ->
                        AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
                    }
                }
                2 -> {
                    if (staffMode) {
                        ApprovalOTDialogFragment.newInstance(
                            it!!,
                            G.ApprovalMode.STAFF
                        )?.let { fragment ->
                            AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
                        }
                    } else {
                        ApprovalOTDialogFragment.newInstance(
                            it!!,
                            G.ApprovalMode.COMPLETE
                        )?.let { fragment ->
                            AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
                        }
                    }
                }
                0 -> {
                    if (staffMode) {
                        ApprovalScheduleDialogFragment.newInstanceFromLegacy(
                            it!!,
                            G.ApprovalMode.STAFF
                        )?.let { fragment ->
                            AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
                        }
                    } else {
                        ApprovalScheduleDialogFragment.newInstanceFromLegacy(
                            it!!,
                            G.ApprovalMode.COMPLETE
                        )?.let { fragment ->
                            AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
                        }
                    }
                }
                // A request flagged by IS_DELETE shows a toast instead of opening the workplace
                // history dialog.
                4 -> {
                    if (AppUtils.isTrue(it!!.IS_DELETE)) {
                        IOToast.makeFromResource(requireContext(), R.string.deleted_request_message).show()
                    } else {
                        WorkplaceApprovalHistoryDialogFragment.newInstance(
                            it.REQUEST_ID
                        )?.let { fragment ->
                            AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
                        }
                    }
                }
                // Goes through the injected navigation with approvalLauncher, so a RESULT_OK from
                // the detail screen refreshes this list. canEdit follows staffMode.
                6 -> {
                    val navigation = approvalNavigation
                    navigation.navigateAttendanceRequestDetailForResult(
                        context = requireContext(),
                        launcher = approvalLauncher,
                        requestType = it!!.attendanceTraceModificationRequestType,
                        requestId = it.REQUEST_ID.toInt(),
                        userId = it.SCH_DATE,
                        canEdit = staffMode,
                    )
                }
            }
        })
    }

    /**
     * Reloads the list when the attendance request detail screen returns with RESULT_OK.
     */
    private val approvalLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.refresh()
    }

    /**
     * Handles the legacy result path for request code 8817. It finds the row with the same
     * REQUEST_ID in the adapter's current list and updates that object in place. If the filter's
     * progress status is exactly "WAIT,FINAL_APRV,REJECT,CANCEL" or "FINAL_APRV,REJECT,CANCEL", it
     * calls reloadByMenu and redraws that one position; any other status gets a full refresh.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            8817 -> {
                data?.let {
                    it.getSerializableExtra("EXTRA_KEY_APPROVAL_DATA")
                        ?.let { data ->
                            var updateData = data as ApprovalLegacy
                            val target = adapter.currentList?.find { item ->
                                item.REQUEST_ID == updateData.REQUEST_ID
                            }
                            target?.let { old ->
                                old.update(updateData)
                                adapter.currentList?.let { currentList ->
                                    val postition = currentList.indexOf(old)
                                    if (ApprovalHistoryFilter.getInstance(
                                            menu,
                                            staffMode
                                        ).getProgressStatus() == "WAIT,FINAL_APRV,REJECT,CANCEL" ||
                                        ApprovalHistoryFilter.getInstance(
                                            menu,
                                            staffMode
                                        ).getProgressStatus() == "FINAL_APRV,REJECT,CANCEL"
                                    ) {
                                        viewModel.reloadByMenu()
                                        adapter.notifyItemChanged(postition)
                                    } else {
                                        viewModel.refresh()
                                    }
                                }
                            }
                        }

                }
                // Runs for every 8817 result, even when data is null or no row matched, and
                // forwards the intent to the host activity with RESULT_OK.
                baseActivity.setResult(Activity.RESULT_OK, data)

            }
        }
    }


    /**
     * Expanding the app bar with animation after a filter change keeps the toolbar and filter in
     * view while the list reloads.
     */
    override fun onFilterChanged() {
        viewDataBinding.appBar.setExpanded(true, true)
    }

    private fun expandAppBar() {
        viewDataBinding.appBar.setExpanded(true, true)
    }

    private fun showSearch() {
        viewDataBinding.toolbar.setSearchVisibility(true)
    }

    /**
     * When disabled, only the recycler and container are swapped; contentLayout keeps whatever
     * visibility it had, and it is made visible again only on enable.
     */
    private fun updateListVisibility(isEnable: Boolean) {
        viewDataBinding.run {
            if (isEnable) {
                contentLayout.visibility = View.VISIBLE
                recycler.visibility = View.VISIBLE
                container.visibility = View.GONE
            } else {
                recycler.visibility = View.GONE
                container.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The adapter always receives the state. Only FAILED also hides the list, shows the container,
     * and shows a load-failure toast.
     */
    private fun onListStateChanged(networkState: NetworkState) {
        adapter.setLoadState(networkState)
        if (networkState.status == Status.FAILED) {
            viewDataBinding.recycler.visibility = View.GONE
            viewDataBinding.container.visibility = View.VISIBLE
            IOToast.makeFromText(context, getString(R.string.load_failed_message)).show()
        }
    }

    private fun onBackClicked() {
        baseActivity.onBackPressed()
    }

    companion object {
        /**
         * Writes the filter key only when filter is non-null; menu and mode are always written,
         * with mode defaulting to false.
         */
        fun create(menu: Int, staffMode: Boolean = false, filter: Int? = null): ApprovalHistoryFragment {
            return ApprovalHistoryFragment().apply {
                val bundle = Bundle()
                bundle.putInt("EXTRA_KEY_MENU", menu)
                bundle.putBoolean("EXTRA_KEY_MODE", staffMode)
                filter?.let {
                    bundle.putInt("EXTRA_KEY_FILTER", it)
                }
                arguments = bundle
            }
        }
    }
}
