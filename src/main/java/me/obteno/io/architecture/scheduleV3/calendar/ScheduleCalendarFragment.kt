/*
 * Shows the V3 schedule calendar bound to ScheduleCalendarViewModel. Through the base fragment's
 * setup hooks, load events show or hide the activity's spinner, and the adapter takes the view
 * model as its listener and scrolls to today once the list is laid out. A date event from the view
 * model opens a month picker, and the choice comes back through DateSelectHandler.
 */
package me.obteno.io.architecture.scheduleV3.calendar

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentScheduleCalendarV3Binding
import adapters.ScheduleCalendarAdapter

import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.cps.R

import org.joda.time.DateTime

@AndroidEntryPoint(KotlinBaseFragment::class)
class ScheduleCalendarFragment : Hilt_ScheduleCalendarFragment<FragmentScheduleCalendarV3Binding, ScheduleCalendarViewModel>(ScheduleCalendarViewModel::class.java) {

    private lateinit var adapter: ScheduleCalendarAdapter

    override fun getFragmentId(): Int {
        return R.layout.fragment_schedule_calendar_v3
    }


    override fun setupLayout() {
        // EventObserver hands each event over once; only a state equal to loading() shows the
        // spinner, and every other state hides it.
        viewModel.loadState.observe(this, EventObserver { loadState ->
            when (loadState) {
                ResultState.LoadState.loading() -> baseActivity.showLoading()
                else -> baseActivity.hideLoading()
            }
        })

    }

    override fun setupAdapter() {
        // The adapter is created only when the binding already holds a view model; otherwise the
        // lateinit adapter stays unset and the list gets no adapter.
        viewDataBinding.getViewModel()?.also { listener ->
            adapter = ScheduleCalendarAdapter(listener)
            viewDataBinding.recyclerView.setHasFixedSize(true)
            // Waits for the first layout with a real height before scrolling
            viewDataBinding.recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int,
                                            oldBottom: Int) {
                    // A zero bottom means the list has not been measured yet, so there is nothing
                    // to scroll against. Removing the listener after the first real layout keeps
                    // later layouts from jumping back to today.
                    if (bottom > 0) {
                        adapter.scrollToToday(v)
                        viewDataBinding.recyclerView.removeOnLayoutChangeListener(this)
                    }
                }
            })
            viewDataBinding.recyclerView.adapter = adapter
        }
    }

    override fun setupNavigation() {
        viewModel.dateEvent.observe(this, Observer<DateTime> {
            // The dialog offers a single month-type item, and the DateTime carried by the event is
            // not passed to it.
            DateSelectDialog(baseActivity, listOf(DateSelectDialog.DateItem(DateSelectDialog.TYPE.MONTH)), 0, DateSelectHandler(this)).show();
        })
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setTitle("Schedule V3 - Calendar")
        viewDataBinding.toolbar.setNavigationOnClickListener { onNavigationClick() }
    }

    companion object Factory {
        /**
         * The arguments bundle is empty, so neither a date nor a staff member is handed in.
         */
        fun newInstance(): ScheduleCalendarFragment {
            val args = Bundle()
            val fragment = ScheduleCalendarFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun onNavigationClick(){
        baseActivity.finish()
    }
}
