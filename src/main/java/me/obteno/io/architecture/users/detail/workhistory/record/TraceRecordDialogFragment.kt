/*
 * Shows one day's trace record for a user in a dialog: onCreate reads the date, user and work type
 * from the arguments, and setupLayout then asks the view model to load the record for that date
 * and user. The view model's events drive the rest. Map points become markers, load state goes to
 * the adapter, schedule data fills both the adapter and an included profile view, and a modify
 * permit shows the toolbar's center button. That button opens a punch record dialog built from the
 * loaded attendance, unless an earlier punch-in has no punch-out. The map view is passed the
 * fragment's start, resume, pause, stop, low-memory and destroy calls.
 */
package me.obteno.io.architecture.users.detail.workhistory.record

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.TraceRecordBinding
import app.datetime.DateTimeUtils
import app.punch.PunchRecordDialogFragment
import app.resources2.StringIds
import app.text.AppUtils.showDialogIfAbsent
import attendance.adapter.AttTraceAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.common.view.AttendanceDisplayItem
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.TraceData
import org.joda.time.DateTime
import org.joda.time.base.AbstractDateTime
import unnamed.ShopLogger
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TraceRecordDialogFragment @Inject constructor() : Hilt_TraceRecordDialogFragment<TraceRecordBinding, TraceRecordViewModel>(
    TraceRecordViewModel::class.java
) {

    val traceViewModel: TraceRecordViewModel
        get() = viewModel as TraceRecordViewModel

    private val binding: TraceRecordBinding
        get() = viewDataBinding

    /**
     * Set in onCreate only when the argument is present; setupToolbar and setupLayout read it, and
     * reading it while unset throws UninitializedPropertyAccessException.
     */
    lateinit var date: String
    lateinit var userLegacy: UserLegacy
    var workType = false
    /**
     * Assigned in setupAdapter only when the binding has a view model; handleLoadState and
     * addScheduleItem both read it.
     */
    lateinit var adapter: AttTraceAdapter


    override fun getFragmentId() = FragmentIds.TRACE_RECORD_DIALOG

    override fun setupLayout() {
        binding.mapView.parentScrollView = binding.coordinatorLayout
        // Zoom controls are turned off from the map-ready callback rather than at once.
        binding.mapView.setMapReady { disableZoom() }
        traceViewModel.mapPoints.observe(
            this,
            EventObserver({ this.setupMapMarkers(it) })
        )
        viewModel.first.observe(this, EventObserver(this::handleLoadState))
        // Starts the load with the date and user read in onCreate, after the map point and load
        // state observers are in place.
        traceViewModel.loadTraceRecord(date, userLegacy)
    }

    override fun setupToolbar() {
        binding.toolbar.setBackClickListener(View.OnClickListener({ this.dismissDialog(it) }))
        binding.toolbar.setTitle(
            DateTimeUtils.formatLocalizedDate(date, DateTimeUtils.LOCALIZED_FULL_DATE)
        )
        binding.toolbar.setRightClickListener(View.OnClickListener({ this.showInfoDialog(it) }))
        // The center button starts hidden and is shown only when a modify permit event arrives.
        binding.toolbar.setCenterVisibility(false)
        traceViewModel.modifyPermit.observe(
            this, EventObserver({ updateCenterVisibility(it) })
        )
    }

    override fun setupAdapter() {
        if (binding.viewModel != null) {
            adapter =
                AttTraceAdapter(requireActivity() as AppCompatActivity)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.setTopButton(binding.imageView)
            binding.recyclerView.setTopButtonClickListener(View.OnClickListener({ expandAppBar(it) }))
        }
        traceViewModel.scheduleState.observe(
            this,
            EventObserver({ addScheduleItem(it) })
        )
        traceViewModel.scheduleInfo.observe(
            this,
            EventObserver({ showSchedule(it) })
        )
    }

    override fun setupNavigation() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 8817 reloads the record for the same date and user, which
        // refreshes the markers, the list and the schedule; other results are ignored.
        if (requestCode == 8817 && resultCode == Activity.RESULT_OK) {
            traceViewModel.loadTraceRecord(date, userLegacy)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            if (requireArguments().getString("EXTRA_KEY_DATE") != null) {
                date = requireArguments().getString("EXTRA_KEY_DATE").toString()
            }


            // The user is cast to UserLegacy only when present; otherwise userLegacy stays
            // uninitialized.
            if (requireArguments().getSerializable("EXTRA_KEY_USER_DATA") != null) {
                userLegacy =
                    requireArguments().getSerializable("EXTRA_KEY_USER_DATA") as UserLegacy
            }
            workType = requireArguments().getBoolean("EXTRA_KEY_TYPE")
        }
    }

    override fun onDestroy() {
        if (binding.mapView != null) {
            binding.mapView.onDestroy()
        }
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (binding.mapView != null) {
            binding.mapView.onLowMemory()
        }
    }

    override fun onPause() {
        super.onPause()
        if (binding.mapView != null) {
            binding.mapView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (binding.mapView != null) {
            binding.mapView.onResume()
        }
    }

    override fun onStart() {
        super.onStart()
        if (binding.mapView != null) {
            binding.mapView.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (binding.mapView != null) {
            binding.mapView.onStop()
        }
    }

    private fun setupMapMarkers(list: List<TraceData>) {
        // Markers are placed from the map-ready callback, and the list is copied into an ArrayList
        // for setMarker.
        binding.mapView.setMapReady { addMarkers(list) }
    }

    private fun disableZoom() {
        // A failure to turn off zoom is only logged at debug level, so the map still works with
        // zoom enabled.
        try {
            binding.mapView.setZoomControllerEnable(false)
        } catch (e: Exception) {
            ShopLogger.instance.logDebugMessage(e.toString())
        }
    }

    private fun addMarkers(list: List<TraceData>) {
        binding.mapView.setMarker(ArrayList(list))
    }

    private fun handleLoadState(state: NetworkState) {
        adapter.setLoadState(state)
        // Only FAILED swaps the list for the content layout; every other status only reaches the
        // adapter, and nothing here swaps them back.
        if (state.status === Status.FAILED) {
            binding.recyclerView.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    private fun showSchedule(schedule: ScheduleData) {
        val profileDetailBinding =
            binding.includedBinding
        val item =
            AttendanceDisplayItem(
                schedule
            )
        item.setShowWorkplaceCode(true)
        profileDetailBinding.profileModel = item
        // Applies the new profile model at once instead of on the next frame.
        binding.includedBinding.executePendingBindings()
    }

    private fun addScheduleItem(schedule: ScheduleData) {
        adapter.scheduleData = schedule
    }

    private fun expandAppBar(v: View) {
        binding.appBarLayout.setExpanded(true, true)
    }

    private fun dismissDialog(v: View) {
        dismiss()
    }

    private fun showInfoDialog(v: View) {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.WORK_HISTORY_INFO).show()
    }

    private fun updateCenterVisibility(status: Boolean) {
        binding.toolbar.setCenterVisibility(status)
        // A listener is attached only when the permit is true; false hides the button but keeps
        // any listener set earlier.
        if (status) {
            binding.toolbar.setCenterClickListener(
                View.OnClickListener({ openModifyPunchDialog(it) })
            )
        }
    }

    private fun openModifyPunchDialog(view: View) {
        var lastPunchInDate: DateTime? = null
        var lastPunchOutDate: AbstractDateTime? = null


        // Both user state times are parsed as ISO date-times. If the punch-out parse throws, the
        // punch-in stays set and the punch-out stays null, which leads to the missing punch-out
        // message below.
        if (traceViewModel.userState != null) {
            try {
                lastPunchInDate = DateTimeUtils.parseDate(
                    traceViewModel.userState!!.attendanceTime,
                    DateTimeUtils.ISO_DATE_TIME
                )
                lastPunchOutDate = DateTimeUtils.parseDate(
                    traceViewModel.userState!!.quittingTime,
                    DateTimeUtils.ISO_DATE_TIME
                )
            } catch (e: RuntimeException) {
                ShopLogger.instance.logException(e)
            }
        }


        // With an empty schedule date, the center button does nothing.
        if (!TextUtils.isEmpty(traceViewModel.attendance.SCH_DATE)) {

            val punchArgs = Bundle()
            try {
                val date =
                    DateTimeUtils.parseDate(
                        traceViewModel.attendance.SCH_DATE, DateTimeUtils.ISO_DATE
                    )
                ShopLogger.instance.logTaggedDebug(
                    "#####",
                    "ModifyPunch..   lastPunchInDate : " + (if (lastPunchInDate != null) lastPunchInDate.toString() else " null ") + " lastPunchOutDate : " + (if (lastPunchOutDate != null) lastPunchOutDate.toString() else " null ") + " date : " + (if (date != null) date.toString() else " null ")
                )

                // The case logic runs only when the last punch-in falls on a different day than
                // the schedule date; on the same day no EXTRA_KEY_CASE is put.
                if (lastPunchInDate != null && date != null && !DateTimeUtils.isSameDay(
                        lastPunchInDate,
                        date
                    )
                ) {
                    // Since same-day punches are already excluded, this passes when the punch-in
                    // is in an earlier year, or on an earlier day of the same year. For example,
                    // day 40 against day 41 passes, while day 42 against day 41 goes to the
                    // branches below.
                    if (lastPunchInDate!!.year <= date.year &&
                        (lastPunchInDate.year != date.year || lastPunchInDate.dayOfYear <= date.dayOfYear)
                    ) {
                        // An earlier punch-in that has a punch-out falls through, so the dialog
                        // opens without EXTRA_KEY_CASE.
                        if (lastPunchOutDate == null) {
                            // An earlier punch-in has no punch-out: show it and stop here
                            InfoDialog(
                                requireContext(), getString(
                                    R.string.missing_punch_out
                                ), DateTimeUtils.formatWithWeekdayName(
                                    lastPunchInDate,
                                    DateTimeUtils.LOCALIZED_FULL_DATE
                                )
                            ).show()
                            return
                        }
                    } else if (traceViewModel.attendance
                            .ATT_LIST != null && !traceViewModel.attendance.ATT_LIST!!.isEmpty() &&
                        !TextUtils.isEmpty(traceViewModel.attendance.ATT_LIST!![0].ATTENDANCE_TIME)
                    ) {
                        // A punch-in later than the schedule date gives case false when the first
                        // attendance entry already has a time, and true otherwise.
                        punchArgs.putSerializable("EXTRA_KEY_CASE", false)
                    } else {
                        punchArgs.putSerializable("EXTRA_KEY_CASE", true)
                    }
                }
            } catch (e: RuntimeException) {
                // A failure parsing the schedule date is logged, and the dialog still opens with
                // whatever case was set before it.
                ShopLogger.instance.logException(e)
            }

            punchArgs.putSerializable(
                "EXTRA_KEY_DATA",
                traceViewModel.attendance
            )
            punchArgs.putSerializable(
                "EXTRA_KEY_USER_DATA",
                userLegacy
            )
            // Opens the punch dialog as a child fragment, with the attendance and user attached.
            showDialogIfAbsent(
                childFragmentManager,
                PunchRecordDialogFragment.newInstance(
                    punchArgs
                )
            )
        }
    }

    companion object
}
