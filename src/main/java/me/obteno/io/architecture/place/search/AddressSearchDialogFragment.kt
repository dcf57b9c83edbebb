/*
 * Hosts a dialog with no content of its own that starts an external address search as soon as its
 * layout step runs and hands the chosen address string back through a callback. The map type from
 * FuncSet picks the route: Places autocomplete, or a separate search activity that returns plain
 * text. Both routes launch through one result launcher. onActivityResult routes each result to the
 * handler for that map type, and the handler invokes the callback and dismisses. newInstance is
 * the only place the callback is set.
 */
package me.obteno.io.architecture.place.search

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EmptyBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import app.addresssearch.hilt.StatefulViewModel
import app.resources2.StringIds
import me.obteno.io.architecture.place.search.kakao.IOKakaoAddressSearchActivity
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.FuncSet
import me.obteno.io.cps.R

/**
 * Dialog Fragment for displaying address search UI
 * Provides a DialogFragment wrapper for address search functionality
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class AddressSearchDialogFragment :
    Hilt_AddressSearchDialogFragment<EmptyBinding, StatefulViewModel>(StatefulViewModel::class.java) {
    /**
     * Kept only in a field; each handler invokes it with a safe call, so while it is null any
     * result is dropped.
     */
    private var resultCallback: ((String?) -> Unit)? = null
    /**
     * Registered at construction, because the activity-result API needs registration before the
     * fragment starts; both search routes reuse this launcher.
     */
    private val placeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onActivityResult(result)
    }

    private fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // The map type is read again here, not remembered from launch, so the handler
                // matches the route only while the type stays unchanged; any type other than NAVER
                // is read as a Places result.
                when (FuncSet.getInstance().mapType) {
                    G.MAP.TYPE.GOOGLE -> handlePlaceResult(result)
                    G.MAP.TYPE.NAVER -> handleTextResult(result)
                    else -> handlePlaceResult(result)
                }
            }

            // Backing out of the search closes the dialog without invoking the callback.
            Activity.RESULT_CANCELED -> {
                dismiss()
            }

            // Places reports failures with its own result code; the user sees an error toast and
            // the dialog closes with no callback.
            AutocompleteActivity.RESULT_ERROR -> {
                IOToast.makeFromText(requireContext(), getString(R.string.addressSearchError)).show()
                dismiss()
            }
        }
    }

    /**
     * Only the address field was requested, so place.address is the one value read; it may be
     * null, which the nullable callback type allows.
     */
    private fun handlePlaceResult(result: ActivityResult) {
        result.data?.let { intent ->
            val place = Autocomplete.getPlaceFromIntent(intent)
            resultCallback?.invoke(place.address)
            dismiss()
        }
    }

    /**
     * Reads the address stored under the EXTRA_KEY_DATA extra; if that extra is missing, an error
     * toast is shown and the dialog is not dismissed.
     */
    private fun handleTextResult(result: ActivityResult) {
        result.data?.let { intent ->
            val address = intent.getStringExtra("EXTRA_KEY_DATA")
            if (address != null) {
                resultCallback?.invoke(address)
                dismiss()
            } else {
                IOToast.makeFromText(requireContext(), getString(R.string.addressSearchError)).show()
            }
        }
    }

    /**
     * Public, and run once from setupLayout; each call opens a new search screen through the
     * shared launcher.
     */
    fun launchSearch() {
        // The NAVER map type searches addresses through the Kakao activity
        when (FuncSet.getInstance().mapType) {
            G.MAP.TYPE.GOOGLE -> launchAutocomplete()
            G.MAP.TYPE.NAVER -> launchKakaoSearch()
            else -> launchAutocomplete()
        }
    }

    private fun launchAutocomplete() {
        // Requests only the address field, which is the one field handlePlaceResult reads.
        val fields = listOf(Place.Field.ADDRESS)
        // Overlay mode with an address type filter; the empty country list and the null bias and
        // restriction leave the search unbounded by region.
        val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
            .setHint(getString(R.string.addressSearchHint))
            .setCountries(emptyList())
            .setLocationBias(null)
            .setLocationRestriction(null)
            .setTypesFilter(listOf("address"))
            .build(requireContext())
        placeLauncher.launch(intent)
    }

    private fun launchKakaoSearch() {
        val intent = Intent(requireActivity(), IOKakaoAddressSearchActivity::class.java)
        placeLauncher.launch(intent)
    }

    override fun setupToolbar() {

    }

    /**
     * Setting up the layout only starts the search, so the external search screen opens right
     * after the dialog is set up.
     */
    override fun setupLayout() {
        launchSearch()
    }

    override fun setupAdapter() {

    }

    override fun setupNavigation() {

    }

    override fun getFragmentId(): Int {
        return FragmentIds.addressSearchDialog
    }

    companion object Factory {
        fun newInstance(
            onResult: (String?) -> Unit,
        ): AddressSearchDialogFragment {
            // Sets the callback directly on the new instance; the arguments bundle is empty and
            // holds nothing about the callback.
            return AddressSearchDialogFragment().apply {
                resultCallback = onResult
                arguments = bundleOf()
            }
        }
    }
}
