/*
 * Hosts a place-adding flow that runs in a fixed order of steps: select, address, location, face,
 * then photos. initFragment starts the select step, handing it the intent extras. Each step
 * reports back through FragmentLifecycleListener. onFragmentViewCreated opens the next step and
 * passes the reported Bundle on as that step's arguments. onFragmentCreated calls popFragment for
 * whichever step reports. A permission result with request code 2011 can also reload the select
 * step.
 */
package me.obteno.io.architecture.place.add

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.callbacks.FragmentLifecycleListener
import dagger.hilt.android.AndroidEntryPoint
import app.di.ResourceIds2
import me.obteno.io.IOApp
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class PlaceAddActivity : Hilt_PlaceAddActivity(), FragmentLifecycleListener {

    private lateinit var placeAddSelectFragment: PlaceAddSelectFragment
    private lateinit var placeAddAddressFragment: PlaceAddAddressFragment
    private lateinit var placeAddLocationFragment: PlaceAddLocationFragment
    private lateinit var placeAddFaceFragment: PlaceAddFaceFragment
    private lateinit var placeAddPhotosFragment: PlaceAddPhotoFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the field is already set while the base class runs
        // its own creation.
        mApp = IOApp.instance
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityPlaceAdd)
    }

    override fun inject() {}

    override fun initFragment() {
        showSelectFragment()
    }

    private fun showSelectFragment() {
        placeAddSelectFragment = PlaceAddSelectFragment.newInstance(intent.extras, this)
        showFragment(placeAddSelectFragment, true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reload the select step only once every requested permission was granted
        if (requestCode == 2011 && permissions.isNotEmpty()) {
            for (res in grantResults) {
                // Any result other than 0 (PERMISSION_GRANTED) ends the method. If grantResults is
                // empty while permissions is not, the loop passes and the reload still runs.
                if (res != 0) {
                    return
                }
            }
            // The reload is skipped when another step is currently shown over the select fragment.
            if (placeAddSelectFragment.isVisible) {
                placeAddSelectFragment.loadPlaceArguments()
            }
        }
    }

    override fun onFragmentCreated(current: Fragment, arguments: Bundle?) {
        // The fragment and Bundle are ignored here, so every step that reports here causes the
        // same pop.
        popFragment()
    }

    override fun onFragmentViewCreated(current: Fragment, arguments: Bundle?) {
        // The photo step has no branch, so a forward report from it opens nothing.
        when (current) {
            is PlaceAddSelectFragment -> {
                placeAddAddressFragment = PlaceAddAddressFragment.newInstance(arguments, this)
                showFragment(placeAddAddressFragment, true)
            }
            is PlaceAddAddressFragment -> {
                placeAddLocationFragment = PlaceAddLocationFragment.newInstance(arguments, this)
                showFragment(placeAddLocationFragment, true)
            }
            is PlaceAddLocationFragment -> {
                placeAddFaceFragment = PlaceAddFaceFragment.newInstance(arguments, this)
                showFragment(placeAddFaceFragment, true)
            }
            is PlaceAddFaceFragment -> {
                placeAddPhotosFragment = PlaceAddPhotoFragment.newInstance(arguments, this)
                showFragment(placeAddPhotosFragment, true)
            }
        }
    }
}
