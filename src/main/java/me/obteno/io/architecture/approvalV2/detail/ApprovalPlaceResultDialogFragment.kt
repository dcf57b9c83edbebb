/*
 * Shows the result of a place approval in a dialog. When the view model's dataLoaded fires,
 * bindApprovalData copies approval, user and workplace onto the sub-bindings. It then wires image
 * taps to the image viewer, queues before/current map markers, and for OS_KIND "1" lists the
 * merged access points. All behaviour lives in private companion functions that take the fragment
 * as a parameter and reach state through its viewModel and viewDataBinding. setupLayout registers
 * the observer that drives binding, and setupToolbar wires the close button to dismiss.
 */
package me.obteno.io.architecture.approvalV2.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import app.resources2.DimenIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import app.text.AppUtils

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import me.obteno.io.IOApp
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.workplace.ApData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.cps.R

@AndroidEntryPoint
class ApprovalPlaceResultDialogFragment @Inject constructor() : ApprovalPlaceResultDialogBase(ApprovalPlaceResultViewModel::class.java) {
    companion object {
        private fun closeDialog(fragment: ApprovalPlaceResultDialogFragment, view: View) {
            fragment.dismiss()
        }

        /**
         * Opens the viewer at index 0, the only position in the single-entry profile image list
         * built in bindApprovalData.
         */
        private fun openUserImageViewer(
            fragment: ApprovalPlaceResultDialogFragment,
            imageViewPagerDataList: ArrayList<ImageData>,
            view: View
        ) {
            openImageViewPage(fragment, 0, imageViewPagerDataList)
        }

        private fun openImageViewerAt0(
            fragment: ApprovalPlaceResultDialogFragment,
            imageViewPagerDataList: ArrayList<ImageData>,
            view: View
        ) {
            openImageViewPage(fragment, 0, imageViewPagerDataList)
        }

        private fun openImageViewerAt1(
            fragment: ApprovalPlaceResultDialogFragment,
            imageViewPagerDataList: ArrayList<ImageData>,
            view: View
        ) {
            openImageViewPage(fragment, 1, imageViewPagerDataList)
        }

        private fun openImageViewerAt2(
            fragment: ApprovalPlaceResultDialogFragment,
            imageViewPagerDataList: ArrayList<ImageData>,
            view: View
        ) {
            openImageViewPage(fragment, 2, imageViewPagerDataList)
        }

        private fun openImageViewerAt3(
            fragment: ApprovalPlaceResultDialogFragment,
            imageViewPagerDataList: ArrayList<ImageData>,
            view: View
        ) {
            openImageViewPage(fragment, 3, imageViewPagerDataList)
        }

        /**
         * Packs the tap index and the list into a Bundle under the two EXTRA_KEY keys and hands it
         * to AppNavigator with the fragment's context; for example, tapping imageView3 sends
         * tapIndex 2 with all four images.
         */
        private fun openImageViewPage(
            fragment: ApprovalPlaceResultDialogFragment,
            tapIndex: Int,
            dataList: java.util.ArrayList<ImageData>
        ) {
            val bundle = Bundle().apply {
                putInt("EXTRA_KEY_TAP_INDEX", tapIndex)
                putSerializable("EXTRA_KEY_DATA_LIST", dataList)
            }
            AppNavigator.openImageViewPage(fragment.context, bundle)
        }

        /**
         * Each section runs only when its view-model value is non-null; a null approval skips all
         * approval wiring, but the pending bindings at the end still execute.
         */
        private fun bindApprovalData(fragment: ApprovalPlaceResultDialogFragment, event: Unit?) {
            fragment.approvalPlaceResultViewModel.approval?.let { approval ->
                fragment.viewDataBinding.actionBinding.approval = approval
                fragment.viewDataBinding.footerBinding.approval = approval
                fragment.viewDataBinding.toolbarBinding.approval = approval
                fragment.viewDataBinding.headerBinding.approval = approval
                fragment.viewDataBinding.bodyBinding.approval = approval

                // The profile list holds exactly one image, which is why its tap opens index 0.
                val userImgs = ArrayList<ImageData>()
                userImgs.add(ImageData(approval.REQUEST_USER_IMG))
                fragment.viewDataBinding.footerBinding.profileImage.setOnClickListener {
                    openUserImageViewer(fragment, userImgs, it)
                }

                val before = WorkplaceLegacy(approval.BEFORE_LAT, approval.BEFORE_LNG, DrawableIds.markerBefore)
                val now = WorkplaceLegacy(approval.USER_LOC_LAT, approval.USER_LOC_LNG, DrawableIds.markerCurrent)
                fragment.viewDataBinding.bodyBinding.mapView.setParentScrollView(fragment.viewDataBinding.scrollView)
                // setMarker is deferred to the map-ready callback, so the markers are captured now
                // but placed only once the map reports ready.
                fragment.viewDataBinding.bodyBinding.mapView.setMapReady { addMapMarkers(fragment, before, now) }

                // All four images must be present; if any one is null, for example IMG_3, the
                // whole toolbar binding is hidden and no thumbnail taps are wired.
                if (approval.IMG_1 == null || approval.IMG_2 == null || approval.IMG_3 == null || approval.IMG_4 == null) {
                    fragment.viewDataBinding.toolbarBinding.root.visibility = View.GONE
                } else {
                    // List order IMG_1 to IMG_4 matches indices 0 to 3, which imageView1 to
                    // imageView4 pass as the tap index.
                    val allImgs = ArrayList<ImageData>()
                    allImgs.add(ImageData(approval.IMG_1.IMG_PATH))
                    allImgs.add(ImageData(approval.IMG_2.IMG_PATH))
                    allImgs.add(ImageData(approval.IMG_3.IMG_PATH))
                    allImgs.add(ImageData(approval.IMG_4.IMG_PATH))
                    fragment.viewDataBinding.toolbarBinding.imageView1.setOnClickListener {
                        openImageViewerAt0(fragment, allImgs, it)
                    }
                    fragment.viewDataBinding.toolbarBinding.imageView2.setOnClickListener {
                        openImageViewerAt1(fragment, allImgs, it)
                    }
                    fragment.viewDataBinding.toolbarBinding.imageView3.setOnClickListener {
                        openImageViewerAt2(fragment, allImgs, it)
                    }
                    fragment.viewDataBinding.toolbarBinding.imageView4.setOnClickListener {
                        openImageViewerAt3(fragment, allImgs, it)
                    }
                }

                // Only OS_KIND "1" gets the access-point section; any other value hides the bottom
                // binding entirely.
                if (approval.OS_KIND == "1") {
                    // Merge the access points of the request with those of every approved image, without duplicates
                    val apDataList = ArrayList<ApData>()
                    apDataList.addAll(approval.WIFI_LIST)
                    // An image contributes only when IS_APPROVAL is "1" and its WIFI_LIST is
                    // non-null and non-empty; duplicates are judged by ApData equality through
                    // contains.
                    if (approval.IMG_1 != null && approval.IMG_1.IS_APPROVAL == "1" && approval.IMG_1.WIFI_LIST != null && !approval.IMG_1.WIFI_LIST.isEmpty()) {
                        for (ap in approval.IMG_1.WIFI_LIST) {
                            if (!apDataList.contains(ap)) {
                                apDataList.add(ap)
                            }
                        }
                    }
                    if (approval.IMG_2 != null && approval.IMG_2.IS_APPROVAL == "1" && approval.IMG_2.WIFI_LIST != null && !approval.IMG_2.WIFI_LIST.isEmpty()) {
                        for (ap in approval.IMG_2.WIFI_LIST) {
                            if (!apDataList.contains(ap)) {
                                apDataList.add(ap)
                            }
                        }
                    }
                    if (approval.IMG_3 != null && approval.IMG_3.IS_APPROVAL == "1" && approval.IMG_3.WIFI_LIST != null && !approval.IMG_3.WIFI_LIST.isEmpty()) {
                        for (ap in approval.IMG_3.WIFI_LIST) {
                            if (!apDataList.contains(ap)) {
                                apDataList.add(ap)
                            }
                        }
                    }
                    if (approval.IMG_4 != null && approval.IMG_4.IS_APPROVAL == "1" && approval.IMG_4.WIFI_LIST != null && !approval.IMG_4.WIFI_LIST.isEmpty()) {
                        for (ap in approval.IMG_4.WIFI_LIST) {
                            if (!apDataList.contains(ap)) {
                                apDataList.add(ap)
                            }
                        }
                    }

                    // The label is the wifiCountLabel string, a space, and the count; with 3
                    // merged access points the text ends in " 3", and "3" is passed to
                    // colorSubstring with themeColor01.
                    val wifiLabel = fragment.getString(R.string.wifiCountLabel) + " " + apDataList.size
                    fragment.viewDataBinding.bottomBinding.titleView.setText(
                        AppUtils.colorSubstring(
                            wifiLabel,
                            apDataList.size.toString(),
                            IOApp.themeColor01
                        )
                    )

                    // With an empty list the container is not cleared, so only the count label
                    // changes.
                    if (apDataList.isNotEmpty()) {
                        // Clearing first keeps repeated dataLoaded events from stacking duplicate
                        // rows.
                        fragment.viewDataBinding.bottomBinding.containerView.removeAllViews()
                        // One LayoutParams instance is shared by every row TextView, and lp2 gives
                        // each divider the dividerHeight dimension.
                        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                            it.topMargin = fragment.resources.getDimensionPixelSize(R.dimen.itemVerticalMargin)
                            it.bottomMargin = fragment.resources.getDimensionPixelSize(R.dimen.itemVerticalMargin)
                        }
                        val lp2 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.resources.getDimensionPixelSize(R.dimen.dividerHeight))

                        for (wifiData in apDataList) {
                            fragment.viewDataBinding.bottomBinding.containerView.addView(
                                TextView(fragment.context).apply {
                                    // The SSID is shown when it is non-null and non-blank;
                                    // otherwise the MAC is shown.
                                    text = if (wifiData.SSID?.isNotBlank() == true) wifiData.SSID else wifiData.MAC
                                    textSize = 14f
                                    setTextColor(IOApp.themeColor26)
                                },
                                lp
                            )
                            // A divider follows every row except the last; because the merge left
                            // no equal duplicates, indexOf gives each row its own position, so 3
                            // access points yield 3 rows and 2 dividers.
                            if (apDataList.indexOf(wifiData) < apDataList.size - 1) {
                                fragment.viewDataBinding.bottomBinding.containerView.addView(
                                    View(fragment.context).apply {
                                        setBackgroundColor(IOApp.themeColor14)
                                    },
                                    lp2
                                )
                            }
                        }
                    }
                } else {
                    fragment.viewDataBinding.bottomBinding.root.visibility = View.GONE
                }
            }

