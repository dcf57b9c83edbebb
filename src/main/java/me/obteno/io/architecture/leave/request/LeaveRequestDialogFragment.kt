/*
 * Drives a full-screen dialog where the user builds a leave request on a calendar, attaches files,
 * reviews leave grants and submits. newInstance stores the leave and year in the arguments and
 * keeps a completion callback. setupLayout and setupNavigation subscribe to view-model streams,
 * and each one opens a dialog, rebuilds a view list or updates the calendar. Calendar listeners
 * and picker results flow back into the view model through validateDate, loadLeaveCalendar and
 * addFiles. Every close path goes through dismiss, which reports hasChanged to the callback.
 * hasChanged becomes true only after a successful submission.
 */
package me.obteno.io.architecture.leave.request

import va.ApprovalHistoryAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import attendance.popup.AttendanceCloseAlertPopupContent
import attendance.popup.AttendanceCloseInfo
import attachment.ImageAttachable
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LeaveGrantBinding
import app.binding.LeaveRequestBinding
import app.binding.ReportItemBinding
import util2.parseDateTime
import app.datetime.ServerTimeSync
import app.datetime.DateTimeUtils
import app.list2.ExistOtwDialog
import me.obteno.io.architecture.leave.request.dialog.LeaveRequestDialog
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.leave.detail.LeaveRequestInfoContent
import app.input.Dimens
import app.download.DownloadUtils
import java.io.File
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveDialogFragment
import me.obteno.io.architecture.approvalV2.detail.ApprovalScheduleDialogFragment
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.common.view.IOCalendarView
import me.obteno.io.architecture.data.leave.LEAVE
import app.util.format
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import modal.ScheduleValidationFailedContent
import validation.toUiModel
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.schedule.valid.InvalidDelegationPeriod
import me.obteno.io.ui.base.ActivityResultHandler
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import app.image.ImagePicker
import app.graphics.palette.ColorPalette
import app.util.ServerClock
import jalderia.IOText
import app.text.AppUtils
import me.obteno.io.cps.R

