/*
 * Hosts the places screen and swaps a place list child and a map child inside sub_container,
 * reacting to PlacesViewModel events. The view model decides the mode and the starting position.
 * This fragment observes its LiveData, opens dialogs, the search screen or a location scan, and
 * passes results back to the view model or to the child currently shown. When the last known
 * location can't be read, the view model fires gpsRequestEvent and a WifiGPS scan starts here. The
 * scan result goes back through selectWorkplace, which emits the mode event that puts a child on
 * screen, and results under request code 2011 restart the lookup.
 */
package me.obteno.io.architecture.place

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPlacesBinding
import logging.Logger
import util.WorkplaceUtils
import navigation.WorkplaceNavigator
import me.obteno.io.architecture.common.search.SearchFullDialogFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.data.WifiGPS
import me.obteno.io.architecture.ext.toWorkplace
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddDialogFragment
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddViewModel
import me.obteno.io.architecture.place.list.PlaceListFragment
import me.obteno.io.architecture.place.map.PlaceMapFragment
import me.obteno.io.data.IOGPSWifi
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class PlacesFragment: Hilt_PlacesFragment<FragmentPlacesBinding, PlacesViewModel>(PlacesViewModel::class.java) {

    /**
     * The child last passed to showChildFragment, which receives back presses, activity results
     * and reload requests; it stays null until the first mode event, and those calls then do
     * nothing.
     */
    private var currentChild: PlaceBaseFragment<*, *>? = null
    private var gps = WifiGPS.getInstance()
    /**
     * Built on first display with the workplace the view model holds at that moment; modeEvent is
     * only emitted from selectWorkplace after _workplace is set, so that is the first selected
     * position, and later selections don't reach it through this argument.
     */
    private val placeListFragment: PlaceListFragment by lazy {
        PlaceListFragment.newInstance(viewModel.workplace.value)
    }
    /**
     * Same rule as placeListFragment: built once, on first use, with the workplace current then.
     */
    private val placeMapFragment: PlaceMapFragment by lazy {
        PlaceMapFragment.newInstance(viewModel.workplace.value)
    }

    override fun getFragmentId(): Int {
        return R.layout.fragment_places
    }

    override fun setupToolbar() {
        viewDataBinding.backButton.setOnClickListener { baseActivity.finish() }
    }

    override fun setupLayout() {

        // Fired by the view model when reading the last location fails, so a live scan is started
        // instead.
        viewModel.gpsRequestEvent.observe(viewLifecycleOwner, { Unit ->
            requestGpsLocation()
        })

        // Only a true value opens the dialog; the callback handed to the dialog reloads the
        // workplaces of whichever child is shown.
        viewModel.leaderAddEvent.observe(viewLifecycleOwner, { isLeaderAdd ->
            if (isLeaderAdd) {
                val leaderAddDialogFragment = PlaceLeaderAddDialogFragment.newInstance(PlaceLeaderAddViewModel.WorkplaceOperationType.ADD, null, {
                    reloadWorkplaces()
                })
                WorkplaceUtils.showDialog(childFragmentManager, leaderAddDialogFragment)
            }
        })

        // mapMode shows the place list, listMode shows the map
        viewModel.modeEvent.observe(viewLifecycleOwner, { placeMode ->
            if (placeMode == viewModel.mapMode) {
                showChildFragment(placeListFragment)
            } else if (placeMode == viewModel.listMode) {
                showChildFragment(placeMapFragment)
            }
        })

    }

    override fun setupAdapter() {
    }

    override fun setupNavigation() {

        viewModel.searchEvent.observe(viewLifecycleOwner, { Unit ->
            val searchFullDialogFragment = SearchFullDialogFragment.newInstance(SearchItem(SearchType.PLACE(true, false)), SearchFullDialogFragment.CloseBtnType.BACK)
            searchFullDialogFragment.callback = { t ->
                if (t is WorkplaceLegacy) {
                    WorkplaceNavigator.openWorkplaceDetail(baseActivity, t)
                }
            }
            WorkplaceUtils.showDialog(childFragmentManager, searchFullDialogFragment)
        })

    }

    /**
     * Replaces whatever occupies sub_container and tags it with the child's fragmentIdStr; with
     * the default addToBackStack every switch adds a back stack entry, so an initial show followed
     * by two toggles leaves three entries.
     */
    private fun showChildFragment(fragment: PlaceBaseFragment<*, *>, addToBackStack: Boolean = true) {
        // Set before the commit, which runs asynchronously, so later callbacks already address the
        // new child.
        currentChild = fragment

        val transaction = childFragmentManager.beginTransaction()

        transaction.replace(R.id.sub_container, fragment, fragment.fragmentIdStr)

        if (addToBackStack) {
            transaction.addToBackStack(fragment.fragmentIdStr)
        }

        transaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 8817 with RESULT_OK carries a place chosen elsewhere: the serialized
        // WorkplaceLegacy is converted and selected in the current child, and when the updated
        // flag is true the child also reloads its list; request code 2011 with RESULT_OK reruns
        // the last-location lookup.
        if (requestCode == 8817 && resultCode == AppCompatActivity.RESULT_OK) {
            if (data != null) {
                val placeLegacy = data.getSerializableExtra("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy?
                placeLegacy?.run {
                    currentChild?.selectWorkplace(placeLegacy.toWorkplace())
                }

                if (data.getBooleanExtra("EXTRA_KEY_IS_WORKPLACE_UPDATED", false)) {
                    currentChild?.reloadWorkplaces()
                }
            }
        } else if (requestCode == 2011 && resultCode == AppCompatActivity.RESULT_OK) {
            viewModel.loadLastLocation()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A single grant, e.g. coarse granted and fine denied, is enough to retry the lookup; if
        // every permission is denied nothing happens.
        if (requestCode == 2011 && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            viewModel.loadLastLocation()
        }
    }

    override fun onBackPressed(): Boolean {
        // The visible child gets the first chance; only when it returns false, or no child is
        // shown, does the base class handle the press.
        return currentChild?.onBackPressed() == true || super.onBackPressed()
    }

    /**
     * The loading indicator stays up for the whole scan; onResult, its catch block and onError
     * each hide it again.
     */
    private fun requestGpsLocation() {
        baseActivity.showLoading()
        gps.start(baseActivity, object: IOGPSWifi.ResultListener {
            override fun onResult(resultList: MutableList<*>, lat: Double, lng: Double) {
                try {
                    // The scan's result list is ignored; only the coordinates become a bare
                    // Workplace, which the view model stores and turns into a mode event that
                    // shows a child.
                    val workplace = Workplace()
                    workplace.workplaceLat = lat
                    workplace.workplaceLng = lng

                    if (gps != null) {
                        gps.stopScan()
                    }

                    viewModel.selectWorkplace(workplace)

                    baseActivity.hideLoading()
                } catch (e: Exception) {
                    Logger.i(e.toString())
                    baseActivity.hideLoading()
                }
            }

            override fun onError(e: Int) {
                Logger.i("PlacesFragment : OnError : $e")
                baseActivity.hideLoading()
                // Codes 1282 and 1283 close the whole activity; any code other than these and 1284
                // is only logged after the loading indicator is hidden.
                when (e) {
                    1282 -> baseActivity.finish()
                    1283 -> baseActivity.finish()
                    // location permission is missing: ask for it, the result comes back with request code 2011
                    1284 -> {
                        val permissionList = arrayListOf<String>()
                        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
                        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION)

                        requestPermissions(permissionList.toTypedArray(), 2011)
                    }
                }
            }
        })
    }

    private fun reloadWorkplaces() {
        // Reaches the child's view model through a cast; with no child shown the reload is
        // skipped.
        val child = currentChild?.viewModel as PlaceBaseViewModel?
        child?.loadWorkplaces()
    }

    companion object {

        @JvmStatic
        fun newInstance(bundle: Bundle?): PlacesFragment {
            val f = PlacesFragment()
            if (bundle != null) {
                f.arguments = bundle
            }
            return f
        }
    }
}
