package me.obteno.io.architecture.todo.leader

import app.text.AppUtils
import app.binding.TodoResultStatsBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import app.R as AppR
import app.ui.dialog.SelectionDialog
import app.ui.dialog.SelectionDialog.ListItem
import app.text.TypefaceLoader
import resources.R
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.dialog.UserListDialog
import me.obteno.io.architecture.common.fragment.ShareDialogFragment
import me.obteno.io.architecture.common.fragment.ShareViewModel
import me.obteno.io.architecture.common.view.IOProgressHalfCircle
import me.obteno.io.architecture.data.todo.TodoWorkRepetition
import me.obteno.io.architecture.data.todo.formatDateRange
import me.obteno.io.architecture.data.todo.formatRange
import me.obteno.io.architecture.data.todo.toSharedProgressType
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.todo.dialog.TodoWorkDetailDialogFragment
import me.obteno.io.architecture.todo.leader.dialog.TodoEditEntryDialogFragment
import me.obteno.io.architecture.todo.leader.dialog.TodoHistoryDialogFragment
import me.obteno.io.architecture.todo.leader.dialog.TodoStatisticsMapDialogFragment
import me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment
import me.obteno.io.architecture.todo.leader.util.TodoItem
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.todo.Todo
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.ui.util.IOToast
import util.Analysis

