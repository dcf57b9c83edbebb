/*
 * Hosts the place photo screen: it sets the theme color, runs the base setup and inflates the
 * layout, and its initFragment override creates and shows the main photo fragment.
 */
package me.obteno.io.architecture.place.photo

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.IOApp
import me.obteno.io.architecture.place.photo.main.PlacePhotoMainFragment
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class PlacePhotoActivity : Hilt_PlacePhotoActivity() {
    @JvmField
    var photoMainFragment: PlacePhotoMainFragment? = null

    override fun initFragment() {
        // Each call creates a new fragment and overwrites the stored reference, which @JvmField
        // exposes directly to Java callers.
        photoMainFragment = PlacePhotoMainFragment()
        showFragment(photoMainFragment!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned before super.onCreate so the value is already in place while the base
        // class sets up.
        themeColor = IOApp.themeColor23
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityPlacePhoto)
    }
}
