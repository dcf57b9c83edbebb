package me.obteno.io.architecture.zallalin

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.zallalin.main.ZallaLinFragment
import me.obteno.io.architecture.zallalin.main.ZallaLinInputFragment
import me.obteno.io.architecture.zallalin.main.ZallaLinNotFoundFragment
import me.obteno.io.architecture.zallalin.main.ZallaLinSelectFragment
import me.obteno.io.cps.R

/**
 * The temporary workplaces screen. The menu's entry names no page and gets ZallaLinFragment, which
 * lists them and opens the add and detail dialogs; a punch's steps name theirs in "EXTRA_KEY_PAGE"
 * (the card, the workplace form): "PAGE_SELECT" picks the workplace to punch at, "PAGE_INPUT" enters
 * a temporary one, "PAGE_NOT_FOUND_LOCATION" the page shown when no workplace is near.
 */
@AndroidEntryPoint(IODaggerBaseActivity::class)
class ZallaLinActivity : Hilt_ZallaLinActivity() {

    override fun initFragment() {
        val extras = intent.extras
        showFragment(
            when (extras?.getString("EXTRA_KEY_PAGE")) {
                "PAGE_SELECT" -> ZallaLinSelectFragment.newInstance(extras)
                "PAGE_INPUT" -> ZallaLinInputFragment.newInstance(extras)
                "PAGE_NOT_FOUND_LOCATION" -> ZallaLinNotFoundFragment.newInstance(extras)
                else -> ZallaLinFragment.newInstance()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.themeColor
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_default)
    }
}
