package me.obteno.io.architecture.place

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.cps.R

@AndroidEntryPoint
class PlacesActivity : BaseActivity() {

  lateinit var placesFragment: PlacesFragment

  override fun initLayout() {}

  override fun addPlacesFragment() {
    // Forwards the launch extras, which may be null, to the fragment.
    placesFragment = PlacesFragment.newInstance(intent.extras)
    addFragment(placesFragment)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Assigned before super.onCreate so base setup can use app.
    app = IOApp.instance
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_default)
  }
}
