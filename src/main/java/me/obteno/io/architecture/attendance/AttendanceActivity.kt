/*
 * Hosts the attendance screen. It applies the app theme color, inflates its layout, and shows an
 * AttendanceMainFragment under the attendance title, built from the launching intent's extras. On
 * destroy it releases the shared FilterManager instance before the base class tears down.
 */
package me.obteno.io.architecture.attendance

import android.os.Bundle

import me.obteno.io.cps.R.layout as ResourceIds
import app.resources2.StringIds

import dagger.hilt.android.AndroidEntryPoint

import app.filter.FilterManager

import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class AttendanceActivity : Hilt_AttendanceActivity() {
    private lateinit var mainFragment: AttendanceMainFragment

    override fun inject() {
    }

    override fun initFragment() {
        setToolbarTitle(getString(R.string.attendance_title))

        mainFragment = AttendanceMainFragment.newInstance(intent.extras)
        showFragment(mainFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already set while the base onCreate runs.
        themeColor = IOApp.themeColor

        super.onCreate(savedInstanceState)

        setContentView(ResourceIds.activity_attendance)
    }

    override fun onDestroy() {
        FilterManager.getInstance().release()

        super.onDestroy()
    }
}
