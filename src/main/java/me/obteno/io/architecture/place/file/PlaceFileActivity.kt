/*
 * Hosts one PlaceFileFragment in a Hilt-built base activity: onCreate copies IOApp.themeColor into
 * themeColor before super.onCreate and then sets the layout, and initFragment builds the fragment,
 * stores it in fragment and passes it to addFragment.
 */
package me.obteno.io.architecture.place.file

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.IOApp

@AndroidEntryPoint(IODaggerBaseActivity::class)
class PlaceFileActivity : Hilt_PlaceFileActivity() {
    lateinit var fragment: PlaceFileFragment

    override fun inject() {}

    override fun initFragment() {
        addFragment(PlaceFileFragment().also { fragment = it })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.themeColor
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.placeFileActivity)
    }
}
