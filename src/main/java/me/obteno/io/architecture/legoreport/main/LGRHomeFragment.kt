/*
 * Hosts a report list screen: a paged list bound to ReportAdapter, a toolbar with a filter bar, a
 * group switcher and an options menu. View-model events drive the screen, opening a report's
 * detail page, its comment screen, a label picker or the share sheet, and toggling list and stats
 * visibility on load state. Filter, group name, group id and template selection live in the
 * LGRFilter singleton. Template lists come from the activity-scoped LGRViewModel. Results returned
 * from other screens either patch one row through the adapter or reset the view model's report
 * filter to reload.
 */
package me.obteno.io.architecture.legoreport.main

import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LegoReportHomeBinding
import app.ui.dialog.SelectionDialog
import me.obteno.core.common.legacy_config.Comment
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.common.dialog.ComposeConvertDialogFragment
import me.obteno.io.architecture.data.Label
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.legoreport.LGRActivity
import me.obteno.io.architecture.legoreport.LGRViewModel
import me.obteno.io.architecture.legoreport.main.filter.LGRFilter
import me.obteno.io.architecture.share.ShareCategory
import me.obteno.io.architecture.share.ShareDiv
import me.obteno.io.architecture.share.ShareGroup
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.LegoReportGroupData
import me.obteno.io.shared.common.communication.CommunicationGroupSelectType
import me.obteno.io.ui.comment.CommentActivity
import me.obteno.io.ui.util.IOToast
import report.adapter.ReportAdapter
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class LGRHomeFragment : Hilt_LGRHomeFragment<LegoReportHomeBinding, LGRHomeViewModel>(LGRHomeViewModel::class.java) {

    /**
     * Created only in setupAdapter, and only when the binding has a view model; any use before
     * that, such as a load-state event or an activity result, throws because the property is still
     * uninitialized.
     */
    private lateinit var adapter: ReportAdapter

    private val lgrViewModel: LGRViewModel by activityViewModels()
    /**
     * Remembered when the comment screen is launched, so that commentLauncher can write the
     * returned comment count back onto the same report object.
     */
    private var selectedReport: LegoReport? = null

    // ShareCategoryContent에서 참조하는 다이얼로그
    internal var composeDialog: ComposeConvertBottomDialog? = null

    private fun expandAppBar(v: View) {
        viewDataBinding.appBar.setExpanded(true, true)
    }

    /**
     * A negative position resets the whole filter, while any other position refreshes just that
     * filter entry. Afterwards the toolbar's center marker is updated and the view model is asked
     * to reload if the filter changed.
     */
    private fun onFilterSelected(position: Int) {
        if (position < 0) {
            LGRFilter.getInstance().refresh()
        } else {
            LGRFilter.getInstance().refresh(position)
        }

        viewDataBinding.subToolbar.setCenterNewVisibility(LGRFilter.getInstance().isFiltered())
        viewModel.refreshIfFilterChanged()
    }

    /**
     * A true flag shows listReports and hides layoutStats; false does the reverse.
     */
    private fun updateListVisibility(isEmpty: Boolean) {
        if (isEmpty) {
            viewDataBinding.listReports.visibility = View.VISIBLE
            viewDataBinding.layoutStats.visibility = View.GONE
        } else {
            viewDataBinding.listReports.visibility = View.GONE
            viewDataBinding.layoutStats.visibility = View.VISIBLE
        }
    }

    /**
     * The adapter sees every state so it can render its own loading footer. The swipe-refresh
     * spinner stops on any state other than RUNNING, and a failure additionally hides the list,
     * shows the stats layout and toasts the failure text.
     */
    private fun onLoadStatusChanged(loadingStatus: NetworkState) {
        adapter.setLoadState(loadingStatus)

        if (loadingStatus.status != Status.RUNNING) {
            viewDataBinding.refreshLayout.isRefreshing = false
        }

        if (loadingStatus.status == Status.FAILED) {
            viewDataBinding.listReports.visibility = View.GONE
            viewDataBinding.layoutStats.visibility = View.VISIBLE

            IOToast
                .makeFromText(context, getString(R.string.loadFailed))
                .show()
        }
    }

    private fun showResultToast(succeed: Boolean) {
        if (succeed) {
            IOToast.makeFromResource(context, R.string.resultSucceeded).show()
        } else {
            IOToast.makeFromResource(context, R.string.resultFailed).show()
        }
    }

    /**
     * Runs at most once per filter session: the template matching viewModel.templateId is checked
     * and stored as the selection, then fromInitTemplate is cleared, so later template emissions
     * leave the user's selection alone.
     */
    private fun applyInitialTemplate(templates: List<LegoReport>) {
        val templateId = viewModel.templateId
        if (templateId != null && LGRFilter.getInstance().fromInitTemplate) {
            val list = ArrayList<LegoReport>()
            list.addAll(templates)
            list.find { it.TMPL_ID == templateId }?.setChecked(true)
            LGRFilter.getInstance().setSelectedTemplates(list)
            LGRFilter.getInstance().fromInitTemplate = false

            viewModel.updateTemplateSelection()
            updateFilterUi()
        }
    }

    /**
     * The detail page receives the report's index divided by 20, or -1 when the report is not in
     * the current list. For example, a report at index 45 is passed as 2, and one at index 19 as
     * 0.
     */
    private fun openReportDetail(report: LegoReport) {
        val list = viewModel.data.value
        var position = -1
        if (list != null) {
            val index = list.indexOf(report)
            if (index >= 0) {
                position = index / 20
            }
        }

        AppNavigator.openLegoReportDetailPageForResult(baseActivity, 0, report, position)
    }

    private fun openComments(report: LegoReport) {
        selectedReport = report

        val intent = Intent(baseActivity, CommentActivity::class.java)
        intent.putExtra("EXTRA_KEY_TYPE", Comment.ContentsType.LGR)
        intent.putExtra("EXTRA_KEY_ID", report.REPORT_ID)
        commentLauncher.launch(intent)
    }

    /**
     * The picker's first row is the all-items entry, so a label's row is its index plus one. If
     * the current status matches labels[2], row 3 is preselected; with no match, row 0 is.
     */
    private fun showLabelPicker(labels: List<Label>) {
        val currentStatus = LGRFilter.getInstance().getReportStatusId()
        val preSelected = labels.find { it.labelId == currentStatus }
        val index = if (preSelected != null) {
            labels.indexOf(preSelected) + 1
        } else {
            0
        }

        val list = ArrayList<SelectionDialog.ListItem>()
        list.add(SelectionDialog.ListItem("", getString(R.string.allItems)))
        labels.forEach {
            list.add(SelectionDialog.ListItem(it.labelId, it.labelName))
        }

        val dialog = SelectionDialog(context) {
            // Only a pick that differs from the preselected row changes the report status.
            if (index != list.indexOf(it)) {
                viewModel.selectReportStatus(it.key, it.text.toString())
            }
        }
        dialog.setItemsWithSelection(list, index)
        dialog.show()
    }

    private fun openLink(link: String?) {
        AppNavigator.shareTextWithDefaultTitle(requireContext(), link)
    }

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * constructed, which the Activity Result API requires. The returned comment count replaces
     * COMMENT_CNT on selectedReport and that row is redrawn; a result without extras or without a
     * remembered report changes nothing.
     */
    private val commentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val intent = it.data
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                val count = bundle.getInt("EXTRA_KEY_DATA_COUNT")
                val report = selectedReport
                if (report != null) {
                    report.COMMENT_CNT = count
                    adapter.updateReport(report)
                }
            }
        }
    }

    private fun onBackClick(v: View) {
        baseActivity.onBackPressed()
    }

    /**
     * The menu offers a single share entry with id 0, which onOptionSelected turns into the share
     * dialog.
     */
    private fun showOptionsMenu(v: View) {
        SelectionDialog(requireContext()) {
            onOptionSelected(it)
        }.setItems(ArrayList<SelectionDialog.ListItem>().apply {
            add(SelectionDialog.ListItem(0, getString(R.string.share)))
        }
        ).show()
    }

    private fun onOptionSelected(it: SelectionDialog.ListItem) {
        if (it.id == 0) {
            showCreateGroupDialog()
        }
    }

    /**
     * The group selection screen opens only when the account has more than one report group,
     * matching the title arrow drawn in setupToolbar.
     */
    private fun onGroupSwitchClick(v: View) {
        if (groupItems.size > 1) {
            AppNavigator.openCommunicationGroupSelect(
                requireActivity(), CommunicationGroupSelectType.LEGO_REPORT,
                true
            )
        }
    }

    override fun setupLayout() {
        viewDataBinding.filter.listener = {
            onFilterSelected(it)
        }

        viewModel.second.observe(this, EventObserver { list -> updateListVisibility(list) })
        viewModel.first.observe(this, EventObserver { status -> onLoadStatusChanged(status) })
        viewModel.bookmarkEventLiveData.observe(
            this,
            EventObserver { succeed -> showResultToast(succeed) }
        )

        // Each template list the activity view model publishes gets a chance to apply the initial
        // template selection.
        lgrViewModel.permitWriteReportsLive.observe(viewLifecycleOwner) {
            applyInitialTemplate(it)
        }
    }

    override fun setupNavigation() {
        viewModel.detailEventLiveData.observe(
            this,
            EventObserver { report -> openReportDetail(report) }
        )

        viewModel.shareEventLiveData.observe(
            this,
            EventObserver { report -> openComments(report) }
        )

        viewModel.errorMessageLiveData.observe(
            this,
            EventObserver { labels -> showLabelPicker(labels) }
        )

        viewModel.loadingStateLiveData.observe(viewLifecycleOwner) {
            openLink(it)
        }
    }

    /**
     * Filled from Account.getLegoReportGroups() in setupToolbar; only its size is read, to decide
     * whether group switching is offered.
     */
    private val groupItems = ArrayList<SelectionDialog.ListItem>()

    override fun setupToolbar() {
        viewDataBinding.subToolbar.setBackClickListener { onBackClick(it) }

        setupFilter(
            LGRFilter.getInstance(),
            LGRFilter.getInstance(),
            viewDataBinding.subToolbar,
            viewDataBinding.filter,
            G.FILTER.POSITION.CENTER
        )

        viewDataBinding.subToolbar.setRightClickListener { showOptionsMenu(it) }
        viewDataBinding.subToolbar.setTitleClickListener { onGroupSwitchClick(it) }
        viewDataBinding.subToolbar.setTitle(LGRFilter.getInstance().getReportGroupName())

        // A null or empty group list leaves groupItems empty and the title without an arrow, so
        // title clicks do nothing.
        Account.getLegoReportGroups()?.let {
            if (it.isNotEmpty()) {
                it.forEach { group ->
                    groupItems.add(
                        SelectionDialog.ListItem(
                            group.LGRG_ID, group.LGRG_NAME
                        )
                    )
                }

                if (it.size > 1) {
                    viewDataBinding.subToolbar.title
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.titleArrow, 0
                        )
                }
            }
        }
    }

    private fun updateFilterUi() {
        viewDataBinding.filter.setFilterSummary(LGRFilter.getInstance().getFilteredSummary())
        viewDataBinding.subToolbar.setCenterNewVisibility(LGRFilter.getInstance().isFiltered())
    }

    override fun getFragmentId(): Int {
        return FragmentIds.lgrHome
    }

    /**
     * The data observer scrolls back to the top whenever rows are inserted at position 0, so a
     * freshly loaded first page starts at the top.
     */
    override fun setupAdapter() {
        viewDataBinding.viewModel?.let { viewModel ->
            adapter = ReportAdapter(viewModel)
            viewDataBinding.listReports.setAdapter(adapter)
            viewDataBinding.listReports.setTopButton(viewDataBinding.imageHeader)
            viewDataBinding.listReports.setTopButtonClickListener {
                expandAppBar(it)
            }

            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (positionStart == 0) {
                        viewDataBinding.listReports.scrollToPosition(0)
                    }
                }
            })
        }
    }

    /**
     * The filter is reset and its summary redrawn before the new group name and id are stored. The
     * report filter is then reset and templates reloaded for that group.
     */
    fun applyReportGroup(title: String, id: String) {
        LGRFilter.getInstance().refresh()
        updateFilterUi()
        LGRFilter.getInstance().setReportGroupName(title)
        LGRFilter.getInstance().setReportGroupId(id)
        viewDataBinding.subToolbar.setTitle(title)

        viewModel.resetReportFilter()
        lgrViewModel.loadTemplates()
    }

    /**
     * Categories are built only when the host is LGRActivity: one ShareDiv whose categories come
     * from the activity's templates, which stays null if there are none. showFragmentIfAbsent
     * avoids stacking a second copy of the dialog.
     */
    private fun showCreateGroupDialog() {
        val groupName = LGRFilter.getInstance().getReportGroupName()
        val groupId = LGRFilter.getInstance().getReportGroupId()
        var divs: List<ShareDiv>? = null

        if (baseActivity is LGRActivity) {
            divs = listOf(
                ShareDiv(
                    null, null,
                    lgrViewModel.getTemplates()
                        ?.map { ShareCategory(it.TMPL_TITLE, it.TMPL_ID) })
            )
        }
        val group = ShareGroup(groupName, groupId, divs, false)

        val dialog = ComposeConvertDialogFragment.create(
            content = { ShareCategoryContent(group, this)(it) }
        )
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 8870 carries a LegoReportGroupData, which switches the screen to that
        // group.
        if (requestCode == 8870 && resultCode == Activity.RESULT_OK) {
            data?.extras?.let {
                // From API 33 the typed getSerializable overload is used; older versions read the
                // untyped value and cast it.
                val groupData: LegoReportGroupData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("EXTRA_KEY_DATA", LegoReportGroupData::class.java)
                } else
                    it["EXTRA_KEY_DATA"] as LegoReportGroupData

                groupData?.let { data -> applyReportGroup(data.LGRG_NAME, data.LGRG_ID) }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            val report = data?.getSerializableExtra("EXTRA_KEY_DATA")
            if (report != null && report is LegoReport) {
                // 보고서 삭제 시
                if (report.isRemoved) {
                    viewModel.resetReportFilter()
                } else {
                    adapter.updateReport(report)
                }
            } else {
                viewModel.resetReportFilter()
                baseActivity.setResult(Activity.RESULT_OK)
            }
        }
    }

    companion object Factory {
        /**
         * Arguments are set only for a non-null bundle, so a null bundle leaves the fragment's
         * arguments unset.
         */
        fun newInstance(bundle: Bundle?): LGRHomeFragment {
            val fragment = LGRHomeFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
