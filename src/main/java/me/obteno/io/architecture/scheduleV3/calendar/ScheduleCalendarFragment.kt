package me.obteno.io.architecture.scheduleV3.calendar

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentScheduleCalendarV3Binding
import adapters.ScheduleCalendarAdapter

import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.kotlin.LiveDataObserver
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.cps.R

import org.joda.time.DateTime

@AndroidEntryPoint
class ScheduleCalendarFragment : ScheduleCalendarBaseFragment<ScheduleCalendarViewModel, FragmentScheduleCalendarV3Binding>(ScheduleCalendarViewModel::class.java) {

    private lateinit var adapter: ScheduleCalendarAdapter

    override fun getFragmentId(): Int {
        return R.layout.fragment_schedule_calendar_v3
    }


    override fun setupLayout() {
        getViewModel().getLoadState().observe(this, LiveDataObserver { loadState ->
            when (loadState) {
                ResultState.LoadState.loading() -> getBaseActivity().showLoading()
                else -> getBaseActivity().hideLoading()
            }
        })

    }

    override fun setupAdapter() {
        // When the binding holds no view model, no adapter is created and the recycler view is
        // left without one.
        getViewDataBinding().getViewModel()?.also { listener ->
            adapter = ScheduleCalendarAdapter(listener)
            getViewDataBinding().recyclerView.setHasFixedSize(true)
            // Waits for the first layout with a real height before scrolling
            getViewDataBinding().recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int,
                                            oldBottom: Int) {
                    // Layout can run while the list still has zero height, and scrolling then
                    // would have nothing to position against.
                    if (bottom > 0) {
                        adapter.scrollToToday(v)
                        // The listener removes itself so later relayouts never scroll back to
                        // today.
                        getViewDataBinding().recyclerView.removeOnLayoutChangeListener(this)
                    }
                }
            })
            getViewDataBinding().recyclerView.adapter = adapter
        }
    }

    override fun setupNavigation() {
        // Each posted date opens a month-only picker, and the emitted value itself is not used.
        getViewModel().dateEvent.observe(this, Observer<DateTime> {
            DateSelectDialog(getBaseActivity(), listOf(DateSelectDialog.Item(DateSelectDialog.TYPE.MONTH)), 0, DateSelectHandler(this)).show();
        })
    }

    override fun setupToolbar() {
        getViewDataBinding().toolbar.setTitle("Schedule V3 - Calendar")
        getViewDataBinding().toolbar.setNavigationClickListener { onNavigationClick() }
    }

    /**
     * Arguments start as an empty bundle, so the view model falls back to its defaults.
     */
    companion object Factory {
        fun newInstance(): ScheduleCalendarFragment {
            val args = Bundle()
            val fragment = ScheduleCalendarFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun onNavigationClick(){
        getBaseActivity().finish()
    }
}
