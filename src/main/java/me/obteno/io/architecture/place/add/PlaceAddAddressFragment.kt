/*
 * Handles the address step of the flow. It reads an AddPlace stored under
 * "EXTRA_KEY_ADD_PLACE_DATA", hands it to the view model and places its workplace marker on the
 * map. The UI reacts to view-model LiveData: address-detail focus switches the name field and
 * keyboard, network state drives loading and an error dialog, and a checked place is sent to the
 * next step. Navigation goes only through the listener. onFragmentViewCreated moves forward with a
 * new Bundle, while back press, toolbar back and a saved place call onFragmentCreated.
 */
package me.obteno.io.architecture.place.add

import android.os.Bundle
import android.view.View
import app.callbacks.FragmentLifecycleListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlaceAddAddressBinding
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.place.add.viewmodel.AddPlace
import me.obteno.io.architecture.place.search.AddressSearchDialogFragment
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.workplace.WorkplaceLegacy
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class PlaceAddAddressFragment : Hilt_PlaceAddAddressFragment<PlaceAddAddressBinding, PlaceAddAddressViewModel>(PlaceAddAddressViewModel::class.java) {

    /**
     * Set only by newInstance. When it is null, every navigation report from this fragment is
     * skipped.
     */
    private var listener: FragmentLifecycleListener? = null

    companion object {
        fun newInstance(arguments: Bundle?, listener: FragmentLifecycleListener?): PlaceAddAddressFragment {
            val f = PlaceAddAddressFragment()
            // Without arguments, both onCreate and setupLayout skip all AddPlace handling.
            if (arguments != null) f.arguments = arguments
            if (listener != null) f.listener = listener

            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // When arguments exist, they must hold an AddPlace under this key. A missing entry
            // makes the non-null cast throw.
            val addPlace = args.getSerializable("EXTRA_KEY_ADD_PLACE_DATA") as AddPlace
            viewModel.loadAddress(addPlace)
        }
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setBackClickListener(this::onToolbarBack)
    }

    private fun onToolbarBack(v: View) {
        // Passes a null Bundle, unlike onBackPressed and onPlaceSaved, which pass the fragment's
        // arguments.
        listener?.onFragmentCreated(this, null)
    }

    override fun setupNavigation() {
        // Tied to viewLifecycleOwner, so this observer is removed when the view is destroyed.
        viewModel.getExitData().observe(viewLifecycleOwner, FunctionObserver(this::showAddressSearch))
    }

    override fun setupLayout() {
        viewModel.getAddressDetailData().observe(viewLifecycleOwner, FunctionObserver(this::onFocusChanged))
        viewModel.getExpandedLive().observe(viewLifecycleOwner, FunctionObserver(this::ignoreBoolean))
        viewModel.first.observe(this, EventObserver(this::onStatusChanged))
        viewModel.second.observe(this, EventObserver(this::onFlagIgnored))
        viewModel.getPlaceEventData().observe(this, EventObserver(this::onPlaceSaved))
        viewModel.getPlaceCheckedData().observe(this, EventObserver(this::openNextStep))
        viewModel.getFullAddressData().observe(this, EventObserver(this::onLocationRequested))
        viewModel.getWorkplaceData().observe(this, EventObserver(this::onWorkplaceSelected))
        viewDataBinding.mapView.parentScrollView = viewDataBinding.formScroll
        val args = arguments
        if (args != null) {
            val addPlace = args.getSerializable("EXTRA_KEY_ADD_PLACE_DATA") as AddPlace
            // Reads the same argument that onCreate already gave to loadAddress. This time it
            // binds the place to the form.
            viewModel.bindPlace(addPlace)
            showWorkplace(addPlace.workplaceLegacy)
        }
    }

    private fun ignoreBoolean(b: Boolean?) {}

    private fun onFocusChanged(hasFocus: Boolean) {
        viewDataBinding.nameEdit.apply {
            isFocusableInTouchMode = hasFocus
            isFocusable = hasFocus
            if (hasFocus) {
                requestFocus()
                // Caret goes after the last character; a one-character text keeps it at the start
                val lastIndex = viewModel.getAddressLive().value?.lastIndex
                setSelection(if (lastIndex != null && lastIndex != 0) lastIndex + 1 else 0)
                AppUtils.showKeyboard(requireContext(), this)
            } else {
                clearFocus()
                AppUtils.hideKeyboard(requireContext(), this)
            }
        }
    }

    override fun setupAdapter() {}

    override fun onBackPressed(): Boolean {
        // Returns true, which consumes the back press; leaving the step is left to the listener.
        listener?.onFragmentCreated(this, arguments)
        return true
    }

    override fun getFragmentId() = FragmentIds.placeAddAddress

    private fun onStatusChanged(status: NetworkState) {
        // RUNNING shows the loading indicator and any other status hides it. FAILED also opens the
        // error dialog.
        if (status.status == Status.RUNNING) {
            baseActivity.showLoading()
        } else {
            baseActivity.hideLoading()
        }
        if (status.status == Status.FAILED) {
            showNetworkError()
        }
    }

    private fun showNetworkError() {
        InfoDialog(
            requireContext(),
            getString(R.string.networkErrorTitle),
            getString(R.string.networkErrorMessage)
        ).show()
    }

    private fun onFlagIgnored(ignore2: Boolean) {}

    private fun onPlaceSaved(addPlace: AddPlace?) {
        listener?.onFragmentCreated(this, arguments)
    }

    private fun showWorkplace(workplace: WorkplaceLegacy?) {
        workplace?.let {
            // Changes the passed workplace itself, stamping the marker id before it is drawn.
            it.markerId = R.id.placeMarker
            // The marker is set only in the map-ready callback, not immediately.
            viewDataBinding.mapView.setMapReady { showMarker(it) }
        }
    }

    private fun showMarker(workplace: WorkplaceLegacy) {
        viewDataBinding.mapView.setMarker(workplace)
    }

    private fun initMap() {
        viewDataBinding.mapView.setMapReady(this::resetMap)
    }

    private fun resetMap() {
        viewDataBinding.mapView.refreshMap()
    }

    private fun openNextStep(addPlace: AddPlace?) {
        // A fresh Bundle carries only the AddPlace forward, so other entries in this fragment's
        // arguments do not reach the next step.
        val args = Bundle()
        args.putSerializable("EXTRA_KEY_ADD_PLACE_DATA", addPlace)
        listener?.onFragmentViewCreated(this, args)
    }

    /**
     * The event's value is ignored. A full-address event only refreshes the map once it is ready.
     */
    private fun onLocationRequested(unit: Any?) {
        initMap()
    }

    private fun onWorkplaceSelected(workplace: WorkplaceLegacy?) {
        showWorkplace(workplace)
    }

    private fun showAddressSearch(ignored: Any?) {
        // applySearchAddress is passed as the dialog's callback for a chosen address.
        val f = AddressSearchDialogFragment.newInstance(this::applySearchAddress)
        AppUtils.showFragmentIfAbsent(childFragmentManager, f)
    }

    private fun applySearchAddress(address: String?) {
        // A null result leaves the view model unchanged.
        if (address != null) {
            viewModel.setAddressResult(address)
        }
    }
}