            // The user is bound only to the action binding.
            fragment.approvalPlaceResultViewModel.user?.let { user ->
                fragment.viewDataBinding.actionBinding.user = user
            }

            fragment.approvalPlaceResultViewModel.workplace?.let { workplace ->
                fragment.viewDataBinding.actionBinding.workplace = workplace
                fragment.viewDataBinding.headerBinding.workplace = workplace
            }

            // Forces the five data-bound sub-layouts to apply their new variables immediately
            // instead of on the next frame; the bottom section is built by hand and needs no such
            // call.
            fragment.viewDataBinding.actionBinding.executePendingBindings()
            fragment.viewDataBinding.footerBinding.executePendingBindings()
            fragment.viewDataBinding.toolbarBinding.executePendingBindings()
            fragment.viewDataBinding.headerBinding.executePendingBindings()
            fragment.viewDataBinding.bodyBinding.executePendingBindings()
        }

        /**
         * Runs from the map-ready callback with the before and current locations, each carrying
         * its own marker drawable.
         */
        private fun addMapMarkers(fragment: ApprovalPlaceResultDialogFragment, before: WorkplaceLegacy, now: WorkplaceLegacy) {
            fragment.viewDataBinding.bodyBinding.mapView.setMarker(before, now)
        }
    }

    /**
     * Casts the base class's viewModel; the base is constructed with
     * ApprovalPlaceResultViewModel's class, so the cast matches that type.
     */
    val approvalPlaceResultViewModel: ApprovalPlaceResultViewModel
        get() = viewModel as ApprovalPlaceResultViewModel

    override fun getFragmentId(): Int = FragmentIds.approvalPlaceResult

    override fun setupNavigation() = Unit

    /**
     * The fragment itself is the lifecycle owner, and every emission rebinds the whole dialog.
     */
    override fun setupLayout() {
        approvalPlaceResultViewModel.dataLoaded.observe(this) { bindApprovalData(this, it) }
    }

    override fun setupAdapter() = Unit

    override fun setupToolbar() {
        // The close button dismisses the dialog.
        viewDataBinding.subToolBar.setOnCloseClickListener { closeDialog(this, it) }
    }
}
