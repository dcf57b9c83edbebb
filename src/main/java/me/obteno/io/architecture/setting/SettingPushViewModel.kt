package me.obteno.io.architecture.setting

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.injection.UseCaseProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.setting.domain.usecase.SettingPush

/**
 * Push settings: the switches and the do-not-disturb time rows report here, and the screen's
 * values are sent to the server through SettingPush.
 */
@HiltViewModel
class SettingPushViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {

    private val settingPush: SettingPush = UseCaseProvider.createSettingPush(context)

    private val mutablePushStatus = MutableLiveData<Event<Unit>>()
    val pushStatusData: LiveData<Event<Unit>> = mutablePushStatus

    // true for the start time row, false for the end time row
    private val mutableSwitchState = MutableLiveData<Event<Boolean>>()
    val switchStateData: LiveData<Event<Boolean>> = mutableSwitchState

    // Posted when the server has stored the settings
    private val mutableDistEnabled = MutableLiveData<Event<Unit>>()
    val distEnabledData: LiveData<Event<Unit>> = mutableDistEnabled

    override fun restoreState(args: Bundle?) {
    }

    fun onSwitchClick() {
        mutablePushStatus.value = Event(Unit)
    }

    fun onOptionClick(isStartTime: Boolean) {
        mutableSwitchState.value = Event(isStartTime)
    }

    fun savePushSettings(swPush: String, swDist: String, distStart: String, distEnd: String) {
        val request = SettingPush.RequestValues(swPush, swDist, distStart, distEnd)
        useCaseHandler.execute(settingPush, request, object : UseCase.UseCaseCallback<SettingPush.ResponseValue> {
            override fun onSuccess(response: SettingPush.ResponseValue?) {
                mutableDistEnabled.value = Event(Unit)
            }

            override fun onError(message: String) {
                mutableThird.value = Event(message)
            }
        })
    }
}
