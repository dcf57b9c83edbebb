/*
 * Shows one overtime entry and lets the user cancel it, then tells the caller on dismiss whether a
 * cancellation finished. create puts the OTW into the arguments under "EXTRA_KEY_DATA" and stores
 * the callback on the instance. setupLayout wires the view model's events. Loading state toggles
 * the spinner. A back event opens a confirmation that calls cancelOt. cancelDone shows a toast,
 * sets requestCompleted and dismisses. Close executions open a full-screen popup listing
 * attendance close periods. requestCompleted is shared between onRequestCompleted and dismiss, so
 * it must be set before dismiss runs.
 */
package me.obteno.io.architecture.ot.detail

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import attendance.popup.AttendanceCloseAlertPopupContent
import attendance.popup.AttendanceCloseInfo
import app.binding.OtDetailBinding
import app.callbacks.ResultListener
import dagger.hilt.android.AndroidEntryPoint
import app.util.format
import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.otw.OTW
import me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import util2.parseDateTime
import me.obteno.io.cps.R

/**
 * 연장근로 상세 다이얼로그 프래그먼트.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class OTDetailDialogFragment @Inject constructor() :
    Hilt_OTDetailDialogFragment<OtDetailBinding, OTDetailViewModel>(OTDetailViewModel::class.java),
    ResultListener {

    /**
     * Casts the base class's view model. It throws if the base holds any other type.
     */
    val detailViewModel: OTDetailViewModel
        get() = super.viewModel as OTDetailViewModel

    /**
     * Stays false until cancelDone is handled, so closing by any other path reports false.
     */
    private var requestCompleted = false

    companion object {
        fun create(otw: OTW?, callback: (Boolean) -> Unit): OTDetailDialogFragment {
            val fragment = OTDetailDialogFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_KEY_DATA", otw)
            fragment.arguments = args
            // The callback lives only in a field, not in the Bundle. A fragment rebuilt by the
            // system through its empty constructor has none, and dismiss then reports nothing.
            fragment.setCallback(callback)
            return fragment
        }


        /**
         * RUNNING shows the loading indicator. Every other status hides it, and FAILED also shows
         * a failure toast.
         */
        private fun onLoadingState(dialog: OTDetailDialogFragment, networkState: NetworkState) {
            if (networkState.status == Status.RUNNING) {
                dialog.baseTool.setLoading(true, true)
            } else {
                dialog.baseTool.hideLoading()
            }

            if (networkState.status == Status.FAILED) {
                IOToast.makeFromText(dialog.context, dialog.getString(R.string.requestFailedMessage)).show()
            }
        }

        private fun showConfirmDialog(fragment: OTDetailDialogFragment, v: Unit) {
            val dialog = ConfirmDialog(
                fragment.requireActivity(),
                fragment.getString(R.string.cancelConfirmTitle),
                fragment.getString(R.string.cancelConfirmMessage),
                null) {confirmCancel(fragment)}

            dialog.show()
        }

        private fun confirmCancel(fragment: OTDetailDialogFragment) {
            fragment.detailViewModel.cancelOt()
        }

        private fun onRequestCompleted(fragment: OTDetailDialogFragment, v: Unit) {
            IOToast.makeFromText(fragment.context, fragment.getString(R.string.cancelCompletedMessage)).show()
            // Set before dismiss so the callback fires with true.
            fragment.requestCompleted = true
            fragment.dismiss()
        }


        private fun showExecutionsDialog(fragment: OTDetailDialogFragment, executions: List<CLOSE_EXECUTIONS>) {
            // Each start, end and close date is parsed and reprinted in the yyyyMMddEEE pattern. A
            // date that fails to parse becomes an empty string rather than dropping the row.
            val closeExecutions = executions.map { syraRel ->
                AttendanceCloseInfo(
                    syraRel.START_DATE.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                    syraRel.END_DATE.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
                    syraRel.CLOSE_DATE.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: ""
                )
            }
            ComposeConfirmDialog(
                activity = fragment.requireActivity(),
                isFullScreen = true,
                content = {
                    AttendanceCloseAlertPopupContent(
                        Modifier.padding(
                            vertical = 32.dp,
                            horizontal = 28.dp,
                        ),
                        AttendanceCloseAlertPopupType.OVERTIME_REQUEST_CANCEL,
                        closeExecutions,
                    )
                }
            ).show()
        }

        /**
         * Closing from the toolbar goes through dismiss, so the caller still gets the current
         * requestCompleted value.
         */
        private fun onCloseClicked(fragment: OTDetailDialogFragment, v: View) {
            fragment.dismiss()
        }

    }


    // 닫힐 때 요청 완료 여부를 콜백으로 전달한다.
    private var callback: ((requestComplete: Boolean) -> Unit)? = null

    fun setCallback(callback: ((requestComplete: Boolean) -> Unit)?) {
        this.callback = callback
    }

    override fun dismiss() {
        // Every dismiss call reports the flag before the dialog is torn down.
        callback?.invoke(requestCompleted)
        super.dismiss()
    }

    override fun getFragmentId(): Int = FragmentIds.otDetailDialog

    override fun setupToolbar() {
        (viewDataBinding as OtDetailBinding).toolbar.setTitleText(getString(R.string.overtimeDetailTitle))
        (viewDataBinding as OtDetailBinding).toolbar.setOnCloseClickListener { view -> onCloseClicked(this, view) }

    }

    override fun setupLayout() {
        // The first three observers use EventObserver with the fragment as lifecycle owner.
        detailViewModel.first.observe(this, EventObserver { networkState: NetworkState -> onLoadingState(this, networkState) })
        detailViewModel.backEvent.observe(this, EventObserver { v: Unit -> showConfirmDialog(this, v) })
        detailViewModel.cancelDone.observe(this, EventObserver { v: Unit -> onRequestCompleted(this, v) })

        // A plain LiveData observer on the view lifecycle, so a value already held is delivered
        // again when a new view observes it. A null value throws at the non-null assertion.
        detailViewModel.closeExecutions.observe(viewLifecycleOwner) { executions -> showExecutionsDialog(this, executions!!) }
    }


    override fun setupNavigation() {

    }

    override fun setupAdapter() {
    }

    override fun onResult(item: Any) {
    }
}
