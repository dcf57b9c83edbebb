package me.obteno.io.architecture.todo.leader.dialog

import app.text.AppUtils
import app.binding.TodoStatisticsBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import adapter2.TodoTaskResultAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import dagger.hilt.android.AndroidEntryPoint
import app.image.ImageUtils
import javax.inject.Inject
import me.obteno.domain.ext.me.obteno.io.shared.map.IOMapInfoviewType
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.todo.TodoStatisticsMap
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import app.input.Dimens
import unnamed.ShopLogger

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TodoStatisticsMapDialogFragment @Inject constructor() : Hilt_TodoStatisticsMapDialogFragment<TodoStatisticsBinding, TodoStatisticsMapViewModel>(TodoStatisticsMapViewModel::class.java) {
    @Inject
    lateinit var workplaceNavigation: WorkplaceNavigation
    /**
     * Assigned in setupLayout from the container view, and then used by marker clicks, back
     * handling and both peek-height updates, so none of those may run before setupLayout.
     */
    private lateinit var bsBehavior: BottomSheetBehavior<*>
    private lateinit var adapter: TodoTaskResultAdapter
    /**
     * Starts false and becomes true only in onActivityResult; onDestroy reports it to the dismiss
     * listener.
     */
    private var resultChanged = false

    override fun getFragmentId(): Int = FragmentIds.todoStatisticsMap

    override fun setupAdapter() {
        // When the binding has no view model yet, neither the adapter nor the statistics observer
        // is wired.
        val viewModel = viewDataBinding.viewModel
        if (viewModel != null) {
            arguments?.apply {
                val serializable = getSerializable("EXTRA_KEY_SUB_DATA")
                if (serializable != null) {
                    val todoWork = serializable as TodoWork
                    adapter = TodoTaskResultAdapter(
                            viewModel,
                            todoWork.targetType?.let { G.TODO.TARGET_TYPE.valueOf(it.name) }
                    )
                    viewDataBinding.recyclerView.adapter = adapter
                }
            }
            // Each statistics type emission reaches the adapter, null included.
            viewModel.statisticsTypeLive.observe(viewLifecycleOwner, MapResultObserver(fun(result: G.TODO.STATISTICS?) {
                adapter.setStatistics(result)
            }))
        }
    }

    override fun setupLayout() {
        // BottomSheetBehavior.from throws IllegalArgumentException unless the container's layout
        // params carry a BottomSheetBehavior.
        bsBehavior = BottomSheetBehavior.from(viewDataBinding.container)
        viewDataBinding.mapView.setInfoViewType(IOMapInfoviewType.BASIC)
        // A tap on the map away from markers hides the summary container but leaves the sheet's
        // state as it is.
        viewDataBinding.mapView.setOnMapClick(fun(_: Any, _: Any?) {
            if (viewDataBinding.container.visibility == View.VISIBLE) {
                viewDataBinding.container.visibility = View.GONE
            }

        })
        viewModel.percentRangeLive.observe(viewLifecycleOwner, MapResultObserver(fun(range: Pair<Float, Float>) {
            viewDataBinding.rangeSeekBar.setRange(0f, 100f)
        }))
        viewDataBinding.mapView.setOnMarkerClick(fun(latitude: Double, longitude: Double, data: Any?) {
            // The container is shown before the payload is checked, so an unrecognised payload
            // still reveals it.
            viewDataBinding.container.visibility = View.VISIBLE
            if (data is WorkplaceLegacy) {
                val workplace = data
                val tag = workplace.tag
                if (tag is TodoTaskResult) {
                    viewModel.showTasksForWorkplace(data)
                    bindWorkplace(workplace)
                } else if (tag is HashMap<*, *>) {
                    // Each of the five keys must be present with a String value, or the cast
                    // throws. For example, count "3" and total "8" give startText "(3/8)".
                    val map = tag as Map<String, Any>
                    val title = map["EXTRA_KEY_TITLE"] as String
                    val totalRate = map["EXTRA_KEY_TOTAL_COUNT"] as String
                    val taskCount = map["EXTRA_KEY_COUNT"] as String
                    val id = map["EXTRA_KEY_ID"] as String
                    val rate = map["EXTRA_KEY_RATE"] as String
                    viewModel.showTasksForId(id)
                    viewDataBinding.totalText.text = title
                    viewDataBinding.endText.text = AppUtils.formatNumberString(rate) + "%"
                    viewDataBinding.startText.text = "(" + taskCount + "/" + totalRate + ")"
                    // Posted so the summary is measured after the new texts have been laid out.
                    viewDataBinding.summaryLayout.post(Runnable { setPeekHeightForSummary() })
                }
            } else if (data is List<*>) {
                if (data.isNotEmpty()) {
                    // Only the first element is type-checked before the whole list is cast and
                    // grouped.
                    if (data[0] is WorkplaceLegacy) {
                        val firstWorkplace = data[0] as WorkplaceLegacy
                        viewModel.groupTasksForWorkplaces(data as List<WorkplaceLegacy>)
                        bindWorkplace(firstWorkplace)
                    }
                }
            }
        }

        )
        bsBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (BottomSheetBehavior.STATE_COLLAPSED == bsBehavior.state) {
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                ShopLogger.logDebugMessage("onStateChanged : $newState")
                when (newState) {
                    // Hiding the sheet refreshes the map; no other state change does anything
                    // beyond logging.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        viewDataBinding.mapView.refreshMap()
                    }
                }
            }
        })
        viewDataBinding.rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(seekBar: RangeSeekBar, isLeft: Boolean) {}
            override fun onRangeChanged(seekBar: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                // Both slider ends are truncated toward zero, so 33.7 becomes 33.
                viewModel.updateRange(leftValue.toInt(), rightValue.toInt())
            }

            override fun onStopTrackingTouch(seekBar: RangeSeekBar, isLeft: Boolean) {}
        })
        // A null trace list is ignored. Otherwise the drawing waits for the map to be ready, then
        // hides the sheet and clears the old markers before drawing.
        viewModel.traceDataLive.observe(this, MapResultObserver(fun(traces: List<TraceData>?) {
            if (traces != null) {
                viewDataBinding.mapView.setMapReady(fun() {
                    ShopLogger.logDebugMessage("processMarker size : " + traces.size)
                    bsBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    viewDataBinding.mapView.setZoomControllerEnable(false)
                    viewDataBinding.mapView.clearMarkers()
                    // Workplace statistics draw clustered markers; every other type draws plain
                    // markers without clustering. The sheet is hidden and old markers are cleared
                    // before each redraw; both calls move the camera to fit the drawn markers.
                    if (viewModel.statisticsTypeLive.value == G.TODO.STATISTICS.WORKPLACE) {
                        viewDataBinding.mapView.setClusteringMode(true)
                        viewDataBinding.mapView.setMarkers(traces, false)
                    } else {
                        viewDataBinding.mapView.setClusteringMode(false)
                        viewDataBinding.mapView.setMarker(traces)
                    }
                })
            }
        }))
        // Any true value shows the loading view through baseTool, and any false value hides it.
        viewModel.busyLive.observe(this, MapResultObserver(fun(busy: Boolean) {
            if (busy) {
                baseTool.setLoading(true, true)
            } else {
                baseTool.hideLoading()
            }
        }))
        viewModel.groupedTasksLive.observe(viewLifecycleOwner, MapResultObserver(fun(groupedTasks: List<Any>?) {
            // A null emission throws at the !! assertion.
            adapter.submitMultipleTodoTaskResult(groupedTasks!!)
        }))
    }

    /**
     * The peek height is the summary height plus both margins, so the collapsed sheet shows the
     * whole summary.
     */
    private fun setPeekHeightForSummary() {
        bsBehavior.setPeekHeight(viewDataBinding.summaryLayout.height + Dimens.peekMargin() + Dimens.summaryMargin())
        bsBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun setupToolbar() {}
    /**
     * Fills the summary card from one workplace. Each optional field shows its view when it has a
     * value and hides it otherwise, so a rebind does not leave behind views from the previous
     * workplace.
     */
    private fun bindWorkplace(workplace: WorkplaceLegacy) {
        val repImg = workplace.REP_IMG_INFO
        if (repImg != null) {
            viewDataBinding.arrowImage.visibility = View.VISIBLE
            ImageUtils.loadImageOptionalCrop(
                    requireContext(),
                    repImg.ATTACH_IMG,
                    viewDataBinding.arrowImage,
                    true
            )
        } else {
            viewDataBinding.arrowImage.visibility = View.GONE
        }
        viewDataBinding.minText.text = workplace.WORKPLACE_NAME
        if (workplace.WORKPLACE_CODE?.isNotEmpty() == true) {
            viewDataBinding.maxText.visibility = View.VISIBLE
            viewDataBinding.maxText.text = "(" + workplace.WORKPLACE_CODE + ")"
        } else {
            viewDataBinding.maxText.visibility = View.GONE
        }
        // The full address is used only when the detail part is non-empty; otherwise the base
        // address is shown.
        viewDataBinding.averageText.text = when {
            workplace.WORKPLACE_ADDR_DETAIL?.isNotEmpty() == true -> {
                workplace.fullAddress
            }
            else -> {
                workplace.WORKPLACE_ADDR
            }
        }
        if (workplace.RETAILER_NAME?.isNotEmpty() == true) {
            viewDataBinding.percentText.visibility = View.VISIBLE
            viewDataBinding.percentText.text = workplace.RETAILER_NAME
            // The logo and divider are considered only when a retailer name exists; without a
            // name, all three views are hidden.
            if (workplace.RETAILER_LOGO?.isNotEmpty() == true) {
                viewDataBinding.emptyDivider.visibility = View.VISIBLE
                viewDataBinding.closeImage.visibility = View.VISIBLE
                ImageUtils.loadRoundedCornerImage(
                        requireContext(),
                        workplace.RETAILER_LOGO,
                        viewDataBinding.closeImage
                )
            } else {
                viewDataBinding.emptyDivider.visibility = View.GONE
                viewDataBinding.closeImage.visibility = View.GONE
            }
        } else {
            viewDataBinding.percentText.visibility = View.GONE
            viewDataBinding.emptyDivider.visibility = View.GONE
            viewDataBinding.closeImage.visibility = View.GONE
        }
        // The workplace is stored as the card's tag so the click listener reads whichever
        // workplace was bound last.
        viewDataBinding.cardView2.tag = workplace
        viewDataBinding.cardView2.setOnClickListener(fun(view: View) {
            if (view.tag is WorkplaceLegacy) {
                // Navigate with a copy of the tagged workplace
                workplaceNavigation.navigateWorkplaceDetailActivity(
                        requireContext(),
                        WorkplaceLegacy().apply { Update(view.tag as WorkplaceLegacy) }.WORKPLACE_ID
                )
            }
        }
        )
        // Posted so the card's measured height is known. The peek height is the card height plus
        // peekMargin, and the sheet collapses to it.
        viewDataBinding.cardView2.post(Runnable {
            bsBehavior.peekHeight = viewDataBinding.cardView2.height + Dimens.peekMargin()
            bsBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request code 8817 marks a change; other results leave the flag
        // untouched.
        if (requestCode == 8817 && resultCode == Activity.RESULT_OK) {
            resultChanged = true
        }
    }

    /**
     * When the container is shown, an expanded sheet collapses and scrolls its list to the top,
     * and a collapsed sheet hides. Every other case, including a hidden container, falls through
     * to super.
     */
    override fun onBackPressed(): Boolean {
        if (viewDataBinding.container.visibility == View.VISIBLE) {
            if (bsBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                bsBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                viewDataBinding.recyclerView.scrollToPosition(0)
                return true
            } else if (bsBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                bsBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mStatusBarColor = IOApp.statusBarColor
        // mStatusBarColor is set before super.onCreate runs, and baseTool is attached to this
        // fragment after it; onDestroy detaches it again.
        super.onCreate(savedInstanceState)
        baseTool.attachFragment(this)
    }

    override fun onDestroy() {
        if (dismissListener != null) {
            // The listener gets the flag once, before baseTool is detached and super.onDestroy
            // runs.
            dismissListener?.invoke(resultChanged)
        }
        baseTool.attachFragment(null)
        super.onDestroy()
    }

    /**
     * Held only in this field and never put in the arguments, so an instance recreated from its
     * arguments has no listener and reports nothing.
     */
    private var dismissListener: ((Boolean) -> Unit)? = null

    override fun setupNavigation() {
        viewDataBinding.toolBar.setOnBackClickListener(fun(_: View) {
            dismiss()
        })
        viewModel.selectedTaskLive.observe(viewLifecycleOwner, MapResultObserver(fun(result: TodoTaskResult) {
            arguments?.let {
                val serializable = it.getSerializable("EXTRA_KEY_SUB_DATA")
                if (serializable != null) {
                    val todoWork = serializable as TodoWork
                    AppNavigator.openTodoLeaderResultDetailForResult(
                            requireActivity(),
                            todoWork,
                            result.taskId
                    )
                }
            }
        }
        )
        )
        viewModel.unassignedTasksLive.observe(viewLifecycleOwner, MapResultObserver(fun(tasks: List<TodoTaskResult>?) {
            val todoWork = viewModel.todoWork
            if (todoWork != null) {
                val statisticsType = viewModel.statisticsTypeLive.value
                if (statisticsType != null) {
                    AppUtils.showFragmentIfAbsent(
                            childFragmentManager,
                            TodoStatisticsListDialogFragment.Companion.newInstance(
                                    statisticsType,
                                    todoWork,
                                    ArrayList(tasks!!)
                            )
                    )
                }
            }
        }
        )
        )
        viewModel.selectedWorkplaceLive.observe(viewLifecycleOwner, MapResultObserver(fun(selectedWorkplace: WorkplaceLegacy) {
            // Navigation uses the WORKPLACE_ID of a fresh WorkplaceLegacy filled by Update from
            // the selected one.
            workplaceNavigation.navigateWorkplaceDetailActivity(
                    requireContext(),
                    WorkplaceLegacy().apply { Update(selectedWorkplace) }.WORKPLACE_ID
            )
        }
        )
        )
    }

    companion object {
        fun newInstance(
                type: G.TODO.STATISTICS,
                todoWork: TodoWork,
                statisticsMap: TodoStatisticsMap? = null,
                dismissListener: ((Boolean) -> Unit)? = null): TodoStatisticsMapDialogFragment {
            val args = Bundle()
            args.putSerializable("EXTRA_KEY_TYPE", type)
            if (statisticsMap != null) {
                args.putSerializable("EXTRA_KEY_DATA", statisticsMap)
            }
            args.putSerializable("EXTRA_KEY_SUB_DATA", todoWork)
            val fragment = TodoStatisticsMapDialogFragment()
            fragment.arguments = args
            fragment.dismissListener = dismissListener
            return fragment
        }
    }
}
