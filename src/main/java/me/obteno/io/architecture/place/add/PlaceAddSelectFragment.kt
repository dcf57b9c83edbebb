/*
 * Lets the user pick a workplace from a searchable list, starting from a WorkplaceLegacy passed in
 * the arguments. setupLayout subscribes to the view model's streams and calls loadPlaceArguments.
 * bindPlace then fills the place's location, either from the service-mode workplace or from a
 * fresh GPS/Wi-Fi scan, and gives it to viewModel.loadPlace. Adapter selections go to the view
 * model through onResult. When closeLive fires, onPlaceSelected builds an AddPlace and passes it
 * to the listener set in newInstance. placeAdapter is assigned only in setupAdapter, so onResult,
 * onPlacesStatus and onPlaceSelected need that to have run first.
 */
package me.obteno.io.architecture.place.add

import android.Manifest
import android.content.Intent
import android.net.wifi.ScanResult
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import app.callbacks.FragmentLifecycleListener
import app.callbacks.ResultListener
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlaceAddSelectBinding
import me.obteno.io.architecture.data.WifiGPS
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.place.add.viewmodel.AddPlace
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.IOGPSWifi
import me.obteno.io.data.ServiceMode
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import search.WorkplaceSearchAdapter
import search.SearchCallback
import unnamed.ShopLogger
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class PlaceAddSelectFragment : Hilt_PlaceAddSelectFragment<PlaceAddSelectBinding,
        PlaceAddSelectViewModel>(PlaceAddSelectViewModel::class.java), ResultListener {
    /**
     * Accessing this before setupAdapter assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var placeAdapter: WorkplaceSearchAdapter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setOnBackClickListener { onBackClicked() }
        viewDataBinding.toolbar.setRightBtnImage(R.drawable.ic_search)
        viewDataBinding.toolbar.setRightVisibility(true)
        viewDataBinding.toolbar.setTitleText(getString(R.string.place_add_select_title))
        viewDataBinding.toolbar.setRightClickListener { onSearchClicked() }
        // Closing the search sends an empty query, then resets. A new search sends the trimmed
        // text and disables cancelView until onResult sees a selection again.
        viewDataBinding.toolbar.setSearchCallBack(object : SearchCallback {
            override fun onSearchClosed() {
                viewDataBinding.toolbar.setSearchVisibility(false)
                viewModel.search("")
                viewModel.reset()
            }
            override fun onSearch(search: String) {
                viewModel.search(search.trim())
                viewModel.reset()
                viewDataBinding.cancelView.isEnabled = false
            }
        })
    }

    override fun setupNavigation() {

    }

    /**
     * The passed item only gates the call. The selection itself is read from the adapter, and a
     * null selection disables cancelView.
     */
    override fun onResult(item: Any) {
        if (item is WorkplaceLegacy) {
            val select = placeAdapter.getSelectedItem()
            viewModel.setSelectedWorkplace(select)
            viewDataBinding.cancelView.isEnabled = select != null
        }
    }

    override fun setupLayout() {
        viewModel.first.observe(this, EventObserver(::onPlacesStatus))
        viewModel.second.observe(this, EventObserver(::setLoadingVisible))
        viewModel.closeLive.observe(this, EventObserver(::onPlaceSelected))
        loadPlaceArguments()
    }

    override fun setupAdapter() {
        // Skips building when an adapter is already attached. It also skips when the binding has
        // no viewModel, which leaves placeAdapter unassigned.
        if (viewDataBinding.viewModel != null && viewDataBinding.recyclerView.adapter == null) {
            placeAdapter = WorkplaceSearchAdapter(this)
            val adapter = placeAdapter
            viewDataBinding.recyclerView.adapter = adapter
        }
    }

    /**
     * Returns true so the back press is always consumed. The activity finishes only from the
     * dialog's callback.
     */
    override fun onBackPressed(): Boolean {
        ConfirmDialog(
            context,
            getString(R.string.confirm_exit_title),
            getString(R.string.confirm_exit_message),
            null
        ) {
            baseActivity.finish()
        }.show()
        return true
    }


    private fun onBackClicked() {
        ConfirmDialog(
            context,
            getString(R.string.confirm_exit_title),
            getString(R.string.confirm_exit_message),
            null
        ) {
            baseActivity.finish()
        }.show()
    }

    private fun onSearchClicked() {
        viewDataBinding.toolbar.setSearchVisibility(true)
    }

    fun loadPlaceArguments() {
        arguments?.let {
            // When arguments exist, they must hold a WorkplaceLegacy under this key, because the
            // cast does not allow null.
            val place = (it.getSerializable("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy)
            bindPlace(place)
        }
    }

    private fun bindPlace(place: WorkplaceLegacy) {
        // Service-mode coordinates are used only when both latitude and longitude are non-zero.
        // For example, lat 37.5 with lng 0.0 falls through to the GPS/Wi-Fi scan.
        if (ServiceMode.isActive() && ServiceMode.forActivity(baseActivity).getWorkplace().WORKPLACE_LNG != 0.0 && ServiceMode.forActivity(baseActivity).getWorkplace().WORKPLACE_LAT != 0.0) {
            ShopLogger.instance.logTaggedDebug("####", "WifiGPS service mode")
            place.Update(ServiceMode.forActivity(baseActivity).getWorkplace())
            baseActivity.hideProgress()
            viewModel.loadPlace(place)
        } else {
            baseActivity.showProgress(true, getString(R.string.location_searching))
            // A progress indicator is shown first. If getInstance returns null, no scan starts.
            val io = WifiGPS.getInstance()
            if (io != null) {
                io.Name = "GPS WIFI ####"
                io.start(baseActivity, object : IOGPSWifi.ResultListener {
                    override fun onResult(
                        resultList: MutableList<*>,
                        lat: Double,
                        lng: Double
                    ) {
                        // Builds the place data from the scan results and coordinates, copies the
                        // scanner's GPS mode and best accuracy, and releases the scanner before
                        // handing the place to the view model.
                        IOGPSWifi.buildPlaceData(place, resultList, lat, lng)
                        place.GpsMode = WifiGPS.getInstance().gpsMode.toString()
                        place.Accuracy = WifiGPS.getInstance().bestAccuracy
                        io.release()
                        baseActivity.hideProgress()
                        viewModel.loadPlace(place)
                    }

                    override fun onError(code: Int) {
                        baseActivity.hideProgress()
                        // Codes 1282 and 1283 finish the activity. Code 1284 requests fine and
                        // coarse location with request code 2011. Any other code only hides the
                        // progress indicator.
                        when (code) {
                            1282 -> baseActivity.finish()
                            1283 -> baseActivity.finish()
                            1284 -> ActivityCompat.requestPermissions(
                                baseActivity,
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ),
                                2011
                            )
                            else -> {}
                        }
                    }
                })
            }
        }
    }

    /**
     * Every state is forwarded to the adapter. Only FAILED also changes the screen, hiding the
     * list, showing the title view and a toast.
     */
    private fun onPlacesStatus(it: NetworkState) {
        placeAdapter.setLoadState(it)
        if (it.status == Status.RUNNING) {
            // nothing to change while loading
        } else if (it.status == Status.FAILED) {
            viewDataBinding.recyclerView.visibility = View.GONE
            viewDataBinding.titleView.visibility = View.VISIBLE
            IOToast.makeFromText(context, getString(R.string.place_load_failed)).show()
        }
    }

    /**
     * True shows the list and hides the title view; false does the reverse.
     */
    private fun setLoadingVisible(loading: Boolean) {
        if (loading) {
            viewDataBinding.recyclerView.visibility = View.VISIBLE
            viewDataBinding.titleView.visibility = View.GONE
        } else {
            viewDataBinding.recyclerView.visibility = View.GONE
            viewDataBinding.titleView.visibility = View.VISIBLE
        }
    }

    override fun getFragmentId(): Int {
        return FragmentIds.PLACE_ADD_SELECT
    }

    /**
     * Set only through newInstance. Without it, selections are built and then dropped.
     */
    private var listener: FragmentLifecycleListener? = null
    /**
     * Packs the adapter's selected workplace and the view model's workplace into an AddPlace under
     * EXTRA_KEY_ADD_PLACE_DATA.
     */
    private fun onPlaceSelected(given: Unit) {
        val args = Bundle()
        val output = AddPlace()
        output.workplaceLegacy = placeAdapter.getSelectedItem()
        output.userWorkplaceLegacy = viewModel.workplace
        args.putSerializable("EXTRA_KEY_ADD_PLACE_DATA", output)
        listener?.onFragmentViewCreated(this, args)
    }

    companion object Factory {
        /**
         * A null bundle leaves arguments unset, so loadPlaceArguments binds nothing. A null
         * listener leaves the field null.
         */
        fun newInstance(
            bundle: Bundle?,
            listener: FragmentLifecycleListener?
        ): PlaceAddSelectFragment {
            val fragment = PlaceAddSelectFragment()
            if (bundle != null) {
                fragment.setArguments(bundle)
            }
            if (listener != null) {
                fragment.listener = listener
            }
            return fragment
        }
    }
}
