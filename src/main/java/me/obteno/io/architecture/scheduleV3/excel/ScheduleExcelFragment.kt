/*
 * Shows a schedule table with a template bottom sheet below it. setupAdapter creates the table
 * adapter, and setupLayout sets up the sheet, subscribes to the view model's load and schedule
 * events, and then starts the load. Each ScheduleTableData that arrives replaces the adapter's
 * data, while load events show or hide the activity's progress indicator. Dragging or settling the
 * sheet moves the table's bottom padding between two limits, and the table's button and cell
 * callbacks are passed back to the adapter.
 */
package me.obteno.io.architecture.scheduleV3.excel

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentScheduleExcelV3Binding
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.scheduleV3.template.TemplateSheet
import me.obteno.io.cps.R
import model.ScheduleTableData
import table.CellDataHolder
import table.ScheduleTableListener
import tableadapter.ScheduleExcelAdapter2
import logging.Logger
import util.WorkplaceUtils

@AndroidEntryPoint(KotlinBaseFragment::class)
class ScheduleExcelFragment :
    Hilt_ScheduleExcelFragment<FragmentScheduleExcelV3Binding, ScheduleExcelViewModel>(ScheduleExcelViewModel::class.java),
    ScheduleTableListener, TemplateSheet.TemplateSheetListener {

    /**
     * Bottom padding limits in pixels, converted from 30dp and 200dp; both stay zero until
     * setupBottomSheet runs.
     */
    private var minPadding = 0f
    private var maxPadding = 0f
    /**
     * Assigned in setupAdapter; the table callbacks below use it, so they must not fire before
     * that.
     */
    private lateinit var adapter: ScheduleExcelAdapter2
    private lateinit var bsBehavior: BottomSheetBehavior<View>

    override fun getFragmentId(): Int = R.layout.fragment_schedule_excel_v3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onButtonClicked() {
        adapter.refresh()
    }

    override fun onColumnChanged(column: Int) {
    }

    override fun updateCell(
        cellDataHolder: CellDataHolder?,
        column: Int,
        row: Int
    ) {
        // A null holder is ignored; otherwise the column and row are handed to the adapter to
        // update that cell.
        if (cellDataHolder != null) {
            adapter.updateCell(column, row)
        }
    }

    override fun onPageChanged(page: Int) {
    }

    override fun onEmptyUpdate() {
    }

    private fun applySlideOffset(slideOffset: Float) {
        // Blends the two limits linearly by slide offset: 0 gives minPadding and 1 gives
        // maxPadding. At 0.5 the result is half of each, 15dp plus 100dp, which is 115dp converted
        // to pixels.
        val otherSetting = minPadding * (1 - slideOffset) + maxPadding * slideOffset
        Logger.i("setItemPaddingBottomWithDefault : " + otherSetting.toInt())
        viewDataBinding.contentContainer.setPadding(0, 0, 0, otherSetting.toInt())
    }

    private fun setupBottomSheet() {
        minPadding = WorkplaceUtils.dpToPx(30f, baseActivity).toFloat()
        maxPadding = WorkplaceUtils.dpToPx(200f, baseActivity).toFloat()
        bsBehavior = BottomSheetBehavior.from(viewDataBinding.templateSheet)
        bsBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                i: Int
            ) {
                Logger.i("onStateChanged : $i")
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
                // Padding follows the sheet only while the user drags it or while it settles;
                // slide events in any other state leave the padding as it is.
                val bottomSheetState = bsBehavior.state
                if (bottomSheetState != BottomSheetBehavior.STATE_DRAGGING) {
                    if (bottomSheetState != BottomSheetBehavior.STATE_SETTLING) {
                        return
                    }
                    applySlideOffset(slideOffset)
                    return
                }
                applySlideOffset(slideOffset)
            }
        })
        // The sheet starts collapsed, and then this fragment registers for the template sheet's
        // events.
        bsBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        viewDataBinding.templateSheet.templateSheetListener = this
    }

    override fun setupNavigation() {
    }

    override fun setupAdapter() {
        adapter = ScheduleExcelAdapter2(baseActivity, viewDataBinding.tableLayout)
        adapter.setListener(this)
        viewDataBinding.tableLayout.setAdapter(adapter)
    }

    /**
     * The order matters: the sheet is set up first, and the observers are attached before
     * loadScheduleGroup, so the loading and result events it posts reach them.
     */
    override fun setupLayout() {
        // setup sheet
        setupBottomSheet()

        // setupObservers
        viewModel.loadState.observe(this,
            EventObserver {
                // Progress shows while a request is running and is hidden for every other status,
                // whether success or error.
                when (it.status) {
                    Status.RUNNING -> baseActivity.showProgress()
                    else -> baseActivity.hideProgress()
                }
            }
        )

        // setup event
        viewModel.scheduleState.observe(this,
            EventObserver { scheduleModel: ScheduleTableData ->
                adapter.setData(scheduleModel)
            }
        )

        // start load schedule group
        viewModel.loadScheduleGroup()
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setTitle("Schedule V3 - Excel")
        viewDataBinding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(view: View) {
        baseActivity.finish()
    }

    companion object {
        /**
         * Factory that returns a new fragment with an empty arguments bundle.
         */
        fun create(): ScheduleExcelFragment {
            val fragment = ScheduleExcelFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
