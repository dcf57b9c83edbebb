/*
 * Hosts the V3 schedule screen: it reads a boolean extra from the launching intent in onCreate,
 * and when the base activity asks for its fragment it shows ScheduleExcelFragment if the flag is
 * set and ScheduleCalendarFragment otherwise.
 */
package me.obteno.io.architecture.scheduleV3

import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.scheduleV3.calendar.ScheduleCalendarFragment
import me.obteno.io.architecture.scheduleV3.excel.ScheduleExcelFragment
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class ScheduleV3Activity @Inject constructor(

) : Hilt_ScheduleV3Activity() {

    private var fromLeader: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme colour is set before super.onCreate so the base activity can apply it when it
        // creates the window.
        themeColor = IOApp.themeColor
        super.onCreate(savedInstanceState)

        // With no extra the flag keeps its false default, which leads to the calendar fragment.
        if (intent.hasExtra("EXTRA_KEY_FROM_LEADER")) {
            fromLeader = intent.getBooleanExtra("EXTRA_KEY_FROM_LEADER", fromLeader)
        }

        setContentView(R.layout.activity_default)

    }

    override fun inject() {
    }

    override fun initFragment() {
        // The choice depends on fromLeader already having been read from the intent.
        when (fromLeader) {
            true -> showFragment(ScheduleExcelFragment.create())
            false -> showFragment(ScheduleCalendarFragment.Factory.newInstance())
        }

    }
}
