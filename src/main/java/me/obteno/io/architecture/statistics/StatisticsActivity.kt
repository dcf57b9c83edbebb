/*
 * Hilt entry-point activity that sets the statistics layout in onCreate and, when initFragment
 * runs, creates a TestStatFragment, stores it and hands it to addFragment.
 */
package me.obteno.io.architecture.statistics

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.statistics.test.TestStatFragment
import app.di.ResourceIds2
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class StatisticsActivity : Hilt_StatisticsActivity() {


    /**
     * Reading this before initFragment has run throws UninitializedPropertyAccessException.
     */
    lateinit var testFragment: TestStatFragment

    override fun inject() {}
    override fun initFragment() {
        testFragment = TestStatFragment()
        addFragment(testFragment)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityStatistics)
    }
}
