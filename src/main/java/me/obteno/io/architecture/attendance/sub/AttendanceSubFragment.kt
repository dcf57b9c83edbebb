/*
 * Shows the attendance report for one date as a list, wiring AttendanceSubViewModel to a
 * RecyclerView and to help and detail dialogs. setupAdapter builds the adapter over the binding's
 * view model, setupNavigation turns view-model events into dialogs, and setupLayout reacts to load
 * states by switching between the list and a fallback container. The date comes from selectedDate,
 * which the owner sets and pushes into the view model through reloadWithSelectedDate. setupLayout
 * starts a load by itself only when that date is the server's current day.
 */
package me.obteno.io.architecture.attendance.sub

import android.os.Bundle
import android.view.View
import app.binding.AttendanceSubBinding
import app.binding.FilterPagerBinding
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.resources2.StringIds
import attendance.sub.adapter.AttendanceSubAdapter
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.attendance.AttendanceMainFragment
import me.obteno.io.architecture.attendance.detail.AttendanceDetailDialogFragment
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import me.obteno.io.cps.R
import unnamed.ShopLogger

@AndroidEntryPoint(KotlinBaseFragment::class)
class AttendanceSubFragment : Hilt_AttendanceSubFragment<AttendanceSubBinding, AttendanceSubViewModel>(AttendanceSubViewModel::class.java) {

    /**
     * Set only through withParent; while it is null, clicking the top button leaves the app bar
     * alone.
     */
    var parent: AttendanceMainFragment? = null
    lateinit var adapter: AttendanceSubAdapter
    /**
     * Date chosen by the owner. reloadWithSelectedDate copies it into the view model, and
     * setupLayout compares it with server time to decide whether to load at once.
     */
    var selectedDate: DateTime? = null

    override fun getFragmentId(): Int {
        return FragmentIds.fragment_attendance_sub
    }

    fun onPageSelected() {
    }

    override fun setupAdapter() {
        val binding = viewDataBinding as AttendanceSubBinding?
        if (binding!!.viewModel != null) {
            adapter = AttendanceSubAdapter(binding.viewModel)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.setTopButton(binding.imageView)
            // The click expands the parent's app bar with animation, reading parent on each click
            // so that a parent attached after setup still works.
            binding.recyclerView.setTopButtonClickListener { view ->
                try {
                    val pm = parent
                    if (pm != null) {
                        val binding: FilterPagerBinding? = pm.viewDataBinding
                        if (binding != null) {
                            binding.appBar.setExpanded(true, true)
                        }
                    }
                } catch (e: Exception) {
                    // An exception while expanding is logged at debug level and swallowed.
                    ShopLogger.instance.logDebugMessage(e.toString())
                }
            } // 상단 버튼 클릭 시 상단바 펼치기 기능
        }
    }

    override fun setupToolbar() {
        // Do nothing
    }

    override fun setupNavigation() {
        // Each detail event opens a dialog for the view model's current selectedDate and the
        // delivered item. This observer follows the fragment lifecycle, not the view lifecycle.
        viewModel.dialog.observe(this, EventObserver { item ->
            val dialogFragment =
                AttendanceDetailDialogFragment(viewModel.selectedDate, item)
            dialogFragment.show(childFragmentManager, dialogFragment.getTag())
        })
        // Each of the three help events opens a non-fullscreen Compose confirm dialog with one
        // sheet: loading shows the attendance-rate help, refresh shows the live-status help, and
        // navigation shows the abnormal help, which cannot be cancelled.
        viewModel.loading.observe(
            viewLifecycleOwner
        ) {
            val activity = requireActivity()
            ComposeConfirmDialog(activity, isFullScreen = false, content = { AttendanceRateHelpSheet() }).show()
        }
        viewModel.refresh.observe(
            viewLifecycleOwner
        ) {
            val activity = requireActivity()
            ComposeConfirmDialog(activity, isFullScreen = false, content = { AttendanceLiveStatusHelpSheet() }).show()
        }
        viewModel.navigation.observe(
            viewLifecycleOwner
        ) {
            val activity = requireActivity()
            ComposeConfirmDialog(activity, cancelable = false, isFullScreen = false, content = { AttendanceAbnormalHelpSheet() }).show()
        }
    }

    fun withParent(parent: AttendanceMainFragment): AttendanceSubFragment {
        this.parent = parent
        return this
    }

    override fun setupLayout() {
        // true shows the list and hides containerLayout; false does the reverse.
        viewModel.second.observe(this, EventObserver { visibility ->
            val binding =
                viewDataBinding as AttendanceSubBinding?
            if (visibility) {
                binding!!.recyclerView.visibility = View.VISIBLE
                binding.containerLayout.visibility = View.GONE
            } else {
                binding!!.recyclerView.visibility = View.GONE
                binding.containerLayout.visibility = View.VISIBLE
            }
        })
        // Receives every load state the view model posts. The adapter gets it first, then the
        // pull-to-refresh spinner stops for any status other than RUNNING.
        viewModel.first.observe(this, EventObserver {
            val binding =
                viewDataBinding as AttendanceSubBinding?
            adapter.setLoadState(it)
            if (it.status !== Status.RUNNING)
                binding!!.refreshLayout.isRefreshing = false
            // On failure the list is replaced by containerLayout and a fixed toast is shown; the
            // message carried by the state is not displayed.
            if (it.status === Status.FAILED) {

                binding!!.recyclerView.visibility = View.GONE
                binding.containerLayout.visibility = View.VISIBLE

                IOToast.makeFromText(context, this.getString(R.string.attendance_report_load_failed)).show()
            }
        })
        // Loads at once only when selectedDate falls on the server's current day; for other dates
        // the owner must call reloadWithSelectedDate.
        if (DateTimeUtils.isSameDay(
                selectedDate,
                ServerTimeSync.getNow()
            )
        ) {
            viewModel.loadReports()
        }
    }
    fun reloadWithSelectedDate() {
        // A null selectedDate leaves the view model's date unchanged, so the reload repeats that
        // date.
        if (selectedDate != null) {
            viewModel.selectedDate = selectedDate!!
        }
        viewModel.loadReports()
    }

    companion object {
        /**
         * Arguments are an empty Bundle, so parent and selectedDate must be set afterward.
         */
        fun newInstance(): AttendanceSubFragment {
            val fragment = AttendanceSubFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
