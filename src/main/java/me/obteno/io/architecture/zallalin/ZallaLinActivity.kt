package me.obteno.io.architecture.zallalin

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.zallalin.main.ZallaLinFragment
import me.obteno.io.cps.R

/**
 * The temporary workplaces screen: hosts ZallaLinFragment, which lists them and opens the add and
 * detail dialogs.
 */
@AndroidEntryPoint(IODaggerBaseActivity::class)
class ZallaLinActivity : Hilt_ZallaLinActivity() {

    override fun initFragment() {
        showFragment(ZallaLinFragment.newInstance())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.themeColor
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_default)
    }
}
