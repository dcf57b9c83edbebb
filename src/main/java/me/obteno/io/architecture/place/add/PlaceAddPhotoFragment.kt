/*
 * Collects the photos for a place being added, attaches Wi-Fi scan results to each photo, and then
 * settles which workplace the place belongs to. The AddPlace from the arguments seeds
 * PlaceAddPhotoViewModel and supplies the photo picker's labels, and the picker calls back through
 * ItemChangeListener as photos are added or removed. View model events drive the rest: a mismatch
 * opens a WorkplaceDialog, a match asks for confirmation, and both paths call requestWorkPlace.
 * The upload result then finishes the host activity with RESULT_OK. Submit and back events instead
 * hand control to the FragmentLifecycleListener with no bundle.
 */
package me.obteno.io.architecture.place.add

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlaceAddPhotoBinding
import app.callbacks.FragmentLifecycleListener
import app.callbacks.ItemChangeListener
import app.resources2.ArrayIds
import app.resources2.StringIds
import app.ui.workplace2.WorkplaceDialog
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.place.add.viewmodel.AddPlace
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.WifiScanCache
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.base.ActivityResultHandler
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class PlaceAddPhotoFragment() : Hilt_PlaceAddPhotoFragment<ViewDataBinding, PlaceAddPhotoViewModel>(
    PlaceAddPhotoViewModel::class.java
), ActivityResultHandler, ItemChangeListener {

    private var listener: FragmentLifecycleListener? = null
    /**
     * Fetched in onCreate. onItemChanged reads Wi-Fi scans only while this is non-null, but it
     * updates the loading value either way.
     */
    private var wifiManager: WifiManager? = null

    companion object {
        /**
         * Copies the bundle and listener onto the new fragment only when they are non-null, so a
         * fragment built without a listener reports none of its events.
         */
        fun newInstance(bundle: Bundle?, listener: FragmentLifecycleListener?): PlaceAddPhotoFragment {
            val fragment = PlaceAddPhotoFragment()
            bundle?.let { fragment.arguments = it }
            listener?.let { fragment.listener = it }
            return fragment
        }
    }

    override fun onBackPressed(): Boolean {
        listener?.onFragmentCreated(this, null)
        return true
    }

    override fun getFragmentId(): Int {
        return FragmentIds.PlaceAddPhotoFragment_ID
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        arguments
    }

    override fun setupLayout() {
        viewModel.first.observe(this, EventObserver { networkState: NetworkState? ->
            if (networkState!!.status == Status.RUNNING) {
            } else {
            }
        })
        viewModel.second.observe(this, EventObserver { loading: Boolean? ->
            if (!loading!!) {
            }
        })
        viewModel.submitResult.observe(this, EventObserver {
            listener?.onFragmentCreated(this@PlaceAddPhotoFragment, null)
        })
        // The user's choice overwrites defaultWorkplace on this same AddPlace before the place is
        // sent through requestWorkPlace.
        viewModel.mismatchResult.observe(this, EventObserver { addPlace: AddPlace? ->
            WorkplaceDialog(
                baseActivity, addPlace!!.workplaceLegacy
            ) { selectedWorkplace: String ->
                addPlace.defaultWorkplace = selectedWorkplace
                (viewModel as PlaceAddPhotoViewModel).requestWorkPlace(
                    addPlace
                )
            }.show()
        })
        // The place is requested only from the dialog's confirm callback.
        viewModel.match.observe(this, EventObserver { addPlace: AddPlace ->
            ConfirmDialog(
                baseActivity, getString(R.string.confirmWorkplaceTitle), getString(R.string.confirmWorkplaceMessage),
                { (viewModel as PlaceAddPhotoViewModel).requestWorkPlace(addPlace) }
            ).show()
        })
        viewModel.uploadResult.observe(this, EventObserver { legacy: WorkplaceLegacy? ->
            val resultIntent = Intent()
            // The place extra is added only for a non-null workplace, yet the activity finishes
            // with RESULT_OK in both cases, so the caller must handle a missing extra.
            if (legacy != null) {
                resultIntent.putExtra(
                    "EXTRA_KEY_PLACE_DATA",
                    legacy
                )
            }
            baseActivity.finishWithResult(Activity.RESULT_OK, resultIntent)
        })


        arguments?.let {
            val place = it.getSerializable(
                "EXTRA_KEY_ADD_PLACE_DATA"
            ) as AddPlace
            viewModel.setPlace(place)
            // Picker labels come from the photoList keys in the map's iteration order. A null
            // photoList leaves the picker's list unset.
            if (place.photoList != null) {
                val labels = ArrayList<String>()
                for (label in place.photoList!!.keys) {
                    labels.add(label)
                }
                (viewDataBinding as PlaceAddPhotoBinding).photoPicker.setList(labels)
            }
        }
        (viewDataBinding as PlaceAddPhotoBinding).photoPicker.setFragmentManager(childFragmentManager)
        (viewDataBinding as PlaceAddPhotoBinding).photoPicker.setListener(this)
        val guideTitle = resources.getStringArray(R.array.photoGuideTitles)
        (viewDataBinding as PlaceAddPhotoBinding).photoPicker.setGuideTitle(guideTitle)
    }

    override fun setupToolbar() {
        (viewDataBinding as PlaceAddPhotoBinding).toolbar.setBackClickListener {
            listener?.onFragmentCreated(this@PlaceAddPhotoFragment, null)
        }
    }

    /**
     * Prefers the shared WifiScanCache results and falls back to wifiManager's scan results only
     * when the cache gives null or an empty list, then files them under the photo's label. The
     * loading value then becomes photoPosition >= 4, so position 3 gives false and position 4
     * gives true.
     */
    override fun onItemChanged(label: String?, photoPosition: Int) {
        if (wifiManager != null) {
            var wifiList: List<ScanResult>? = WifiScanCache.getInstance(baseActivity).scanResults
            if (wifiList == null || wifiList.isEmpty()) {
                wifiList = wifiManager!!.scanResults
            }
            (viewModel as PlaceAddPhotoViewModel).addWifiPhotos(label, wifiList!!)
        }
        (viewModel as PlaceAddPhotoViewModel).getLoading().value = photoPosition >= 4
    }

    /**
     * Removes the label's photo from the view model and applies the same position rule as
     * onItemChanged, so a removal at position 5 still sets loading to true.
     */
    override fun onItemRemoved(label: String?, photoPosition: Int) {
        (viewModel as PlaceAddPhotoViewModel).removePhoto(label)
        (viewModel as PlaceAddPhotoViewModel).getLoading().value = photoPosition >= 4
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun setupNavigation() {}

    override fun setupAdapter() {}
}
