/*
 * Shows a searchable product list in a dialog where staff can scan a product with the camera,
 * reset the values they entered, and submit, telling the caller through the constructor callback
 * when the submit succeeds. create17 packs the type, workplace and category into the arguments,
 * and onCreate unpacks them. The setup methods build the adapter and subscribe to the ViewModel's
 * events. The ViewModel drives the screen from there: it raises events for loading, upload state,
 * confirmations and camera requests, and the fragment answers each one with a dialog, a loader, a
 * scanner launch or a list refresh.
 */
package me.obteno.io.architecture.fm.staff.dialog

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.binding.FmStaffDialogBinding
import app.callbacks.ResultListener
import app.fieldinput.ProductListAdapter
import app.resources2.StringIds

import com.google.zxing.integration.android.IntentIntegrator

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.debounce

import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.common.ScannerActivity
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.WrapContentLinearLayoutManager
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.FM_TYPE
import me.obteno.io.net.data.fm.CategoryData
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class FMDataDialogFragment(private val callback: (isSuccess: Boolean) -> Unit) : Hilt_FMDataDialogFragment<FmStaffDialogBinding, FMDataViewModel>(FMDataViewModel::class.java) {

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance for the life of the
         * process. Once set, a later camera request can tell a permanent denial apart from the
         * first ask.
         */
        private var cameraPermissionRequested = false

        /**
         * Stores all three values as Serializable arguments under the keys that onCreate reads
         * back. A null place or category is stored as null and then skipped in onCreate.
         */
        fun create17(
            type: FM_TYPE,
            place: WorkplaceLegacy?,
            category: CategoryData?,
            callback: (isSuccess: Boolean) -> Unit): FMDataDialogFragment {
            val d = FMDataDialogFragment(callback)
            d.arguments = Bundle().apply {
                putSerializable("EXTRA_KEY_TYPE", type)
                putSerializable("EXTRA_KEY_PLACE_DATA", place)
                putSerializable("EXTRA_KEY_CATEGORY", category)
            }
            return d
        }
    }

    /**
     * Assigned only when the matching argument is non-null, so reading it without that argument
     * throws UninitializedPropertyAccessException.
     */
    lateinit var workplace: WorkplaceLegacy
    lateinit var fmType: FM_TYPE
    private var category: CategoryData? = null
    private lateinit var adapter: ProductListAdapter

    override fun getFragmentId(): Int = FragmentIds.PLACE17_STAFF_ADD_FM_DATA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // These keys must match the ones written in create17, or the fields stay unset.
            var data = requireArguments().getSerializable("EXTRA_KEY_PLACE_DATA")
            if (data != null) {
                workplace = data as WorkplaceLegacy
            }
            data = requireArguments().getSerializable("EXTRA_KEY_TYPE")
            if (data != null) {
                fmType = data as FM_TYPE
            }
            data = requireArguments().getSerializable("EXTRA_KEY_CATEGORY")
            if (data != null) {
                category = data as CategoryData
            }
        }
    }

    /**
     * Returning true consumes the back press, so the dialog closes only after the user confirms.
     */
    override fun onBackPressed(): Boolean {
        val d = ConfirmDialog(context, getString(R.string.exit_confirm_title), getString(R.string.exit_confirm_message), null) { dismiss() }
        d.show()
        return true
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setOnLeftClickListener { v->
            val d = ConfirmDialog(context, getString(R.string.exit_confirm_title), getString(R.string.exit_confirm_message), null) { dismiss() }
            d.show()
        }
        // The right toolbar button goes through the reset confirmation, not straight to
        // resetValues.
        viewDataBinding.toolbar.setOnRightClickListener { v-> resetValue()}
    }

    override fun setupAdapter() {
        // The adapter is built with SHELF_SHARE rather than fmType. The cast requires the
        // ViewModel to implement ResultListener, or it throws ClassCastException here.
        adapter = ProductListAdapter(
            FM_TYPE.SHELF_SHARE,
            viewConfig    = true,
            hasFM         = { p -> scanPhoto(p as ProductData)},
            resultListener = viewModel as ResultListener,
        )
        viewDataBinding.recycler.setAdapter(adapter)
        // The list's top button also expands the app bar so the header shows again.
        viewDataBinding.recycler.setTopButtonClickListener{ v->
            viewDataBinding.appBar.setExpanded(true, true)
        }

        viewDataBinding.recycler.setLayoutManager(WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false))
    }

    override fun setupLayout() {
        repeatOnStarted {
            // Debouncing collapses fast typing into one call. For example, keys typed at 0, 200
            // and 400 ms trigger onSearchTextChanged once, at about 900 ms. The emitted value is
            // ignored, and the ViewModel reads its own text.
            viewModel.searchText().debounce(500).collect {
                viewModel.onSearchTextChanged()
            }
        }
        // Scroll the list back to the top
        viewModel.scrollToTopEvent().observe(this) { d-> viewDataBinding.recycler.scrollToTop()}

        // Dragging the list while the search box has focus clears that focus.
        viewDataBinding.recycler.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING && viewDataBinding.searchInput.hasFocus()){
                    viewDataBinding.searchInput.clearFocus()
                }
            }
        })
        // Upload file state
        viewModel.networkState().observe(this, EventObserver { handleUploadState(it)})
        // Show top layout
        viewModel.showTopEvent().observe(this, EventObserver { showTop(it)})
        // Submit data confirm
        viewModel.confirmSubmitEvent().observe(this) { v-> confirmSubmitPopup(v)}
        // Info dialog
        viewModel.infoDialogEvent().observe(this) { d-> showInfoDialog(d)}
        // Submit data success
        viewModel.submitSuccessEvent().observe(this) { d-> sendBack(d)}
        // Observe loading state
        viewModel.loadingState().observe(this) { isDone-> loading(isDone)}

        viewDataBinding.searchInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && !viewDataBinding.searchInput.text.isNullOrEmpty()) {
                // The image shows only when the field gains focus and already holds text.
                viewDataBinding.image.isVisible = true
            } else {
                viewDataBinding.image.isVisible = false
            }
        }

        // Keeps the image in step with the text, and jumps the list to the top whenever the field
        // is emptied.
        viewDataBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    viewDataBinding.image.isVisible = false
                    viewDataBinding.recycler.scrollToTop()
                } else {
                    viewDataBinding.image.isVisible = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // A View keeps a single OnFocusChangeListener, so this one replaces the listener set
        // above. From here on, focus only collapses the app bar, and the TextWatcher alone
        // controls the image.
        viewDataBinding.searchInput.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                viewDataBinding.appBar.setExpanded(false, false)
            }
        }

        viewDataBinding.recycler.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING && viewDataBinding.searchInput.hasFocus()){
                    viewDataBinding.searchInput.clearFocus()
                }
            }
        })

        viewModel.dataChangedEvent().observe(this, EventObserver { adapter.notifyDataSetChanged()})

        // The position must be non-null or the !! throws. Posting delays notifyItemChanged until
        // the RecyclerView's next frame rather than running it inside the current call.
        viewModel.itemChangedEvent().observe(viewLifecycleOwner) { p ->
            viewDataBinding.recycler.post { adapter.notifyItemChanged(p!!) }
        }
    }

    /**
     * There are three cases for a camera request. The first time, the permission is requested and
     * the flag is set. If it is denied once, rationale is true, so it is requested again. If it is
     * denied permanently, rationale is false and the flag is set, so the settings dialog is shown
     * instead.
     */
    override fun setupNavigation() {
        /**
         * Observe request camera permission from ViewModel
         */
        viewModel.cameraRequestEvent().observe(this) { p ->
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // Once asked, when rationale is not to be shown, the system will not show its own
                // prompt, for example after a permanent denial. The user is sent to the app
                // settings screen instead.
                if (cameraPermissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                    val dialog = ConfirmDialog(requireActivity(), getString(R.string.camera_permission_required)) {
                        openAppSettings()
                    }
                    dialog.show()

                } else {
                    cameraPermissionRequested = true
                    ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), 9990)
                }
            } else {
                // Permission is already granted, so the scanner starts with its beep off and with
                // barcode images turned on. Because the integrator is built from the activity,
                // result code 8867 is delivered to that activity.
                val integrator = IntentIntegrator(requireActivity())
                integrator.setBeepEnabled(false)
                integrator.setCaptureActivity(ScannerActivity::class.java)
                integrator.addExtra("BARCODE_IMAGE_ENABLED", true)
                integrator.setRequestCode(8867)
                integrator.initiateScan()
            }
        }
    }

    fun openAppSettings() {
        // Opens this app's details page in system settings, where the user can grant the camera
        // permission by hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri

        requireActivity().startActivity(intent)
    }

    fun scanPhoto(p: ProductData) {
        viewModel.onProductClick(p)
    }

    fun search(s: String) {
        viewModel.setSearchText(s)
    }

    private fun resetValue() {
        val d = ConfirmDialog(context, getString(R.string.reset_confirm_title), getString(R.string.reset_confirm_message), null) { viewModel.resetValues()}
        d.show()
    }

    private fun confirmSubmitPopup(isEditedData: Boolean) {
        // A false value means nothing was edited, so no prompt appears and nothing is submitted.
        if (isEditedData) {
            val d = ConfirmDialog(requireContext(), getString(R.string.submit_confirm_message), "") { doISubmit()}
            d.show()
        }
    }

    private fun doISubmit() {
        viewModel.submit()
    }

    /**
     * When true, the frame and container show and the scroll view hides. When false, the scroll
     * view shows and the container stays visible only while the search text is non-empty, with a
     * null value treated as empty.
     */
    private fun showTop(b: Boolean) {
        if (b) {
            viewDataBinding.frame.isVisible = true
            viewDataBinding.scroll.isVisible = false
            viewDataBinding.container.isVisible = true
        } else {
            viewDataBinding.frame.isVisible = false
            viewDataBinding.scroll.isVisible = true

            viewModel.searchText().value?.apply {
                viewDataBinding.container.isVisible = isNotEmpty()
            } ?: let { viewDataBinding.container.isVisible = false}
        }
    }

    /**
     * The argument is ignored, and the dialog always shows the same fixed strings.
     */
    private fun showInfoDialog(d: Any?) {
        // Show info
        val infoDialog = InfoDialog(context, InfoDialog.DIALOG_TYPE.DEFAULT)
        infoDialog.setMessageSubAndIcon(getString(R.string.info_title), getString(R.string.info_message), getString(R.string.info_action))
        infoDialog.show()
    }

    /**
     * The dialog dismisses itself before it reports back, and the callback always receives true.
     */
    private fun sendBack(d: Any?) {
        dismiss()
        callback(true)
    }

    private fun loading(isDone: Boolean) {
        // true means loading has finished, so the loader is hidden.
        if (isDone) {
            baseTool.hideLoading()
        } else {
            baseTool.showLoading()
        }
    }

    /**
     * Every state except RUNNING hides the loader. Matching the upload error depends on
     * NetworkState equality with error("UPLOAD_ERROR"). Any other state, including other errors,
     * shows the generic request-failed toast.
     */
    private fun handleUploadState(state: NetworkState) {
        if(state == NetworkState.SUCCESS) {
            baseTool.hideLoading()

        } else if(state == NetworkState.RUNNING) {
            baseTool.showProgress(false, false, getString(R.string.uploading_message), false)

        } else if(state == NetworkState.error("UPLOAD_ERROR")) {
            IOToast.makeFromText(context, getString(R.string.upload_failed)).show()
            baseTool.hideLoading()

        } else {
            IOToast.makeFromText(context, getString(R.string.request_failed)).show()
            baseTool.hideLoading()

        }
    }

}
