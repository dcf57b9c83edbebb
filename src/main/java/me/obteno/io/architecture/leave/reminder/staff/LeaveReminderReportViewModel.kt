/*
 * Holds a list of leave reminder plans and a signature bitmap for a report screen, exposes both as
 * state flows, and submits them through the save or modify use case. One-shot screen signals
 * (toasts, progress, close, save requested) go out on a shared event flow. updateCanSubmit
 * recomputes the submit flag after plan or signature changes. Once updatePlansAndSignature has
 * stored hash snapshots of loaded data, submitting also requires a change from those snapshots.
 * The signatureCleared flag stops loaded data from overwriting a signature the user has cleared.
 */
package me.obteno.io.architecture.leave.reminder.staff

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.image.ImageUtils
import app.resources2.StringIds
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.common.GetMySignature
import me.obteno.domain.usecase.leave.ModifyLeaveReminderPlan
import me.obteno.domain.usecase.leave.SaveLeaveReminderPlan
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.shared.leave.LeaveReminderPlan
import me.obteno.io.cps.R

@HiltViewModel
class LeaveReminderReportViewModel @Inject constructor(
        @ApplicationContext context: Context,
        private val saveLeaveReminderPlan: SaveLeaveReminderPlan,
        private val modifyLeaveReminderPlan: ModifyLeaveReminderPlan,
        private val getMySignature: GetMySignature
) : KotlinBaseViewModel(context) {

    /**
     * Snapshot of the loaded plan list's hash, set in updatePlansAndSignature and compared in
     * updateCanSubmit to detect edits.
     */
    private var plansHash: Int? = null
    private var signatureHash: Int? = null
    /**
     * Set by clearSignature and reset by setSignature, a successful loadSignature or a successful
     * submit; while true, updatePlansAndSignature leaves the displayed signature alone.
     */
    private var signatureCleared: Boolean = false

    sealed class UiEvent {
        data class Toast(val message: String) : UiEvent()
        data class Progress(val visible: Boolean) : UiEvent()
        object Closed : UiEvent()
        object SaveRequested : UiEvent()
    }

    /**
     * Created with no replay, so an event emitted while nothing collects is dropped rather than
     * delivered later.
     */
    internal val _events = MutableSharedFlow<UiEvent>()
    val events: SharedFlow<UiEvent>
        get() = _events

    private val _plans = MutableStateFlow<List<LeaveReminderPlan>>(emptyList())
    val plans: StateFlow<List<LeaveReminderPlan>>
        get() = _plans

    private val _signature = MutableStateFlow<Bitmap?>(null)
    val signature: StateFlow<Bitmap?>
        get() = _signature

    /**
     * Once true, updateCanSubmit switches from the plain signed-and-nonempty rule to change
     * detection against the snapshots.
     */
    private val _plansLoaded = MutableStateFlow<Boolean>(false)
    private val _canSubmit = MutableStateFlow(false)
    val canSubmit: StateFlow<Boolean>
        get() = _canSubmit

    /**
     * Nothing is read from the Bundle, so plans, signature and snapshots are not restored after
     * process death.
     */
    override fun restoreState(args: Bundle?) {}

    private fun updateCanSubmit() {
        val anySigned = _signature.value != null
        val hasPlan = _plans.value.isNotEmpty()
        if (_plansLoaded.value) {
            // 불러온 뒤에는 계획이나 서명이 바뀐 경우에만 제출 가능
            val plansValue = _plans.value.hashCode()
            // A null signature hashes to 0 here through Kotlin's nullable hashCode, so a cleared
            // signature counts as changed but anySigned still blocks submitting.
            val signatureValue = _signature.value.hashCode()
            // Example: plans and signature are loaded and unedited, so both hashes match, changed
            // is false and canSubmit stays false; editing a plan changes plansValue and enables
            // submitting.
            val changed = hasPlan && (plansValue != plansHash || signatureValue != signatureHash)
            _canSubmit.value = anySigned && hasPlan && changed
        }
        else {
            _canSubmit.value = anySigned && hasPlan
        }
    }

    /**
     * The signature argument is a Base64 image decoded by ImageUtils.
     */
    fun updatePlansAndSignature(plans: List<LeaveReminderPlan>, signature: String) {
        this._plans.value = plans
        plansHash = _plans.value.hashCode()
        val bitmap = ImageUtils.decodeBase64Bitmap(signature)
        if(!signatureCleared) this._signature.value = bitmap
        // The snapshot comes from the decoded bitmap even when signatureCleared kept it off
        // screen, so a later signature still compares against the loaded one.
        signatureHash = bitmap.hashCode()
        _plansLoaded.value = true
        updateCanSubmit()
    }

    /**
     * Leaves the hash snapshots alone, so unless data has already been loaded, these plans are
     * judged only by the signed-and-nonempty rule.
     */
    fun initPlans(plans: List<LeaveReminderPlan>) {
        viewModelScope.launch {
            _plans.emit(plans)
        }
        updateCanSubmit()
    }

    fun loadSignature() {
        viewModelScope.launch {
            _events.emit(UiEvent.Progress(true))
            val result = getMySignature(GetMySignature.RequestValues())
            // Created before the result is examined and invoked after both branches.
            val onFinish = LeaveReminderReportViewModelLoadSignatureClosure1x3(this@LeaveReminderReportViewModel)
            when (result) {
                is ApiResult.Success -> {
                    val sign = result.data.signValue
                    val bitmap = ImageUtils.decodeBase64Bitmap(sign)
                    _signature.emit(bitmap)
                    // Clearing the flag lets a later updatePlansAndSignature replace this
                    // signature again.
                    signatureCleared = false
                    updateCanSubmit()
                }
                is ApiResult.Error -> {
                    _events.emit(UiEvent.Toast(wrappedContext.getString(R.string.signatureLoadFailed)))
                }
            }
            onFinish()
        }
    }

    /**
     * Returns without any event when there is no signature or it cannot be encoded as a data URI.
     */
    fun modifyPlan(reminderId: String) {
        val signatureBitmap = _signature.value ?: return
        val signData = ImageUtils.encodeBitmapToDataUri(signatureBitmap) ?: return

        viewModelScope.launch {
            _events.emit(UiEvent.Progress(true))
            val param = ModifyLeaveReminderPlan.ModifyLeaveReminderInput(reminderId, _plans.value, signData)
            val result = modifyLeaveReminderPlan(param)
            when (result) {
                is ApiResult.Success<*> -> {
                    signatureCleared = false
                    _events.emit(UiEvent.Toast(wrappedContext.getString(R.string.planSubmitted)))
                    _events.emit(UiEvent.Progress(false))
                    // Unlike savePlan, success asks the screen to save instead of closing it.
                    _events.emit(UiEvent.SaveRequested)
                }
                is ApiResult.Error -> {
                    // Both submit-date error codes share one message; any other code shows the
                    // generic failure text with the server's message appended.
                    when (result.errorBody?.errorCode) {
                        "PLAN_SUBMIT_DATE_IS_BEFORE", "PLAN_SUBMIT_DATE_IS_OVER" -> _events.emit(UiEvent.Toast(wrappedContext.getString(R.string.planSubmitDateInvalid)))
                        else -> _events.emit(UiEvent.Toast(wrappedContext.getString(R.string.planSubmitFailed) + " : " + result.errorBody?.errorMessage))
                    }
                    _events.emit(UiEvent.Progress(false))
                }
            }
        }
    }

    fun clearSignature() {
        // With no signature, updateCanSubmit sets canSubmit to false whatever the plans hold.
        _signature.value = null
        signatureCleared = true
        updateCanSubmit()
    }

    fun savePlan(reminderId: String) {
        val signatureBitmap = _signature.value ?: return
        val signData = ImageUtils.encodeBitmapToDataUri(signatureBitmap) ?: return

        viewModelScope.launch {
            _events.emit(UiEvent.Progress(true))
            val param = SaveLeaveReminderPlan.SaveLeaveReminderInput(reminderId, _plans.value, signData)
            val result = saveLeaveReminderPlan(param)
            when (result) {
                is ApiResult.Success -> {
                    signatureCleared = false
                    _events.emit(UiEvent.Toast(wrappedContext.getString(R.string.planSubmitted)))
                    _events.emit(UiEvent.Progress(false))
                    // Success closes the screen after hiding progress.
                    _events.emit(UiEvent.Closed)
                }
                is ApiResult.Error -> {
                    when (result.errorBody?.errorCode) {
                        "PLAN_SUBMIT_DATE_IS_BEFORE", "PLAN_SUBMIT_DATE_IS_OVER" -> _events.emit(UiEvent.Toast(wrappedContext.getString(R.string.planSubmitDateInvalid)))
                        else -> _events.emit(UiEvent.Toast(wrappedContext.getString(R.string.planSubmitFailed) + " : " + result.errorBody?.errorMessage))
                    }
                    _events.emit(UiEvent.Progress(false))
                }
            }
        }
    }

    /**
     * Replaces any drawn or loaded signature and re-enables automatic replacement by later loads.
     */
    fun setSignature(bitmap: Bitmap) {
        _signature.value = bitmap
        signatureCleared = false
        updateCanSubmit()
    }
}
