/*
 * Opens a staff screen for one workplace, configured by an FM type plus an optional data category
 * and date read from the launching intent. onCreate reads those extras and applies the type's
 * theme colour. initFragment then either opens the screen directly for a workplace passed in the
 * intent, or asks for location permission and runs searchWorkplaces. searchWorkplaces, and the
 * 8822 and 8810 activity results, open the screen when exactly one workplace is found and
 * otherwise fall back to a search dialog. Cancelling that dialog finishes the activity.
 */
package me.obteno.io.architecture.fm

import me.obteno.io.architecture.base.IODaggerBaseActivity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.lifecycleScope
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.result.ApiResult
import dagger.hilt.android.AndroidEntryPoint
import app.text.AppUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.staff.CountFavoriteMenu
import me.obteno.domain.usecase.workplace.GetWorkplacesByLocation
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.fm.staff.FMStaffFragment
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.Account
import me.obteno.io.data.G
import me.obteno.io.shared.workplace.WifiData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class FMStaffActivity : Hilt_FMStaffActivity() {
    /**
     * Replaced on every showFragment call, so it holds the most recently shown fragment.
     */
    lateinit var fragment: FMStaffFragment
    /**
     * Set only by the 8810 activity result, from its serialized wifi list.
     */
    var wifiList: ArrayList<WifiData>? = null
    /**
     * Read from EXTRA_KEY_TYPE in onCreate and used at once for the theme colour, so it must be
     * set before initFragment or showFragment run.
     */
    lateinit var type: G.FM_TYPE
    /**
     * Passed unchanged into every FMStaffFragment created, and null when the intent lacks the
     * extra.
     */
    private var dataCategory: String? = null
    private var date: String? = null

    @Inject
    lateinit var countFavoriteMenu: CountFavoriteMenu

    @Inject
    lateinit var getWorkplacesByLocation: GetWorkplacesByLocation

    /**
     * Calls back true only when both permissions are already held. Otherwise it calls back false
     * and starts the system request, whose outcome arrives in onRequestPermissionsResult under
     * code 2013 rather than through this callback.
     */
    private fun requestLocationPermission(callback: (granted: Boolean) -> Unit) {
        val permissionsToRequest = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        
        // Check if any permission needs to be requested
        val needsPermission = permissionsToRequest.any {
            // A single missing permission is enough to trigger a request for both.
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        
        if (!needsPermission) {
            callback(true)
            return
        }
        
        // Check if we should show rationale
        val shouldShowRationale = permissionsToRequest.any {
            ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }
        
        // When a rationale would apply, the system prompt is shown again.
        if (shouldShowRationale) {
            callback(false)
            // 2013 must match the code checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), 2013)
            return
        }
        
        callback(false)
        ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), 2013)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2013) {
            // An empty grantResults array, as from an interrupted request, counts as not granted.
            onPermissionResult(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    /**
     * The granted flag is not consulted: the search runs either way, and searchWorkplaces' own
     * location check sends a denied user to the manual search dialog.
     */
    private fun onPermissionResult(granted: Boolean) {
        searchWorkplaces()
    }

    /**
     * Location counts as available when the device's location service is on and a location
     * permission is granted.
     */
    private fun isLocationAvailable(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either fine or coarse permission is enough here, unlike requestLocationPermission, which
        // asks for both.
        val permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        return permitted && LocationManagerCompat.isLocationEnabled(locationManager)
    }

    override fun inject() {
        super.inject() // Hilt_FMStaffActivity's injection (countFavoriteMenu, getWorkplacesByLocation)
    }

    private fun showErrorDialogAndFinish() {
        // Shown only for the MOCK_LOCATION error from the workplace lookup.
        val dialog = InfoDialog(this, InfoDialog.DIALOG_TYPE.DEFAULT)
            .setMessageAndSub(
                getString(R.string.mock_location_title),
                getString(R.string.mock_location_message),
                R.drawable.mock_location_icon
            )
        // Dismissing the dialog in any way closes the activity.
        dialog.setOnDismissListener {
            finish()
        }
        dialog.show()
    }

    override fun initFragment() {
        // Both extras must be present; with only one, the location flow runs instead.
        if (intent.hasExtra("EXTRA_KEY_WORKPLACE_ID") && intent.hasExtra("EXTRA_KEY_WORKPLACE_NAME")) {
            val workplaceId = intent.getStringExtra("EXTRA_KEY_WORKPLACE_ID")
            val workplaceName = intent.getStringExtra("EXTRA_KEY_WORKPLACE_NAME")
            showFragment(WorkplaceLegacy(workplaceId, workplaceName))
        } else {
            // The favourite-menu count is recorded only outside leader mode and only on the
            // location path, not when a workplace comes from the intent.
            if (!Account.isLeaderMode()) {
                val menu = when (type) {
                    G.FM_TYPE.PRICE -> MenuModel.Price
                    G.FM_TYPE.SALES -> MenuModel.Sales
                    G.FM_TYPE.INVENTORY -> MenuModel.Inventory
                    G.FM_TYPE.SHELF_SHARE -> MenuModel.ShelfShare
                }
                lifecycleScope.launch {
                    // The menu is identified by the simple class name of its MenuModel. The call
                    // runs in its own coroutine, so it does not delay the permission request
                    // below.
                    countFavoriteMenu.invoke(CountFavoriteMenu.RequestValues(menu.javaClass.simpleName))
                }
            }
            requestLocationPermission { granted ->
                if (granted) {
                    searchWorkplaces()
                }
            }
        }
    }

    /**
     * With needAddToBackStack true, the base class's showFragment is used; otherwise addFragment
     * is used. Search results pass true, while intent and activity-result workplaces use the
     * default false.
     */
    fun showFragment(workplace: WorkplaceLegacy, needAddToBackStack: Boolean = false) {
        fragment = FMStaffFragment.newInstance(type, workplace, dataCategory, date)
        when (needAddToBackStack) {
            true -> showFragment(fragment, true)
            false -> addFragment(fragment)
        }
    }

    fun searchWorkplaces() {
        lifecycleScope.launch {
            // Without the location service on or a permission granted, the lookup is skipped and
            // the user picks a workplace manually.
            if (!isLocationAvailable(this@FMStaffActivity)) {
                showSearchDialog()
                return@launch
            }
            
            showProgress(true, getString(R.string.searching_workplaces))
            
            val params = GetWorkplacesByLocation.RequestValues(false)
            // Each result branch hides the progress shown above before opening a screen or dialog.
            when (val result = getWorkplacesByLocation.invoke(params)) {
                is ApiResult.Success -> {
                    hideProgress()
                    // A null response body is treated like an empty list.
                    val workplaces = result.data?.workplaces.orEmpty()
                    if (workplaces.isNotEmpty()) {
                        // For example, 1 workplace opens its screen directly, while 0 or 3
                        // workplaces lead to the search dialog.
                        if (workplaces.size == 1) {
                            val workplace = WorkplaceLegacy(workplaces[0])
                            showFragment(workplace, true)
                        } else {
                            showSearchDialog()
                        }
                    } else {
                        showSearchDialog()
                    }
                }
                is ApiResult.Error -> {
                    hideProgress()
                    // Only this status code ends the activity; every other error falls back to
                    // manual search.
                    if (result.statusCode == "MOCK_LOCATION") {
                        showErrorDialogAndFinish()
                    } else {
                        showSearchDialog()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Progress is hidden for every request code, including ones not handled below.
        hideProgress()
        when (requestCode) {
            // A result with no data intent ends the activity. Otherwise EXTRA_KEY_DATA is cast to
            // WorkplaceLegacy without a type check.
            8822 -> {
                if (data != null) {
                    val workplace = data.getSerializableExtra("EXTRA_KEY_DATA") as WorkplaceLegacy
                    showFragment(workplace)
                } else {
                    finish()
                }
                return
            }

            8810 -> {
                // Only result code 6 with data is handled; every other outcome goes to manual
                // search.
                if (resultCode == 6 && data != null) {
                    if (data.hasExtra("EXTRA_KEY_WIFI_LIST")) {
                        // The list is kept in wifiList even when it leads to the search dialog.
                        wifiList = data.getSerializableExtra("EXTRA_KEY_WIFI_LIST") as ArrayList<WifiData>?
                        val arraySize = wifiList?.size ?: 0
                        // An empty or null list goes to manual search.
                        if (arraySize > 0) {
                            // For example, a list of 1 opens that wifi's workplace, while a list
                            // of 2 or more goes to manual search.
                            if (arraySize == 1) {
                                showFragment(WorkplaceLegacy(wifiList!![0]))
                            } else {
                                showSearchDialog()
                            }
                        } else {
                            showSearchDialog()
                        }
                    } else {
                        showSearchDialog()
                    }
                } else {
                    showSearchDialog()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("EXTRA_KEY_TYPE")) {
            type = intent.getSerializableExtra("EXTRA_KEY_TYPE") as G.FM_TYPE
        }
        if (intent.hasExtra("EXTRA_KEY_DATA_CATEGORY")) {
            dataCategory = intent.getStringExtra("EXTRA_KEY_DATA_CATEGORY")
        }
        if (intent.hasExtra("EXTRA_KEY_DATE")) {
            date = intent.getStringExtra("EXTRA_KEY_DATE")
        }
        // Needs type to be assigned above, since the theme colour comes from the FM type.
        themeColor = type.getColor()
        applyScreenTheme()
        setContentView(resources2.R.layout.fm_staff_activity)
    }

    private fun showSearchDialog() {
        val item = SearchItem(SearchType.PLACE(true, false))
        item.title = item.type.titleForSelectView
        val searchDialog = SearchRealTimeDialogFragment.newInstance(item)
        // Results that are not a WorkplaceLegacy are ignored, leaving the activity on its current
        // screen.
        searchDialog.callback = { result ->
            if (result is WorkplaceLegacy) {
                showFragment(result, true)
            }
        }
        // Cancelling search leaves no workplace to show, so the activity closes.
        searchDialog.onCancelled = { 
            finish()
        }
        AppUtils.showDialogIfAbsent(supportFragmentManager, searchDialog)
    }
}
