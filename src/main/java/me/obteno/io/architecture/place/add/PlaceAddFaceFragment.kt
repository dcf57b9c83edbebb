/*
 * Shows the face-registration step of adding a place and hands the `AddPlace` from its arguments
 * to the view model, with `applyPlace` in `onCreate` and `setPlace` in `setupLayout`. View model
 * events are routed to companion handlers. The face event clears earlier face data and opens the
 * face validation screen for a result. `onResult` then shows the returned image and passes its
 * path, with Wi-Fi scan results, to `updateFace`. The navigation event forwards the place to the
 * navigator, and every back path calls `onFragmentCreated` with null.
 */
package me.obteno.io.architecture.place.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import app.callbacks.FragmentLifecycleListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlaceAddBinding
import app.image.ImageUtils
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.place.add.viewmodel.AddPlace
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.data.WifiScanCache
import me.obteno.io.ui.base.ActivityResultHandler
import app.resources2.StringIds
import unnamed.ShopLogger
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class PlaceAddFaceFragment: Hilt_PlaceAddFaceFragment<PlaceAddBinding, PlaceAddViewModel>(PlaceAddViewModel::class.java), ActivityResultHandler{


    /**
     * Arguments are set only for a non-null bundle. Without a navigator, back and forward
     * navigation do nothing, since every handler calls it through `?.`.
     */
    companion object Factory {
        fun newInstance(
            bundle: Bundle?,
            navigator: FragmentLifecycleListener?
        ): PlaceAddFaceFragment {
            val taskFragment = PlaceAddFaceFragment()
            if (bundle != null) {
                taskFragment.setArguments(bundle)
            }
            navigator?.let { setNavigator(taskFragment, it) }
            return taskFragment
        }

        /**
         * The arguments must hold an `AddPlace` under this key, because the non-null cast throws
         * otherwise. Face path and Wi-Fi list are cleared on that object before a new capture.
         */
        private fun onPlaceConfirmed(fragment:PlaceAddFaceFragment, it: Unit){
            val bundle = fragment.getArguments()
            if(bundle != null) {
                val addPlace = bundle.getSerializable("EXTRA_KEY_ADD_PLACE_DATA") as AddPlace
                addPlace.faceWifiList = null
                addPlace.facePath = null
                // The fragment takes the activity's results before the validation screen opens, so
                // the captured face comes back to onResult.
                fragment.baseActivity.attachResultListener(fragment)
                AppNavigator.openCountFaceValidationForResult(fragment.baseActivity, addPlace.workplaceLegacy, AUTH_MODE.ADD_PLACE)
            }
        }

        /**
         * Back from the view model, the toolbar and `onBackPressed` all reach the navigator the
         * same way, with a null bundle.
         */
        private fun onBackAction(fragment:PlaceAddFaceFragment,it: Unit){
            fragment.navigator?.onFragmentCreated(fragment, null)
        }

        private fun onBackClicked(fragment:PlaceAddFaceFragment, view: View?) {
            fragment.navigator?.onFragmentCreated(fragment, null)
        }

        /**
         * Uses the same key the arguments are read with, so the receiving fragment can read the
         * place back.
         */
        private fun onPlaceSelected(fragment:PlaceAddFaceFragment, data : AddPlace){
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_KEY_ADD_PLACE_DATA", data)
            fragment.navigator?.onFragmentViewCreated(fragment, bundle)

        }

        private fun onResourceChanged(it: NetworkState){
            if (it.status == Status.RUNNING) {

            }
        }

        private fun onExpandedChanged(it: Boolean){
        }


        private fun setNavigator(fragment:PlaceAddFaceFragment,navigator: FragmentLifecycleListener){
            fragment.navigator = navigator
        }
    }
    private var navigator: FragmentLifecycleListener? = null
    private var wifiManager: WifiManager? = null

    override fun getFragmentId(): Int {
        return FragmentIds.PLACE_ADD_FACE
    }

    /**
     * Returning true marks the back press as handled here, so the default back behaviour does not
     * run.
     */
    override fun onBackPressed(): Boolean {
        navigator?.onFragmentCreated(this, null)
        return true
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // `context!!` requires the fragment to be attached when `onCreate` runs.
        wifiManager = context!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val arguments = arguments
        if (arguments != null) {
            val addPlace = arguments.getSerializable("EXTRA_KEY_ADD_PLACE_DATA") as AddPlace
            viewModel.applyPlace(addPlace)
        }
    }

    override fun onResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only an OK result carrying a non-null `EXTRA_KEY_DATA` image path is used; the request
        // code is not checked.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val data = intent.getStringExtra("EXTRA_KEY_DATA")
            if (data != null) {
                ImageUtils.loadRoundedImageUncached(baseActivity, data, viewDataBinding.imageView)
                viewDataBinding.titleView.setText(R.string.faceTitle)

                // cached scan results first, live scan results as fallback
                var wifiList: List<ScanResult>? = null
                if (wifiManager != null) {
                    val cache = WifiScanCache.getInstance(baseActivity)
                    wifiList = cache.scanResults
                    // A null or empty cached list falls back to the live scan results.
                    if (wifiList == null || wifiList.isEmpty()) {
                        wifiList = wifiManager!!.scanResults
                    }
                }
                // The list is null when no `WifiManager` was obtained.
                viewModel.updateFace(data, wifiList)
            }
        }
    }

    override fun setupAdapter() {
    }

    /**
     * Observers are bound to this fragment, and each `EventObserver` handles an event once. The
     * place from the arguments is then set and any saved face image is shown again, so returning
     * to this step keeps the captured face.
     */
    override fun setupLayout() {
        val viewModel = viewModel
        viewModel.first.observe(this, EventObserver<NetworkState>{
            onResourceChanged(it as NetworkState) })
        viewModel.second.observe(this, EventObserver(fun(it: Boolean) {
            onExpandedChanged(it)
        }))
        viewModel.faceEvent.observe(this, EventObserver(fun(it: Unit) {
            onPlaceConfirmed(this, it)
        }))
        viewModel.locationEvent.observe(this, EventObserver(fun(it: Unit) {
            onBackAction(this, it)
        }))
        viewModel.navigation.observe(this, EventObserver(fun(it: AddPlace) {
            onPlaceSelected(this, it)
        }))

        val bundle = arguments
        if (bundle != null) {
            val addPlace = bundle.getSerializable("EXTRA_KEY_ADD_PLACE_DATA") as AddPlace
            viewModel.setPlace(addPlace)
            val path = addPlace.facePath
            path?.let{ viewDataBinding.let {
                ImageUtils.loadRoundedImageUncached(baseActivity,
                    path, viewDataBinding.imageView
                )
                viewDataBinding.titleView.setText(R.string.faceTitle)
            }
            }
        }
    }

    override fun setupNavigation() {
        ShopLogger.instance.logDebug("setupNavigation")
    }

    override fun setupToolbar() {
        // The toolbar back button takes the same path as the system back press.
        viewDataBinding.toolbar.setBackClickListener { view: View? ->
            onBackClicked(this, view)
        }
    }
}
