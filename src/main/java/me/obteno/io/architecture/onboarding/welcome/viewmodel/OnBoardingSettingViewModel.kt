/*
 * Turns the tutorial status list passed in a bundle into found and complete flags for four setup
 * steps, and relays dismiss and confirm events to OnBoardingSettingFragment. restoreState reads
 * the "IO_URL" and "EXTRA_KEY_DATA_LIST" keys that OnBoardingSettingFragment.newInstance writes.
 * It looks up USE_FUNCTION_CONFIG, GROUP_CONFIG, WORKPLACE_CONFIG and USER_CONFIG entries by type.
 * A step counts as found when an entry exists and as complete when that entry's isComplete is "1".
 * fireDismiss and fireConfirm emit one-shot events that the fragment turns into dialogs.
 */
package me.obteno.io.architecture.onboarding.welcome.viewmodel

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.shared.onboarding.TutorialStatus
import javax.inject.Inject

@HiltViewModel
class OnBoardingSettingViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    /**
     * Unset until restoreState runs; a missing key yields "".
     */
    private val urlLive = MutableLiveData<String>()
    val url: LiveData<String> get() = urlLive

    /**
     * All eight flags start false, so with no bundle or no list every step reads as absent and
     * incomplete.
     */
    private val _functionConfigFound = MutableLiveData(false)
    val functionConfigFoundLive: LiveData<Boolean> get() = _functionConfigFound

    private val _groupConfigFound = MutableLiveData(false)
    val groupConfigFoundLive: LiveData<Boolean> get() = _groupConfigFound

    private val _workplaceConfigFound = MutableLiveData(false)
    val workplaceConfigFoundLive: LiveData<Boolean> get() = _workplaceConfigFound

    private val _userConfigFound = MutableLiveData(false)
    val userConfigFoundLive: LiveData<Boolean> get() = _userConfigFound

    private val _functionConfigComplete = MutableLiveData(false)
    val functionConfigCompleteLive: LiveData<Boolean> get() = _functionConfigComplete

    private val _groupConfigComplete = MutableLiveData(false)
    val groupConfigCompleteLive: LiveData<Boolean> get() = _groupConfigComplete

    private val _workplaceConfigComplete = MutableLiveData(false)
    val workplaceConfigCompleteLive: LiveData<Boolean> get() = _workplaceConfigComplete

    private val _userConfigComplete = MutableLiveData(false)
    val userConfigCompleteLive: LiveData<Boolean> get() = _userConfigComplete

    /**
     * The fragment answers each dismiss emission by showing its confirm dialog.
     */
    private val dismissEvent = SingleLiveEvent<Unit>()
    val dismissEventLive: LiveData<Unit> get() = dismissEvent

    /**
     * Always emitted as true; the fragment ignores the value and shows its info dialog.
     */
    private val confirmEvent = SingleLiveEvent<Boolean>()
    val confirmEventLive: LiveData<Boolean> get() = confirmEvent

    override fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle leaves the URL and every flag at its current value.
        savedInstanceState?.let { bundle ->
            urlLive.value = bundle.getString("IO_URL", "")
            // API 33 and later use the typed getSerializable overload; older versions use the
            // untyped one. The as? cast turns a missing or non-list value into null, which skips
            // all flag updates. Because generics are erased, element types are not checked.
            val dataList: ArrayList<TutorialStatus>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("EXTRA_KEY_DATA_LIST", ArrayList::class.java)
            } else {
                bundle.getSerializable("EXTRA_KEY_DATA_LIST")
            } as? ArrayList<TutorialStatus>?

            // Each step is shown when present in the list and checked when its isComplete is "1"
            dataList?.let { list ->
                val funcCfg = list.firstOrNull { it.clientTutorialType == "USE_FUNCTION_CONFIG" }
                // firstOrNull means the first entry of a type decides; for example, a GROUP_CONFIG
                // entry with isComplete "0" gives found true and complete false.
                _functionConfigFound.value = funcCfg != null
                // The safe call makes a missing entry compare as null, so complete is false
                // whenever found is false.
                _functionConfigComplete.value = funcCfg?.isComplete == "1"

                val groupCfg = list.firstOrNull { it.clientTutorialType == "GROUP_CONFIG" }
                _groupConfigFound.value = groupCfg != null
                _groupConfigComplete.value = groupCfg?.isComplete == "1"

                val wpCfg = list.firstOrNull { it.clientTutorialType == "WORKPLACE_CONFIG" }
                _workplaceConfigFound.value = wpCfg != null
                _workplaceConfigComplete.value = wpCfg?.isComplete == "1"

                val userCfg = list.firstOrNull { it.clientTutorialType == "USER_CONFIG" }
                _userConfigFound.value = userCfg != null
                _userConfigComplete.value = userCfg?.isComplete == "1"
            }
        }
    }

    /**
     * Lets the screen request the same confirm-before-close flow as the back button.
     */
    fun fireDismiss() {
        dismissEvent.call()
    }

    /**
     * Uses the value setter, which LiveData requires on the main thread.
     */
    fun fireConfirm() {
        confirmEvent.value = true
    }
}
