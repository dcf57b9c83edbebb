/*
 * Shows the place of one attached photo in a dialog. newInstance stores the AttachImageData in the
 * arguments under "EXTRA_KEY_DATA", and onCreate reads it back. setupLayout then either binds the
 * data to the view model and puts a non-zoomable marker on the map, or dismisses the dialog when
 * no data arrived. The toolbar back button also dismisses the dialog.
 */
package me.obteno.io.architecture.place.photo.page

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlacePhotoBinding
import me.obteno.io.IOApp
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.workplace.AttachImageData
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.cps.R
import javax.inject.Inject

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class PlacePhotoDetailDialogFragment @Inject constructor() : Hilt_PlacePhotoDetailDialogFragment<PlacePhotoBinding, PhotoDetailViewModel>(PhotoDetailViewModel::class.java) {

    override fun getFragmentId(): Int = FragmentIds.PLACE_PHOTO_DETAIL
    private var imageData: AttachImageData? = null

    private val detailViewModel: PhotoDetailViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        mStatusBarColor = IOApp.themeColor10
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the key is missing, imageData stays null and setupLayout dismisses the dialog. A
            // value of another type would fail the cast.
            imageData = (it.getSerializable("EXTRA_KEY_DATA") ?: return@let) as AttachImageData
        }
    }

    override fun setupToolbar() {
        (viewDataBinding as PlacePhotoBinding).toolbar.setOnBackClickListener { dismissFromToolbar(this, it) }
    }

    override fun setupAdapter() {

    }

    override fun setupNavigation() {

    }

    override fun setupLayout() {
        // Copied into a local so the non-null smart cast also holds inside the map-ready lambda,
        // which runs later.
        val data = imageData
        if (data != null) {
            (viewDataBinding as PlacePhotoBinding).map.setMapReady {
                setupMapMarker(data, this)
            }
            detailViewModel.bind(data)
            return
        }
        // Reached only when the arguments carried no image data.
        dismiss()
    }

    companion object {
        /**
         * Passing the data through arguments lets Android restore it when the fragment is
         * recreated.
         */
        fun newInstance(item: AttachImageData): PlacePhotoDetailDialogFragment {
            val dialog = PlacePhotoDetailDialogFragment()
            val arguments = Bundle()
            arguments.putSerializable("EXTRA_KEY_DATA", item)
            dialog.arguments = arguments
            return dialog
        }

        private fun setupMapMarker(data: AttachImageData, dialog: PlacePhotoDetailDialogFragment) {
            val traceData: TraceData = data.WORKPLACE_INFO
            // Sets the marker drawable on the TraceData object taken from the image data before
            // the map receives it.
            traceData.markerId = R.drawable.place_marker

            (dialog.viewDataBinding as PlacePhotoBinding).map.apply {
                setMarker(traceData)
                setZoomEnable(false)
            }
        }

        private fun dismissFromToolbar(dialog: PlacePhotoDetailDialogFragment, view: View) {
            dialog.dismiss()
        }
    }
}