/**
 * A Hilt entry point whose generated base, Hilt_LeaveRequestDialogFragment, supplies the binding
 * and the typed viewModel. It also acts as the ActivityResultHandler that onCreate registers with
 * baseTool, so picker results reach onResult.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class LeaveRequestDialogFragment @Inject constructor() : Hilt_LeaveRequestDialogFragment<LeaveRequestBinding, LeaveRequestViewModel>(LeaveRequestViewModel::class.java), ImageAttachable, ActivityResultHandler {
    /**
     * Set through newInstance or setCallback and invoked only from dismiss, with hasChanged as its
     * argument.
     */
    private var callback: ((Boolean) -> Unit)? = null
    private lateinit var adapter : ApprovalHistoryAdapter
    /**
     * Stays false unless requestLeaveResult fires, so closing or discarding reports false to the
     * caller.
     */
    private var hasChanged: Boolean = false

    /** 메모 가이드 상태 준비 */
    private val leftIcon : BitmapDrawable? by lazy {
        // Lazy because requireContext works only once the fragment is attached. The drawable is
        // rasterised into a Dimens.iconSize square ARGB_8888 bitmap, so it draws at a fixed size
        // as a TextView compound drawable.
        ContextCompat.getDrawable(requireContext(), R.drawable.memoGuideClosed)?.let {
            BitmapDrawable(resources, it.toBitmap(Dimens.iconSize, Dimens.iconSize, Bitmap.Config.ARGB_8888))
        }
    }
    /**
     * This icon is shown while textType is visible. leftIcon is shown while textType is hidden.
     */
    private val rightIcon : BitmapDrawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.memoGuideOpened)?.let {
            BitmapDrawable(resources, it.toBitmap(Dimens.iconSize, Dimens.iconSize, Bitmap.Config.ARGB_8888))
        }
    }

    override fun getFragmentId(): Int = FragmentIds.LEAVE_REQUEST

    fun setCallback(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
    }

    /**
     * Gives internal helpers such as ActionCallback and ListCallback access to the same view model
     * this fragment observes.
     */
    internal fun requireLeaveViewModel() : LeaveRequestViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers this fragment as a result listener on baseTool, which hands picker results to
        // onResult.
        baseTool.attachResultListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API 30 and above the window draws edge to edge, and this listener pads the root view
        // instead. The top padding equals the status bar inset. The bottom padding uses the
        // keyboard inset when it is non-zero, and otherwise the navigation bar inset. For example,
        // with the keyboard closed the IME bottom is 0, so a 48 px navigation bar gives 48 px of
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.setDecorFitsSystemWindows(false)
            viewDataBinding.root.setOnApplyWindowInsetsListener { _, insets ->
                val top : Int = insets.getInsets(WindowInsets.Type.statusBars()).top
                val bottom : Int = insets.getInsets(WindowInsets.Type.ime()).bottom.let {
                    if (it == 0) insets.getInsets(WindowInsets.Type.navigationBars()).bottom else it
                }
                viewDataBinding.root.setPadding(0, top, 0, bottom)

                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        } else {
            // Before API 30 the window resizes for the keyboard instead, and the keyboard starts
            // hidden.
            dialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
        }
    }

    /**
     * The callback runs before super.dismiss, while the fragment is still attached. The back key,
     * the toolbar back button, the discard dialogs and a successful submission all close through
     * here.
     */
    override fun dismiss() {
        this.callback?.invoke(hasChanged)
        super.dismiss()
    }

    /**
     * Results that arrive through the fragment's own onActivityResult are routed to the same
     * onResult switch as results from baseTool.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        onResult(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        // Once the view model reports isLoaded, closing needs confirmation so entered data isn't
        // dropped silently. Returning true marks the back press as handled in both branches.
        if(requireLeaveViewModel().isLoaded) {
            ConfirmDialog(requireActivity(), this.getString(R.string.discardTitle), this.getString(R.string.discardMessage), null) {
                this.dismiss()
            }.show()
        } else {
            this.dismiss()
        }
        return true
    }

    override fun setupAdapter() {
        // If the binding has no view model yet, the adapter is not created and the lateinit field
        // stays uninitialised.
        if(viewDataBinding.viewModel != null) {
            adapter = ApprovalHistoryAdapter(requireLeaveViewModel())
            viewDataBinding.listApprovers.adapter = adapter
        }
    }

    override fun setupLayout() {
        // The first when statement toggles the loading overlay: it is shown only while the status
        // is RUNNING and hidden for every other status.
        viewModel.first.observe(this, EventObserver {
            when(it.status) {
                Status.RUNNING -> baseTool.setLoading(true, true)
                else -> baseTool.hideLoading()
            }
            when(it.status) {
                Status.FAILED -> {
                    // The server code H0107 gets its own icon dialog with a dedicated message. Any
                    // other failure code is shown in a toast.
                    if(it.msg == "H0107") {
                        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
                            .setMessageAndSub(this.getString(R.string.errorTitle), this.getString(R.string.h0107ErrorMessage), R.drawable.dialogIcon)
                            .show()
                    } else {
                        IOToast.makeFromText(context, this.getString(R.string.errorWithCode, it.msg)).show()
                    }
                }
                else -> {}
            }
        })
        // Builds the pre-submit summary from the view model's current leave type, schedule
        // summary, day count, files and memo. ActionCallback receives the user's choice.
        requireLeaveViewModel().requestEvent.observe(this, EventObserver {
            LeaveRequestDialog(requireActivity(), ActionCallback(this))
                .setLeaveTypeName(requireLeaveViewModel().getLeaveTypeNameValue())
                .setRequestDates(requireLeaveViewModel().getScheduleSummary())
                .setLeaveDays(requireLeaveViewModel().scheduleDays)
                .setFiles(requireLeaveViewModel().getFiles())
                .setMemo(requireLeaveViewModel().memo)
                .show()
        })
        // Each date marked this way is disabled and not highlighted, but it can still be selected.
        requireLeaveViewModel().leaveCalendarEvent.observe(this, EventObserver {
            it.forEach { date ->
                viewDataBinding.calendarView.addDateState(
                    IOCalendarView.DateState(date).apply {
                        enabled = false
                        highlighted = false
                        selectable = true
                    })
            }
        })
        // If there are no arguments, year is null and nothing opens. If the year key is missing,
        // the server's current year is used. The add dialog receives the schedules already
        // collected, so it can account for them.
        requireLeaveViewModel().leaveSelected.observe(this, EventObserver { leave ->
            val year : Int? = arguments?.getInt("EXTRA_KEY_YEAR", ServerTimeSync.getNow().year)
            if (leave != null && year != null) {
                // Returned schedules are added with the true flag, and the calendar is reloaded
                // only when the add dialog reports that something changed.
                val dialog = LeaveAddDialogFragment.create(leave, year, requireLeaveViewModel().collectSchedules(), callback = { result, changed ->
                    // An empty list adds nothing.
                    if(result.isNotEmpty()) {
                        requireLeaveViewModel().addSchedules(ArrayList(result), true)
                    }
                    if(changed) {
                        requireLeaveViewModel().reloadLeaveCalendar()
                    }
                })
                // showFragmentIfAbsent keeps repeated events from stacking a second add dialog.
                AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
            }
        })
        // The grant rows are rebuilt from scratch on every emission, so the list always mirrors
        // the latest grant list.
        requireLeaveViewModel().showGrantList.observe(this, EventObserver { leaveGrant ->
            viewDataBinding.layoutTime.removeAllViews()
            // Today is truncated to midnight so that only the date counts in the expiry comparison
            // below.
            val today = ServerClock.now().withTime(0, 0, 0, 0)
            for(grant in leaveGrant) {
                val itemView = LeaveGrantBinding.inflate(LayoutInflater.from(context), viewDataBinding.layoutTime, true)
                itemView.leaveGrant = grant
                val startDate = grant.START_DATE
                // The carry-over date, when present, replaces END_DATE as the end of the period
                // shown and as the date used for expiry.
                val endDate = grant.CARRY_OVER_DATE ?: grant.END_DATE
                itemView.firstText.text = "${DateTimeUtils.convertDateString(startDate, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE)} ~ ${DateTimeUtils.convertDateString(endDate, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE)}"
                itemView.secondText.text = "${this.getString(R.string.remainDays, AppUtils.formatFloatGrouped(grant.REMAIN_DAYS))}"
                endDate?.parseDateTime()?.apply {
                    // A grant is dimmed to half opacity only when today is strictly after its end
                    // date. If parsing fails or the date is null, the row stays fully opaque.
                    if(today.isAfter(this)) {
                        itemView.rootView.alpha = 0.5f
                        itemView.firstText.alpha = 0.5f
                        itemView.secondText.alpha = 0.5f
                    }
                }
            }
        })
        // This observer is bound to viewLifecycleOwner and does not use EventObserver, so it
        // reacts to each value the LiveData delivers. If toUiModel returns null, the dialog shows
        // no body content.
        requireLeaveViewModel().getValidResultData().observe(viewLifecycleOwner) { result ->
            ComposeConfirmDialog(requireActivity(), cancelable = false) {
                result.toUiModel()?.let { uiModel ->
                    ScheduleValidationFailedContent(
                        Modifier.padding(horizontal = 28.dp, vertical = 32.dp),
                        uiModel,
                        result.hasMaternityProblem()
                    )
                }
            }.show()
        }
        requireLeaveViewModel().getExistOtwData().observe(this, EventObserver {
            // ListCallback receives the same overtime list that the dialog displays.
            ExistOtwDialog(requireActivity(), ListCallback(this, it)).setOtwList(it).show()
        })
        requireLeaveViewModel().getDelegationData().observe(this, EventObserver {
            // The blocking popup lists each conflicting delegation period, using the composable at
            // the end of this class.
            ComposeConfirmDialog(requireActivity(), cancelable = false) { _ -> DuplicatedDelegationPeriodPopupContent(it) }.show()
        })
        requireLeaveViewModel().scheduleAdded.observe(this, EventObserver {
            // A 6 dp dot is placed at the top right of each added date. dateRemoved clears the
            // same corner, so both places must use the same DIRECTION.
            val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.calendarDot)
            drawable?.setBounds(0, 0, AppUtils.dpToPx(6), AppUtils.dpToPx(6))
            viewDataBinding.calendarView.addDateDrawable(IOCalendarView.DateDrawable(it, drawable!!, IOCalendarView.DateDrawable.DIRECTION.TOP_RIGHT))
        })
        requireLeaveViewModel().addFile.observe(this, EventObserver {
            // The request code 8858 must match the first branch of onResult, or the chosen file is
            // ignored.
            DownloadUtils.openFilePicker(requireActivity(), 8858, -1)
        })
        requireLeaveViewModel().addSchedule.observe(this, EventObserver {
            // Opens the camera via ImagePicker. The result comes back through onResult.
            ImagePicker.openCamera(activity)
        })
        requireLeaveViewModel().addGrant.observe(this, EventObserver {
            // The picker limit is the number of attachment slots left. For example, with
            // maxFileCount 5 and 2 files already attached, at most 3 images can be picked.
            ImagePicker.pickImages(requireActivity(), 0, 0, this,
                requireLeaveViewModel().maxFileCount - requireLeaveViewModel().getFiles().size)
        })
        requireLeaveViewModel().dateRemoved.observe(this, EventObserver {
            viewDataBinding.calendarView.removeDateDrawable(it, IOCalendarView.DateDrawable.DIRECTION.TOP_RIGHT)
        })
        requireLeaveViewModel().fileListLive.observe(this, EventObserver {
            viewDataBinding.layoutType.apply {
                // The attachment container is hidden when the list is empty, and it is cleared
                // before it is rebuilt.
                visibility = if(it.size > 0) View.VISIBLE else View.GONE
            }.run {
                removeAllViews()
            }

            it.forEachIndexed { index, file ->
                ReportItemBinding.inflate(LayoutInflater.from(this.context), viewDataBinding.layoutType, true).apply {
                    setHandler(requireLeaveViewModel())
                    // The row's position is the index in the emitted list, so the view model as
                    // handler can tell which file a row acts on.
                    setPosition(index)
                    // The name is split at its last dot. For example, report.final.pdf shows
                    // "report.final" as the subtitle and ".pdf" as the title.
                    subtitleText.text = file.name.substring(0, file.name.lastIndexOf("."))
                    titleText.text = ".${file.extension}"
                    valueText.text = AppUtils.wrapParentheses(DownloadUtils.formatFileSize(file.length(), true))
                }
            }
        })
        requireLeaveViewModel().approvedLeaveRequest.observe(this, EventObserver { requestId ->
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON3)
                .setMessageAndSub(this.getString(R.string.noticeTitle), this.getString(R.string.existingRequestMessage), R.drawable.dialogIcon)
                .setPositiveButton(R.string.viewRequest) {
                    // Opens the existing approved request in staff mode. The Cancel button only
                    // closes the dialog.
                    AppUtils.showFragmentIfAbsent(childFragmentManager, ApprovalLeaveDialogFragment.newInstance(
                        ApprovalLegacy(requestId), G.ApprovalMode.STAFF))
                }
                .setNegativeButton(R.string.cancel) {

                }
                .show()
        })
        requireLeaveViewModel().waitingScheduleRequest.observe(this, EventObserver { requestId ->
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON3)
                .setMessageAndSub(this.getString(R.string.noticeTitle), this.getString(R.string.existingRequestMessage), R.drawable.dialogIcon)
                .setPositiveButton(R.string.viewRequest) {
                    // Same flow as the approved-leave case, but it opens the pending schedule
                    // request in ApprovalScheduleDialogFragment.
                    AppUtils.showFragmentIfAbsent(childFragmentManager, ApprovalScheduleDialogFragment.newInstance(requestId, G.ApprovalMode.STAFF, false))
                }
                .setNegativeButton(R.string.cancel) {

                }
                .show()
        })
        requireLeaveViewModel().removeEvent.observe(this, EventObserver {
            // The message body comes from the event itself, not from a string resource.
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
                .setMessageAndSub(this.getString(R.string.noticeTitle), it, R.drawable.dialogIcon)
                .show()
        })
        requireLeaveViewModel().grantErrorLive.observe(this, EventObserver {
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
                .setMessageAndSub(this.getString(R.string.errorTitle), it, R.drawable.dialogIcon)
                .show()
        })
        requireLeaveViewModel().requestLeaveResult.observe(this, EventObserver {
            IOToast.makeFromResource(context, R.string.requestCompleted).show()
            // hasChanged must be set before dismiss, because dismiss passes it to the callback.
            hasChanged = true
            this.dismiss()
        })
        requireLeaveViewModel().waitingLeaveRequest.observe(this, EventObserver { requestId ->
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON3)
                .setMessageAndSub(this.getString(R.string.noticeTitle), this.getString(R.string.pendingRequestMessage), R.drawable.dialogIcon)
                .setPositiveButton(R.string.viewRequest) {
                    // This notice uses pendingRequestMessage, and viewing opens the pending leave
                    // request in staff mode.
                    AppUtils.showFragmentIfAbsent(childFragmentManager, ApprovalLeaveDialogFragment.newInstance(
                        ApprovalLegacy(requestId), G.ApprovalMode.STAFF))
                }
                .setNegativeButton(R.string.cancel) {
                }
                .show()
        })
        requireLeaveViewModel().leaveTypeDesc.observe(viewLifecycleOwner) { memo ->
            if(!memo.isNullOrEmpty()) {
                var toggle = false
                // shortened memo text, updated by the pre-draw listener
                val message = AtomicReference<String?>(memo)
                val viewTreeObserver = viewDataBinding.textStart.viewTreeObserver
                viewTreeObserver.addOnPreDrawListener(EllipsizeOnPreDraw(this, message))
                viewDataBinding.textEnd.setOnClickListener { _ ->
                    if(toggle) {
                        toggle = false
                        viewDataBinding.textStart.text = message.get()
                        viewDataBinding.textEnd.text = this.getString(R.string.memoExpand)
                    } else {
                        toggle = true
                        viewDataBinding.textStart.text = memo
                        viewDataBinding.textEnd.text = this.getString(R.string.memoCollapse)
                    }
                }
            }
        }
        // Each closing record is turned into three formatted dates. A date that fails to parse
        // becomes an empty string rather than dropping the row.
        requireLeaveViewModel().getSyraRelData().observe(viewLifecycleOwner) { items ->
            val messageItems = items.map { e ->
                AttendanceCloseInfo(
                    startDate = e.START_DATE.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                    endDate = e.END_DATE.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                    closeDate = e.CLOSE_DATE.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: ""
                )
            }

            ComposeConfirmDialog(requireActivity(), cancelable = false) {
                AttendanceCloseAlertPopupContent(
                    Modifier.padding(horizontal = 28.dp, vertical = 32.dp),
                    AttendanceCloseAlertPopupType.LEAVE_REQUEST,
                    messageItems
                )
            }.show()
        }
        viewDataBinding.textStatus.apply {
            // Starts with leftIcon, matching the hidden textType. The click handler then swaps the
            // icon each time it toggles visibility.
            setCompoundDrawablesWithIntrinsicBounds(null, null, leftIcon, null)
        }.setOnClickListener {
            if(viewDataBinding.textType.visibility == View.VISIBLE) {
                viewDataBinding.textType.visibility = View.GONE
                viewDataBinding.textStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, leftIcon, null)
            } else {
                viewDataBinding.textType.visibility = View.VISIBLE
                viewDataBinding.textStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null)
            }
        }
        arguments?.getInt("EXTRA_KEY_YEAR", ServerTimeSync.getNow().year)?.also { year ->
            viewDataBinding.calendarView.apply {
                // When the argument year is the current server year, the calendar opens on the
                // current month. An earlier year opens on month 12 and a later year opens on month
                // 1, the month nearest today.
                val startMonth = if(year == ServerTimeSync.getNow().year) {
                    ServerTimeSync.getNow().monthOfYear
                } else {
                    if(year < ServerTimeSync.getNow().year) {
                        12
                    } else {
                        1
                    }
                }
                this.currentDate = LocalDate.of(year, startMonth, 1)
                this.visibleBorderBottom = true
                // currentDate and the border flag must be set before bindCalendar, which
                // presumably draws from them.
                this.bindCalendar()
            }
        }
        viewDataBinding.calendarView.onDateListener = object : IOCalendarView.OnDateListener {
            override fun onRangeSelected(start: DateTime?, end: DateTime?) {
            }

            override fun onDateSelectionChanged(date: DateTime, selected: Boolean) {
                // The selected flag is ignored. Every tap, whether selecting or deselecting, is
                // sent to validateDate.
                requireLeaveViewModel().validateDate(date)
            }

            override fun onMonthChanged(date: DateTime) {
                // The selected date is set before loadLeaveCalendar, so the load uses the newly
                // shown month.
                requireLeaveViewModel().setSelectedDate(date)
                requireLeaveViewModel().loadLeaveCalendar()
            }

            override fun onSelectionCleared() {
            }
        }
    }

    override fun setupNavigation() {
        // Checked rows are removed only after confirmation.
        requireLeaveViewModel().checkedRows.observe(this) { list ->
            ConfirmDialog(context, this.getString(R.string.removeScheduleConfirm)) {
                requireLeaveViewModel().removeSchedules(list!!)
            }.show()
        }
        // A null message is skipped, so clearing the value does not open an empty popup.
        viewModel.grantType.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                ComposeConfirmDialog(requireActivity(), cancelable = false) { LeaveRequestInfoContent(message) }.show()
            }
        }
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setTitleRes(R.string.leaveRequestTitle)
        // Mirrors onBackPressed: closing needs confirmation once isLoaded is true.
        viewDataBinding.toolbar.setBackClickListener {
            if(requireLeaveViewModel().isLoaded) {
                ConfirmDialog(requireActivity(), this.getString(R.string.discardTitle), this.getString(R.string.discardMessage), null) {
                    this.dismiss()
                }.show()
            } else {
                this.dismiss()
            }
        }
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            // Handles the document picker opened by the addFile event. A file is added only if its
            // path resolves, its suffix is an allowed type, it exists and it is under the size
            // limit. Each failure shows its own toast and stops.
            8858 -> {
                if(resultCode == Activity.RESULT_OK && data != null) {
                    val pathName = DownloadUtils.getFilePath(context, data.data)

                    if(pathName.isNullOrEmpty()) {
                        IOToast.makeFromResource(context, R.string.filePathError).show()
                        return
                    }

                    // A case-insensitive suffix match against the allowed document types. For
                    // example, REPORT.PDF passes, while photo.png is rejected.
                    if(!pathName.endsWith("doc", true) && !pathName.endsWith("docx", true)
                        && !pathName.endsWith("pdf", true)
                        && !pathName.endsWith("xls", true) && !pathName.endsWith("xlsx", true) && !pathName.endsWith("xlsm", true)
                        && !pathName.endsWith("ppt", true) && !pathName.endsWith("pptx", true)
                        && !pathName.endsWith("txt", true) && !pathName.endsWith("odt", true) && !pathName.endsWith("ods", true)
                        && !pathName.endsWith("hwp", true) && !pathName.endsWith("csv", true)) {
                        IOToast.makeFromResource(context, R.string.unsupportedFileType).show()
                        return
                    }

                    File(pathName).apply {
                        // The limit is 1024 × 1024 × 50 = 52,428,800 bytes. A file of exactly that
                        // size is rejected because the check uses >=. A missing file gets the same
                        // toast.
                        if(!this.exists() || this.length() >= (1024 * 1024 * 50L)) {
                            IOToast.makeFromResource(context, R.string.fileTooLarge).show()
                            return
                        }
                    }.let {
                        requireLeaveViewModel().addFiles(arrayListOf(it))
                    }
                }
            }
            // Images from ImagePicker are added as files built from their IMG_ORIGINAL paths. This
            // branch clears ImagePicker's temp files afterwards, whatever the result.
            9091 -> {
                val items = ImagePicker.getImages(this.activity, requestCode, resultCode, data)
                if(items?.isNotEmpty() == true) {
                    requireLeaveViewModel().addFiles(ArrayList(items.map { File(it.IMG_ORIGINAL) }))
                }
                ImagePicker.clearTempFiles()
            }
            // Same handling as 9091, but this branch does not call clearTempFiles.
            9092 -> {
                val items = ImagePicker.getImages(this.activity, requestCode, resultCode, data)
                if(items?.isNotEmpty() == true) {
                    requireLeaveViewModel().addFiles(ArrayList(items.map { File(it.IMG_ORIGINAL) }))
                }
            }
        }
    }

    /**
     * The popup layout has a title, a message, a divider and a rounded box listing each period as
     * "- start ~ end".
     */
    @Composable
    internal fun DuplicatedDelegationPeriodPopupContent(list: List<InvalidDelegationPeriod>) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp, horizontal = 28.dp)) {
            IOText(
                text = stringResource(R.string.duplicatedDelegationTitle),
                color = ColorPalette.titleText,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD)
            IOText(
                text = stringResource(R.string.duplicatedDelegationMessage),
                modifier = Modifier.padding(top = 16.dp),
                color = ColorPalette.bodyText,
                fontSize = 16.sp)
            Spacer(modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(ColorPalette.divider))
            IOText(
                text = stringResource(R.string.delegationPeriod),
                color = ColorPalette.bodyText,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD)
            Column(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .background(ColorPalette.boxBackground, RoundedCornerShape(12.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // A period without a parseable start date prints as "- ". A missing end date
                // leaves the text after the tilde empty.
                list.forEach { period ->
                    val periodText = period.startDate?.parseDateTime()?.let { start ->
                        "${start.format(DateTimePrintFormat.yyyyMMddEEE)} ~ ${period.endDate?.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: ""}"
                    } ?: ""
                    IOText(
                        text = "- $periodText",
                        color = ColorPalette.bodyText,
                        fontSize = 14.sp)
                }
            }
        }
    }

    companion object {
        /**
         * The leave goes into the arguments under EXTRA_KEY_DATA and the year under
         * EXTRA_KEY_YEAR, which setupLayout reads back. The callback is set on the instance, not
         * stored in the arguments Bundle.
         */
        fun newInstance(leave: LEAVE, year: Int, callback: (Boolean) -> Unit): LeaveRequestDialogFragment {
            return LeaveRequestDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATA", leave)
                    putInt("EXTRA_KEY_YEAR", year)
                }
                setCallback(callback)
            }
        }
    }

}
