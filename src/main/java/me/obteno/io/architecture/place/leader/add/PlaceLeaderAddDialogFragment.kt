/*
 * Runs the dialog that adds or edits a workplace. It shows the view model's place rows and extra
 * input rows as one list, and it turns the view model's events into sub-dialogs, scrolling, toasts
 * and dismissal. Setup goes through setupAdapter, setupLayout and setupToolbar, which observe
 * LiveData owned by PlaceLeaderAddViewModel. User choices go back to the view model through calls
 * such as applySelectedItem and deleteWorkplace. newInstance fills the arguments bundle and the
 * refresh, delete and operation-type fields that onViewCreated and the result handlers read, so an
 * instance built with the bare constructor keeps ADD and has no callbacks.
 */
package me.obteno.io.architecture.place.leader.add

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlaceLeaderAddBinding
import app.dialog.ActionDialog
import app.dialog.DialogConfig
import app.input2.PlaceLeaderAddAdapter2
import app.popup.showConfirmPopupWithTitle
import app.input2.PlaceLeaderAddAdapter2.PlaceLeaderAddItem2
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.common.dialog.DashboardGuideDialogFragment
import me.obteno.io.architecture.common.dialog.DashboardGuideItem
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.data.WifiGPS
import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddViewModel.PlaceLeaderAddEvent
import me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter
import me.obteno.io.architecture.place.leader.add.check.LocationCheckDialogFragment
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.data.IOGPSWifi
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import me.obteno.io.cps.R

