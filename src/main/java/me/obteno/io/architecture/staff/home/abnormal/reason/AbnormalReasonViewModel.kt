/*
 * Backs a screen where staff give a reason for an attendance abnormality, holding options, typed
 * text and recent reasons as state flows. restoreState must run before anything reads the lateinit
 * type: it reads the abnormality type, target id, schedule list, punch date and workplace from a
 * Bundle, builds the reason options from client config, derives the punch time from today's
 * schedule and starts loading recent typed reasons. The UI then drives toggleOption and
 * onReasonInputChanged, whose flows feed isConfirmBtnEnable. submitReason sends the chosen text,
 * and when the free-text option is chosen or no options exist, the typed text is also stored as a
 * recent reason.
 */
package me.obteno.io.architecture.staff.home.abnormal.reason

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.datetime.DateTimeUtils
import app.datetime.DateTimeUtils.DATE_MINUTE
import app.datetime.DateTimeUtils.ISO_DATE_TIME
import app.resources2.StringIds
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import info.model.Reason
import info.model.Reason.CommonReason
import info.model.Reason.SelfInputReason
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.model.AttWriteReasonDetailedSettingsResponse
import me.obteno.domain.usecase.reason.GetRecentSelfInputReason
import me.obteno.domain.usecase.reason.SaveRecentSelfInputReason
import me.obteno.domain.usecase.reason.SubmitReason
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.toReasonType
import me.obteno.io.data.Account
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.workplace.Workplace
import org.joda.time.DateTime
import me.obteno.io.cps.R

