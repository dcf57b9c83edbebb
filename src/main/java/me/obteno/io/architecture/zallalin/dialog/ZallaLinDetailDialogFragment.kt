/*
 * Shows one workplace's details in a dialog with a list, a map and a toolbar, and turns the view
 * model's live data into UI changes. newInstance puts the id and the edit flag into the arguments
 * and keeps the result callback on the instance. setupLayout subscribes to load state, list
 * changes, edit mode, save state, map refresh and the workplace to show, while setupNavigation
 * subscribes to detail, update, delete and error signals. Toolbar buttons either call into the
 * view model (delete, edit toggle) or close the dialog. The callback gets true after an update or
 * delete, and false when a dialog opened in edit mode is closed with the right button.
 */
package me.obteno.io.architecture.zallalin.dialog

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import app.checkin.WidgetAdapter
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ZallaLinDetailBinding
import javax.inject.Inject
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.FuncSet
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ZallaLinDetailDialogFragment @Inject constructor() :
    Hilt_ZallaLinDetailDialogFragment<ZallaLinDetailBinding, ZallaLinDetailViewModel>(ZallaLinDetailViewModel::class.java) {

    companion object {
        /**
         * The callback lives only in a field and never in the bundle. An instance the system
         * recreates from its arguments therefore has no callback, which is why every call goes
         * through callback?.invoke.
         */
        fun newInstance(
            id: String?,
            editMode: Boolean = false,
            callback: (Boolean) -> Unit,
        ): ZallaLinDetailDialogFragment = ZallaLinDetailDialogFragment().also {
            val bundle = Bundle()
            it.editMode = editMode
            // With a null id the bundle stays empty, so even the edit flag is then held only in
            // the editMode field.
            if (id != null) {
                bundle.putString("EXTRA_KEY_ID", id)
                bundle.putBoolean("EXTRA_KEY_EDIT_MODE", editMode)
            }
            it.arguments = bundle
            it.callback = callback
        }
    }

    private var editMode = false
    private var callback: ((Boolean) -> Unit)? = null
    private lateinit var adapter: WidgetAdapter

    private val binding: ZallaLinDetailBinding
        get() = viewDataBinding as ZallaLinDetailBinding

    val workplaceViewModel: ZallaLinDetailViewModel
        get() = viewModel as ZallaLinDetailViewModel

    override fun getFragmentId(): Int = FragmentIds.TEMP_WORKPLACE_DETAIL

    private fun dismissSelf() {
        dismiss()
    }

    /**
     * When the view model reports unsaved changes, a confirm dialog is shown with dismissSelf as
     * its action, instead of closing right away.
     */
    override fun onBackPressed(): Boolean {
        if (workplaceViewModel.workplaceChanged) {
            ConfirmDialog(
                requireActivity(),
                getString(R.string.discard_confirm_title),
                getString(R.string.discard_confirm_message),
                null,
                ::dismissSelf
            ).show()
        } else {
            dismiss()
        }
        return true
    }

    override fun setupAdapter() {
        with(viewDataBinding as ZallaLinDetailBinding) {
            viewModel?.let {
                adapter = WidgetAdapter(it)
                recyclerView.adapter = adapter
            }
        }
    }

    override fun setupLayout() {
        // The address label is replaced with the map type's guide string only for the NAVER map
        // type.
        if (FuncSet.getInstance().mapType == G.MAP.TYPE.NAVER) {
            binding.addressText.text = getString(FuncSet.getInstance().mapType.guide)
        }

        workplaceViewModel.first.observe(
            this,
            EventObserver(::onListResult)
        )

        workplaceViewModel.scrollToLast.observe(this, ::notifyAdapterChanged)

        workplaceViewModel.editMode.observe(
            this,
            ::updateToolbarForMode
        )

        workplaceViewModel.btnSaveEnabled.observe(
            this,
            ::updateMapHeight
        )

        workplaceViewModel.refresh.observe(this) { refreshMap() }

        workplaceViewModel.setWorkplace.observe(this, ::showWorkplace)

        workplaceViewModel.showSave.observe(
            this,
            ::setMapDraggable
        )

        binding.mapView.parentScrollView = binding.coordinatorLayout
        binding.mapView.setOnMarkerDragEnd { latitude, longitude ->
            onMarkerDragEnd(latitude, longitude)
        }
    }

    /**
     * Every state is passed to the adapter, and a FAILED state also shows a load-failed toast.
     */
    private fun onListResult(it: NetworkState) {
        adapter.setLoadState(it)
        if (it.status == Status.FAILED) {
            IOToast.makeFromText(context, getString(R.string.load_failed)).show()
        }
    }

    /**
     * A non-negative value names one row to refresh, so 3 refreshes item 3. Any negative value
     * redraws the whole list.
     */
    private fun notifyAdapterChanged(integer: Int) {
        if (integer >= 0) adapter.notifyItemChanged(integer) else adapter.notifyDataSetChanged()
    }

    /**
     * In edit mode the title is set, the center (delete) and back buttons are hidden, and the
     * right button gets a transparent image. Outside edit mode the title is cleared, both buttons
     * come back and the right button shows the modify icon.
     */
    private fun updateToolbarForMode(b: Boolean) {
        if (b) {
            binding.toolbar.setTitleRes(R.string.edit_mode_title)
            binding.toolbar.setCenterVisibility(false)
            binding.toolbar.setBackBtnVisibility(false)
            val resId = DrawableIds.bg_transparent
            binding.toolbar.setRightBtnImage(resId)
        } else {
            binding.toolbar.setTitleText("")
            binding.toolbar.setCenterVisibility(true)
            binding.toolbar.setBackBtnVisibility(true)
            val resId = DrawableIds.icon_modify
            binding.toolbar.setRightBtnImage(resId)
        }
    }

    private fun updateMapHeight(b: Boolean) {
        val layoutParams = binding.infoCard.layoutParams
        // When btnSaveEnabled is true the info card is 360dp tall, and when false it shrinks to
        // 110dp. AppUtils.dpToPx converts each value to pixels.
        layoutParams.height = if (b) AppUtils.dpToPx(360) else AppUtils.dpToPx(110)
        // The new height takes effect only when layoutParams is assigned back to the view.
        binding.infoCard.layoutParams = layoutParams
    }

    private fun refreshMap() {
        binding.mapView.clearMarkers()
    }

    /**
     * The marker is added inside the block given to setMapReady, while the view model gets the
     * location at once. Both read latitude and longitude with !!, so a workplace missing either
     * one throws.
     */
    private fun showWorkplace(workplace: TEMP_WORKPLACE) {
        binding.mapView.setMapReady {
            addWorkplaceMarker(workplace)
        }

        workplaceViewModel.updateLocation(
            workplace.TEMP_WORKPLACE_LAT!!.toDouble(),
            workplace.TEMP_WORKPLACE_LNG!!.toDouble(),
        )
    }

    private fun addWorkplaceMarker(workplace: TEMP_WORKPLACE) {
        binding.mapView.setMarker(TraceData().apply {
            WORKPLACE_LAT = workplace.TEMP_WORKPLACE_LAT!!.toDouble()
            WORKPLACE_LNG = workplace.TEMP_WORKPLACE_LNG!!.toDouble()
            radius = workplace.TEMP_WORKPLACE_RADIUS!!.toDouble()
            markerId = DrawableIds.map_marker_drag
            isDrag = true
        })

        // The map starts out non-draggable with zoom controls off. setMapDraggable, driven by
        // showSave, changes dragging later.
        binding.mapView.setDraggable(false)
        binding.mapView.setZoomControllerEnable(false)
        binding.mapView.setMoveMarkerVibrateEnable(true)
    }

    private fun setMapDraggable(b: Boolean) {
        binding.mapView.setDraggable(b)
    }

    /**
     * The final position of a dragged marker goes back to the view model through setLocation.
     */
    private fun onMarkerDragEnd(latitude: Double, longitude: Double) {
        workplaceViewModel.setLocation(latitude, longitude)
    }

    override fun setupNavigation() {
        workplaceViewModel.openDetailPage.observe(this, ::showCheckInDetail)
        workplaceViewModel.openZallaLinEdit.observe(this) { onUpdateSuccess() }
        workplaceViewModel.deleteZallaLin.observe(this) { confirmDelete() }
        workplaceViewModel.third.observe(this, EventObserver(::showErrorDialog))
    }

    private fun showCheckInDetail(workplaceId: String) {
        val fragment = ZallaLinCheckInDetailDialogFragment.newInstance(workplaceId)
        AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
    }

    private fun onUpdateSuccess() {
        IOToast.makeFromResource(context, R.string.update_success).show()
        callback?.invoke(true)
        dismiss()
    }

    /**
     * Turns loading on, then calls Account.updateProfile. Its completion block runs
     * onDeleteSuccess, which hides the loading again, reports true and closes the dialog.
     */
    private fun confirmDelete() {
        baseTool.setLoading(true, true)
        Account.updateProfile(requireActivity() as IODaggerBaseActivity) { onDeleteSuccess() }
    }

    private fun onDeleteSuccess() {
        IOToast.makeFromResource(context, R.string.delete_success).show()
        callback?.invoke(true)
        baseTool.hideLoading()
        dismiss()
    }

    private fun showErrorDialog(code: String) {
        // Only this error code is reported to the user
        if (code == "54009") {
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
                .setMessageAndSub(
                    getString(R.string.error_dialog_title),
                    getString(R.string.error_dialog_message),
                    DrawableIds.warning_icon
                )
                .show()
        }
    }

    override fun setupToolbar() {
        binding.toolbar.setBackClickListener(::onToolbarBackClick)
        binding.toolbar.setCenterClickListener(::showDeleteDialog)
        binding.toolbar.setRightClickListener(::onToolbarRightClick)
    }

    /**
     * Deletion starts only from the confirmation dialog's block, never directly from the toolbar
     * tap.
     */
    private fun showDeleteDialog(view: View) {
        ConfirmDialog(
            requireContext(),
            getString(R.string.delete_confirm_title),
            getString(R.string.delete_confirm_message)
        ) { deleteWorkplace() }.show()
    }

    private fun deleteWorkplace() {
        workplaceViewModel.deleteWorkplace()
    }

    private fun onToolbarRightClick(view: View) {
        // editMode here is the flag given to newInstance, not the view model's mode. A dialog
        // opened in edit mode reports false and closes, while one opened normally flips the view
        // model's edit mode.
        if (editMode) {
            callback?.invoke(false)
            dismiss()
        } else {
            workplaceViewModel.setEditMode(!workplaceViewModel.isEditModeActive())
        }
    }

    private fun onToolbarBackClick(view: View) {
        // The toolbar back button goes through onBackPressed, so it gets the same discard prompt.
        onBackPressed()
    }
}
