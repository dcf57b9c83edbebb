/*
 * Decides whether onboarding continues to the name step or ends, based on the tutorial status list
 * fetched by GetOnBoardingInfo. loadOnBoardingInfo posts a show-loading event, runs the use case
 * through useCaseHandler, and posts a hide-loading event on both success and error. A complete
 * CLIENT_CONFIG entry, a missing entry or an error fires finishEvent. An incomplete entry sets
 * fragmentTypeLive to NAME. The title starts empty and becomes the formatted welcome text when
 * restoreState runs.
 */
package me.obteno.io.architecture.onboarding.welcome.viewmodel

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.onboarding.usecase.GetOnBoardingInfo
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R
import me.obteno.io.data.G.ONBOARDING.FRAGMENT_TYPE
import me.obteno.io.shared.onboarding.TutorialStatus
import app.injection.UseCaseProvider
import javax.inject.Inject

@HiltViewModel
class OnBoardingMainViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    /**
     * The use case comes from UseCaseProvider rather than injection, built with the application
     * context.
     */
    private val getOnBoardingInfo: GetOnBoardingInfo = UseCaseProvider.createGetOnBoardingInfo(context)

    private val _title = MutableLiveData<SpannableString>()

    private val _fragmentTypeLive = MutableLiveData<FRAGMENT_TYPE>()
    /**
     * Only onTutorialStatus writes this, and only ever with NAME.
     */
    val fragmentTypeLive: LiveData<FRAGMENT_TYPE?> get() = _fragmentTypeLive

    /**
     * Fired from three places: a completed CLIENT_CONFIG, a list with no CLIENT_CONFIG, and a
     * failed load.
     */
    private val finishEvent = SingleLiveEvent<Unit>()
    val finishEventLive: LiveData<Unit> get() = finishEvent

    val title: LiveData<SpannableString?> get() = _title

    private val loadingState = MutableLiveData<Event<ResultState>>()
    val resultLive: LiveData<Event<ResultState>> get() = loadingState

    init {
        // An empty initial value gives observers a non-null title before restoreState sets the
        // welcome text.
        _title.value = SpannableString.valueOf("")
    }


    override fun restoreState(savedInstanceState: Bundle?) {
        setWelcomeTitle()
    }
    fun loadOnBoardingInfo() {
        val params = GetOnBoardingInfo.RequestValues()
        // Each loading state is wrapped in Event, so show and hide are delivered as separate
        // one-shot values.
        loadingState.value = Event(ResultState.LoadState.show())
        useCaseHandler.execute(getOnBoardingInfo, params, object : UseCase.UseCaseCallback<GetOnBoardingInfo.ResponseValues> {
            override fun onSuccess(response: GetOnBoardingInfo.ResponseValues?) {
                loadingState.value = Event(ResultState.LoadState.hide())
                // If the response or its data is null, nothing fires after loading hides. If
                // several entries are CLIENT_CONFIG, lastOrNull makes the last one decide.
                response?.data?.let { list ->
                    // Without a CLIENT_CONFIG entry there is no name step left, so onboarding ends.
                    val clientConfig = list.lastOrNull { it.clientTutorialType == "CLIENT_CONFIG" }
                    if (clientConfig != null) onTutorialStatus(clientConfig) else finishEvent.call()
                }
            }

            override fun onError(resultMessage: String?) {
                loadingState.value = Event(ResultState.LoadState.hide())
                // A failed load ends onboarding instead of leaving the user on this screen.
                finishEvent.call()
            }
        })
    }

    private fun setWelcomeTitle() {
        // The app name is put into the msg_welcome_format string to build the title.
        val title = context.getString(R.string.app_name).let { app -> context.getString(R.string.msg_welcome_format, app) }
        _title.value = SpannableString(title)
    }

    // "1" marks a completed tutorial step
    private fun onTutorialStatus(data: TutorialStatus) {
        // Any other value, such as "0" or null, counts as incomplete and routes to the NAME step.
        when(data.isComplete == "1"){
            true -> finishEvent.call()
            false -> _fragmentTypeLive.value = FRAGMENT_TYPE.NAME
        }
    }
}