/**
 * Hilt generates Hilt_TodoResultFragment from this annotation, extending KotlinBaseFragment, which
 * is where the binding and view-model type arguments come from.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class TodoResultFragment : Hilt_TodoResultFragment<TodoResultStatsBinding, TodoResultViewModel>(TodoResultViewModel::class.java) {

    var resultFragment: Fragment? = null

    /**
     * Reset to true for every new view, so refreshOnReturn ignores the first reloadLive value of
     * that view and reloads statistics only on later values.
     */
    var firstResume = true

    override fun getFragmentId(): Int {
        return FragmentIds.TODO_RESULT
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A 8817 OK result marks the view model for a pending reload and is passed on unchanged,
        // with null data, to the target fragment.
        if (requestCode == 8817 && resultCode == Activity.RESULT_OK) {
            viewModel.pendingReload = true
            targetFragment?.let {
                it.onActivityResult(8817, Activity.RESULT_OK, null)
            }
        }
        // a result from the task tab is passed back to it as a refresh request
        if (requestCode == 8869 && resultCode == Activity.RESULT_OK) {
            // The code is rewritten from 8869 to 8817 and the data is dropped, so the child gets
            // the same call as for the other refresh paths.
            resultFragment?.onActivityResult(8817, Activity.RESULT_OK, null)
        }
    }

    /**
     * Switches the analytics screen name back to the leader main screen before leaving. It returns
     * false and does not handle the back press itself.
     */
    override fun onBackPressed(): Boolean {
        baseActivity.screenName = IOApp.SCREEN_TODO_LEADER_MAIN
        baseActivity.sendScreenView()
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        baseActivity.screenName = IOApp.SCREEN_TODO_LEADER_RESULT
        baseActivity.sendScreenView()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Restores the tab saved in selectedPair.first, falling back to 0. getTabAt returns null
        // when that position does not exist yet, for example before updateTabs has added the
        // second tab.
        viewDataBinding.tabs.selectTab(
            viewDataBinding.tabs.getTabAt(
                viewModel.selectedPair.first ?: 0
            ), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset before the base setup runs, so the reloadLive observer registered for this view
        // starts in first-value mode.
        firstResume = true
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupAdapter() {

    }

    override fun setupLayout() {
        // Only index 0 has an effect in showTaskFragment. This observer is tied to the fragment
        // lifecycle, while the chart observers use viewLifecycleOwner.
        viewModel.repetitionIndexEventLive.observe(this) {
            showTaskFragment(it as Int?)
        }

        viewModel.completeRateLive.observe(this) {
            it?.let { rate -> updateRateView(rate) }
        }

        viewModel.confirmRateLive.observe(this) {
            it?.let { rate -> updateCountView(rate) }
        }

        viewModel.first.observe(this, EventObserver { networkState ->
            handleStatus(networkState)
        })

        viewModel.mutableLoading.observe(this, EventObserver { isLoading ->
            handleLoading(isLoading)
        })

        // Only the view model is bound here. The card's item is set later by bindTodoCard, once
        // the work has loaded.
        viewDataBinding.todoCard.setViewModel(viewModel)


    }

    override fun setupNavigation() {
        // The event carries the list of repetitions of this work, which the picker shows as
        // selectable ranges.
        viewModel.sectionReloadEventLive.observe(this) {
            showRepetitionPicker(it as List<TodoWorkRepetition>)
        }

        viewModel.rateInfoLive.observe(this) {
            showRateInfo(it)
        }

        viewModel.confirmerEventLive.observe(this) {
            showMemberList(it as List<Any>)
        }

        viewModel.finishEvent.observe(this) {
            finishWithResult(it)
        }

        viewModel.statisticsTypeEventLive.observe(this) {
            showStatistics(it)
        }

        // A work from this event, which may be null, is forwarded to the question screen opened
        // through the activity.
        viewModel.repetitionEventLive.observe(viewLifecycleOwner) {
            openWorkDetail(it as TodoWork?)
        }

    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setBackClickListener {
            onBackClick(it)
        }
        viewDataBinding.toolbar.setCenterClickListener {
            onInfoClick(it)
        }
        viewDataBinding.toolbar.setRightClickListener {
            showMoreMenu(it)
        }

        // The date statistics tab is always added first, at position 0. The employee or workplace
        // tab can only be added later, by updateTabs.
        val id = AppR.layout.todo_result_stats_tab
        viewDataBinding.tabs.addTitledTab(requireContext(), getString(R.string.text_todo_date_stats), id)

        viewModel.statsTabEnabledLive.observe(viewLifecycleOwner) {
            updateTabs(it)
        }

        // Called after the statsTabEnabledLive observer is registered, so the result of the check
        // reaches updateTabs.
        viewModel.checkStatisticsTabs()

        viewDataBinding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Stores the tab position together with its tag. For any position other than 0,
                // the tag is compared with the employee stats title: a match logs employee
                // analysis and anything else logs workplace analysis.
                viewModel.selectedPair = Pair(viewDataBinding.tabs.selectedTabPosition, tab?.tag as String?)
                if(viewModel.selectedPair.first == 0){
                    Analysis.TodoTracker.log(Analysis.Todo.Action.InfoChild,Analysis.Todo.SubAction.AnalysisbyDate)
                }
                else{
                    if(viewModel.selectedPair.second == getString(R.string.text_employee_stats)){
                        Analysis.TodoTracker.log(Analysis.Todo.Action.InfoChild,Analysis.Todo.SubAction.AnalysisbyEmployee)
                    }
                    else{
                        Analysis.TodoTracker.log(Analysis.Todo.Action.InfoChild,Analysis.Todo.SubAction.AnalysisbyWorkplace)
                    }
                }
            }

        })

        // The boolean is passed only to MultiLineLabelRenderer. The rate chart gets true and the
        // count chart gets false.
        styleBarChart(viewDataBinding.rateChart, true)

        styleBarChart(viewDataBinding.countChart, false)

        viewModel.reloadLive.observe(viewLifecycleOwner) {
            refreshOnReturn(it)
        }

        // The same flag is also read directly by both bind methods, so charts bound later keep the
        // current value-label setting.
        viewModel.chipsResetLive.observe(viewLifecycleOwner) {
            setChartsHighlight(it)
        }

        // The view model posts count data to rateChartData and percent data to barChartData.
        viewModel.rateChartDataLive.observe(viewLifecycleOwner) { bindCountChart(it as Triple<ArrayList<IBarDataSet>, List<String>, List<String>>) }

        viewModel.barChartDataLive.observe(viewLifecycleOwner) { bindRateChart(it as Triple<ArrayList<IBarDataSet>, List<String>, List<String>>) }

    }

    /**
     * Does nothing while viewModel.work is null. It is called after a successful load and after an
     * edit, and it sets the refresh click listener again each time.
     */
    fun bindTodoCard() {
        viewModel.work?.let {
            viewDataBinding.todoCard.setItem(TodoItem(it, isFlagged = true, isStarred = false))
            viewDataBinding.todoCard.executePendingBindings()
            viewDataBinding.todoCard.refreshButton.setOnClickListener(this::onRefreshClick)
        }
    }

    /**
     * Shared styling for both charts. Only the left axis is shown, and granularity 1 on both axes
     * keeps fractional labels off. The fragment is handed to both custom renderers, and the extra
     * top and bottom offsets leave space above and below the plot area.
     */
    fun styleBarChart(chart: BarChart, isMember: Boolean) {
        chart.description.isEnabled = false

        chart.setDrawBarShadow(false)

        chart.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.chart_background))


        chart.axisLeft.setDrawAxisLine(false)
        chart.axisLeft.isEnabled = true
        chart.axisLeft.setDrawLabels(true)
        chart.axisLeft.gridColor = ContextCompat.getColor(requireContext(), R.color.chart_axis_line)
        chart.axisLeft.typeface =
            TypefaceLoader.loadTypeface(
                chart.context,
                chart.context.getString(R.string.chart_font)
            )
        chart.axisLeft.textColor = ContextCompat.getColor(chart.context, R.color.chart_axis_text)
        chart.axisLeft.textSize = 10f
        chart.axisLeft.granularity = 1.0f


        chart.axisRight.isEnabled = false
        chart.legend.isEnabled = false

        chart.xAxis.yOffset = 12f
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.textColor = ContextCompat.getColor(chart.context, R.color.chart_x_axis_text)
        chart.xAxis.textSize = 12f
        chart.xAxis.spaceMax = .5f
        chart.xAxis.spaceMin = .5f
        chart.xAxis.granularity = 1.0f
        chart.xAxis.typeface =
            TypefaceLoader.loadTypeface(
                chart.context,
                chart.context.getString(R.string.chart_font)
            )
        chart.xAxis.setDrawAxisLine(false)
        chart.xAxis.setDrawGridLines(false)
        chart.setXAxisRenderer(MultiLineLabelRenderer(
            chart, isMember, this,
            chart.viewPortHandler, chart.xAxis,
            chart.getTransformer(YAxis.AxisDependency.LEFT)
        ))


        chart.setExtraTopOffset(50f)
        chart.setExtraBottomOffset(30f)
        chart.setExtraLeftOffset(0f)
        chart.setExtraRightOffset(0f)
        chart.renderer = HighlightValueRenderer(
            chart, this,
            chart.animator, chart.viewPortHandler
        )
    }

    /**
     * it.first must contain at least one data set. The entry count of the first set decides the
     * bar width, the highlighted bar and the scroll position.
     */
    private fun bindCountChart(it: Triple<ArrayList<IBarDataSet>, List<String>, List<String>>) {
        val chart = viewDataBinding.countChart
        var data = BarData(it.first)
        // Fewer than 7 entries shrinks the bars in proportion: 3 entries give 0.3 × 3 / 7 ≈ 0.129,
        // while 7 or more give 0.3.
        data.barWidth = if(it.first[0].entryCount < 7) 0.3f * it.first[0].entryCount / 7 else 0.3f
        chart.data = data
        chart.data.setDrawValues(viewModel.chipsResetLive.value ?: false)
        chart.animateY(500)
        // fitScreen resets any zoom from earlier data before the visible range is limited below.
        chart.fitScreen()
        // the date tab focuses the latest bar, the other tabs the first one
        if(viewDataBinding.tabs.selectedTabPosition == 0) {
            // Treats x as 0 to n−1, so n − 1 is the last bar. With 10 entries, bar 9 is
            // highlighted and the view scrolls toward it without firing the selection listener.
            chart.highlightValue(it.first[0].entryCount - 1f, 0, false)
            chart.moveViewToX(it.first[0].entryCount - 1f)
        }
        else{
            chart.highlightValue(0f, 0, false)
        }
        // Shows at most 7 bars at a time. Longer series scroll horizontally, and at least one bar
        // stays visible.
        chart.setVisibleXRangeMaximum(7f)
        chart.setVisibleXRangeMinimum(1f)
        chart.xAxis.valueFormatter = SecondLabelFormatter(it)
        // Parses every label in it.third as an Int and takes the largest, so third = ["2","5","3"]
        // gives an axis maximum of 5. An empty list or a non-numeric label throws.
        chart.axisLeft.axisMaximum = it.third.maxOf { label -> label.toInt() }.toFloat()
        chart.axisLeft.axisMinimum = 0f
        chart.axisLeft.valueFormatter = ThirdLabelFormatter(it)
        chart.notifyDataSetChanged()

    }

    /**
     * Follows the same steps as bindCountChart, except that the left axis is fixed from 0 to 100
     * with six labels, and "%" is passed to ThirdLabelFormatter.
     */
    private fun bindRateChart(it: Triple<ArrayList<IBarDataSet>, List<String>, List<String>>) {
        val chart = viewDataBinding.rateChart
        val second = SecondLabelFormatter(it)
        var data = BarData(it.first)
        data.barWidth = if(it.first[0].entryCount < 7) 0.3f * it.first[0].entryCount / 7 else 0.3f
        chart.data = data
        chart.data.setDrawValues(viewModel.chipsResetLive.value ?: false)
        chart.animateY(500)
        chart.fitScreen()
        if(viewDataBinding.tabs.selectedTabPosition == 0) {
            chart.highlightValue(it.first[0].entryCount - 1f, 0, false)
            chart.moveViewToX(it.first[0].entryCount - 1f)
        }
        else{
            chart.highlightValue(0f, 0, false)
        }
        chart.setVisibleXRangeMaximum(7f)
        chart.setVisibleXRangeMinimum(1f)
        chart.xAxis.valueFormatter = second
        chart.axisLeft.axisMaximum = 100f
        chart.axisLeft.axisMinimum = 0f
        chart.axisLeft.labelCount = 6
        chart.axisLeft.valueFormatter = ThirdLabelFormatter(it, "%")
        chart.notifyDataSetChanged()

    }

    /**
     * Charts without data are skipped. Both charts are invalidated so the labels appear or
     * disappear right away.
     */
    fun setChartsHighlight(isEnabled: Boolean) {
        viewDataBinding.rateChart.data?.let {
            it.setDrawValues(isEnabled)
        }
        viewDataBinding.countChart.data?.let {
            it.setDrawValues(isEnabled)
        }
        viewDataBinding.rateChart.invalidate()
        viewDataBinding.countChart.invalidate()
    }

    /**
     * The argument is not read. Only the firstResume flag decides between skipping the value and
     * calling reloadStatistics.
     */
    fun refreshOnReturn(isReturn: Boolean) {
        if (firstResume) {
            firstResume = false
        } else {
            viewModel.reloadStatistics()
        }
    }

    /**
     * The tabCount ≤ 1 check means repeated true values add at most one extra tab. A false value
     * never removes a tab, and nothing is added while work or its targetType is null.
     */
    private fun updateTabs(enabled: Boolean) {
        if (enabled && viewDataBinding.tabs.tabCount <= 1) {
            viewModel.work?.targetType?.let {
                if(it.isUserType)
                    viewDataBinding.tabs.addTitledTab(requireContext(), getString(R.string.text_employee_stats), AppR.layout.todo_result_stats_tab)
                else
                    viewDataBinding.tabs.addTitledTab(requireContext(), getString(R.string.text_todo_result_workspace_stats), AppR.layout.todo_result_stats_tab)
            }

        }
    }

    fun setAppBarExpanded(expanded: Boolean) {
        viewDataBinding.appBar.setExpanded(expanded, true)
    }

    private fun onRefreshClick(view: View) {
        viewModel.reloadWork()
    }

    /**
     * Only index 0 replaces the container's content, with a new task fragment for the current
     * work. Any other index only moves focus to the app bar. The commit is not immediate, although
     * resultFragment is set right away.
     */
    private fun showTaskFragment(index: Int?) {
        val transaction = childFragmentManager.beginTransaction()
        if(index == 0) {
            viewModel.work?.let {
                val fragment = TodoResultTaskFragment.create(it)
                transaction.replace(AppR.id.container, fragment)
                transaction.commit()
                resultFragment = fragment
            }
        }
        viewDataBinding.appBar.requestFocus()
    }

    /**
     * The ring style is applied again on every update before the rate is drawn. The Double rate is
     * narrowed to Float.
     */
    private fun updateRateView(it: Double) {
        viewDataBinding.rateProgress.rateThickness = 0.1f
        viewDataBinding.rateProgress.setRateRingRadius(0.62f)
        viewDataBinding.rateProgress.ringAlpha = 12
        viewDataBinding.rateProgress.setRate(it.toFloat(), IOProgressHalfCircle.MODE_DEFAULT)
    }

    private fun updateCountView(it: Double) {
        viewDataBinding.countProgress.rateThickness = 0.1f
        viewDataBinding.countProgress.setRateRingRadius(0.62f)
        viewDataBinding.countProgress.ringAlpha = 12
        viewDataBinding.countProgress.setRate(it.toFloat(), IOProgressHalfCircle.MODE_DEFAULT)
    }

    /**
     * On failure the loader is hidden and a toast is shown, but contentLayout keeps whatever
     * visibility it already had.
     */
    private fun handleStatus(networkState: NetworkState) {
        when (networkState.status) {
            Status.SUCCESS -> {
                baseActivity.hideLoading()
                viewDataBinding.contentLayout.visibility = View.VISIBLE
                bindTodoCard()
            }
            Status.FAILED -> {
                baseActivity.hideLoading()
                IOToast.makeFromText(
                    context,
                    getString(R.string.text_error_bad_response)
                ).show()
            }
            Status.RUNNING -> baseActivity.showLoading()
        }
    }

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) baseActivity.showLoading() else baseActivity.hideLoading()
    }

    private fun openWorkDetail(work: TodoWork?) {
        // The questions open on the activity and their answer (8869) comes here; attached now, as
        // the map and edit dialogs opened from this screen detach whatever was attached on closing.
        baseActivity.attachFragment(this)
        AppNavigator.openTodoLeaderResultQuestionForResult(baseActivity, work)
    }

    /**
     * Builds one item per repetition, keyed by its workId and labelled with its formatted range.
     * The dialog opens with viewModel.selectedRepetition preselected.
     */
    private fun showRepetitionPicker(workRepetitions: List<TodoWorkRepetition>) {
        val options = ArrayList<ListItem>()
        workRepetitions.forEach {
            options.add(
                ListItem(
                    it.workId,
                    it.formatRange()
                )
            )
        }

        SelectionDialog(context) {
            Analysis.TodoTracker.log(Analysis.Todo.Action.InfoChild,Analysis.Todo.SubAction.RepeatedTask)
            // The position of the chosen item is compared with the current repetition. Picking the
            // current one, or an item with a null key, loads nothing.
            val selectedIndex = options.indexOf(it)
            if (viewModel.selectedRepetition != selectedIndex) {
                it.key?.let { workId -> viewModel.loadTodoWork(workId) }
            }
        }.apply {
            setItemsWithSelection(options, viewModel.selectedRepetition)
            show()
        }
    }

    /**
     * true shows the confirmation-rate info, false shows the completion-rate info.
     */
    private fun showRateInfo(toConfirm: Boolean) {
        if(toConfirm)
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.TODO_RESULT_RATE_INFO_CONFIRM).show()
        else
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.TODO_RESULT_RATE_INFO_COMPLETE).show()
    }

    private fun showMemberList(items: List<Any>) {
        UserListDialog(requireContext(), getString(R.string.title_dialog_member_todo_finished), items).show()
    }

    /**
     * The target fragment is told about the 8817 OK result before the activity's back handling
     * removes this screen.
     */
    private fun finishWithResult(r: Unit) {
        targetFragment?.onActivityResult(8817, Activity.RESULT_OK, null)
        baseActivity.onBackPressed()
    }

    /**
     * The map dialog is created with an empty callback and only when the work is loaded.
     */
    private fun showStatistics(statistics: G.TODO.STATISTICS) {
        viewModel.work?.let {
            val dialog = TodoStatisticsMapDialogFragment.newInstance(statistics, it) { }
            AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
        }
    }

    private fun onBackClick(view: View) {
        baseActivity.onBackPressed()
    }

    private fun onInfoClick(view: View) {
        viewModel.work?.let {
            val workDetailDialog =
                TodoWorkDetailDialogFragment.newInstance(it, it.formatDateRange(), true)
            AppUtils.showFragmentIfAbsent(childFragmentManager, workDetailDialog)
        }
    }

    /**
     * Items are added in a fixed order: edit (1) and share (2) for managers, history (3) for
     * everyone, push (4) when its conditions hold, and complete (0) last for managers. For
     * example, a non-manager viewing a processing work with 3 incomplete entries, with push
     * allowed, sees only history and push.
     */
    private fun showMoreMenu(view: View) {
        val options = ArrayList<ListItem>()
        if (viewModel.managedFlagLive.value == true) {
            options.add(
                ListItem(
                    1,
                    getString(R.string.action_edit_todo)
                )
            )
            val menuShare = if (viewModel.work?.targetType?.isUserType == true) R.string.action_share_todo_member else R.string.action_share_todo_workspace
            options.add(
                ListItem(
                    2,
                    getString(menuShare)
                )
            )
        }

        options.add(
            ListItem(
                3,
                getString(R.string.action_todo_work_history)
            )
        )

        // Push needs the statistics DTO, isSendPush, a processing state and at least one
        // incomplete entry. A null count is treated as 0, which hides the item.
        viewModel.work?.tdWorkStatisticsDto?.let {
            if(viewModel.isSendPush() &&
                viewModel.work?.progressType == G.TODO.PROGRESS_TYPE.PROCESSING.toSharedProgressType() &&
                (it.workIncompleteCnt ?: 0) > 0) {
                options.add(
                    ListItem(
                        4,
                        getString(R.string.action_todo_result_push)
                    )
                )
            }
        }

        if (viewModel.managedFlagLive.value == true) {
            // The whole label of the complete item is drawn in the app theme colour to set it
            // apart from the others.
            options.add(ListItem(
                    0,
                    SpannableStringBuilder(getString(R.string.action_todo_work_complete)).apply{
                setSpan(
                    ForegroundColorSpan(IOApp.themeColor32),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }))
        }
        SelectionDialog(baseActivity) {
            onMoreMenuItem(it)
        }.apply {
            setItems(options)
            show()
        }
    }

    /**
     * Dispatches on the item id. Ids 0, 1 and 2 are handled in the else branch, and any other id
     * does nothing.
     */
    private fun onMoreMenuItem(option: ListItem) {
        when (option.id) {
            3 -> {
                viewModel.work?.let {
                    val historyDialog = TodoHistoryDialogFragment.newInstanceForWork(it)
                    AppUtils.showFragmentIfAbsent(childFragmentManager, historyDialog)
                }
            }
            // The dialog text shows the incomplete count, 0 when unknown. Confirming calls
            // deleteConfirmed, which re-sends the push.
            4 -> {ConfirmDialog(requireContext(), getString(R.string.info_todo_to_retry, viewModel.work?.tdWorkStatisticsDto?.workIncompleteCnt ?: 0), this::deleteConfirmed).show()}
            else -> {
                if (option.id == 0) {
                    val message =
                        getString(R.string.dialog_message_complete_todo) + "\n" + getString(R.string.dialog_message_complete_todo_re)
                    ConfirmDialog(
                        context,
                        getString(R.string.dialog_title_complete_todo),
                        message,
                        this::completeConfirmed
                    ).show()
                } else if (option.id == 1) {
                    viewModel.work?.let {
                        val dialog =
                            TodoEditEntryDialogFragment.newWorkInstance(it, ::onTodoEdited)
                        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
                    }
                } else if (option.id == 2) {
                    // The title, hint and share type depend on whether the work targets users or
                    // workplaces. A processing work opens in edit mode; any other state opens
                    // read-only with delete allowed.
                    val args = Bundle().apply {
                        if (viewModel.work?.targetType?.isUserType == true) {
                            putString(
                                "EXTRA_KEY_TITLE",
                                getString(R.string.dialog_title_share_to_subscribers)
                            )
                            putString(
                                "EXTRA_KEY_HINT",
                                getString(R.string.dialog_hint_share_to_subscribers)
                            )
                            putSerializable(
                                "EXTRA_KEY_TYPE",
                                ShareViewModel.TYPE.TodoTaskUser
                            )
                        } else {
                            putString(
                                "EXTRA_KEY_TITLE",
                                getString(R.string.dialog_title_share_to_workplace)
                            )
                            putString(
                                "EXTRA_KEY_HINT",
                                getString(R.string.dialog_hint_share_to_workplace)
                            )
                            putSerializable(
                                "EXTRA_KEY_TYPE",
                                ShareViewModel.TYPE.TodoTaskWorkplace
                            )
                        }
                        if (viewModel.work?.progressType == G.TODO.PROGRESS_TYPE.PROCESSING.toSharedProgressType()) {
                            putBoolean("EXTRA_KEY_EDIT_MODE", true)
                        } else {
                            putBoolean("EXTRA_KEY_EDIT_MODE", false)
                            putBoolean("EXTRA_KEY_EDIT_MODE_DELETE_ONLY", true)
                        }
                        putSerializable(
                            "EXTRA_KEY_DATA",
                            viewModel.shareData
                        )
                    }
                    AppUtils.showFragmentIfAbsent(childFragmentManager, ShareDialogFragment
                        .newInstance(args)
                        .apply {
                            // A null callback value counts as not updated, so shareData is
                            // refreshed only on an explicit true.
                            setCallback { onShareConfirmed(it == true) }
                        })

                }
            }
        }
    }

    fun onTodoEdited(it: Todo) {
        val work = it as TodoWork
        viewModel.setWork(work)
        bindTodoCard()
        targetFragment?.onActivityResult(
            8817,
            Activity.RESULT_OK,
            Intent().putExtra("EXTRA_KEY_DATA", it)
        )
        resultFragment?.onActivityResult(8817, Activity.RESULT_OK, null)
    }

    fun onShareConfirmed(isUpdated: Boolean) {
        if (isUpdated) {
            viewModel.refreshShareData()
        }
    }

    private fun deleteConfirmed() {
        viewModel.resendPush()
    }

    private fun completeConfirmed() {
        viewModel.completeWork()
    }

    companion object {

        /**
         * The work id is stored under EXTRA_KEY_ID, using putSerializable since String is
         * Serializable.
         */
        fun newInstance(workId: String): TodoResultFragment {
            return TodoResultFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_ID", workId)
                }
            }
        }
    }

}