@HiltViewModel
class AbnormalReasonViewModel @Inject constructor(
        @ApplicationContext context: Context,
        private val getRecentSelfInputReason: GetRecentSelfInputReason,
        private val saveRecentSelfInputReason: SaveRecentSelfInputReason,
        private val submitReason: SubmitReason,
) : KotlinBaseViewModel(context) {

    /**
     * Options keep their config order; toggleOption keeps at most one checked entry at a time.
     */
    private val _options = MutableStateFlow<List<Reason>>(listOf())
    val options = _options.asStateFlow()

    private val _reasonInput = MutableStateFlow("")
    val reasonInput = _reasonInput.asStateFlow()

    private val _reasons = MutableStateFlow<List<String>>(listOf())
    val reasons = _reasons.asStateFlow()

    private val _scheduleList = MutableStateFlow<List<ScheduleData>?>(null)
    val scheduleList = _scheduleList.asStateFlow()

    lateinit var type: AbnormalType
    var targetId: String? = null
    var scheduleWorkplaceName: String? = null
    var punchDate: DateTime? = null
    var punchTime: DateTime? = null
    var workplaceName: String? = null

    fun onReasonInputChanged(input: String) {
        // Caps the text at 100 characters, so a 150-character paste keeps only characters 0 to 99.
        _reasonInput.value = if (input.length > 100) input.slice(0..99) else input
    }

    fun toggleOption(selectedOption: Reason) {
        val tempOptions = _options.value.toMutableList()
        val selectedOldOption = tempOptions.firstOrNull { it.isChecked }
        val selectedIndex = if (selectedOldOption != null) {
            tempOptions.indexOf(selectedOldOption)
        } else {
            -1
        }
        // The option is located by label, not identity, so with duplicate labels the first match
        // is toggled.
        val newSelectedIndex = tempOptions.indexOfFirst { it.label == selectedOption.label }
        if (selectedIndex >= 0) {
            tempOptions.removeAt(selectedIndex)
            // The previously checked option is replaced by an unchecked copy at the same index,
            // keeping list order.
            tempOptions.add(selectedIndex, selectedOldOption!!.copyWith(selectedOldOption.label, !selectedOldOption.isChecked))
        }
        if (newSelectedIndex >= 0) {
            tempOptions.removeAt(newSelectedIndex)
            // The copy inverts the caller's own checked state; when the tapped option was already
            // checked, both steps hit the same index and the end result is unchecked, clearing the
            // selection.
            tempOptions.add(newSelectedIndex, selectedOption.copyWith(selectedOption.label, !selectedOption.isChecked))
        }

        _options.value = tempOptions
    }

    /**
     * Stores the typed text as a recent reason only for free text or an empty option list, and
     * submits nothing; onFinished runs once that save returns, whatever its result.
     */
    fun confirmClick(onFinished: () -> Unit) {
        viewModelScope.launch {
            if (isOtherOrEmpty()) {
                saveSelfInput(type, reasonInput.value) {
                    onFinished()
                }
            } else {
                onFinished()
            }
        }
    }

    /**
     * Shows loading, then sends the reason type, the text from getReasonText, targetId and the
     * schedule dates, which are null when no schedule list was restored.
     */
    fun submitReason(onFinished: () -> Unit) {
        viewModelScope.launch {
            mutableLoading.value = Event(true)
            val request = SubmitReason.RequestValues(
                type.toReasonType(),
                getReasonText(),
                targetId,
                scheduleList.value?.map { it.SCH_DATE }
            )
            val result = submitReason.invoke(request)
            val onSubmitted: suspend () -> Unit = {
                mutableLoading.value = Event(false)
                onFinished()
            }
            when (result) {
                is ApiResult.Success -> {
                    // The typed text is stored only after a successful submit; the save result
                    // changes nothing here.
                    if (isOtherOrEmpty()) {
                        saveSelfInput(type, reasonInput.value)
                    }
                }
                is ApiResult.Error -> {
                    // Failure is reported through mutableThird as a localized message.
                    mutableThird.value = Event(context.getString(R.string.submit_reason_failed))
                }
            }
            // Runs on both outcomes, so loading is always cleared and onFinished is always called.
            onSubmitted()
        }
    }

    /**
     * A checked CommonReason gives its label; the free-text option, no selection and an empty list
     * all fall back to the typed input.
     */
    fun getReasonText(): String {
        val selectedOption = options.value.firstOrNull { it.isChecked }
        return if (selectedOption is CommonReason) {
            selectedOption.label
        } else {
            reasonInput.value
        }
    }

    /**
     * With options present but none checked this returns false; only an empty list counts as
     * empty.
     */
    fun isOtherOrEmpty(): Boolean {
        val selectedOption = options.value.firstOrNull { it.isChecked }
        return (selectedOption is SelfInputReason || options.value.isEmpty())
    }

    /**
     * Both result branches are empty, so the callback runs whether saving succeeded or failed.
     */
    private suspend fun saveSelfInput(type: AbnormalType, reason: String, callback: (() -> Unit)? = null) {
        val result = saveRecentSelfInputReason(
          SaveRecentSelfInputReason.RequestValues(
            type = type.toReasonType(),
            inputReason = reason
          )
        )

        val onSaved: suspend () -> Unit = {
            callback?.invoke()
        }

        when (result) {
            is ApiResult.Error -> {
            }
            is ApiResult.Success -> {
            }
        }

        onSaved()

    }

    /**
     * With no selection the button is enabled only when no options exist and the text is not
     * blank; for example two templates, none checked, with text typed gives false. The upstream
     * stays active for 5 seconds after the last collector leaves.
     */
    val isConfirmBtnEnable = combine(
            options,
            reasonInput
    ) { currentOptions, input ->
        when (currentOptions.firstOrNull { it.isChecked }) {
            null -> currentOptions.isEmpty() && input.isNotBlank()
            is SelfInputReason -> input.isNotBlank()
            else -> true
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), initialValue = false)

    /**
     * Reads type, so it must run after type is set; an error leaves an empty list.
     */
    private fun loadRecentInputReasons() {
        viewModelScope.launch {
            _reasons.value = when (val result = getRecentSelfInputReason(
              GetRecentSelfInputReason.RequestValues(
                type = type.toReasonType()
              )
            )) {
                is ApiResult.Success -> result.data.reasons
                is ApiResult.Error -> {
                    listOf()
                }
            }
        }
    }

    /**
     * The when has no else, so each AbnormalType value must map to a config section; a missing
     * config yields null.
     */
    private fun getTypeSettings(type: AbnormalType): AttWriteReasonDetailedSettingsResponse.AttWriteReasonDetailedSettingsResponseObj? {
        return when (type) {
            AbnormalType.AutoPunchOut -> ClientConfig.attWriteReasonDetailedSettings?.automaticallyPunchedOut
            AbnormalType.Early -> ClientConfig.attWriteReasonDetailedSettings?.earlyLeave
            AbnormalType.Late -> ClientConfig.attWriteReasonDetailedSettings?.late
            AbnormalType.NoScheduledAttendance -> ClientConfig.attWriteReasonDetailedSettings?.notScheduledPunchedIn
            AbnormalType.NotAttendance -> ClientConfig.attWriteReasonDetailedSettings?.noShow
            AbnormalType.OtherWorkplaceAttendance -> ClientConfig.attWriteReasonDetailedSettings?.punchedInUnassignedWorkplace
        }
    }

    /**
     * Templates are added only when template selection is enabled, and the free-text option only
     * inside that branch, last; direct input alone therefore yields an empty list, and the screen
     * then relies on typed text only.
     */
    private fun createOptions(): List<Reason> {
        val options = mutableListOf<Reason>()
        val typeObj = getTypeSettings(type)
        typeObj?.reasonWriteMethod?.let {
            it.selectReasonTemplet?.let { templet ->
                if (templet.isChecked) {
                    templet.reasonTemplets?.let { strs ->
                        options.addAll(strs.map { CommonReason(it) })
                    }
                    if (it.directInput.isChecked) {
                        options.add(SelfInputReason())
                    }
                }
            }
        }

        return options
    }

    /**
     * A null bundle skips all reads, yet createOptions still reads type, so type must already be
     * set; a bundle without a valid type throws NullPointerException.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Android 13 and later use the typed getSerializable; older versions use the
            // deprecated form and cast.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(KEY_TYPE, AbnormalType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(KEY_TYPE)
            } as? AbnormalType ?: throw NullPointerException("AbnormalType is null")
            // Fields are overwritten only for keys present in the bundle, so absent keys keep
            // earlier values.
            it.getString(KEY_ID)?.let {
                targetId = it
            }
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(KEY_SCHEDULE_LIST, ArrayList::class.java) as java.util.ArrayList<ScheduleData>?
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(KEY_SCHEDULE_LIST) as? java.util.ArrayList<ScheduleData>
            })?.let {
                _scheduleList.value = it
            }
            it.getString(KEY_PUNCH_DATE)?.let {
                // The punch date is stored as an ISO date-time string and parsed back here.
                punchDate = DateTimeUtils.parseDate(it, ISO_DATE_TIME)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(KEY_DATA, Workplace::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(KEY_DATA)
            }?.let { it as? Workplace }?.let {
                // Only the workplace name is kept from the restored Workplace.
                workplaceName = it.workplaceName
            }
        }

        // Options are rebuilt from config on every restore, so previous check states are reset.
        _options.value = createOptions()

        punchTime = when (type) {
            // Early uses the scheduled quitting time; attendance 22:00 with quitting 06:00 on day
            // D gives 06:00 on D+1.
            AbnormalType.Early -> {
                val startTime = DateTimeUtils.parseDate("${Account.getTodaySchedule().SCH_DATE} ${Account.getTodaySchedule().SCH_ATTENDANCE_TIME}", DATE_MINUTE)
                val endTime = DateTimeUtils.parseDate("${Account.getTodaySchedule().SCH_DATE} ${Account.getTodaySchedule().SCH_QUITTING_TIME}", DATE_MINUTE)
                // A quitting time not after the attendance time belongs to the next day
                if (endTime.isBefore(startTime) || endTime == startTime) {
                    endTime.plusDays(1)
                } else {
                    endTime
                }
            }
            // Late uses the scheduled attendance time; other types have no punch time.
            AbnormalType.Late -> DateTimeUtils.parseDate("${Account.getTodaySchedule().SCH_DATE} ${Account.getTodaySchedule().SCH_ATTENDANCE_TIME}", DATE_MINUTE)
            else -> null
        }

        // Taken from today's schedule whatever the abnormality type.
        scheduleWorkplaceName = Account.getTodaySchedule().SCH_WORKPLACE_NAME

        // Started last because it reads type, which is set above.
        loadRecentInputReasons()
    }

    companion object {
        /**
         * Callers must put the screen arguments into the Bundle under these keys for restoreState
         * to find them.
         */
        const val KEY_TYPE = "EXTRA_KEY_TYPE"
        const val KEY_ID = "EXTRA_KEY_ID"
        const val KEY_SCHEDULE_LIST = "EXTRA_KEY_SCHEDULE_LIST"
        const val KEY_PUNCH_DATE = "EXTRA_KEY_PUNCH_DATE"
        const val KEY_DATA = "EXTRA_KEY_DATA"
    }
}
