/*
 * Shows one checklist report in a RecyclerView and switches it between three modes: 0 for viewing,
 * 1 for a temporary draft and 2 for editing. The screen and its toolbar are set up from the mode
 * and the report, which comes from the fragment arguments or from a locally stored draft map. Most
 * behaviour is driven by one-shot LiveData events from LGRDetailViewModel, which the fragment
 * answers with toasts, dialogs, navigation or finishing the activity. Child views register a
 * block, a result handler or an image attach view before they launch another screen, and
 * onActivityResult routes the answer to them by request code and then clears all three. A dirty
 * flag records bookmark, label and comment changes so that leaving in view mode returns the
 * updated report to the caller.
 */
package me.obteno.io.architecture.legoreport.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.LgrDetailBinding
import callback.ResultHandler
import dagger.hilt.android.AndroidEntryPoint
import app.ui.decoration.StickyHeaderDecoration
import app.download.DownloadUtils
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import listadapter.ScreenProviderHolder
import me.obteno.core.common.legacy_config.Comment.ContentsType
import me.obteno.io.architecture.common.fragment.ShareDialogFragment
import me.obteno.io.architecture.common.fragment.ShareViewModel
import me.obteno.io.architecture.common.view.IOLabelAdd
import me.obteno.io.architecture.common.view.LabelView
import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView
import me.obteno.io.architecture.data.Label
import me.obteno.io.architecture.data.WorkplaceDao
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.legoreport.detail.dialog.LabelSelectDialogFragment
import me.obteno.io.architecture.util.QuickReturnFooterBehavior
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.LegoReportBlock
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.workplace.AttachImageData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.comment.CommentActivity
import me.obteno.io.ui.util.IOToast
import app.ui.dialog.SelectionDialog
import prefs.PreferenceStore
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import unnamed.ShopLogger
import app.text.AppUtils
import app.text.NoSnapLinearScroller
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class LGRDetailFragment : Hilt_LGRDetailFragment<LgrDetailBinding, LGRDetailViewModel>(LGRDetailViewModel::class.java) {
    /**
     * Passed as the coroutine context to lifecycleScope.launch in checkWorkplaceOnly, so
     * exceptions thrown in that coroutine go to this handler.
     */
    private val scope: CoroutineExceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key, this)

    companion object {
        // Arguments are assigned only when non-null. Without them onCreate keeps mode at 1 and
        // page at -1.
        fun newInstance(args: Bundle?): LGRDetailFragment {
            return LGRDetailFragment().apply {
                if (args != null) arguments = args
            }
        }
    }

    override fun getFragmentId(): Int {
        return FragmentIds.LGR_DETAIL
    }

    /**
     * Report held by the fragment, taken from arguments or a stored draft. It can differ from
     * vm.report, which the view model updates after edits and comment results.
     */
    var report: LegoReport? = null
        private set
    private lateinit var adapter: ScreenProviderHolder
    /**
     * Footer behavior taken from titleText's layout params in setupLayout. It is kept here so
     * showFooter can put it back after it has been set to null.
     */
    internal lateinit var behavior: QuickReturnFooterBehavior

    /**
     * 0 is view, 1 is temporary draft and 2 is edit. onCreate replaces this default whenever
     * arguments exist, and getInt gives 0 when EXTRA_KEY_MODE is missing.
     */
    private var mode: Int = 1
    /**
     * Added only when the footer is shown. Its callbacks use the lateinit behavior, which
     * setupLayout assigns before any add.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Once the list reaches its end the footer is pinned visible.
            val canScroll = recyclerView.canScrollVertically(1)
            // canScrollVertically(1) is false once the list cannot scroll further down, so the
            // footer is forced visible there.
            if (!canScroll) {
                behavior.setAtBottom(true)
                behavior.revealFooter((viewDataBinding as LgrDetailBinding).titleText)
            } else {
                behavior.setAtBottom(false)
            }
        }
    }
    private var imageAttachView: JaldeRiaAttachView? = null
    /**
     * Page index from the arguments. setupLayout also turns it into remainCount.
     */
    private var page = -1
    /**
     * Set by bookmark, label and comment-count changes. In mode 0 onBackPressed then returns
     * vm.report with RESULT_OK.
     */
    private var dirty = false

    /**
     * Target of the file picked through launchFilePicker, used only by the 8858 result and cleared
     * after every activity result.
     */
    private var block: LegoReportBlock? = null
    /**
     * One-shot receiver for picker and scanner results. onActivityResult nulls it after each
     * result, so callers must set it again before every launch.
     */
    private var resultHandler: ResultHandler? = null

    /**
     * Report source order: a serialized report in EXTRA_KEY_DATA wins. Otherwise
     * EXTRA_KEY_HAS_TEMP_DATA names a key in the locally stored draft map.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mode = it.getInt("EXTRA_KEY_MODE")
        }
        // The elvis branch runs only when EXTRA_KEY_DATA is absent, because the let block yields
        // the non-null Unit of the assignment.
        arguments?.getSerializable("EXTRA_KEY_DATA")?.let {
            report = it as LegoReport
        } ?: run {
            arguments?.getString("EXTRA_KEY_HAS_TEMP_DATA")?.let {
                val type = LGRDetailFragmentOnCreateTypeClosure3x1().type
                // Reads the whole HashMap of drafts saved under DB_KEY_TEMP_LGR and picks the
                // entry for the given key. A missing key leaves report null.
                val hashMap = PreferenceStore.getInstance().getObject<HashMap<String, LegoReport?>>(
                    "DB_KEY_TEMP_LGR", type
                )
                val legoReport = hashMap[it]
                legoReport?.CPNT_LIST?.forEach {
                    // 이미지가 있는 경우, 존재하지 않는 이미지를 제외시킨다. ex : local 임시 저장데이터
                    if (!it.images.isNullOrEmpty()) {
                        // Keeps only images whose ATTACH_IMG path still exists on disk. A null
                        // ATTACH_IMG throws through the !!, and an image list that is already
                        // empty is left as it is.
                        val tempList = ArrayList<AttachImageData>()
                        it.images?.filter { image ->
                            File(image.ATTACH_IMG!!).exists()
                        }?.let { filtered -> tempList.addAll(filtered) }
                        it.images = tempList
                    }
                    // 체크 리스트 이미지 정리
                    it.CHECK_LIST?.forEach { subItem ->
                        if (!subItem.images.isNullOrEmpty()) {
                            val tempList = ArrayList<AttachImageData>()
                            subItem.images?.filter { image ->
                                File(image.ATTACH_IMG!!).exists()
                            }?.let { filtered -> tempList.addAll(filtered) }
                            subItem.images = tempList
                        }
                    }
                }
                // Assigned after the cleanup, so the screen never sees draft images whose files
                // are gone.
                report = legoReport
            }
        }
        arguments?.let {
            // getInt returns 0 when EXTRA_KEY_PAGE is absent.
            page = it.getInt("EXTRA_KEY_PAGE")
        }
        arguments?.let {
            var action = it.getInt("EXTRA_KEY_ACTION")
            // Action 4 opens the comment screen right away for the loaded report. launcher can be
            // used here because it is registered while the fragment is constructed, before
            // onCreate.
            if (action == 4) {
                report?.apply {
                    var intent = Intent(baseActivity, CommentActivity::class.java)
                    intent.putExtra("EXTRA_KEY_TYPE", ContentsType.LGR)
                    intent.putExtra("EXTRA_KEY_ID", REPORT_ID)
                    launcher.launch(intent)
                }
            }
        }
    }

    override fun setupAdapter() {
        (viewDataBinding as LgrDetailBinding).apply {
            // The adapter gets the mode at creation. Later mode changes reach it through
            // applyMode's updateMode.
            adapter = ScreenProviderHolder(this@LGRDetailFragment, mode)
            recyclerView.adapter = adapter
        }
    }

    /**
     * Relies on setupAdapter having run first, since adapter is lateinit and the sticky header
     * decoration reads it.
     */
    override fun setupLayout() {
        val vm = viewModel as LGRDetailViewModel

        vm.setMode(mode)
        vm.pageIndex = page
        // Example: page 3 gives remainCount 60. With no arguments page stays -1, so remainCount
        // becomes -20.
        vm.remainCount = page * 20

        (viewDataBinding as LgrDetailBinding).apply coreLayout@{
            val params = titleText.layoutParams as CoordinatorLayout.LayoutParams

            // Saved before mode 0 clears params.behavior, so showFooter can restore it later.
            behavior = params.behavior as QuickReturnFooterBehavior
            recyclerView.addItemDecoration(StickyHeaderDecoration(adapter))

            // In view mode the footer is detached and hidden. In the other modes it follows the
            // scroll through scrollListener.
            if (mode == 0) {
                params.behavior = null
                titleText.visibility = View.GONE
            } else {
                recyclerView.addOnScrollListener(scrollListener)
            }

            // Loads only when a report was found. Otherwise nothing is requested here.
            report?.let { vm.loadReport(it) }

            vm.first.observe(this@LGRDetailFragment, EventObserver<NetworkState> { netState ->
                adapter.setLoadState(netState)

                // On load failure the list is replaced by contentLayout and the footer is removed,
                // the same way as mode 0 removes it.
                if (netState.status == Status.FAILED) {
                    (viewDataBinding as LgrDetailBinding).apply {
                        recyclerView.visibility = View.GONE
                        contentLayout.visibility = View.VISIBLE
                        IOToast.makeFromText(context, getString(R.string.load_failed)).show()
                        params.behavior = null
                        titleText.visibility = View.GONE
                    }
                }
            })
            vm.submitStateLive.observe(this@LGRDetailFragment,
                EventObserver<NetworkState> { networkState: NetworkState ->
                    if (networkState.status == Status.RUNNING) {
                        // RUNNING calls setEnabled(true) on the activity and every other state
                        // hides the loading indicator. A failure toast appears only when the state
                        // carries a message.
                        baseActivity.setEnabled(true)
                    } else {
                        baseActivity.hideLoading()
                    }
                    if (networkState.status == Status.FAILED) {
                        val msg = networkState.msg
                        if (msg != null) {
                            IOToast.makeFromText(
                                context,
                                getString(R.string.request_failed) + " " + msg,
                            ).show()
                        }
                    }
                })
            // Chooses the position to scroll to after validation: vm.noIndex, lowered to the
            // smallest unchecked index below it.
            vm.invalidIndicesLive.observe(this@LGRDetailFragment,
                EventObserver<List<Int>> { uncheckedIds: List<Int> ->
                    var posTemp: Int = vm.noIndex
                    // If noIndex itself is unchecked, the list goes to position 0 and the app bar
                    // expands so the top of the screen is shown.
                    if (uncheckedIds.contains(posTemp)) {
                        posTemp = 0
                        (viewDataBinding as LgrDetailBinding).appBar.setExpanded(true, true)
                    }
                    else{
                        // Example: noIndex 5 and unchecked [7, 3] give 3. Unchecked [8, 9] leave
                        // 5.
                        for (j in uncheckedIds) {
                            if (posTemp > j) {
                                posTemp = j
                            }
                        }
                    }
                    // A negative position skips scrolling.
                    if (posTemp >= 0) {
                        try {
                            val scroller = NoSnapLinearScroller(context)
                            scroller.targetPosition = posTemp
                            (viewDataBinding as LgrDetailBinding)
                                .recyclerView
                                .getLinearLayoutManager()
                                .apply {
                                    // The smooth scroll starts only when the layout manager can
                                    // scroll vertically.
                                    if (canScrollVertically()) {
                                        startSmoothScroll(scroller)
                                    }
                                }
                        } catch (e: Exception) {
                            // If building or starting the smooth scroll throws, the list jumps
                            // straight to the position instead.
                            ShopLogger.logDebugMessage(e.toString())
                            (viewDataBinding as LgrDetailBinding).recyclerView.scrollToPosition(
                                posTemp
                            )
                        }
                    }
                })
            vm.bookmarkMessageEventLive.observe(this@LGRDetailFragment,
                EventObserver<String> { s: String ->
                    if (!TextUtils.isEmpty(s)) {
                        IOToast.makeFromText(context, s).show()
                    }
                })

            // The upload, delete and update success events each show a done dialog. Dismissing it
            // finishes the activity with RESULT_OK.
            vm.uploadSuccessEventLive.observe(this@LGRDetailFragment,
                EventObserver<Unit> {
                    val infoDialog =
                        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
                    infoDialog
                        .setMessageAndSub(
                            getString(R.string.upload_done),
                            null,
                            R.drawable.ic_done,
                        )
                        .setDismissAction {
                            baseActivity.finishWithResult(Activity.RESULT_OK, null)
                        }
                        .show()
                })
            vm.deleteSuccessEventLive.observe(this@LGRDetailFragment,
                EventObserver<Unit> {
                    val infoDialog =
                        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
                    infoDialog
                        .setMessageAndSub(
                            getString(R.string.delete_done),
                            null,
                            R.drawable.ic_done,
                        )
                        .setDismissAction {
                            baseActivity.finishWithResult(Activity.RESULT_OK, null)
                        }
                        .show()

                })

            vm.updateSuccessEventLive.observe(this@LGRDetailFragment,
                EventObserver<Unit> {
                    val infoDialog =
                        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
                    infoDialog
                        .setMessageAndSub(
                            getString(R.string.save_done),
                            null,
                            R.drawable.ic_done,
                        )
                        .setDismissAction {
                            // Unlike upload and delete, a successful update hands the updated
                            // vm.report back to the caller.
                            val data = Intent()
                            data.putExtra("EXTRA_KEY_DATA", vm.report)
                            baseActivity.finishWithResult(Activity.RESULT_OK, data)
                        }
                        .show()
                })

            vm.markerLive.observe(this@LGRDetailFragment,
                EventObserver<Boolean> { isMarked: Boolean ->
                    if (isMarked) {
                        IOToast.makeFromResource(context,  R.string.bookmark_added).show()
                    } else {
                        IOToast.makeFromResource(context, R.string.bookmark_removed).show()
                    }

                    // Bookmark changes mark the screen dirty so the caller receives the report
                    // when leaving in view mode.
                    dirty = true
                })


            vm.statusInfoLive.observe(this@LGRDetailFragment, EventObserver<Label?> {
                (viewDataBinding as LgrDetailBinding).apply {
                    tagFlexbox.removeAllViews()
                    // With no label the flexbox shows only the add-label view. A label is shown
                    // with a trailing more icon.
                    when (it) {
                        null -> {
                            tagFlexbox.addView(IOLabelAdd(context))
                        }
                        else -> {
                            tagFlexbox.addView(LabelView(context, it))
                            tagFlexbox.addView(ImageView(context).apply {
                                setImageResource(R.drawable.ic_label_more)
                            })
                        }
                    }
                }

            })
            vm.validationFailedLive.observe(viewLifecycleOwner, FunctionObserver<Boolean> {
                // A full adapter refresh redraws every item when validation fails.
                if (it) adapter.notifyDataSetChanged()
            })
        }
    }

    override fun setupNavigation() {
        val vm = viewModel as LGRDetailViewModel
        // The workplace picker that write types 20 and 21 open here (ArgumentDialogFragment,
        // answering under request code 8822) exists nowhere, so selectWorkplaceEventLive and
        // workplaceListEventLive have no observer yet.
        vm.uploadConfirmEventLive.observe(this@LGRDetailFragment,
            EventObserver<Unit> {
                // Upload and update each go through a confirm dialog. The view model call runs
                // only on confirm.
                val f = ConfirmDialog(
                    context,
                    getString(R.string.confirm_upload),
                    null) { vm.upload() }
                f.show()
            })

        vm.updateConfirmEventLive.observe(this@LGRDetailFragment,
            EventObserver<Unit> {
                val f = ConfirmDialog(
                    context,
                    getString(R.string.confirm_update),
                    null) { vm.update() }
                f.show()
            })

        // Opens the label picker for this report's id and status list. The callback takes the
        // first label in SELECTED state and may get none.
        vm.statusSelectEventLive.observe(this@LGRDetailFragment,EventObserver<LegoReport>{
            var get = it
            val fragment = LabelSelectDialogFragment.newInstance(
                get.REPORT_ID, get.TMPL_STATUS_LIST
            ) { result ->
                val label = result!!.find { item -> item.state == Label.LabelState.SELECTED }
                // Passing null clears the status. The flexbox is reset to the add-label view
                // directly here as well.
                vm.setStatusInfo(label)
                dirty = true
                if(label == null){
                    (viewDataBinding as LgrDetailBinding).apply {
                        tagFlexbox.removeAllViews()
                        tagFlexbox.addView(IOLabelAdd(context))
                    }
                }
            }
            fragment.show(childFragmentManager, fragment.tag)
        })
        // Results come back through launcher, which writes the new comment count.
        vm.showReportEventLive.observe(this@LGRDetailFragment, EventObserver<LegoReport> {
            val intent = Intent(baseActivity, CommentActivity::class.java)
            intent.putExtra("EXTRA_KEY_TYPE", ContentsType.LGR)
            intent.putExtra("EXTRA_KEY_ID", it.REPORT_ID)
            launcher.launch(intent)
        })

        vm.shareLinkLive.observe(viewLifecycleOwner, FunctionObserver<String?> { signal ->
            val checklist = getString(R.string.checklist)
            // Example: checklist "Checklist", TMPL_TITLE "Daily" and REPORT_TITLE "Store A" give
            // "[Checklist] Daily - Store A" followed by a new line, "- " and the link. Without a
            // report title the " - title" part is left out.
            val data: String = vm.report?.REPORT_TITLE?.let { text2 ->
                "[" + checklist + "] " + vm.report?.TMPL_TITLE + " - " + text2 + "\n- " + signal
            } ?: ("[" + checklist + "] " + vm.report?.TMPL_TITLE + "\n- " + signal)

            AppNavigator.shareTextWithDefaultTitle(requireContext(), data)
        })

        // When the template can't be used, the content is hidden and the dialog's negative button
        // closes the activity.
        vm.templateFormLive.observe(viewLifecycleOwner,FunctionObserver<Unit>{
            (viewDataBinding as LgrDetailBinding).apply {
                this.coordinator.visibility = View.GONE
            }
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.DEFAULT).apply {
                setMessageSubAndIcon(
                    getString(R.string.template_unavailable_title),
                    getString(R.string.template_unavailable_message),
                    null
                )
                setNegativeListener { baseActivity.finish() }
            }.show()
        })

        // Opens the downloaded file as a PDF from the path given by the event.
        vm.downloadedFileLive.observe(viewLifecycleOwner, FunctionObserver {
            AppUtils.openPdf(File(it))
        })

    }

    /**
     * Called again by applyMode, so every listener and visibility is set again for the current
     * mode.
     */
    override fun setupToolbar() {
        (viewDataBinding as LgrDetailBinding).apply {
            toolbar.setBackClickListener {
                baseActivity.onBackPressed()
            }

            // Mode 0 shows share, bookmark and a more menu. Mode 1 shows only a save button. Any
            // other mode, edit included, hides all three buttons.
            when (mode) {
                0 -> {
                    toolbar.setLeftVisibility(true)
                    (toolbar.leftBtn).let { btn ->
                        btn.setColorFilter(ContextCompat.getColor(requireContext(), R.color.toolbar_icon_tint))
                        btn.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_share)
                        )
                    }
                    // Share only asks the view model for a link. The text is built when
                    // shareLinkLive fires in setupNavigation.
                    toolbar.setLeftClickListener {
                        (this@LGRDetailFragment.viewModel as LGRDetailViewModel).loadShareLink()
                    }

                    toolbar.setCenterVisibility(true)
                    (toolbar.centerBtn).let { btn ->
                        btn.setColorFilter(ContextCompat.getColor(requireContext(), R.color.toolbar_icon_tint))
                        btn.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_bookmark)
                        )
                    }
                    toolbar.setCenterClickListener {
                        (this@LGRDetailFragment.viewModel as LGRDetailViewModel).bookmark()
                    }
                    (this@LGRDetailFragment.viewModel as LGRDetailViewModel).bookmarkedLive.observe(viewLifecycleOwner,
                        FunctionObserver<Boolean?> {
                            // Each setupToolbar call in mode 0 adds another observer on
                            // bookmarkedLive. A null value throws through the !!.
                            toolbar.centerBtn.isActivated = it!!
                        })

                    toolbar.setRightVisibility(true)
                    toolbar.setRightClickListener {
                        // Which options appear depends on buildMenuItems. The ids are handled
                        // here: 0 delete, 1 edit, 2 share dialog, 3 download.
                        val dialog = SelectionDialog(context) { option ->
                            when (option.id) {
                                0 -> {
                                    val f = ConfirmDialog(
                                        context,
                                        context?.getString(R.string.confirm_delete_title),
                                        context?.getString(R.string.confirm_delete_message),
                                        null) {
                                        (this@LGRDetailFragment.viewModel as LGRDetailViewModel).deleteReport()
                                    }
                                    f.show()
                                }
                                1 -> {
                                    // Enters edit mode, which leads to the workplace check in
                                    // checkWorkplaceOnly.
                                    applyMode(2)
                                }
                                2 -> {
                                    val bundle = Bundle()
                                    bundle.putSerializable("EXTRA_KEY_DATA", report)
                                    bundle.putSerializable("EXTRA_KEY_TYPE", ShareViewModel.TYPE.LegoReport)
                                    // The share dialog opens in edit mode only for management
                                    // accounts.
                                    bundle.putSerializable("EXTRA_KEY_EDIT_MODE", Account.isManagement())
                                    val f = ShareDialogFragment.newInstance(bundle)
                                    f.show(childFragmentManager, f.tag)
                                }
                                // The download's result arrives through downloadedFileLive and
                                // opens as a PDF.
                                3 -> (this@LGRDetailFragment.viewModel as LGRDetailViewModel).downloadQSCReport()
                            }
                        }

                        dialog.setItems((this@LGRDetailFragment.viewModel as LGRDetailViewModel).buildMenuItems())
                        dialog.show()
                    }
                    toolbar.rightBtn.setImageResource(R.drawable.ic_more)
                }
                // 임시 저장 상태
                1 -> {
                    toolbar.setLeftVisibility(false)
                    toolbar.setCenterVisibility(false)
                    toolbar.setRightVisibility(true)
                    // The save button saves the draft with true after confirmation. onBackPressed
                    // passes false and then finishes the activity.
                    toolbar.setRightClickListener {
                        val f = ConfirmDialog(
                            context,
                            getString(R.string.confirm_temp_save),
                            null) {
                            (this@LGRDetailFragment.viewModel as LGRDetailViewModel).temporarySave(true)
                        }
                        f.setConfirmTextRes(R.string.confirm_label)
                        f.setCancelTextRes(R.string.cancel_label)
                        f.show()
                    }
                    toolbar.rightBtn.setImageResource(R.drawable.ic_save)
                }
                else -> {
                    // Mode 2 and any other value show no toolbar actions. The footer takes their
                    // place once showFooter runs.
                    toolbar.setLeftVisibility(false)
                    toolbar.setCenterVisibility(false)
                    toolbar.setRightVisibility(false)
                }
            }
        }
    }

    /**
     * Updates the fragment, view model and adapter together, then rebuilds the toolbar. Mode 1
     * changes nothing further.
     */
    fun applyMode(mode: Int) {
        this.mode = mode
        (viewModel as LGRDetailViewModel).setMode(mode)
        adapter.updateMode(mode)
        setupToolbar()

        // Edit mode may show the footer only after checkWorkplaceOnly passes. View mode removes
        // the footer and its scroll listener.
        when (mode) {
            2 -> {
                checkWorkplaceOnly()
            }
            0 -> {
                (viewDataBinding as LgrDetailBinding).apply {
                    titleText.visibility = View.GONE
                    (titleText.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
                    recyclerView.removeOnScrollListener(scrollListener)
                }
            }
        }
    }

    /**
     * Undoes what mode 0 does: shows titleText, puts back the saved behavior and adds the scroll
     * listener again.
     */
    internal fun showFooter() {
        (viewDataBinding as LgrDetailBinding).apply {
            titleText.visibility = View.VISIBLE
            (titleText.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
            recyclerView.addOnScrollListener(scrollListener)

            // The title becomes required when the report's isRequiredTitle passes
            // AppUtils.isStringOne.
            report?.let {
                (this@LGRDetailFragment.viewModel as LGRDetailViewModel)
                    .setTitleRequired(AppUtils.isStringOne(it.isRequiredTitle))
            }
        }
    }

    /**
     * Runs in lifecycleScope with scope as its exception handler, because authWorkplace suspends.
     */
    fun checkWorkplaceOnly() {
        // Only reports submitted to a workplace need the extra check before the footer is shown.
        lifecycleScope.launch(scope) {
            // Without a report neither the footer nor the dialog is shown.
            val legoReport = report ?: return@launch
            // Any placeToSubmit other than exactly "WORKPLACE" shows the footer at once.
            if (legoReport.placeToSubmit != "WORKPLACE") {
                showFooter()
                return@launch
            }
            // A failed workplace check shows the info dialog. Dismissing it returns to view mode
            // and reloads the report.
            if ((viewModel as LGRDetailViewModel).authWorkplace()) {
                showFooter()
            } else {
                setTextPlaceholder()
            }
        }
    }

    /**
     * Suspending pass-through to the view model's getMySignature.
     */
    suspend fun fetchReport() = (viewModel as LGRDetailViewModel).getMySignature()

    /**
     * Registered while the fragment is constructed and shared by the comment screens opened from
     * onCreate and showReportEventLive. A result without data or extras is ignored.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.extras?.let { extras ->
                val count = extras.getInt("EXTRA_KEY_DATA_COUNT")
                // A missing EXTRA_KEY_DATA_COUNT reads as 0 and is still written. Nothing happens
                // when vm.report is null.
                val repTemp = (viewModel as LGRDetailViewModel).report
                if (repTemp != null) {
                    repTemp.COMMENT_CNT = count
                    (viewModel as LGRDetailViewModel).applyReport(repTemp)
                    dirty = true
                }
            }
        }

    /**
     * Dispatches legacy results by request code to the image view, result handler or file block
     * that was set before the launch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 9091 goes straight to the registered image attach view with all of its arguments.
        if(requestCode == 9091){
            imageAttachView?.onActivityResult( requestCode, resultCode, data)
        }else if (requestCode == 49374) {
            // Forwards the SCAN_RESULT string, which may be null, to the result handler.
            val content = data?.getStringExtra("SCAN_RESULT")
            resultHandler?.onResult(content)
        } else if (requestCode == 8822 && data != null) {
            data.let {
                // A single workplace goes to the handler when one is set. Otherwise the view model
                // runs its own workplace check and its message is cleared.
                if (it.getSerializableExtra("EXTRA_KEY_DATA") != null) {
                    baseActivity.hideLoading()
                    val w = it.getSerializableExtra("EXTRA_KEY_DATA") as WorkplaceLegacy
                    if (resultHandler != null) {
                        resultHandler!!.onResult(w)
                    } else {
                        (viewModel as LGRDetailViewModel).workplaceCheckSetup(WorkplaceDao(w))
                        (viewModel as LGRDetailViewModel).setMessage("")
                    }
                } else {
                    // Without a single item, a list extra is forwarded instead, and only to a
                    // registered handler.
                    val list = it.getSerializableExtra("EXTRA_KEY_DATA_LIST")
                    if (list != null) {
                        val arrayList = list as ArrayList<Any>
                        resultHandler?.onResult(arrayList)
                    }
                }
            }
        } else if (requestCode == 8823 && data != null) {
            // handled is null at least when EXTRA_KEY_DATA is absent or no handler is set, and
            // only then is the list extra tried.
            val handled = data.getSerializableExtra("EXTRA_KEY_DATA")?.let {
                val legacy = it as StaffLegacy
                resultHandler?.onResult(legacy)
            }
            if (handled == null) {
                data.getSerializableExtra("EXTRA_KEY_DATA_LIST")?.let {
                    val arrayList = it as ArrayList<Any>
                    resultHandler?.onResult(arrayList)
                }
            }
        } else if (requestCode == 8858 && resultCode == Activity.RESULT_OK && data != null) {

            // The file result needs RESULT_OK and data. Its URI is resolved to a path first, and a
            // null or empty path shows the missing-path toast.
            val filePath: String? = DownloadUtils.getFilePath(context, data.data)
            if (filePath != null && !filePath.isEmpty()) {
                // The extension test compares the path's final characters without regard to case,
                // so "Report.PDF" passes.
                if (filePath.endsWith("doc", true) || filePath.endsWith(
                        "docx",
                        true
                    ) || filePath.endsWith("pdf", true) || filePath.endsWith(
                        "xls",
                        true
                    ) || filePath.endsWith("xlsx", true) || filePath.endsWith(
                        "xlsm",
                        true
                    ) || filePath.endsWith("ppt", true) || filePath.endsWith(
                        "pptx",
                        true
                    ) || filePath.endsWith("txt", true) || filePath.endsWith(
                        "odt",
                        true
                    ) || filePath.endsWith("ods", true) || filePath.endsWith(
                        "hwp",
                        true
                    ) || filePath.endsWith("csv", true)
                ) {
                    val file = File(filePath)
                    // Files must exist and be shorter than 52428800 bytes, otherwise the
                    // invalid-file toast is shown.
                    if (file.exists() && file.length() < 52428800L) {
                        // Nothing is attached if block or its files list is null, but the adapter
                        // is still refreshed.
                        block?.files?.add(AttachFileData(file))
                        adapter.notifyDataSetChanged()
                    } else {
                        IOToast.makeFromResource(
                            context,
                            R.string.invalid_file
                        ).show()
                    }
                } else {
                    IOToast.makeFromResource(
                        context,
                        R.string.unsupported_file_type
                    ).show()
                }
            } else {
                IOToast.makeFromResource(
                    context,
                    R.string.file_path_missing
                ).show()
            }
        }

        // Cleared for every request code, handled or not, so each registration serves exactly one
        // result.
        block = null
        imageAttachView = null
        resultHandler = null

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Modes 2 and 1 always consume back with a dialog. Only view mode falls through to the default
     * handling.
     */
    override fun onBackPressed(): Boolean {
        when (mode) {
            // Leaving edit mode asks for confirmation, then returns to view mode and reloads the
            // report to drop unsaved edits.
            2 -> {
                val f = ConfirmDialog(
                    context,
                    getString(R.string.confirm_exit),
                    getString(R.string.exit_edit_message),
                    null) {
                    applyMode(0)
                    if(report != null){
                        (viewModel as LGRDetailViewModel).reloadReport()
                    }
                }
                f.show()
                return true
            }
            1 -> {
                if ((viewModel as LGRDetailViewModel).isReportChanged) {
                    // Draft with changes: confirming saves it with false and finishes the
                    // activity. Cancelling also finishes, without saving.
                    val f = ConfirmDialog(
                        context,
                        getString(R.string.confirm_temp_save),
                        null) {
                        (viewModel as LGRDetailViewModel).temporarySave(false)
                        baseActivity.finish()
                    }
                        .setCancelCallback { baseActivity.finish() }
                        .setConfirmTextRes(R.string.confirm_label)
                        .setCancelTextRes(R.string.cancel_label)
                    f.show()
                } else {
                    val f = ConfirmDialog(
                        context,
                        getString(R.string.confirm_exit),
                        null,
                        null) { baseActivity.finish() }
                    f.show()
                }
                return true
            }
            else -> {
                // The result is set before super runs, so the caller receives the updated report
                // when the activity closes.
                if (dirty) {
                    val data = Intent()
                    data.putExtra("EXTRA_KEY_DATA", (viewModel as LGRDetailViewModel).report)
                    baseActivity.setResult(Activity.RESULT_OK, data)
                }
            }
        }
        return super.onBackPressed()
    }

    /**
     * Must be called before each launch whose result needs a handler, since onActivityResult
     * clears it every time.
     */
    fun setResultHandler(handler: ResultHandler?) {
        resultHandler = handler
    }

    /**
     * Receives only the 9091 result and is cleared after any activity result.
     */
    fun setImageAttachView(view: JaldeRiaAttachView?) {
        imageAttachView = view
    }

    /**
     * Shown when the workplace check fails. Dismissing it leaves edit mode and reloads a loaded
     * report.
     */
    internal fun setTextPlaceholder(){
        val c = requireContext()
         InfoDialog(c, InfoDialog.DIALOG_TYPE.ICON)
            .setMessageAndSub(
                getString(R.string.workplace_check_title),
                getString(R.string.workplace_check_message),
                R.drawable.ic_info,
            )
            .setDismissAction {
                applyMode(0)
                if(report != null){
                    (viewModel as LGRDetailViewModel).reloadReport()
                }
            }
            .show()
    }

    /**
     * Shows the notice dialog with an info icon and no extra action.
     */
    internal fun showNoticeDialog() {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.DEFAULT)
            .setMessageAndSub(
                getString(R.string.notice_title),
                getString(R.string.notice_message),
                R.drawable.ic_info,
            )
            .show()
    }

    /**
     * The block is stored before the picker opens because the 8858 result adds the chosen file to
     * it.
     */
    fun launchFilePicker(b: LegoReportBlock){
        block = b
        DownloadUtils.openFilePicker(baseActivity, 8858, -1)
    }
}
