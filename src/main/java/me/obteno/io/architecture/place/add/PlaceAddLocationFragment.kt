/*
 * Shows the place being added on a map and lets the user drag its marker, sending each drop
 * position to LocationCheckViewModel.checkDistance. The AddPlace arrives in the arguments under
 * EXTRA_KEY_ADD_PLACE_DATA. onCreate hands it to the view model, and setupLayout binds it again
 * and draws its workplace marker. setupLayout also subscribes to the view model's events: a
 * selected place goes to the FragmentLifecycleListener in a fresh bundle, range problems open info
 * dialogs, and save or update events redraw the marker. Map changes are passed to
 * mapView.setMapReady callbacks rather than run directly.
 */
package me.obteno.io.architecture.place.add

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlaceAddBinding2
import app.callbacks.FragmentLifecycleListener
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.place.add.viewmodel.AddPlace
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.workplace.WorkplaceLegacy
import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.util.FuncSet
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class PlaceAddLocationFragment : Hilt_PlaceAddLocationFragment<ViewDataBinding, LocationCheckViewModel>(LocationCheckViewModel::class.java) {

    /**
     * Set only through newInstance, so it stays null for a fragment built any other way. Every
     * call on it is null-safe, so events then go nowhere.
     */
    private var listener: FragmentLifecycleListener? = null

    companion object {
        /**
         * Assigns the bundle and listener only when they are non-null, so a null bundle leaves
         * arguments unset and both onCreate and setupLayout skip their place handling.
         */
        fun newInstance(bundle: Bundle?, listener: FragmentLifecycleListener?): PlaceAddLocationFragment {
            val fragment = PlaceAddLocationFragment()
            bundle?.let { fragment.arguments = it }
            listener?.let { fragment.listener = it }
            return fragment
        }
    }

    /**
     * Reports the back press to the listener with a null bundle, the same call the toolbar back
     * button and addPlaceLive make, then returns true.
     */
    override fun onBackPressed(): Boolean {
        listener?.onFragmentCreated(this, null)
        return true
    }

    override fun getFragmentId(): Int {
        return FragmentIds.PlaceAddLocationFragment_ID
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        arguments?.let {
            // When arguments exist they must hold an AddPlace under this key, because a missing
            // entry makes the non-null cast throw.
            val place = it.getSerializable(
                "EXTRA_KEY_ADD_PLACE_DATA"
            ) as AddPlace
            viewModel.setWorkplaceLocation(place)
        }
    }

    override fun setupLayout() {
        (viewDataBinding as PlaceAddBinding2).titleText.setText(getString(FuncSet.getInstance().mapType.guide))
        viewModel.first.observe(this, EventObserver { networkState: NetworkState? ->
            if (networkState!!.status == Status.RUNNING) {
            } else {
            }
        })
        viewModel.second.observe(this, EventObserver { loading: Boolean? ->
            if (!loading!!) {
            }
        })
        viewModel.addPlaceLive.observe(this, EventObserver { addPlace: AddPlace? ->
            listener?.onFragmentCreated(this@PlaceAddLocationFragment, null)
        })
        // Forwards the chosen place under the same key this fragment reads, so the next step can
        // unpack it exactly as onCreate does here.
        viewModel.placeSelectedLive.observe(this, EventObserver { addPlace: AddPlace? ->
            val bundle = Bundle()
            bundle.putSerializable(
                "EXTRA_KEY_ADD_PLACE_DATA",
                addPlace
            )
            listener?.onFragmentViewCreated(this@PlaceAddLocationFragment, bundle)
        })
        // The emitted flag becomes the marker's draggable state directly: true allows dragging and
        // false stops it.
        viewModel.dialogVisibleLive.observe(this, EventObserver { dialogOpend: Boolean? ->
            (viewDataBinding as PlaceAddBinding2).mapView.setDraggable(dialogOpend!!)
        })
        viewModel.outOfRangeLive.observe(this, EventObserver {
            InfoDialog(requireContext(), null, getString(R.string.outOfRangeMessage)).show()
        })
        viewModel.tooFarLive.observe(this, EventObserver {
            InfoDialog(
                requireContext(), getString(R.string.tooFarTitle), getString(R.string.tooFarMessage)
            ).show()
        })
        viewModel.loadingLive.observe(this, EventObserver { initMap() })
        // Saved workplaces are redrawn fixed and updated ones draggable, through showWorkplace's
        // draggable argument.
        viewModel.workplaceSaveLive.observe(this, EventObserver { workplace: WorkplaceLegacy ->
            this.showWorkplace(workplace, false)
        })
        viewModel.workplaceUpdateLive.observe(this, EventObserver { workplace: WorkplaceLegacy ->
            this.showWorkplace(workplace, true)
        })
        arguments?.let {
            val place = it.getSerializable(
                "EXTRA_KEY_ADD_PLACE_DATA"
            ) as AddPlace
            viewModel.bindAddPlace(place)
            // Draggable only when locationCheck equals 1, so locationCheck 1 gives a movable
            // marker and 0 or any other value a fixed one.
            showWorkplace(place.workplaceLegacy, place.locationCheck == 1)
        }
        (viewDataBinding as PlaceAddBinding2).mapView.parentScrollView =
            (viewDataBinding as PlaceAddBinding2).scrollView
        (viewDataBinding as PlaceAddBinding2).mapView.setOnMarkerDragEnd{ latitude: Double, longitude: Double ->
            (viewModel as LocationCheckViewModel).checkDistance(
                latitude, longitude
            )
        }
    }

    override fun setupToolbar() {
        (viewDataBinding as PlaceAddBinding2).toolBar.setOnBackClickListener {
            listener?.onFragmentCreated(this@PlaceAddLocationFragment, null)
        }
    }

    /**
     * Runs refreshMap inside the map's ready callback, and is triggered by each loadingLive event.
     */
    private fun initMap() {
        (viewDataBinding as PlaceAddBinding2).mapView.setMapReady {
            (viewDataBinding as PlaceAddBinding2).mapView.refreshMap()
        }
    }

    /**
     * Does nothing for a null workplace. Otherwise it mutates the passed object, setting the red
     * marker id and setting isDrag to true whatever draggable is. It then sets the marker and
     * applies draggable inside the map's ready callback.
     */
    fun showWorkplace(workplace: WorkplaceLegacy?, draggable: Boolean) {
        workplace?.let {
            workplace.markerId = R.id.MarkerRed
            workplace.isDrag = true
            (viewDataBinding as PlaceAddBinding2).mapView.setMapReady {
                (viewDataBinding as PlaceAddBinding2).mapView.setMarker(workplace)
                (viewDataBinding as PlaceAddBinding2).mapView.setDraggable(draggable)
            }
        }
    }

    override fun setupNavigation() {}

    override fun setupAdapter() {}
}
