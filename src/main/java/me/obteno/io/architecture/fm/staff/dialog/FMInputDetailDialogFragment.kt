/*
 * Dialog fragment for entering one product's detail. onCreate reads the type, date, workplace,
 * product and image from its arguments, and setupLayout hands them to the view model. The fragment
 * then reacts to view model LiveData by opening the camera, opening the image viewer, showing an
 * info dialog or closing. Camera and scan results come back through onActivityResult: a picked
 * image path goes to the adapter and the view model refreshes. newInstance writes the same
 * argument keys that onCreate reads.
 */
package me.obteno.io.architecture.fm.staff.dialog

import app.adapter3.InputDetailAdapter
import android.content.Intent
import android.os.Bundle
import app.callbacks.ResultListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FMInputDetailBinding
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.net.data.ImageData
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.joda.time.DateTime
import app.image.ImagePicker
import app.resources2.ResourceIds
import app.resources2.StringIds
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class FMInputDetailDialogFragment @Inject constructor():
    Hilt_FMInputDetailDialogFragment<FMInputDetailBinding, FMInputDetailViewModel>(FMInputDetailViewModel::class.java) {

    /**
     * Casts the base class's viewModel on every access.
     */
    val fmViewModel : FMInputDetailViewModel get () = viewModel as FMInputDetailViewModel

    override fun getFragmentId() = FragmentIds.fmInputDetail

    /**
     * Assigned only in setupAdapter, and only when a context is present; image results and
     * load-state events use it, so it must exist before they arrive.
     */
    lateinit var adapter: InputDetailAdapter

    /**
     * These lateinit fields are set only from arguments in onCreate. newInstance adds the
     * workplace only when it is non-null, so without it the read in setupLayout throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: G.FM_TYPE
    lateinit var date: DateTime
    lateinit var workplace: WorkplaceLegacy
    lateinit var product : ProductData
    var dismissCallback : Runnable? = null
    var scanListener : ResultListener? = null
    /**
     * Stays "1" unless an EXTRA_KEY_IMAGE argument was given.
     */
    var image : String = "1"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            // Matches the request code that openImagePicker passes to openCamera.
            9093 ->{
                val images = ImagePicker.getImages(requireActivity(), requestCode, resultCode, data)
                // Only the first picked image is used.
                if (!images.isNullOrEmpty() && images.size > 0) {
                    val url = images[0].IMG_ORIGINAL
                    adapter.updatePath(url!!)
                    // Refresh runs after the adapter has the new path, so the refreshed view sees
                    // it.
                    fmViewModel.refresh()
                }
            }
            8866 ->{
                // The listener gets null when no data intent came back; with no listener set, the
                // result is dropped.
                scanListener?.onResult(data?.getStringExtra("SCAN_RESULT"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class can use it during creation.
        mStatusBarColor = IOApp.statusBarColor
        super.onCreate(savedInstanceState)
        // Each argument is read only if present; a value of the wrong type makes the cast throw.
        arguments?.getSerializable("EXTRA_KEY_TYPE")?.let {type = it as G.FM_TYPE}
        arguments?.getSerializable("EXTRA_KEY_DATE")?.let {date = it as DateTime}
        arguments?.getSerializable("EXTRA_KEY_PLACE_DATA")?.let {workplace = it as WorkplaceLegacy}
        arguments?.getSerializable("EXTRA_KEY_DATA")?.let {product = it as ProductData}
        arguments?.getString("EXTRA_KEY_IMAGE")?.let { image = it }
        // Paired with the detach in onDestroy.
        baseTool.attachFragment(this)
    }

    override fun onDestroy() {
        baseTool.attachFragment(null)
        super.onDestroy()
    }

    override fun setupAdapter() {
        context?.apply {
            adapter = InputDetailAdapter(fmViewModel, this@FMInputDetailDialogFragment)
            viewDataBinding.itemRecycler.adapter = adapter
        }
    }

    override fun setupLayout() {
        // Relies on onCreate having filled every lateinit field used here.
        fmViewModel.setupInput(type, date, workplace, product, image)
        fmViewModel.first.observe(this, EventObserver {adapter.setLoadState(it) })
        fmViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            // Every emission shows a new InfoDialog; the emitted value itself is ignored.
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON).setMessageAndSub(getString(R.string.infoDialogTitle), getString(R.string.infoDialogMessage), R.drawable.infoDialogIcon).show()
        }
    }

    override fun setupNavigation() {
        fmViewModel.imageItemLiveData.observe(this) { openImagePicker(this) }
        // Dismisses first and then runs the callback; the saved ProductData passed in is not used.
        fmViewModel.refreshSignalLiveData.observe(this) { onProductSaved(this, it) }
        fmViewModel.textInputLiveData.observe(this) { url ->
            openImageViewer(this, url)
        }
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setTitleRes(type.title)
        viewDataBinding.toolbar.setBackClickListener { closeDialog(this) }
        // The discard action appears only when the product already has a non-empty COLLECT_VAL,
        // and this is checked once, at toolbar setup.
        if (!product.COLLECT_VAL.isNullOrEmpty()) {
            viewDataBinding.toolbar.apply {
                setCenterVisibility(true)
                setCenterClickListener { showDiscardConfirm(this@FMInputDetailDialogFragment) }
            }
        } else {
            viewDataBinding.toolbar.setCenterVisibility(false)
        }
    }

    companion object {
        private fun onProductSaved(fragment: FMInputDetailDialogFragment, data : ProductData) {
            fragment.dismiss()
            fragment.dismissCallback?.run()
        }

        private fun openImagePicker(fragment: FMInputDetailDialogFragment) {
            fragment.apply {
                ImagePicker.openCamera(requireActivity(), 9093)
            }
            return
        }

        private fun openImageViewer(fragment: FMInputDetailDialogFragment, url : String) {
            // The label lets the inner Bundle apply refer to the list rather than to the Bundle.
            ArrayList<ImageData>().apply images@{
                add(ImageData(url))
                val b = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATA_LIST", this@images)
                }
                AppNavigator.openImageViewPage(fragment.context, b)
            }
        }

        private fun closeDialog(fragment: FMInputDetailDialogFragment) {
            fragment.dismiss()
        }

        private fun showDiscardConfirm(fragment: FMInputDetailDialogFragment) {
            // clearInput runs only when the user confirms.
            ConfirmDialog(fragment.context, fragment.getString(R.string.clearInputConfirmMessage)) { clearInput(fragment) }.show()
        }

        private fun clearInput(fragment: FMInputDetailDialogFragment) {
            // Mutates the fragment's own product in place. It clears the value and the image, then
            // stamps the registration fields with the logged-in user and the server time in ISO
            // date-time format. With no logged-in user, the old registration fields stay.
            fragment.product.apply {
                COLLECT_VAL = null
                COLLECT_IMG = null

                val user = Account.getLoginUser()
                if (user != null) {
                    REG_USER_ID = user.UserId
                    REG_USER_IMG = user.ProfileImage
                    REG_USER_NAME = user.Name
                    REG_DT = ServerTimeSync.getNow().toString(DateTimeUtils.ISO_DATE_TIME)
                }
            }
            // Re-initialises the view model item from the cleared product.
            fragment.fmViewModel.initItem(fragment.product)
        }

        /**
         * A null workplace or image is left out of the bundle, so onCreate keeps the lateinit
         * workplace unset and the image at "1".
         */
        fun newInstance(
            type: G.FM_TYPE,
            date: DateTime,
            workplace: WorkplaceLegacy?,
            productData: ProductData,
            image: String?
        ): FMInputDetailDialogFragment {
            val dialogFragment = FMInputDetailDialogFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_KEY_TYPE", type)
            args.putSerializable("EXTRA_KEY_DATE", date)
            workplace?.let {args.putSerializable("EXTRA_KEY_PLACE_DATA", workplace) }
            args.putSerializable("EXTRA_KEY_DATA", productData)
            image?.let { args.putString("EXTRA_KEY_IMAGE", image)}
            dialogFragment.arguments = args
            return dialogFragment
        }
    }
}
