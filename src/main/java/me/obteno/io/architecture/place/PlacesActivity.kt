/*
 * Host activity that adds one PlacesFragment to the default layout, built from the launching
 * intent's extras.
 */
package me.obteno.io.architecture.place

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class PlacesActivity : Hilt_PlacesActivity() {

  lateinit var placesFragment: PlacesFragment

  override fun initView() {}

  override fun initFragment() {
    // A null extras bundle is passed to newInstance as is.
    placesFragment = PlacesFragment.newInstance(intent.extras)
    addFragment(placesFragment)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Assigned ahead of super.onCreate, so the value is already set while the base onCreate runs.
    mApp = IOApp.instance
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_default)
  }
}
