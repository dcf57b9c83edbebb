/*
 * Dialog fragment that lists the attached files of one place for one attr, and lets the user
 * switch attr, download or delete files. create() stores the place and attr in the arguments, and
 * onCreate reads them back. setupLayout then observes list-visibility and load-state events and
 * asks the view model for the file list. setupNavigation turns picker and file-selection events
 * into dialogs, whose choices go back to the view model or to DownloadUtils. On toolbar back or
 * system back, callback receives the view model's deleted value.
 */
package me.obteno.io.architecture.place.detail.sub

import android.os.Bundle
import android.view.View
import adapter.AttachFileAdapter
import app.binding.PlaceDetailFileBinding
import app.download.DownloadUtils
import app.resources2.StringIds
import app.text.AppUtils
import app.ui.dialog.SelectionDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.net.data.PlaceAttr
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.FuncSet
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class PlaceDetailFileDialogFragment @Inject constructor() :
    Hilt_PlaceDetailFileDialogFragment<PlaceDetailFileBinding, PlaceDetailFileViewModel>(PlaceDetailFileViewModel::class.java) {

    companion object {
        /**
         * These keys must match the ones read in onCreate; both objects go in as Serializable.
         */
        fun create(place: WorkplaceLegacy, attr: PlaceAttr) = PlaceDetailFileDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("EXTRA_KEY_PLACE_DATA", place)
                putSerializable("EXTRA_KEY_DATA", attr)
            }
        }
    }

    /**
     * Casts the base class's generic viewModel to the concrete type so its file-specific members
     * can be called.
     */
    private val detailViewModel get() = viewModel as PlaceDetailFileViewModel
    private lateinit var place: WorkplaceLegacy
    private lateinit var attr: PlaceAttr
    private lateinit var adapter: AttachFileAdapter
    override fun getFragmentId(): Int = FragmentIds.placeDetailFile
    /**
     * Invoked with detailViewModel.deleted on toolbar back and on system back; null means nobody
     * is told.
     */
    var callback: ((Any?) -> Unit)? = null

    override fun setupToolbar() {
        viewDataBinding.toolBar.setBackClickListener { onConfirmClick(it) }
        viewDataBinding.toolBar.setTitleRes(R.string.fileListTitle)
    }

    override fun setupAdapter() {
        // AttachFileAdapter is built around the view model, so without a bound one the adapter is
        // not created.
        if (viewDataBinding.viewModel == null) {
            return
        }
        adapter = AttachFileAdapter(detailViewModel)
        viewDataBinding.fileList.adapter = adapter
        // The iconView acts as the list's top button; clicking it expands the app bar again.
        viewDataBinding.fileList.setTopButton(viewDataBinding.iconView)
        viewDataBinding.fileList.setTopButtonClickListener {
            expandAppBar(it)
        }
    }

    override fun setupLayout() {
        // A true event shows the file list and hides listLayout; false does the reverse.
        viewModel.second.observe(this, EventObserver<Boolean> { toggleListVisibility(it) })
        viewModel.first.observe(this, EventObserver<NetworkState> { onAdapterState(it) }
        )
        // Uses the lateinit place and attr, so onCreate must have filled them from the arguments
        // first, or this access throws.
        detailViewModel.setupFileList(place, attr)
    }

    override fun setupNavigation() {
        detailViewModel.filteredAttrs.observe(this, EventObserver<List<PlaceAttr>> { showAttrPicker(it) })
        detailViewModel.selectedFile.observe(this, EventObserver<AttachFileData> { showFileMenu(it) })
    }

    private fun expandAppBar(it: View) {
        (viewDataBinding as PlaceDetailFileBinding).appBar.setExpanded(true, true)
    }

    private fun toggleListVisibility(visible: Boolean) {
        if (visible) {
            (viewDataBinding as PlaceDetailFileBinding).fileList.visibility = View.VISIBLE
            (viewDataBinding as PlaceDetailFileBinding).listLayout.visibility = View.GONE
        } else {
            (viewDataBinding as PlaceDetailFileBinding).fileList.visibility = View.GONE
            (viewDataBinding as PlaceDetailFileBinding).listLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Every state goes to the adapter. SUCCESS also expands the app bar, and FAILED swaps the list
     * for listLayout and shows a toast. Other statuses only update the adapter.
     */
    private fun onAdapterState(state: NetworkState) {
        adapter.setLoadState(state)
        when (state.status) {
            Status.SUCCESS -> {
                (viewDataBinding as PlaceDetailFileBinding).appBar.setExpanded(true, true)
            }
            Status.FAILED -> {
                (viewDataBinding as PlaceDetailFileBinding).fileList.visibility = View.GONE
                (viewDataBinding as PlaceDetailFileBinding).listLayout.visibility = View.VISIBLE
                IOToast.makeFromText(
                    context,
                    getString(R.string.loadFailed)
                ).show()
            }
            else -> {}
        }
    }

    private fun showAttrPicker(attrs: List<PlaceAttr>) {
        // Each row is keyed by ATTR_ID and labelled with ATTR_NAME; selectAttr maps the key back.
        val items = attrs.map { SelectionDialog.ListItem(it.ATTR_ID, it.ATTR_NAME) }
        val dialog = SelectionDialog(
            context
        ) {
            selectAttr(attrs, it)
        }.apply {
            // The row of the view model's current attr is preselected; with no match, including
            // a null attr, the index is -1 and no row is preselected.
            setItemsWithSelection(items, attrs.indexOfFirst { attr -> attr.ATTR_ID == detailViewModel.attr?.ATTR_ID })
        }
        dialog.show()
    }

    private fun selectAttr(attrs: List<PlaceAttr>, attr: SelectionDialog.ListItem) {
        // If no attr has the chosen key, the method returns and the view model is not changed.
        val selected = attrs.firstOrNull { it.ATTR_ID == attr.key } ?: return
        detailViewModel.changeAttr(selected)
    }

    private fun showFileMenu(file: AttachFileData) {
        // The item ids 0 and 1 are what handleFileAction switches on. Download is offered only
        // when secure-document mode is off, and delete only when IS_MANAGED passes isStringOne, so
        // the menu can be empty.
        val items = arrayListOf<SelectionDialog.ListItem>().apply {
            if (!FuncSet.useSecureDocument()) {
                add(
                    SelectionDialog.ListItem(
                        0,
                        getString(R.string.download)
                    )
                )
            }
            if (AppUtils.isStringOne(file.IS_MANAGED)) {
                add(
                    SelectionDialog.ListItem(
                        1,
                        getString(R.string.delete)
                    )
                )
            }
        }

        val dialog = SelectionDialog(
            context
        ) {
            handleFileAction(file, it)
        }.apply {
            setItems(items)
        }
        dialog.show()
    }

    private fun handleFileAction(data: AttachFileData, item: SelectionDialog.ListItem) {
        // Any other id is ignored.
        when (item.id) {
            0 -> DownloadUtils.getInstance().download(context, data.ATTACH_FILE_NAME, data.ATTACH_FILE)
            1 -> {
                // The view model is asked to delete only after the user accepts the confirmation.
                ConfirmDialog(context, getString(R.string.deleteConfirm)) {
                    deleteFile(data)
                }.show()
            }
        }
    }

    private fun deleteFile(data: AttachFileData) {
        detailViewModel.deleteOptionFile(data)
    }

    private fun onConfirmClick(view: View) {
        callback?.invoke(detailViewModel.deleted)
        dismiss()
    }

    override fun onBackPressed(): Boolean {
        callback?.invoke(detailViewModel.deleted)
        return super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Each let assigns only when the argument exists; a missing one leaves the lateinit field
        // unset.
        arguments?.getSerializable("EXTRA_KEY_PLACE_DATA")?.let { place = it as WorkplaceLegacy }
        arguments?.getSerializable("EXTRA_KEY_DATA")?.let { attr = it as PlaceAttr }
    }

}
