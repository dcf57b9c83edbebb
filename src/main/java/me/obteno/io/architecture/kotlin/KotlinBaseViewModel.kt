package me.obteno.io.architecture.kotlin

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection.UseCaseProvider
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.common.filter.data.FilterSummary
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.base.LocaleContextWrapper

/**
 * Base for the app's Kotlin view models; holds a locale-wrapped context, the use case executor, an
 * Rx disposable bag and the shared streams subclasses post to.
 */
abstract class KotlinBaseViewModel constructor(val context: Context): ViewModel(
) {

    // Silently ignores uncaught coroutine exceptions.
    class ExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {}
    }

    var wrappedContext: Context = context

    init {
        // Replaces the raw context so resources resolved through wrappedContext follow the app's
        // chosen locale rather than the device one.
        wrappedContext = LocaleContextWrapper.wrap(context, IOApp.getLocale())
    }

    /**
     * Used by launchSafely; with the default handler a failing coroutine ends quietly instead of
     * crashing the app. Override to log or surface errors.
     */
    open val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler(CoroutineExceptionHandler)

    val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

    /**
     * Cleared in onCleared, so subscriptions added here stop when the view model is destroyed.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Four generic LiveData channels that keep their last value and replay it to new observers.
     */
    val mutableFirst = MutableLiveData<Event<NetworkState>>()
    val first: LiveData<Event<NetworkState>> = mutableFirst
    val mutableSecond = MutableLiveData<Event<Boolean>>()
    val second: LiveData<Event<Boolean>> = mutableSecond
    val mutableThird = MutableLiveData<Event<String>>()
    val third: LiveData<Event<String>> = mutableThird
    val mutableFourth = MutableLiveData<Event<Boolean>>()
    val fourth: LiveData<Event<Boolean>> = mutableFourth

    /**
     * One-shot counterparts of the channels above, for events that must not be redelivered.
     */
    val firstEvent = SingleLiveEvent<UserLegacy>()
    val firstLive: LiveData<UserLegacy> = firstEvent
    val secondEvent = SingleLiveEvent<Int>()
    val secondLive: LiveData<Int> = secondEvent
    val thirdEvent = SingleLiveEvent<Int>()
    val thirdLive: LiveData<Int> = thirdEvent
    val fourthEvent = SingleLiveEvent<Int>()
    val fourthLive: LiveData<Int> = fourthEvent

    /**
     * No replay and no buffer, so emit suspends until a collector takes the signal; a signal sent
     * while nobody collects is never seen.
     */
    private val mutableSharedFlow = MutableSharedFlow<Unit>()
    val sharedFlow: SharedFlow<Unit> = mutableSharedFlow

    /**
     * Progress as one-shot events: subclasses post Event(true) when a request starts and
     * Event(false) when it ends, and their screens observe it.
     */
    val mutableLoading = MutableLiveData<Event<Boolean>>()
    private val mutableFilterSummaries = MutableStateFlow(emptyList<FilterSummary>())
    val filterSummaries: StateFlow<List<FilterSummary>> = mutableFilterSummaries

    /**
     * Set on the main thread; every call is delivered, even one equal to the last.
     */
    fun setLoading(isLoading: Boolean) {
        mutableLoading.value = Event(isLoading)
    }

    /**
     * StateFlow drops equal values, so passing a list equal to the current one causes no update.
     */
    fun setFilterSummaries(summaries: List<FilterSummary>) {
        viewModelScope.launch {
            mutableFilterSummaries.emit(summaries)
        }
    }

    /**
     * Launched so the suspending emit does not block the caller; the coroutine is cancelled with
     * viewModelScope.
     */
    fun showFilter() {
        viewModelScope.launch {
            mutableSharedFlow.emit(Unit)
        }
    }

    /**
     * Subclasses rebuild their state from the given arguments.
     */
    abstract fun restoreState(args: Bundle?)

    open fun onInitialize() {
    }

    /**
     * Loads the screen's data again, as after a filter change; subclasses with reloadable data
     * override it.
     */
    open fun reload() {
    }

    open fun onRelease() {
    }

    /**
     * Disposables are cleared before the superclass cleanup runs.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