/**
 * Hilt generates the Hilt_PlaceLeaderAddDialogFragment superclass on top of
 * KotlinBaseDialogFragment, and the view-model class is passed up to that base.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class PlaceLeaderAddDialogFragment
@Inject constructor() : Hilt_PlaceLeaderAddDialogFragment<PlaceLeaderAddBinding, PlaceLeaderAddViewModel>(PlaceLeaderAddViewModel::class.java) {

    private lateinit var placeAdapter: PlaceLeaderAddAdapter
    private lateinit var additionalAdapter: PlaceLeaderAddAdapter2
    // Set only by newInstance. Each read is guarded with isInitialized, so an instance without it
    // simply skips the list refresh.
    private lateinit var refreshAction: (Boolean) -> Unit
    private lateinit var deleteAction: () -> Unit

    // Written only by requestWifi's success callback, and they stay 0.0 until a scan result
    // arrives.
    private var latitude = 0.0
    private var longitude = 0.0

    // Shared singleton scanner. requestWifi releases it after each result or error, so every
    // request starts and ends one scan.
    private var wifiGps: WifiGPS = WifiGPS.getInstance()
    private var wifiList: List<*> = emptyList<Any?>()
    // newInstance overwrites this before the fragment is shown, so onViewCreated sees the caller's
    // type. Without newInstance it stays ADD.
    private var operationType: PlaceLeaderAddViewModel.WorkplaceOperationType = PlaceLeaderAddViewModel.WorkplaceOperationType.ADD

    // lifecycleScope.launch starts the coroutine at once, so the first read of this lazy value
    // launches it. The later start() call returns false on a job that is already active. The job
    // is cancelled with the fragment's lifecycle.
    private val collectWifiListJob: Job by lazy {
        lifecycleScope.launch(block = PlaceLeaderAddDialogFragmentCollectWifiListJobClosure2x1(this))
    }

// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
// <editor-fold> Public Method 
// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    override fun getFragmentId(): Int = FragmentIds.PLACE_LEADER_ADD
// </editor-fold>

// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
// <editor-fold> Callback Method
// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only ADD mode collects Wi-Fi data, and edit mode never touches the lazy job.
        if (operationType == PlaceLeaderAddViewModel.WorkplaceOperationType.ADD) {
            collectWifiListJob.start()
        }

    }

    override fun setupAdapter() {
        // The place adapter takes the RecyclerView itself, unlike the second adapter.
        placeAdapter = PlaceLeaderAddAdapter(viewDataBinding.listView)
        additionalAdapter = PlaceLeaderAddAdapter2()

        // ConcatAdapter lists every place row first, then every additional row. With 5 place rows,
        // additional row 0 sits at list position 5.
        val mergeAdapter = ConcatAdapter(placeAdapter, additionalAdapter)
        this.viewDataBinding.listView.adapter = mergeAdapter
        // With no item animator, notifyItemChanged and notifyDataSetChanged rebind rows without
        // change animations.
        this.viewDataBinding.listView.itemAnimator = null

        viewModel.uiModelsLive.observe(viewLifecycleOwner, ::submitPlaceList)
        viewModel.additionalItemsLive.observe(viewLifecycleOwner, ::submitAdditionalList)

    }

    override fun setupLayout() {
        viewModel.uiEvents.observe(viewLifecycleOwner, ::handleViewState)
        // Either flag changing makes the view model recompute whether saving is allowed. The
        // emitted Boolean itself is not used here.
        viewModel.locationValidLive.observe(viewLifecycleOwner, ::reloadOnFirstFlag)
        viewModel.nameValidLive.observe(viewLifecycleOwner, ::reloadOnSecondFlag)

        // The listener is tied to viewLifecycleOwner, so it stops when the dialog's view is
        // destroyed.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner, ::handleFocusChange)

    }

    override fun setupNavigation() {
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setBackClickListener(::onCloseClicked)

        viewModel.titleResIdLive.observe(viewLifecycleOwner, ::updateToolbar)
    }
// </editor-fold>

// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
// <editor-fold> Private Method 
// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    private fun submitAdditionalList(additionalItems: List<PlaceLeaderAddItem2>) {
        this.additionalAdapter.submitList(additionalItems)
    }

    private fun handleFocusChange(isOpen: Boolean) {
        when (isOpen) {
            // Closing the keyboard drops focus from the dialog's view hierarchy. Opening it
            // changes nothing.
            false -> view?.clearFocus()
            else -> {}
        }
    }

    // Maps each view-model event to one UI action. Some event names do not describe the action:
    // EmptyEvent finishes a deletion, ScrollToTopEvent shows the delete error, and
    // ScrollToBottomEvent asks for delete confirmation.
    private fun handleViewState(data: PlaceLeaderAddEvent) {
        when (data) {
            is PlaceLeaderAddEvent.ClearAddressEvent -> {
                openPlaceCheckDialogFragment()
            }
            is PlaceLeaderAddEvent.RefreshItemsEvent -> placeAdapter.notifyDataSetChanged()
            is PlaceLeaderAddEvent.OpenSearchRealtimeDialogFragment -> {
                openSearchDialog(data.targetType, data.customId)
            }
            is PlaceLeaderAddEvent.NotifyAdditionalAdapterItemPositionChanged -> {
                // This position counts only within additionalAdapter, not the concatenated list,
                // so it needs no offset by the place rows.
                additionalAdapter.notifyItemChanged(data.position)
            }
            // Both results come only after a successful save; a QR workplace shows its QR sheet.
            is PlaceLeaderAddEvent.DismissDialogAfterRegistWorkplace -> {
                // takeIf yields qrPath only for a QR workplace. Otherwise the argument is null and
                // handleSubmitResult shows a toast instead of the QR sheet.
                handleSubmitResult(true, data.qrPath.takeIf { data.isQrWorkplace }, data.workplaceName)
            }
            is PlaceLeaderAddEvent.DismissDialogAfterEditWorkplaceDetail -> {
                handleAddResult(true, data.qrPath.takeIf { data.isQrWorkplace }, data.workplaceName)
            }
            is PlaceLeaderAddEvent.EmptyEvent -> {
                onWorkplaceDeleted()
            }
            is PlaceLeaderAddEvent.ScrollToTopEvent -> {
                openWorkplaceDeleteErrorDialog()
            }
            is PlaceLeaderAddEvent.ScrollToBottomEvent -> {
                showWorkplaceDeleteConfirm()
            }
            is PlaceLeaderAddEvent.MoveScrollToPosition -> {
                // Unlike the adapter notification above, this position indexes the whole
                // concatenated list, place rows included.
                scheduleScrollTo(data.position, data.delayMilliSecond)
            }
        }
    }

    private fun reloadOnFirstFlag(value: Boolean) {
        // The view model recomputes from its own state, so the value argument is not needed.
        viewModel.updateSaveEnabled()
    }

    private fun reloadOnSecondFlag(value: Boolean) {
        viewModel.updateSaveEnabled()
    }

    private fun onCloseClicked(view: View) {
        this.dismiss()
    }

    private fun updateToolbar(toolBarRes: Int) {
        viewDataBinding.toolBar.setTitleRes(toolBarRes)
        // The bulk-add text button appears only when adding and the account has the manager role.
        // In every other case it is hidden.
        if (viewModel.isAddMode() && Account.isManagerRole()) {
            viewDataBinding.toolBar.textBtn.text = this.getString(R.string.bulk_add)
            viewDataBinding.toolBar.setTextClickListener(::showBulkGuide)
        } else {
            viewDataBinding.toolBar.textBtn.visibility = View.GONE
        }
    }

    private fun showBulkGuide(view: View) {
        AppUtils.showFragmentIfAbsent(
            parentFragmentManager,
            DashboardGuideDialogFragment.create(
                G.DashboardGuide.TYPE.ADD_WORKPLACE_BULK, DashboardGuideItem(
                    R.drawable.img_bulk_add_guide,
                    R.string.bulk_add_guide_title,
                    R.string.bulk_add_guide_content,
                    R.string.bulk_add_guide_sub_content
                )
            )
        )
    }

    private fun showPlaceMessageDialog(qrPath: String, workplaceName: String?) {
        // onDismiss does nothing, and the content closes itself through onClosePopup. A null name
        // is shown as an empty string.
        val dialog =
            ComposeConvertBottomDialog.create(requireActivity(), onDismiss = {}) { onClosePopup ->
                QrDialogContent(qrPath, workplaceName ?: "", onClosePopup)
            }

        // Shown through the parent fragment manager, so the sheet is not a child of this dialog,
        // which is dismissed just before this call.
        AppUtils.showFragmentIfAbsent(parentFragmentManager, dialog)
    }

    private fun removeComposeView(composeView: ComposeView) {
        // This is the same activity content root that openWorkplaceDeleteErrorDialog adds its
        // overlay to.
        val rootView = requireActivity().findViewById<ViewGroup>(android.R.id.content)
        rootView.removeView(composeView)
    }

// </editor-fold>

// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
// <editor-fold> Layout
// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    private val smoothScroller: RecyclerView.SmoothScroller by lazy {
        // Created on first scroll and reused. Only its target position changes between scrolls.
        TopSnapScroller(requireContext())
    }

    private fun scrollToPosition(position: Int) {
        smoothScroller.targetPosition = position
        // Nothing scrolls if the list has no layout manager yet.
        viewDataBinding.listView.getLayoutManager()?.startSmoothScroll(smoothScroller)
    }

    private fun scheduleScrollTo(position: Int, delay: Long) {
        // Runs on the main thread after delay milliseconds. The Handler is not tied to the view
        // lifecycle.
        Handler(Looper.getMainLooper()).postDelayed({
            scrollToPosition(position)
        }, delay)
    }
// </editor-fold>

// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
// <editor-fold> Search Dialog
// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━


    private fun onSearchResult(target: PlaceLeaderAddViewModel.SearchTarget, type: String?, data: Any?) {
        // A null result is dropped, so the view model is called only with a real selection.
        data?.let {
            viewModel.applySelectedItem(target, type, it)
        }
    }
// </editor-fold>

// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
// <editor-fold> PlaceLeaderAdd Dialog
// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━

    private fun openPlaceCheckDialogFragment() {
        // Opened when the view model sends ClearAddressEvent. It gets the current workplace detail
        // and a callback object bound to the view model.
        AppUtils.showFragmentIfAbsent(childFragmentManager, LocationCheckDialogFragment.newInstance(viewModel.getWorkplaceDetail(), PlaceLeaderAddDialogFragmentOpenPlaceCheckDialogFragmentDialogClosure(viewModel)))
    }

    private fun openSearchDialog(target: PlaceLeaderAddViewModel.SearchTarget, tag: String?) {
        // Option targets carry a ready SearchItem. City, Region and Retailer build one from
        // searchType and title. Any other target, or a null searchType, leaves data null and opens
        // no dialog.
        var data: SearchItem? = null
        if(target is PlaceLeaderAddViewModel.SearchTarget.Option) {
            data = target.searchItem
        } else if(target is PlaceLeaderAddViewModel.SearchTarget.City
            || target is PlaceLeaderAddViewModel.SearchTarget.Region
            || target is PlaceLeaderAddViewModel.SearchTarget.Retailer) {
            data = target.searchType?.let {
                SearchItem(it).apply {
                    title = target.title
                }
            }
        }

        data?.let {
            val fragment = SearchRealTimeDialogFragment.newInstance(it)
            // The callback keeps the original target and tag, so the selection is applied to the
            // field that opened the search. The tag reaches applySelectedItem as type.
            fragment.callback = { result ->
                onSearchResult(target, tag, result)
            }
            AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
        }
    }
// </editor-fold>

// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
// <editor-fold> Delete Popup
// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    private fun showWorkplaceDeleteConfirm() {
        val activity = requireActivity()
        val title = getString(R.string.workplace_delete_title)
        val content = getString(R.string.workplace_delete_content)
        val subContent = getString(R.string.workplace_delete_notice).let { s ->
            SpannableString(s).apply {
                // Only the notice line is colored, and it follows the content.
                colorizeSpannable(R.color.notice_highlight)
            }
        }

        // Cancel does nothing here, while confirm asks the view model to delete the workplace.
        val cancelAction = { noOpDialogAction() }
        val confirmAction = { onDialogSecondaryAction() }

        // The highlighted notice follows the content on its own line.
        val config = DialogConfig.SecondaryTitledDialogConfig(
            title = title,
            desc = TextUtils.concat(content, "\n", subContent),
            leftBtnClickCallback = cancelAction,
            rightBtnClickCallback = confirmAction
        )

        // The dialog sets up its content in onCreate, when show() first creates it.
        ActionDialog(activity, config).show()
    }

    private fun noOpDialogAction() {
        // Do nothing
    }

    private fun onDialogSecondaryAction() {
        viewModel.deleteWorkplace()
    }

    private fun openWorkplaceDeleteErrorDialog() {

        // Inside apply and its lambdas, this is the ComposeView, so both callbacks remove exactly
        // this overlay.
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                val title = getString(R.string.workplace_delete_error_title)
                val content = getString(R.string.workplace_delete_error_content)

                showConfirmPopupWithTitle(
                    onClickConfirm = { removeComposeView(this) },
                    onDismiss = { removeComposeView(this) },
                    isSingleButton = true,
                    title = title,
                    body = content
                )
            }
        }

        // The overlay is attached to the activity's content view at full size, not to this dialog.
        // It stays until one of its two callbacks removes it.
        val rootView = requireActivity().findViewById<ViewGroup>(android.R.id.content)
        rootView.addView(
            composeView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }


    private fun onWorkplaceDeleted() {
        // The toast uses requireContext, so it is built while the fragment is still attached,
        // before dismiss.
        IOToast.makeFromResource(requireContext(), R.string.workplace_deleted).show()
        this.dismiss()
        // deleteAction is lateinit and set only when newInstance gets a non-null delete callback;
        // when set, it is invoked after dismiss().
        if (::deleteAction.isInitialized) deleteAction.invoke()
    }

// </editor-fold>

// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
// <editor-fold> Regist PlaceLeader
// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    private fun handleAddResult(result: Boolean, message: String?, imageUrl: String?) {
        // This is the only argument read in this class. It is true when newInstance received
        // hasUrl = true.
        val hasUrl = arguments?.getBoolean("EXTRA_KEY_HAS_QR_PATH") ?: false
        // The caller's refresh callback, when set, runs before any branch, so the list behind this
        // dialog refreshes whether the edit succeeded or failed.
        if (::refreshAction.isInitialized) this.refreshAction.invoke(true)
        // Success with hasUrl only shows the edit toast. Success without it dismisses and shows
        // the QR sheet when one is given. Failure shows the same toast.
        if(result) {
            if(hasUrl) {
                IOToast.makeFromResource(requireContext(), R.string.workplace_edit_result).show()
            } else {
                this.dismiss()
                message?.let {
                    showPlaceMessageDialog(it, imageUrl)
                }
            }
        } else {
            IOToast.makeFromResource(requireContext(), R.string.workplace_edit_result).show()
        }
        // Every branch ends here with a dismiss, including the one that already dismissed before
        // showing the QR sheet.
        this.dismiss()
    }

    private fun handleSubmitResult(result: Boolean, message: String?, imageUrl: String?) {
        if (::refreshAction.isInitialized) this.refreshAction.invoke(true)
        // showPlaceMessageDialog returns Unit, never null, so the elvis toast runs only when
        // message is null, that is, for a non-QR workplace.
        if(result) {
            this.dismiss()
            message?.let {
                showPlaceMessageDialog(it, imageUrl)
            } ?: IOToast.makeFromResource(requireContext(), R.string.workplace_add_result).show()
        } else {
            IOToast.makeFromResource(requireContext(), R.string.workplace_add_result).show()
            this.dismiss()
        }
    }

    private fun submitPlaceList(wifiGroups: List<PlaceLeaderAddAdapter.UiModel>) {
        this.placeAdapter.submitList(wifiGroups)
    }

// </editor-fold>

// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
// <editor-fold> Wifi WorkFlow
// ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    internal fun requestWifi() {
        // The listener stores one scan, with the Wi-Fi list and coordinates, in fields. It
        // releases the shared scanner on both success and error, so a later call can start a new
        // scan.
        wifiGps.start(activity, object : IOGPSWifi.ResultListener {
            override fun onResult(resultList: MutableList<*>, latitude: Double, longitude: Double) {
                wifiList = resultList
                this@PlaceLeaderAddDialogFragment.latitude = latitude
                this@PlaceLeaderAddDialogFragment.longitude = longitude
                wifiGps.release()
            }

            override fun onError(errorCode: Int) {
                wifiGps.release()
            }
        })
    }
// </editor-fold>

    companion object {
        fun newInstance(
            type: PlaceLeaderAddViewModel.WorkplaceOperationType,
            leaderData: WorkplaceLegacy?,
            refreshAction: (Boolean) -> Unit,
            delete: (() -> Unit)? = null,
            hasUrl: Boolean = false
        ) =
            PlaceLeaderAddDialogFragment().also {
                // The type, workplace data and QR flag go into the arguments bundle. The callbacks
                // and operationType are plain fields set on the new instance.
                val bundle = Bundle()
                bundle.putSerializable("EXTRA_KEY_TYPE", type)
                bundle.putSerializable("EXTRA_KEY_DATA", leaderData)
                bundle.putBoolean("EXTRA_KEY_HAS_QR_PATH", hasUrl)
                it.arguments = bundle
                it.refreshAction = refreshAction
                it.operationType = type
            }.apply {
            // deleteAction is assigned only for a non-null callback. Otherwise it stays
            // uninitialized, which onWorkplaceDeleted checks before invoking it.
            delete?.let {
                this.deleteAction = delete
            }
        }
    }
}
