/*
 * Hosts the shelf-share screen: on creation it applies a theme color and the shared
 * fragment-container layout, and its fragment setup builds a BelteLixSSFragment from the launching
 * intent's extras and shows it through the base activity.
 */
package me.obteno.io.architecture.fm

import me.obteno.io.architecture.base.IODaggerBaseActivity

import android.os.Bundle
import app.di.ResourceIds2
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.fm.leader.shelfshare.BelteLixSSFragment
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class BelteLixActivity : Hilt_BelteLixActivity() {
    private lateinit var ssFragment: BelteLixSSFragment

    override fun inject() {
        super.inject() // Hilt's injection (the generated base's); an empty override skipped it
    }

    override fun initFragment() {
        ssFragment = BelteLixSSFragment.newInstance(intent.extras)
        showFragment(ssFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the color is already set when the base class's
        // creation code runs.
        themeColor = IOApp.themeColor31
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
    }
}
